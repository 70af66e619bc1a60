/*
 * Groups Prescriptions and Referrals into one value; neither is nullable or defaulted.
 */
package com.garlero.mydoc.response.account_patient

data class Edocs(
    val prescriptions: Prescriptions,
    val referrals: Referrals
)
