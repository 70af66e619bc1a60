/*
 * Pairs a method string with a uri; equality and hashing compare both.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Endpoint (
	var method : String,
	var uri : String
)
