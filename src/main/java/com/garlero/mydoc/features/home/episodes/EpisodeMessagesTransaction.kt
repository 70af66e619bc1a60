/*
 * Room query result joining an episode message row to the chat message sharing its id and to the
 * fully expanded episode it belongs to.
 */
package com.garlero.mydoc.features.home.episodes

import androidx.room.Embedded
import androidx.room.Relation
import com.garlero.mydoc.database.conversation.episode.table.ChatMessages
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import com.garlero.mydoc.database.conversation.episode.table.EpisodeMessage

data class EpisodeMessagesTransaction(
        @Embedded
        val episodeMessage: EpisodeMessage,

        @Relation(
                entity = ChatMessages::class,
                parentColumn = "id",
                entityColumn = "id")
        val chatMessage: ChatMessages,

        @Relation(
                entity = EpisodeItem::class,
                parentColumn = "episode_id",
                entityColumn = "id")
        val episodeItem: EpisodeTransaction
)
