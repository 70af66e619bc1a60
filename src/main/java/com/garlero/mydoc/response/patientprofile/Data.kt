/*
 * Holds one patient profile as a data class that nests lists of addresses, emergency contacts,
 * groups and identities, and reuses Info and Extra from the profile_by_account_id package.
 */
package com.garlero.mydoc.response.patientprofile

import com.garlero.mydoc.response.profile_by_account_id.Extra
import com.garlero.mydoc.response.profile_by_account_id.Info
import java.util.Date

/**
 * Only preferred_timezone is mutable, and only identities may be omitted, in which case it
 * defaults to null; birthdate and updated_at are Date, while created_at stays String.
 */
data class Data(
    val addresses: List<AddresseX>,
    val allergies: String,
    val allergies_specified: Int,
    val billing_organisation_id: Any,
    val birthdate: Date,
    val chat_id_username: String,
    val contact: String,
    val created_at: String,
    val deleted_at: Any,
    val email: String,
    val email_error: Boolean,
    val emergency_contacts: List<EmergencyContactX>,
    val first_name: String,
    val gender: String,
    val id: Int,
    val image_url: String,
    val last_login_at: String,
    val last_name: String,
    val marketing: Int,
    val preferred_language: String,
    var preferred_timezone: String,
    val status: String,
    val title: String,
    val type: List<String>,
    val updated_at: Date,
    val username: Any,
    val groups: List<PatientGroup>,
    val info: Info,
    val extras: List<Extra>,
    val identities: List<Identity>? = null
)
