/*
 * Pairs a type string with a value string, both mutable and non-null.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Extra (
	var type : String,
	var value : String
)
