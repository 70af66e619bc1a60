/*
 * Holds a badge count and a username, read by Gson from the badge and username keys. Each stays
 * null when its key is absent.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChatId(

	@field:SerializedName("badge")
	val badge: Int? = null,

	@field:SerializedName("username")
	val username: String? = null
) : Parcelable
