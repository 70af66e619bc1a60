/*
 * Pairs a patient's Account with measurements and identifiers, all kept as strings for callers to
 * parse.
 */
package com.garlero.mydoc.response.patient_account_id

data class Patient(
    val account: Account,
    val birthdate: String,
    val bp: String,
    val gender: String,
    val height: String,
    val ic_fin: String,
    val passport: String,
    val waist: String,
    val weight: String
)
