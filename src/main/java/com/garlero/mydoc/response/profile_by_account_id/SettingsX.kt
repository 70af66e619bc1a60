/*
 * Holds another settings shape in a data class of mutable, non-nullable properties; its access
 * field uses the Access type.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class SettingsX(
    var access: Access,
    var check_availability: Boolean,
    var file_identifier: String,
    var group: Int,
    var message: String,
    var selection_mode: String,
    var subject: String,
    var target: String,
    var type: String,
    var watermarked: Boolean,
    var with_doctor: Boolean
)
