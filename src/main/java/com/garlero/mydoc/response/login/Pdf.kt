/*
 * Wraps an optional Feedback object so Gson can parse it under the "feedback" key and it can be
 * passed through a Parcel.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pdf(

	@field:SerializedName("feedback")
	val feedback: Feedback? = null
) : Parcelable {
	/**
	 * Reads the 1 or 0 marker that writeToParcel wrote; Feedback's creator reads the nested data
	 * only after a 1.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) Feedback.CREATOR.createFromParcel(parcel) else null
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (feedback != null) {
			parcel.writeInt(1)
			feedback.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Pdf> {
		override fun createFromParcel(parcel: Parcel): Pdf {
			return Pdf(parcel)
		}

		override fun newArray(size: Int): Array<Pdf?> {
			return arrayOfNulls(size)
		}
	}
}
