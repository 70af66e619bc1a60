/*
 * Link text and its target, parsed from JSON by Gson and parcelable. writeToParcel and
 * createFromParcel handle urlText then urlLink in the same order, and Parcel's string methods
 * carry null values through unchanged.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Url(

	@field:SerializedName("url_text")
	var urlText: String? = null,

	@field:SerializedName("url_link")
	var urlLink: String? = null
):Parcelable {
	override fun describeContents(): Int {
		return 0;
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(urlText);
		parcel.writeString(urlLink);
	}

	companion object CREATOR : Parcelable.Creator<Url> {
		/**
		 * Reads must match the write order: the first string is the text and the second is the
		 * link.
		 */
		override fun createFromParcel(parcel: Parcel): Url {
			return Url(
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Url?> {
			return arrayOfNulls(size)
		}
	}
}
