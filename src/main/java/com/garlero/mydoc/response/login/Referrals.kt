/*
 * Carries referral settings from Gson JSON and makes them Parcelable: an optional account number,
 * a list of InstructionSetsItem entries and an enabled flag. The Parcel constructor must read in
 * the same order that writeToParcel writes, and a 1 or 0 marker guards each nullable value.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class Referrals(

	@field:SerializedName("servicing_account")
	val servicingAccount: Int? = null,

	@field:SerializedName("instruction_sets")
	val instructionSets: List<InstructionSetsItem?>? = null,

	@field:SerializedName("enabled")
	val enabled: Boolean? = null
) : Parcelable {
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			val list = mutableListOf<InstructionSetsItem?>()
			// Loops size times, so a size of 0 gives an empty list rather than null. Null entries
			// inside the list come back as null because each one has its own 0 marker.
			for (i in size downTo 1) {
				list.add(
					if (parcel.readInt() != 0)
						parcelableCreator<InstructionSetsItem>().createFromParcel(parcel)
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
		if (servicingAccount != null) {
			parcel.writeInt(1)
			parcel.writeInt(servicingAccount)
		} else {
			parcel.writeInt(0)
		}
		if (instructionSets != null) {
			parcel.writeInt(1)
			parcel.writeInt(instructionSets.size)
			for (instructionSetsItem in instructionSets) {
				if (instructionSetsItem != null) {
					parcel.writeInt(1)
					instructionSetsItem.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		// A set flag takes two ints: the marker 1, then 1 for true or 0 for false. A null flag
		// writes only 0.
		if (enabled != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (enabled) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Referrals> {
		override fun createFromParcel(parcel: Parcel): Referrals {
			return Referrals(parcel)
		}

		override fun newArray(size: Int): Array<Referrals?> {
			return arrayOfNulls(size)
		}
	}
}
