/*
 * A typed instruction that can be switched on or off, carrying its SettingsX.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Instruction(
    var enabled: Boolean,
    var settings: SettingsX,
    var type: String
)
