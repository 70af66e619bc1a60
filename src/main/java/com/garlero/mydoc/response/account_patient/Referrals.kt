/*
 * Same shape as Prescriptions, except that its instruction_sets list holds InstructionSetX items.
 */
package com.garlero.mydoc.response.account_patient

data class Referrals(
    val enabled: Boolean,
    val instruction_sets: List<InstructionSetX>,
    val servicing_account: Int
)
