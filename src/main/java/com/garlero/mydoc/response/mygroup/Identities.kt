/*
 * Immutable record of two Int values, dob and national_id, compared by value.
 */
package com.garlero.mydoc.response.mygroup

data class Identities(
    val dob: Int,
    val national_id: Int
)
