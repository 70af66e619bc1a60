/*
 * Smaller counterpart to SettingsXX that keeps an AccessX object, three strings and the
 * watermarked flag.
 */
package com.garlero.mydoc.response.account_patient

data class SettingsXXX(
    val access: AccessX,
    val file_identifier: String,
    val message: String,
    val target: String,
    val watermarked: Boolean
)
