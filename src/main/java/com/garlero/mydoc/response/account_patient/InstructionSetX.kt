/*
 * Same shape as InstructionSet, but its list holds InstructionX records instead.
 */
package com.garlero.mydoc.response.account_patient

data class InstructionSetX(
    val enabled: Boolean,
    val instructions: List<InstructionX>,
    val name: String
)
