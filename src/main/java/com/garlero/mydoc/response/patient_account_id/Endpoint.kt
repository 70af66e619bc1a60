/*
 * Pairs a method string with a uri string, neither validated.
 */
package com.garlero.mydoc.response.patient_account_id

data class Endpoint(
    val method: String,
    val uri: String
)
