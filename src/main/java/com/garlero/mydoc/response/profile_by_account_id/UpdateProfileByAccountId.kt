/*
 * Holds an updated profile in an immutable data class whose updated_at is a java.util.Date.
 */
package com.garlero.mydoc.response.profile_by_account_id

import java.util.Date

data class UpdateProfileByAccountId(
    val id: Int,
    val title: String,
    val first_name: String,
    val last_name: String,
    val email: String,
    val email_error: Any,
    val type: List<String>,
    val updated_at: Date,
    val image_url: String,
    val chat_id_username: String,
    val status: String
)
