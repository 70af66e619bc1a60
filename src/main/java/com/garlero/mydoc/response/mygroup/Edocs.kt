/*
 * Groups one Prescriptions and one Referrals object; both are required and non-null.
 */
package com.garlero.mydoc.response.mygroup

data class Edocs(
    val prescriptions: Prescriptions,
    val referrals: Referrals
)
