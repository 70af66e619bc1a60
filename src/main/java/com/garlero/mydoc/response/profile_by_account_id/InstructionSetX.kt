/*
 * Same shape as InstructionSet, but its list holds InstructionX entries instead.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class InstructionSetX(
    var enabled: Boolean,
    var instructions: List<InstructionX>,
    var name: String
)
