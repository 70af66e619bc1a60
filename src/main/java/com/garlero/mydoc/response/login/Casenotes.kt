/*
 * Wraps a single diary object that Gson reads from the diary key, and Parcelize writes it as a
 * nested value.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Casenotes(

	@field:SerializedName("diary")
	val diary: Diary? = null
) : Parcelable
