/*
 * Holds one emergency contact of an account, with every field read-only.
 */
package com.garlero.mydoc.response.patientprofile

data class EmergencyContactX(
    val account_id: Int,
    val contact: String,
    val created_at: String,
    val deleted_at: Any,
    val id: Int,
    val name: String,
    val updated_at: String
)
