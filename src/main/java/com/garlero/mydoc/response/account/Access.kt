/*
 * Holds three optional role flags that Gson fills from the JSON keys doctor, patient and
 * concierge, and sends them through a Parcel. Each flag is written as a presence int, followed by
 * 1 or 0 only when the flag is non-null.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Access(@field:SerializedName("doctor") var doctor: Boolean? = null,
				  @field:SerializedName("patient") var patient: Boolean? = null,
				  @field:SerializedName("concierge") var concierge: Boolean? = null) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (doctor != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (doctor!!) 1 else 0)
		}
		else{
			parcel.writeInt(0)
		}
		if (patient != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (patient!!) 1 else 0)
		}
		else{
			parcel.writeInt(0)
		}
		if (concierge != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (concierge!!) 1 else 0)
		}
		else{
			parcel.writeInt(0)
		}
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Access> = Creator()
	}
	class Creator: Parcelable.Creator<Access> {
		override fun createFromParcel(parcel: Parcel): Access {
			// The reads must follow the write order exactly. Each flag first takes its presence
			// int and reads a value int only when that is nonzero, so a null flag takes one int
			// and a set flag takes two.
			return Access (doctor = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
					patient = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
					concierge = if (parcel.readInt() != 0) parcel.readInt() != 0 else null)

		}

		override fun newArray(size: Int): Array<Access?> {
			return arrayOfNulls(size)
		}
	}
}
