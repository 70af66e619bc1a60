/*
 * Pairs a method string with a uri string.
 */
package com.garlero.mydoc.response.patient_record

/**
 * Both fields are required and cannot be null.
 */
data class Endpoint(
    val method: String,
    val uri: String
)
