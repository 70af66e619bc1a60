/*
 * Mirrors Addresse field for field as a separate type, so the two never compare equal.
 */
package com.garlero.mydoc.response.patient_account_id

data class AddresseX(
    val address: String,
    val city: String,
    val contact: String,
    val country: String,
    val created_at: String,
    val id: Int,
    val label: String,
    val state: String,
    val street: String,
    val updated_at: String,
    val zipcode: String
)
