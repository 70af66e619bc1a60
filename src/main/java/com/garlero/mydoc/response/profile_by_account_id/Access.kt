/*
 * Three mutable boolean flags, one each for concierge, doctor and patient.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Access(
    var concierge: Boolean,
    var doctor: Boolean,
    var patient: Boolean
)
