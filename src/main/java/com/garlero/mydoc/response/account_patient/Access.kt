/*
 * Holds three role flags, concierge, doctor and patient, as immutable booleans.
 */
package com.garlero.mydoc.response.account_patient

data class Access(
    val concierge: Boolean,
    val doctor: Boolean,
    val patient: Boolean
)
