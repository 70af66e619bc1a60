/*
 * Holds one named set of instructions from a Gson response and carries it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep.
 * Each nullable value is preceded by a 1 or 0 presence int. The list also carries its size and a
 * marker for each element, and each present element is written and read by InstructionsItem.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstructionSetsItem(

	@field:SerializedName("instructions")
	var instructions: List<InstructionsItem?>? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("enabled")
	var enabled: Boolean? = null
) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) =
		with(dest) {
			if (instructions != null) {
				writeInt(1)
				writeInt(instructions!!.size)
				// A null element writes only 0, so the list [a, null] emits 1, 2, 1, a's fields,
				// 0.
				instructions!!.forEach { it?.run {
					writeInt(1)
					writeToParcel(this@with, 0)
				} ?: writeInt(0)}
			} else
				writeInt(0)
			writeString(name)
			if(enabled != null){
				writeInt(1)
				// false is written as 1 then 0, and null as a single 0.
				writeInt(if (enabled!!) 1 else 0)
			}else
				writeInt(0)
		}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<InstructionSetsItem> {
			override fun createFromParcel(source: Parcel) = with(source) {
				InstructionSetsItem(
					instructions = if (readInt() != 0) {
						val size = readInt()
						mutableListOf<InstructionsItem?>().apply {
							for (i in 0 until size) {
								add(
									if (readInt() != 0) {
										InstructionsItem.CREATOR.createFromParcel(source)
									} else {
										null
									}
								)
							}
						}
					} else {
						null
					},
					name = readString(),
					enabled =  if(readInt()!=0) (readInt()!=0) else null
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<InstructionSetsItem>(size)
		}
	}
}
