/*
 * Holds one patient profile address record, in which every field is non-null, including the
 * created_at and updated_at timestamps kept as strings.
 */
package com.garlero.mydoc.response.patientprofile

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
