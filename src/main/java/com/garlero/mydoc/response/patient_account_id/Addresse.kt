/*
 * Holds one labelled address as read-only values; timestamps and zipcode are plain strings, not
 * parsed.
 */
package com.garlero.mydoc.response.patient_account_id

data class Addresse(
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
