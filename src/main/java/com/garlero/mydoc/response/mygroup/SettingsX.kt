/*
 * Holds a group's settings as a data class, so equality, copy and toString come from its
 * properties.
 */
package com.garlero.mydoc.response.mygroup

/**
 * Every property is nullable and mutable; the Boolean flags default to false and the other fields
 * to null.
 */
data class SettingsX(
    var allow_overbooking: Boolean? = false,
    var care_network: CareNetwork? = null,
    var disable_emails: Boolean? = false,
    var edocs: Edocs? = null,
    var moh_optin: Boolean? = false,
    var preferred_onboarding: String? = null,
    var signature: List<String>? = null,
    var support_contact: String? = null,
    var use_group_logo: List<String>? = null,
    var verify_identities: Boolean? = false
)
