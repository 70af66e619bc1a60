/*
 * Holds the access and refresh tokens, account and session ids, with expiry and timestamps kept as
 * plain strings.
 */
package com.garlero.mydoc.response.account_patient

data class Authentication(
    val access_token: String,
    val account_id: Int,
    val created_at: String,
    val expires_in: String,
    val refresh_token: String,
    val session_id: Long,
    val token_type: String,
    val updated_at: String
)
