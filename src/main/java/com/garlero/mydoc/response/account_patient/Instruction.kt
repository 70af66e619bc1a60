/*
 * Immutable record pairing an enabled flag and type string with SettingsXX settings.
 */
package com.garlero.mydoc.response.account_patient

data class Instruction(
    val enabled: Boolean,
    val settings: SettingsXX,
    val type: String
)
