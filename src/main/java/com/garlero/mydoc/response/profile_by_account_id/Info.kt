/*
 * Wraps a single Patient as its only, mutable property.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Info(
    var patient: Patient
)
