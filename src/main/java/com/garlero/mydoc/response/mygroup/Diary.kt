/*
 * Pairs a list of email strings with an enabled flag; both required and read-only.
 */
package com.garlero.mydoc.response.mygroup

data class Diary(
    val email: List<String>,
    val enabled: Boolean
)
