/*
 * Carries agent, doctor and pharmacist strings, a default number and a default account string from
 * JSON, and Parcelize generates its parcel code.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DefaultAccount(

	@field:SerializedName("agent")
	val agent: String? = null,

	@field:SerializedName("doctor")
	val doctor: String? = null,

	@field:SerializedName("default")
	val jsonMemberDefault: Int? = null,

	@field:SerializedName("default_account")
	val defaultAccount: String? = null,

	@field:SerializedName("pharmacist")
	val pharmacist: String? = null
) : Parcelable
