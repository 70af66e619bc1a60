/*
 * Groups the re-login account, info, extras, addresses and preferred language; all nullable.
 */
package com.garlero.mydoc.response

data class PatientAccountData(
    val account: PatientReLoginAccount?,
    val info: Info?,
    val extras: List<ExtraObj?>?,
    val addresses: List<AddressesObj?>?,
    val preferred_language: String?
)
