/*
 * Holds a list of group numbers and an open-access flag from Gson JSON and makes them Parcelable.
 * A null marker precedes each nullable value, and the Parcel constructor reads exactly the
 * sequence that writeToParcel writes.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Roster(

	@field:SerializedName("groups")
	val groups: List<Int?>? = null,

	@field:SerializedName("allowOpenAccess")
	val allowOpenAccess: Boolean? = null
) : Parcelable {
	/**
	 * For groups [3, null] and allowOpenAccess true, the parcel holds 1, 2, 1, 3, 0, then 1, 1.
	 * Reading takes the same ints in the same order to rebuild both fields.
	 */
	constructor(parcel: Parcel) : this(
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				val list = mutableListOf<Int?>()
				for (i in size downTo 1) {
					list.add(
							if (parcel.readInt() != 0)
								parcel.readInt()
							else
								null
					)
				}
				list
			} else {
				null
			},
			if (parcel.readInt() != 0) parcel.readInt() != 0 else null
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (groups != null) {
			parcel.writeInt(1)
			parcel.writeInt(groups.size)
			for (integer in groups) {
				if (integer != null) {
					parcel.writeInt(1)
					parcel.writeInt(integer)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		if (allowOpenAccess != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (allowOpenAccess) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Roster> {
		override fun createFromParcel(parcel: Parcel): Roster {
			return Roster(parcel)
		}

		override fun newArray(size: Int): Array<Roster?> {
			return arrayOfNulls(size)
		}
	}
}
