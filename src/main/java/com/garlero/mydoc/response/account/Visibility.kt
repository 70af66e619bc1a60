/*
 * A visibility string and a list of country strings, parsed from JSON by Gson and passed through a
 * Parcel in the same order on write and read.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Visibility(

	@field:SerializedName("visibility")
	var visibility: String? = null,

	@field:SerializedName("countries")
	var countries: List<String>? = null
):Parcelable {
	override fun describeContents(): Int {
		return 0;
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(visibility);
		// writeStringList writes a length first, -1 for null, so a null list comes back as null
		// and an empty list as empty.
		parcel.writeStringList(countries);
	}

	companion object CREATOR : Parcelable.Creator<Visibility> {
		override fun createFromParcel(parcel: Parcel): Visibility {
			return Visibility(
				parcel.readString(),
				parcel.createStringArrayList()
			)
		}

		override fun newArray(size: Int): Array<Visibility?> {
			return arrayOfNulls(size)
		}
	}
}
