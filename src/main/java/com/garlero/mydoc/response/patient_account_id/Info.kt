/*
 * Wraps a single Patient, adding one level of nesting.
 */
package com.garlero.mydoc.response.patient_account_id

data class Info(
    val patient: Patient
)
