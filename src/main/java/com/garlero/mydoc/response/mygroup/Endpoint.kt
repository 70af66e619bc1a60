/*
 * Pairs a method string with a uri string, both required and immutable.
 */
package com.garlero.mydoc.response.mygroup

data class Endpoint(
    val method: String,
    val uri: String
)
