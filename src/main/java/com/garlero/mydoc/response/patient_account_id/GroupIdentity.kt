/*
 * Describes one identity entry linked to a group and a role, with its name, maximum length and
 * required flag.
 */
package com.garlero.mydoc.response.patient_account_id

/**
 * Fields typed Any accept any value, and timestamps stay plain strings, unlike FrontImage's Date
 * fields.
 */
data class GroupIdentity(
    val country_identity: Any,
    val country_identity_id: Any,
    val created_at: String,
    val group_id: Int,
    val groupas: Any,
    val hint: Any,
    val id: Int,
    val identity_id: Int,
    val maxlength: Int,
    val name: String,
    val placeholder: Any,
    val regexp: Any,
    val required: Boolean,
    val role_id: Int,
    val updated_at: String,
    val validation_message: Any
)
