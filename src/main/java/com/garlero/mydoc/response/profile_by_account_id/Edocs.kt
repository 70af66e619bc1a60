/*
 * Holds prescriptions and referrals together; both are required, non-null and mutable.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Edocs (
	var prescriptions : Prescriptions,
	var referrals : Referrals
)
