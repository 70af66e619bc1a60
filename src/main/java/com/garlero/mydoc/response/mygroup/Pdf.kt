/*
 * Wraps a single Feedback value as this data class's only property.
 */
package com.garlero.mydoc.response.mygroup

data class Pdf(
    val feedback: Feedback
)
