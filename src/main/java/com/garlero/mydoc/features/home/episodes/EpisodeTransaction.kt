/*
 * Room relation bundle loading an episode row together with the group named by its group_id and
 * all member rows whose episode_id equals its id.
 */
package com.garlero.mydoc.features.home.episodes

import androidx.room.Embedded
import androidx.room.Relation
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.database.conversation.episode.table.Group
import com.garlero.mydoc.database.conversation.episode.table.Members

data class EpisodeTransaction(
        @Embedded
        val episode: EpisodeItem,
        @Relation(
                parentColumn = "group_id",
                entityColumn = "id")
        val group: Group,
        @Relation(
                parentColumn = "id",
                entityColumn = "episode_id")
        val members: List<Members>
)
