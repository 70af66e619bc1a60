/*
 * Holds chats-details records looked up by episode. An insert replaces the row on a key clash and
 * returns its row ID. Reads and deletes both match on episode_id.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.ChatsDetails

@Dao
interface ChatsDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatsDetails(chatsDetails: ChatsDetails): Long

    /**
     * Gives the first matching row or null; a null episodeId finds nothing.
     */
    @Query("Select * from chats_details_table Where episode_id = :episodeId")
    fun getChatsDetailsByEpisodeId(episodeId: Int?): ChatsDetails?

    @Query("DELETE FROM chats_details_table Where episode_id = :episodeId")
    fun deleteChatsDetailsByEpisodeId(episodeId: Int?)
}
