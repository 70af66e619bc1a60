/*
 * Named group of Instruction records whose enabled flag is stored separately from each
 * instruction's own.
 */
package com.garlero.mydoc.response.account_patient

data class InstructionSet(
    val enabled: Boolean,
    val instructions: List<Instruction>,
    val name: String
)
