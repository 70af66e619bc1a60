/*
 * Pairs a method string with a uri string, neither checked nor normalized.
 */
package com.garlero.mydoc.response.account_patient

data class Endpoint(
    val method: String,
    val uri: String
)
