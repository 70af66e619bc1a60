/*
 * Same shape as Access, but with only the doctor and patient flags.
 */
package com.garlero.mydoc.response.account_patient

data class AccessX(
    val doctor: Boolean,
    val patient: Boolean
)
