/*
 * Holds the tokens, session and account returned at login. Gson fills it from snake_case JSON keys
 * through the field-level SerializedName annotations, and the nested Session and Account objects
 * are read the same way.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null. Parcelize
 * generates the Parcelable code so the whole object can be passed in a Bundle.
 */
@Parcelize
data class Authentication(

	@field:SerializedName("access_token")
	val accessToken: String? = null,

	@field:SerializedName("refresh_token")
	val refreshToken: String? = null,

	@field:SerializedName("account_id")
	val accountId: Int? = null,

	@field:SerializedName("updated_at")
	val updatedAt: String? = null,

	@field:SerializedName("session")
	val session: Session? = null,

	@field:SerializedName("session_id")
	val sessionId: Int? = null,

	@field:SerializedName("created_at")
	val createdAt: String? = null,

	@field:SerializedName("token_type")
	val tokenType: String? = null,

	@field:SerializedName("expires_in")
	val expiresIn: String? = null,

	@field:SerializedName("account")
	val account: Account? = null
) : Parcelable
