/*
 * Holds one string named $oid; backticks let the dollar sign appear in the name.
 */
package com.garlero.mydoc.response.patient_account_id

data class Id(
    val `$oid`: String
)
