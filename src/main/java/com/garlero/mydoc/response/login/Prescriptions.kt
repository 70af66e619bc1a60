/*
 * Carries prescription settings parsed by Gson, including a list of InstructionSetsItem entries,
 * and makes them Parcelable. writeToParcel and the Parcel constructor share a fixed field order,
 * and a 1 or 0 presence marker precedes every nullable field. Changing one side without the other
 * shifts every later read.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class Prescriptions(

	@field:SerializedName("servicing_account")
	val servicingAccount: Int? = null,

	@field:SerializedName("instruction_sets")
	val instructionSets: List<InstructionSetsItem?>? = null,

	@field:SerializedName("enabled")
	val enabled: Boolean? = null,

	@field:SerializedName("none_watermark_message_key")
	val noneWatermarkMessageKey: String? = null
) : Parcelable {
	/**
	 * A null list is stored as a single 0. A list is stored as 1, then its size, then a marker for
	 * each element, with that element's data after each 1.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			val list = mutableListOf<InstructionSetsItem?>()
			// Runs size times, so an empty list reads nothing more. For two items where the second
			// is null, the parcel holds 1, 2, 1, the item data, then 0.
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
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		parcel.readString()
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
		if (enabled != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (enabled) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(noneWatermarkMessageKey)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Prescriptions> {
		override fun createFromParcel(parcel: Parcel): Prescriptions {
			return Prescriptions(parcel)
		}

		override fun newArray(size: Int): Array<Prescriptions?> {
			return arrayOfNulls(size)
		}
	}
}
