/*
 * Pairs a nullable type string with a nullable value string.
 */
package com.garlero.mydoc.response

data class ExtraObj(
    val type: String?,
    val value: String?
)
