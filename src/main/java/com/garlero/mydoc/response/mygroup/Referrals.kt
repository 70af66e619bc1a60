/*
 * Holds a group's referral settings as one immutable value.
 */
package com.garlero.mydoc.response.mygroup

data class Referrals(
    val enabled: Boolean,
    val instruction_sets: List<InstructionSetX>,
    val servicing_account: Int
)
