/*
 * Two non-null booleans for doctor and patient, without Access's concierge flag.
 */
package com.garlero.mydoc.response.mygroup

data class AccessX(
    val doctor: Boolean,
    val patient: Boolean
)
