/*
 * A smaller settings shape whose access field uses AccessX, not Access.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class SettingsXX(
    var access: AccessX,
    var file_identifier: String,
    var message: String,
    var target: String,
    var watermarked: Boolean
)
