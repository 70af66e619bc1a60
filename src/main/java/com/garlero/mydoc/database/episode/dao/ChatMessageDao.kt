/*
 * Keeps chat messages per episode. Batch and single inserts replace rows on key clashes and return
 * row IDs. Reads come as a plain list, a single transaction-wrapped view, or a paged source
 * ordered oldest update first. Messages can also be cleared per episode.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.garlero.mydoc.database.conversation.episode.table.ChatMessages
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction

@Dao
interface ChatMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatMessages(chatMessages: List<ChatMessages>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatMessage(chatMessage: ChatMessages): Long

    @Query("Select * from chat_messages_table Where episode_id = :episodeId")
    fun getChatMessagesByEpisodeId(episodeId: Int?): List<ChatMessages>

    /**
     * A null episodeId matches no row, so nothing is deleted.
     */
    @Query("DELETE FROM chat_messages_table WHERE  episode_id = :episodeId")
    fun deleteChatMessagesByEpisodeId(episodeId: Int?)

    @Query("SELECT * FROM chat_messages_table  Where episode_id = :episodeId")
    @Transaction
    fun getChatMessageViewByEpisodeId(episodeId: Int?): ChatMessageTransaction?

    @Query("SELECT * FROM chat_messages_table  Where episode_id = :episodeId ORDER BY updated_at ASC")
    @Transaction
    fun getChatMessageViewsPagedByEpisodeId(episodeId: Int?): DataSource.Factory<Int, ChatMessageTransaction>
}
