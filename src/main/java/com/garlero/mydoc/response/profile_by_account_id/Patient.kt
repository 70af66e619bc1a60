/*
 * Holds a patient's account, birthdate and body measurements; every field is mutable and non-null.
 */
package com.garlero.mydoc.response.profile_by_account_id

import java.util.Date

data class Patient(
    var account: Account,
    var birthdate: Date,
    var bp: String,
    var gender: String,
    var height: String,
    var ic_fin: String,
    var passport: String,
    var waist: String,
    var weight: String
)
