/*
 * Wraps a single url string that Gson reads from the JSON key url, and parcels it so it can travel
 * between Android components.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FeedbackSurvey(

	@field:SerializedName("url")
	val url: String? = null
) : Parcelable {
	/**
	 * Must mirror writeToParcel, which writes only the url string.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(url)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FeedbackSurvey> {
		override fun createFromParcel(parcel: Parcel): FeedbackSurvey {
			return FeedbackSurvey(parcel)
		}

		override fun newArray(size: Int): Array<FeedbackSurvey?> {
			return arrayOfNulls(size)
		}
	}
}
