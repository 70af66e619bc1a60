/*
 * Holds one group identity record in mutable properties, which the generated equals and hashCode
 * compare field by field.
 */
package com.garlero.mydoc.response.profile_by_account_id

/**
 * Any-typed properties accept any non-null value.
 */
data class GroupIdentity(
    var country_identity: Any,
    var country_identity_id: Any,
    var created_at: String,
    var group_id: Int,
    var groupas: Any,
    var hint: Any,
    var id: Int,
    var identity_id: Int,
    var maxlength: Int,
    var name: String,
    var placeholder: Any,
    var regexp: Any,
    var required: Boolean,
    var role_id: Int,
    var updated_at: String,
    var varidation_message: Any
)
