/*
 * Holds one account's fields as read-only properties whose snake_case names match the payload
 * keys. Fields typed Any or List<Any> have no fixed shape, so callers must check their runtime
 * type before use.
 */
package com.garlero.mydoc.response.account_patient

/**
 * Dates such as birthdate and created_at stay plain Strings and are not parsed here. Only chat_id
 * and groups nest typed objects.
 */
data class Account(
    val address: Any,
    val addresses: List<Any>,
    val allergies: Any,
    val allergies_specified: Any,
    val billing_organisation_id: Any,
    val birthdate: String,
    val chat_id: ChatId,
    val chat_id_username: String,
    val contact: String,
    val created_at: String,
    val deleted_at: Any,
    val email: String,
    val email_error: Any,
    val emergency_contacts: List<Any>,
    val first_name: String,
    val gender: Any,
    val groups: List<Group>,
    val id: Int,
    val image_url: Any,
    val last_login_at: String,
    val last_name: String,
    val marketing: Int,
    val preferred_language: String,
    val status: String,
    val title: Any,
    val type: List<String>,
    val updated_at: String,
    val username: Any
)
