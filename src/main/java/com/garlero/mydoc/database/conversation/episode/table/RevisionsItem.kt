/*
 * Room entity for one revision of a case note in revision_item_table, holding complaint,
 * diagnosis, notes, referrals, visit fields, ICD-10 codes and timestamps. caseNoteId ties the
 * revision to its case note, and id keys the row.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.garlero.mydoc.response.casenote.Icd10Code
import java.util.Date

/**
 * This is a plain class, not a data class, so equals and hashCode compare references and there is
 * no copy(). The Date columns and the icd10Codes list can be stored only through Room type
 * converters. case_note_id declares no foreign key, so Room does not check that the case note
 * exists.
 */
@Entity(tableName = "revision_item_table", primaryKeys = ["id"])
class RevisionsItem(
    @ColumnInfo(name = "mydoc_referred") var mydocReferred: String? = null,
    @ColumnInfo(name = "ae_visit") var aeVisit: Int? = null,
    @ColumnInfo(name = "pro_note") var proNote: String? = null,
    @ColumnInfo(name = "presenting_complaint") var presentingComplaint: String? = null,
    @ColumnInfo(name = "case_note_id") var caseNoteId: Int? = null,
    @ColumnInfo(name = "created_at") var createdAt: Date? = null,
    @ColumnInfo(name = "diagnosis") var diagnosis: String? = null,
    @ColumnInfo(name = "gp_visit") var gpVisit: Int? = null,
    @ColumnInfo(name = "deleted_at") var deletedAt: Date? = null,
    @ColumnInfo(name = "patient_note") var patientNote: String? = null,
    @ColumnInfo(name = "followup") var followup: Date? = null,
    @ColumnInfo(name = "specialist_referred") var specialistReferred: String? = null,
    @ColumnInfo(name = "updated_at") var updatedAt: Date? = null,
    @ColumnInfo(name = "icd10Codes") var icd10Codes: List<Icd10Code?>? = null,
    @ColumnInfo(name = "prescription") var prescription: Boolean? = null,
    @ColumnInfo(name = "allied_health_referred") var alliedHealthReferred: String? = null,
    @ColumnInfo(name = "id") var id: Int? = null,
    @ColumnInfo(name = "consult_for") var consultFor: String? = null
)
