/*
 * Holds a name with front-page and back-page strings that Gson fills from the JSON keys back_page,
 * name and front_page, and passes them between Android components as a Parcelable.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Feedback(

	@field:SerializedName("back_page")
	val backPage: String? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("front_page")
	val frontPage: String? = null
) : Parcelable {
	/**
	 * Reads the strings in the order writeToParcel writes them; swapping either side would mix up
	 * the fields.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(backPage)
		parcel.writeString(name)
		parcel.writeString(frontPage)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Feedback> {
		override fun createFromParcel(parcel: Parcel): Feedback {
			return Feedback(parcel)
		}

		override fun newArray(size: Int): Array<Feedback?> {
			return arrayOfNulls(size)
		}
	}
}
