/*
 * Stores episode list entries and serves them by id, as a full list, or as streams. Single-episode
 * reads and updates cover the unread count, status, archive flag and chat username. One entry can
 * also be deleted by id.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem
import io.reactivex.Flowable

@Dao
interface EpisodeItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodeItems(episodes: List<EpisodeItem>): List<Long>

    /**
     * A null id matches no row, so the result is null.
     */
    @Query("Select * from episode_item_table Where id = :id")
    fun getEpisodeItemById(id: Int?): EpisodeItem?

    @Query("Select * from episode_item_table Where id = :id")
    fun getEpisodeItemResultById(id: Int?): Flowable<EpisodeItem>

    /**
     * Null comes back both when no episode has this id and when its unread_count column holds
     * NULL.
     */
    @Query("Select unread_count from episode_item_table WHERE id=:episodeId ")
    fun getUnreadCount(episodeId: Int?): Int?

    @Query("Select * from episode_item_table")
    fun getEpisodeItems(): List<EpisodeItem>?

    @Query("Select * from episode_item_table")
    fun getEpisodeItemsLiveData(): LiveData<EpisodeItem?>?

    @Query("Select chat_id_username from episode_item_table WHERE id=:episodeId ")
    fun getChatIdUsername(episodeId: Int?): String?

    @Query("Update episode_item_table SET  unread_count = :count, status = :status, archive = :archive WHERE id=:episodeId")
    fun updateEpisodeStatus(episodeId: Int?, count: Int?, status: String, archive: Boolean?)

    /**
     * A null count stores NULL in unread_count; a null episodeId updates no row.
     */
    @Query("Update episode_item_table SET  unread_count = :count WHERE id=:episodeId  ")
    fun updateUnreadCount(episodeId: Int?, count: Int?)

    /**
     * Removes the row whose id equals episodeId; a null id removes nothing.
     */
    @Query("DELETE FROM episode_item_table WHERE  id = :episodeId")
    fun deleteEpisodeItem(episodeId: Int?)
}
