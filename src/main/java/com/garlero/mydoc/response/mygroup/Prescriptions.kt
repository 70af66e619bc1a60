/*
 * Holds an enabled Boolean, an InstructionSet list, a watermark message key and a
 * servicing_account Int.
 */
package com.garlero.mydoc.response.mygroup

data class Prescriptions(
    val enabled: Boolean,
    val instruction_sets: List<InstructionSet>,
    val none_watermark_message_key: String,
    val servicing_account: Int
)
