/*
 * Mirrors Instruction, except that settings are typed SettingsXXX instead of SettingsXX.
 */
package com.garlero.mydoc.response.mygroup

data class InstructionX(
    val enabled: Boolean,
    val settings: SettingsXXX,
    val type: String
)
