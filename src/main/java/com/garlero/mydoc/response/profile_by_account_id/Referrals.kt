/*
 * Holds referral settings: an enabled flag, instruction sets and a servicing account number.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Referrals(
    var enabled: Boolean,
    var instruction_sets: List<InstructionSetX>,
    var servicing_account: Int
)
