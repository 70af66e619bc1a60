/*
 * Holds three non-null booleans, one each for concierge, doctor and patient.
 */
package com.garlero.mydoc.response.mygroup

data class Access(
    val concierge: Boolean,
    val doctor: Boolean,
    val patient: Boolean
)
