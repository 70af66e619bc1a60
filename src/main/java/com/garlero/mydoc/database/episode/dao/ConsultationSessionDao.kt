/*
 * Batch-inserts consultation sessions, replacing rows with clashing primary keys and returning one
 * row ID per item.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.garlero.mydoc.database.conversation.episode.table.ConsultationSessionItem

@Dao
interface ConsultationSessionDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConsultationSessions(consultationSessionsList: List<ConsultationSessionItem>): List<Long>
}
