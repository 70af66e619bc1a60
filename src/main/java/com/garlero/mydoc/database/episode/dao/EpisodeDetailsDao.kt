/*
 * Reads and updates the episode details table as if it held a single row. Plain reads take the
 * first row. The unread-object count update has no WHERE clause, so it changes every row. A null
 * count stores NULL.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.EpisodeDetails

@Dao
interface EpisodeDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodeDetails(episodeDetails: EpisodeDetails): Long

    @Query("Select * from episode_details_table")
    fun getEpisodeDetails(): EpisodeDetails?

    @Query("Select data_unread_obj_count from episode_details_table")
    fun getUnreadObjCount(): Int?

    @Query("UPDATE episode_details_table SET data_unread_obj_count =:count")
    fun setUnreadObjCount(count: Int?)

    /**
     * Room re-runs this query and posts a new value whenever episode_details_table changes.
     */
    @Query("Select * from episode_details_table")
    fun getEpisodeDetailsLiveData(): LiveData<EpisodeDetails>

}
