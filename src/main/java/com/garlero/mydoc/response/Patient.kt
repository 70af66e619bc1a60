/*
 * Holds a patient's account, birthdate and body measurements, all nullable; the measurements are
 * strings, not numbers.
 */
package com.garlero.mydoc.response

import com.garlero.mydoc.response.patient_account_id.Account
import java.util.Date

data class Patient(
    val account: Account?,
    val birthdate: Date?,
    val bp: String?,
    val gender: String?,
    val height: String?,
    val ic_fin: String?,
    val passport: String?,
    val waist: String?,
    val weight: String?
)
