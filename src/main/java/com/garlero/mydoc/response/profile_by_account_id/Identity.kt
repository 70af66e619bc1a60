/*
 * Holds one identity record for an account: ids, country and group references, front and back
 * image fields, a value and verification status, plus a nested GroupIdentity.
 */
package com.garlero.mydoc.response.profile_by_account_id

/**
 * Several properties are typed Any, so callers must cast them before use.
 */
data class Identity(
    var account_id: Int,
    var back_image: Any,
    var back_image_filename: Any,
    var country_id: Int,
    var country_identity_id: Any,
    var created_at: String,
    var flag_delete: Boolean,
    var front_image: Any,
    var front_image_filename: String,
    var group_id: Int,
    var group_identity: GroupIdentity,
    var group_identity_id: Int,
    var groups: Any,
    var id: Int,
    var identity_type: String,
    var name: String,
    var updated_at: String,
    var value: String,
    var verified: String
)
