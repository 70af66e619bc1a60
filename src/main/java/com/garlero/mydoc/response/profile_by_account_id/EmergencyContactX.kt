/*
 * Same fields as EmergencyContact but a distinct type, so instances of the two never compare
 * equal.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class EmergencyContactX (
	var account_id : Int,
	var contact : String,
	var created_at : String,
	var deleted_at : Any,
	var id : Int,
	var name : String,
	var updated_at : String
)
