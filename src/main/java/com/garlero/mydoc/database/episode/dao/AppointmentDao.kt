/*
 * Batch-stores appointments, replacing any row with a clashing primary key, and returns the row
 * IDs in input order.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.garlero.mydoc.database.conversation.episode.table.Appointment

@Dao
interface AppointmentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAppointments(appointmentList: List<Appointment>): List<Long>
}
