/*
 * Wraps a single required type string, compared by value as a data class.
 */
package com.garlero.mydoc.response.mygroup

data class Episode(
    val type: String
)
