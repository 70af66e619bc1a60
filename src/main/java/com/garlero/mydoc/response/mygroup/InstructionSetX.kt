/*
 * Mirrors InstructionSet but holds InstructionX items, whose settings are typed SettingsXXX.
 */
package com.garlero.mydoc.response.mygroup

data class InstructionSetX(
    val enabled: Boolean,
    val instructions: List<InstructionX>,
    val name: String
)
