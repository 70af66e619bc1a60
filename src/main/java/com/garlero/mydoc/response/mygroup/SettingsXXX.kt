package com.garlero.mydoc.response.mygroup

/**
 * Immutable and non-null throughout; unlike SettingsXX, access is typed as AccessX.
 */
data class SettingsXXX(
    val access: AccessX,
    val file_identifier: String,
    val message: String,
    val target: String,
    val watermarked: Boolean
)
