/*
 * Immutable identity record tying an account to country and group identities, with a name, value
 * and optional front image.
 */
package com.garlero.mydoc.response.identity

import java.util.Date

/**
 * back_image, verified and groups are typed Any, so readers must cast them.
 */
data class Identity(
    val id: Int? = 0,
    val account_id: Int? = 0,
    val country_identity_id: Int? = 0,
    val group_identity_id: Int? = 0,
    val name: String? = null,
    val value: String? = null,
    val front_image: FrontImage? = null,
    val back_image: Any? = null,
    val verified: Any? = null,
    val created_at: Date? = null,
    val updated_at: Date? = null,
    val groups: Any? = null
)
