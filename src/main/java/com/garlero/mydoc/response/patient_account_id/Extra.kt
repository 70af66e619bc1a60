/*
 * A type string paired with its value, both kept unchecked.
 */
package com.garlero.mydoc.response.patient_account_id

data class Extra(
    val type: String,
    val value: String
)
