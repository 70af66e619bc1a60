/*
 * Two mutable boolean flags, doctor and patient, without the concierge flag of Access.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class AccessX(
    var doctor: Boolean,
    var patient: Boolean
)
