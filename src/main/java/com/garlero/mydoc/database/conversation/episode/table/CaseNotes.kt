/*
 * Defines a Room table of case notes, each row tying an episode, a professional and a patient to
 * creation, update and deletion times and to prescription, certificate and publication flags.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * Rows are keyed by id alone, so episode_id may repeat across rows; the Date columns need a Room
 * TypeConverter.
 */
@Entity(tableName = "case_notes_table", primaryKeys = ["id"])
data class CaseNotes(
    @ColumnInfo(name = "episode_id")
    var episodeId: Int? = null,
    @ColumnInfo(name = "pro_id")
    var proId: Int? = null,
    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null,
    @ColumnInfo(name = "prescription")
    var prescription: Boolean? = null,
    @ColumnInfo(name = "patient_id")
    var patientId: Int? = null,
    @ColumnInfo(name = "is_published")
    var isPublished: Boolean? = null,
    @ColumnInfo(name = "medical_certificate")
    var medicalCertificate: Boolean? = null,
    @ColumnInfo(name = "created_at")
    var createdAt: Date? = null,
    @ColumnInfo(name = "id")
    var id: Int? = null,
    @ColumnInfo(name = "deleted_at")
    var deletedAt: Date? = null,
    @ColumnInfo(name = "pro_name")
    var proName: String? = null
)
