/*
 * Pairs a class string, backtick-escaped as a Kotlin keyword, with Identities.
 */
package com.garlero.mydoc.response.mygroup

data class Client(
    val `class`: String,
    val identities: Identities
)
