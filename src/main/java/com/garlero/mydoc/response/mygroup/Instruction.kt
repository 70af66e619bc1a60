/*
 * Immutable record of one instruction: an enabled flag, a type string and nested SettingsXX.
 */
package com.garlero.mydoc.response.mygroup

data class Instruction(
    val enabled: Boolean,
    val settings: SettingsXX,
    val type: String
)
