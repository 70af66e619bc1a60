/*
 * Defines the Room table row for a consultation session, linking doctor and patient account ids,
 * an appointment id and a session string, with created and updated timestamps.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * Room can store the two Date columns only through a registered type converter.
 */
@Entity(tableName = "consultation_session_item_table", primaryKeys = ["id"])
data class ConsultationSessionItem(
    @ColumnInfo(name = "updated_at") var updatedAt: Date? = null,
    @ColumnInfo(name = "doctor_account_id") var doctorAccountId: Int? = null,
    @ColumnInfo(name = "patient_account_id") var patientAccountId: Int? = null,
    @ColumnInfo(name = "appointment_id") var appointmentId: Int? = null,
    @ColumnInfo(name = "session_id") var sessionId: String? = null,
    @ColumnInfo(name = "created_at") var createdAt: Date? = null,
    @ColumnInfo(name = "id") var id: Int? = null
)
