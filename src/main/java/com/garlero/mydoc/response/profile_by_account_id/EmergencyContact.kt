/*
 * Contact record with integer ids and string timestamps; deleted_at is typed as non-null Any.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class EmergencyContact (
	var account_id : Int,
	var contact : String,
	var created_at : String,
	var deleted_at : Any,
	var id : Int,
	var name : String,
	var updated_at : String
)
