/*
 * Named list of Instruction entries with its own enabled flag, separate from each entry's flag.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class InstructionSet(
    var enabled: Boolean,
    var instructions: List<Instruction>,
    var name: String
)
