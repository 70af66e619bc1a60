/*
 * Record for one account, keyed by an Id; medical_conditions and medications are typed Any, so
 * they need a type check before use.
 */
package com.garlero.mydoc.response.patient_account_id

data class PatientRecord(
    val _id: Id,
    val account_id: Int,
    val blood_type: String,
    val preferred_timezone: String,
    val medical_conditions: Any,
    val medications: Any,
    val object_time: String,
    val snapshot_id: String,
    val snapshot_time: String
)
