/*
 * Whether prescriptions are enabled, their instruction sets and servicing account.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Prescriptions(
    var enabled: Boolean,
    var instruction_sets: List<InstructionSet>,
    var servicing_account: Int
)
