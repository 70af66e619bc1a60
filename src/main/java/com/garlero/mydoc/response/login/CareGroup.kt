/*
 * Carries one image name, which Gson reads from the image_name key and which stays null when that
 * key is absent.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CareGroup(

	@field:SerializedName("image_name")
	val imageName: String? = null
) : Parcelable
