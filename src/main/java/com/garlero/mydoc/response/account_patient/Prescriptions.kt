/*
 * Immutable holder pairing an enabled flag with a list of InstructionSet items and an integer
 * servicing_account.
 */
package com.garlero.mydoc.response.account_patient

data class Prescriptions(
    val enabled: Boolean,
    val instruction_sets: List<InstructionSet>,
    val servicing_account: Int
)
