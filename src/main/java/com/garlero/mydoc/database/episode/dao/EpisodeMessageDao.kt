/*
 * Stores episode messages singly or in batches, with replace on a key clash. It feeds them to
 * paging ordered newest update first, and also offers a plain full read and a delete by episode.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.garlero.mydoc.database.conversation.episode.table.EpisodeMessage
import com.garlero.mydoc.features.home.episodes.EpisodeMessagesTransaction

@Dao
interface EpisodeMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodeMessages(episodeMessages: List<EpisodeMessage>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodeMessage(episodeMessage: EpisodeMessage): Long

    @Query("SELECT * FROM episode_messages_table ORDER BY updated_at DESC")
    @Transaction
    fun getEpisodeMessagesPaged(): DataSource.Factory<Int, EpisodeMessagesTransaction>

    /**
     * Has no ORDER BY, so rows come in whatever order SQLite returns them.
     */
    @Query("Select * from episode_messages_table")
    fun getEpisodeMessages(): List<EpisodeMessage>?

    @Query("DELETE FROM episode_messages_table WHERE  episode_id = :episodeId")
    fun deleteEpisodeMessagesByEpisodeId(episodeId: Int?)
}
