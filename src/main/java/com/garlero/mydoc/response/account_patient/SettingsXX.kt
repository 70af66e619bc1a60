/*
 * Value holder combining an Access object, an integer group, six strings such as target, subject
 * and selection_mode, and three boolean flags.
 */
package com.garlero.mydoc.response.account_patient

data class SettingsXX(
    val access: Access,
    val check_availability: Boolean,
    val file_identifier: String,
    val group: Int,
    val message: String,
    val selection_mode: String,
    val subject: String,
    val target: String,
    val type: String,
    val watermarked: Boolean,
    val with_doctor: Boolean
)
