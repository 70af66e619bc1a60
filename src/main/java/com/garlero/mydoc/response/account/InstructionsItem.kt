/*
 * Parcelable form of one instruction: settings is written behind a presence int and its fields
 * come from Settings, then the type string follows, then enabled as a presence int plus 1 or 0.
 * createFromParcel reads them back in exactly this order.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InstructionsItem(

	@field:SerializedName("settings")
	var settings: Settings? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("enabled")
	var enabled: Boolean? = null

) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) =
		with(dest) {
			if (settings != null) {
				writeInt(1)
				// The Settings fields follow inline in the same parcel, so Settings.CREATOR must
				// consume exactly what Settings writes, or every later read shifts.
				settings!!.writeToParcel(this@with, 0)
			} else
				writeInt(0)
			writeString(type)
			if(enabled != null){
				writeInt(1)
				writeInt(if (enabled!!) 1 else 0)
			}else
				writeInt(0)
		}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<InstructionsItem> {
			override fun createFromParcel(source: Parcel) = with(source) {
				InstructionsItem(
					settings = if (readInt() != 0) {
						Settings.CREATOR.createFromParcel(source)
					} else {
						null
					},
					type = readString(),
					enabled =  if(readInt()!=0) (readInt()!=0) else null
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<InstructionsItem>(size)
		}
	}
}
