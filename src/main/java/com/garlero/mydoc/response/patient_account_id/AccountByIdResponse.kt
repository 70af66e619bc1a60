/*
 * Holds one patient account as a single data class, with nested types for addresses, emergency
 * contacts, extras, identities, info and the patient record. It extends ApiResponse, so it can be
 * passed wherever that base type is expected.
 */
package com.garlero.mydoc.response.patient_account_id

import com.garlero.mydoc.base.ApiResponse

/**
 * equals, hashCode, copy and toString cover every constructor property. Fields typed Any need a
 * cast or type check before use. preferred_timezone is the only property that can be reassigned
 * after construction.
 */
data class AccountByIdResponse(
    val _correlation_id: String,
    val _endpoint: Endpoint,
    val _responseTime: Double,
    val addresses: List<Addresse>,
    val allergies: String,
    val allergies_specified: Int,
    val billing_organisation_id: Any,
    val birthdate: String,
    val chat_id_username: String,
    val contact: String,
    val created_at: String,
    val deleted_at: Any,
    val email: String,
    val email_error: Boolean,
    val emergency_contacts: List<EmergencyContact>,
    val extras: List<Extra>,
    val first_name: String,
    val gender: String,
    val id: Int,
    val identities: List<Identity>,
    val image_url: Any,
    val info: Info,
    val last_login_at: String,
    val last_name: String,
    val marketing: Int,
    val patient_record: PatientRecord,
    val preferred_language: String,
    var preferred_timezone: String,
    val roles: List<String>,
    val status: String,
    val title: Any,
    val type: List<String>,
    val updated_at: String,
    val username: Any
) : ApiResponse()
