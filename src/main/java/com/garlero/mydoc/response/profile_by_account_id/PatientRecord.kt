/*
 * Snapshot record for one account; preferred_timezone alone is read-only, and medical_conditions
 * and medications are typed Any.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class PatientRecord(
    var _id: Id,
    var account_id: Int,
    var blood_type: String,
    val preferred_timezone: String,
    var medical_conditions: Any,
    var medications: Any,
    var object_time: String,
    var snapshot_id: String,
    var snapshot_time: String
)
