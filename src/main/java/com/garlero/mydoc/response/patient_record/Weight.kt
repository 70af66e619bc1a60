/*
 * Pairs one unit string with a list of double values, both non-null.
 */
package com.garlero.mydoc.response.patient_record

data class Weight(
    val unit: String,
    val values: List<Double>
)
