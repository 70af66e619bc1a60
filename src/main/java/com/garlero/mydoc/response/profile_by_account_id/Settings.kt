/*
 * Holds a profile's settings in a data class whose properties are all mutable.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Settings(
    var care_network: CareNetwork,
    var disable_emails: Boolean,
    var edocs: Edocs,
    var moh_optin: Boolean,
    var signature: List<String>,
    var support_contact: String,
    var verify_identities: Boolean
)
