/*
 * Pairs a request method string with a URI string.
 */
package com.garlero.mydoc.response

data class Endpoint(
    val method: String,
    val uri: String
)
