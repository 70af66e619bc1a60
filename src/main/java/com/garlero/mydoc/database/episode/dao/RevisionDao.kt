/*
 * Batch-stores revisions, replacing on a key clash, and lists the revisions of one case note.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.RevisionsItem

@Dao
interface RevisionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRevisions(revision: List<RevisionsItem>): List<Long>

    /**
     * Ordered newest update first; returns an empty list when the case note has no revisions or
     * caseNoteId is null.
     */
    @Query("Select * from revision_item_table Where case_note_id = :caseNoteId ORDER BY updated_at DESC")
    fun getRevisionsByCaseNoteId(caseNoteId: Int?): List<RevisionsItem>
}
