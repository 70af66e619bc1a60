/*
 * Wraps an optional Doctor for Gson parsing and parcels it by delegating to Doctor's own parcel
 * code behind a presence flag.
 */
package com.garlero.mydoc.response.doctor_profile

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class Info(

	@SerializedName("doctor")
	val doctor: Doctor? = null
) : Parcelable {
	/**
	 * Writes 1 followed by the Doctor's data, or only 0 when doctor is null.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (doctor != null) {
			parcel.writeInt(1)
			doctor.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Info> {
		override fun createFromParcel(parcel: Parcel): Info {
			return Info(
				if (parcel.readInt() != 0) {
					// parcelableCreator looks up Doctor's CREATOR, which must read exactly what
					// Doctor.writeToParcel wrote.
					parcelableCreator<Doctor>().createFromParcel(parcel)
				} else {
					null
				}
			)
		}

		override fun newArray(size: Int): Array<Info?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Info> = Creator()
	}
}
