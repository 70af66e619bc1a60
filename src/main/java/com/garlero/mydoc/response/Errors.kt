/*
 * Groups error message lists by field name, and each list defaults to null.
 */
package com.garlero.mydoc.response

data class Errors(
    var password: List<String>? = null,
    val username: List<String>? = null,
    var email: List<String>? = null,
    val contact: List<String>? = null,
    val validation_code: List<String>? = null,
)
