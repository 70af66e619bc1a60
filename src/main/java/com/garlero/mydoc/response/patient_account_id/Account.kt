/*
 * Holds one patient account's profile, contacts, addresses and timestamps as a plain value holder,
 * with property names kept in snake_case; the Any-typed fields accept values of any type, and only
 * preferred_timezone can be reassigned.
 */
package com.garlero.mydoc.response.patient_account_id

/**
 * Being a data class, equals, hashCode and copy use every property here, including the mutable
 * preferred_timezone, so changing it alters the hash of an instance already stored in a hash-based
 * set or map.
 */
data class Account(
    val addresses: List<AddresseX>,
    val allergies: String,
    val allergies_specified: Int,
    val billing_organisation_id: Any,
    val birthdate: String,
    val chat_id_username: String,
    val contact: String,
    val created_at: String,
    val deleted_at: Any,
    val email: String,
    val email_error: Any,
    val emergency_contacts: List<EmergencyContactX>,
    val first_name: String,
    val gender: String,
    val id: Int,
    val image_url: Any,
    val last_login_at: String,
    val last_name: String,
    val marketing: Int,
    val preferred_language: String,
    var preferred_timezone: String,
    val status: String,
    val title: Any,
    val type: List<String>,
    val updated_at: String,
    val username: Any
)
