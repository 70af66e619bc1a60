/*
 * Mirrors Instruction, except its settings property is a SettingsXX rather than SettingsX.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class InstructionX(
    var enabled: Boolean,
    var settings: SettingsXX,
    var type: String
)
