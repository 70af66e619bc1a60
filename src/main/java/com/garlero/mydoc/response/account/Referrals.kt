/*
 * Referral settings parsed from JSON by Gson that can also travel through an Android Parcel.
 * writeToParcel writes servicingAccount, then instructionSets, then enabled, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any change to one side must
 * be mirrored in the other. Each list element gets its own presence flag, and non-null items are
 * handed to InstructionSetsItem's own parcel code.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Referrals(

	@field:SerializedName("servicing_account")
	var servicingAccount: Int? = null,

	@field:SerializedName("instruction_sets")
	var instructionSets: List<InstructionSetsItem?>? = null,

	@field:SerializedName("enabled")
	var enabled: Boolean? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	// Each nullable value is preceded by a presence flag (1 = present, 0 = null)
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val servicingAccount = this.servicingAccount
		if (servicingAccount != null) {
			parcel.writeInt(1)
			parcel.writeInt(servicingAccount)
		} else {
			parcel.writeInt(0)
		}
		val instructionSets = this.instructionSets
		if (instructionSets != null) {
			parcel.writeInt(1)
			// The count goes before the elements so the reader knows how many to read; for
			// example, [a, null] is written as 1, 2, 1, a's fields, 0.
			parcel.writeInt(instructionSets.size)
			for (item in instructionSets) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		val enabled = this.enabled
		if (enabled != null) {
			parcel.writeInt(1)
			// Booleans go out as ints: null writes a single 0, true writes 1 then 1, and false
			// writes 1 then 0.
			parcel.writeInt(if (enabled) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<Referrals> {
		override fun createFromParcel(parcel: Parcel): Referrals {
			return Referrals(
				parcel.readInt().let { if (it == 0) null else parcel.readInt() },
				parcel.readInt().let {
					if (it != 0) {
						val size = parcel.readInt()
						// The list is pre-sized from the count that was written; a count of 0
						// gives an empty list, not null.
						val list = ArrayList<InstructionSetsItem?>(size)
						repeat(size) {
							list.add(if (parcel.readInt() != 0) InstructionSetsItem.CREATOR.createFromParcel(parcel) else null)
						}
						list
					} else null
				},
				parcel.readInt().let {
					// Any non-zero second int reads back as true.
					if (it == 0) null else parcel.readInt() != 0
				}
			)
		}

		override fun newArray(size: Int): Array<Referrals?> {
			return arrayOfNulls(size)
		}
	}
}
