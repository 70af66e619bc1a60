/*
 * Holds one account's profile as a single mutable record, nesting further types for addresses,
 * contacts, groups, identities and patient records.
 */
package com.garlero.mydoc.response.profile_by_account_id

/**
 * Every property is a non-null var without a default, so each must be supplied on construction;
 * the Any-typed ones accept any non-null value. Equality, hashCode, copy and toString come from
 * all of them.
 */
data class Data(
    var addresses: List<Addresse>,
    var allergies: String,
    var allergies_specified: Int,
    var billing_organisation_id: Any,
    var birthdate: String,
    var casenotes: Casenotes,
    var chat_id_username: String,
    var contact: String,
    var created_at: String,
    var deleted_at: Any,
    var email: String,
    var email_error: Boolean,
    var emergency_contacts: List<EmergencyContact>,
    var extras: List<Extra>,
    var first_name: String,
    var gender: String,
    var groups: List<Group>,
    var id: Int,
    var identities: List<Identity>,
    var image_url: Any,
    var info: Info,
    var last_login_at: String,
    var last_name: String,
    var marketing: Int,
    var patient_record: PatientRecord,
    var preferred_language: String,
    var preferred_timezone: String,
    var roles: List<String>,
    var status: String,
    var title: Any,
    var type: List<String>,
    var updated_at: String,
    var username: Any
)
