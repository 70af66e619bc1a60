/*
 * Holds one account's profile fields as a mutable data class, with nested lists of address and
 * emergency contact records.
 */
package com.garlero.mydoc.response.profile_by_account_id

/**
 * Fields typed Any take any non-null value, because Any is non-nullable in Kotlin.
 * preferred_timezone alone is val, so it cannot be reassigned after construction. Dates stay as
 * plain strings.
 */
data class Account(
    var addresses: List<AddresseX>,
    var allergies: String,
    var allergies_specified: Int,
    var billing_organisation_id: Any,
    var birthdate: String,
    var chat_id_username: String,
    var contact: String,
    var created_at: String,
    var deleted_at: Any,
    var email: String,
    var email_error: Any,
    var emergency_contacts: List<EmergencyContactX>,
    var first_name: String,
    var gender: String,
    var id: Int,
    var image_url: Any,
    var last_login_at: String,
    var last_name: String,
    var marketing: Int,
    var preferred_language: String,
    val preferred_timezone: String,
    var status: String,
    var title: Any,
    var type: List<String>,
    var updated_at: String,
    var username: Any
)
