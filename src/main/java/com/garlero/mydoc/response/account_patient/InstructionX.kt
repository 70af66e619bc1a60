/*
 * Mirrors Instruction field for field but carries SettingsXXX, so the two types aren't
 * interchangeable.
 */
package com.garlero.mydoc.response.account_patient

data class InstructionX(
    val enabled: Boolean,
    val settings: SettingsXXX,
    val type: String
)
