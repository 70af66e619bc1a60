/*
 * Named group of Instruction records with its own enabled flag, kept in list order.
 */
package com.garlero.mydoc.response.mygroup

data class InstructionSet(
    val enabled: Boolean,
    val instructions: List<Instruction>,
    val name: String
)
