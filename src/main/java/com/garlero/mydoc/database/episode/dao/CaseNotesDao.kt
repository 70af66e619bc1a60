/*
 * Stores case notes in batches and reads back the note that belongs to one episode.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.CaseNotes

@Dao
interface CaseNotesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCaseNotes(caseNotes: List<CaseNotes>): List<Long>

    /**
     * Returns the first matching row, or null when none match; a null episodeId compares as SQL
     * NULL, so it finds nothing.
     */
    @Query("Select * from case_notes_table Where episode_id = :episodeId")
    fun getCaseNotesByEpisodeId(episodeId: Int?): CaseNotes?
}
