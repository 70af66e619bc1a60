/*
 * Bundles CareNetwork and Edocs objects with three boolean flags, an untyped List<Any> signature
 * and a support_contact string.
 */
package com.garlero.mydoc.response.account_patient

data class SettingsX(
    val care_network: CareNetwork,
    val disable_emails: Boolean,
    val edocs: Edocs,
    val moh_optin: Boolean,
    val signature: List<Any>,
    val support_contact: String,
    val verifyIdentities: Boolean
)
