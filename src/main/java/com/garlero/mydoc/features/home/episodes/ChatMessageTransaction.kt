/*
 * Room query result pairing a chat message row with its episode, itself expanded into group and
 * members.
 */
package com.garlero.mydoc.features.home.episodes

import androidx.room.Embedded
import androidx.room.Relation
import com.garlero.mydoc.database.conversation.episode.table.ChatMessages
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem

data class ChatMessageTransaction(
        @Embedded
        var chatMessages: ChatMessages? = null,

        @Relation(
                entity = EpisodeItem::class,
                parentColumn = "episode_id",
                entityColumn = "id")
        var episodeItem: EpisodeTransaction? = null
)
