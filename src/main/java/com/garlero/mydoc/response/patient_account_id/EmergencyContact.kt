/*
 * Holds one emergency contact linked by account_id; deleted_at is typed non-null Any.
 */
package com.garlero.mydoc.response.patient_account_id

data class EmergencyContact(
    val account_id: Int,
    val contact: String,
    val created_at: String,
    val deleted_at: Any,
    val id: Int,
    val name: String,
    val updated_at: String
)
