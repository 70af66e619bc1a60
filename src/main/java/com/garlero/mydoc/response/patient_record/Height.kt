/*
 * Holds a height as one unit and a list of numbers.
 */
package com.garlero.mydoc.response.patient_record

/**
 * Every number in values is in the single unit.
 */
data class Height(
    val unit: String,
    val values: List<Double>
)
