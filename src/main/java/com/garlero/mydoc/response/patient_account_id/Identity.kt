/*
 * Holds one identity document linked to an account, with its GroupIdentity nested inside; equality
 * and copy use every field.
 */
package com.garlero.mydoc.response.patient_account_id

/**
 * Fields typed Any have no declared type, so readers must check and cast them before use.
 */
data class Identity(
    val account_id: Int,
    val back_image: Any,
    val back_image_filename: Any,
    val country_id: Any,
    val country_identity_id: Any,
    val created_at: String,
    val flag_delete: Boolean,
    val front_image: Any,
    val front_image_filename: Any,
    val group_id: Int,
    val group_identity: GroupIdentity,
    val group_identity_id: Int,
    val groups: Any,
    val id: Int,
    val identity_type: String,
    val name: String,
    val updated_at: String,
    val value: String,
    val verified: Any
)
