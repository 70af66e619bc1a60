/*
 * Holds one revision of a case note: visit counters, complaint and note texts, a prescription flag
 * and ICD-10 codes.
 */
package com.garlero.mydoc.response.profile_by_account_id

/**
 * The fields typed Any accept any value, so callers must check the type before using them.
 */
data class Revision(
    var ae_visit: Int,
    var allied_health_referred: Any,
    var case_note_id: Int,
    var consult_for: String,
    var created_at: String,
    var deleted_at: Any,
    var followup: Any,
    var gp_visit: Int,
    var icd10Codes: List<Icd10Code>,
    var id: Int,
    var mydoc_referred: Any,
    var patient_note: String,
    var prescription: Boolean,
    var presenting_complaint: String,
    var pro_note: String,
    var specialist_referred: Any,
    var updated_at: String
)
