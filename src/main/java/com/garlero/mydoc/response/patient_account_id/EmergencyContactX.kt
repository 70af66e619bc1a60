/*
 * Mirrors EmergencyContact's seven fields as a distinct type that never equals it.
 */
package com.garlero.mydoc.response.patient_account_id

data class EmergencyContactX(
    val account_id: Int,
    val contact: String,
    val created_at: String,
    val deleted_at: Any,
    val id: Int,
    val name: String,
    val updated_at: String
)
