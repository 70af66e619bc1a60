/*
 * Parcelable form of the prescriptions block from a Gson response. It nests a list of
 * InstructionSetsItem, which in turn nests InstructionsItem. Each nullable field is preceded by a
 * 1 or 0 presence int, and the list also carries its size and a marker for each element.
 * createFromParcel must read the fields in the order writeToParcel writes them.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Prescriptions(

	@field:SerializedName("servicing_account")
	var servicingAccount: Int? = null,

	@field:SerializedName("instruction_sets")
	var instructionSets: List<InstructionSetsItem?>? = null,

	@field:SerializedName("enabled")
	var enabled: Boolean? = null,

	@field:SerializedName("none_watermark_message_key")
	var noneWatermarkMessageKey: String? = null

) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) =
		with(dest) {
			if(servicingAccount != null){
				writeInt(1)
				writeInt(servicingAccount!!)
			}else writeInt(0)
			if (instructionSets != null) {
				writeInt(1)
				// An empty list writes 1 then 0 and reads back as an empty list, unlike null,
				// which writes just 0.
				writeInt(instructionSets!!.size)
				// Each element writes its own marker before its fields, so null entries come back
				// as nulls in the same positions.
				instructionSets!!.forEach { it?.run {
					writeInt(1)
					writeToParcel(this@with, 0)
				} ?: writeInt(0)}
			} else
				writeInt(0)
			if(enabled != null){
				writeInt(1)
				writeInt(if (enabled!!) 1 else 0)
			}else
				writeInt(0)
			// writeString accepts null itself, so no marker is needed, and readString returns that
			// null.
			writeString(noneWatermarkMessageKey)
		}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Prescriptions> {
			override fun createFromParcel(source: Parcel) = with(source) {
				Prescriptions(
					servicingAccount = if(readInt()!=0) readInt() else null,
					instructionSets = if (readInt() != 0) {
						val size = readInt()
						mutableListOf<InstructionSetsItem?>().apply {
							for (i in 0 until size) {
								add(
									if (readInt() != 0) {
										InstructionSetsItem.CREATOR.createFromParcel(source)
									} else {
										null
									}
								)
							}
						}
					} else {
						null
					},
					enabled =  if(readInt()!=0) (readInt()!=0) else null,
					noneWatermarkMessageKey = readString()
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<Prescriptions>(size)
		}
	}
}
