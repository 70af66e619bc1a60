/*
 * Carries an optional list of DataItem entries that Gson fills from the data key, and that Android
 * can pass between components as a Parcelable. Because entries may be null, each one is written
 * after its own 1 or 0 flag, and the reading constructor checks that flag before it creates a
 * DataItem.
 */
package com.garlero.mydoc.response

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class GroupBrandingResponse(

	@field:SerializedName("data")
	val data: List<DataItem?>? = null

) : Parcelable, ApiResponse() {
	// A leading flag tells whether the list is present; each item carries its own presence flag
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			ArrayList<DataItem?>(size).apply {
				repeat(size) {
					add(if (parcel.readInt() != 0) DataItem.CREATOR.createFromParcel(parcel) else null)
				}
			}
		} else {
			null
		}
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		data?.let {
			parcel.writeInt(1)
			parcel.writeInt(it.size)
			// For example, the list [item, null] writes 1, then 2, then 1 followed by the item's
			// fields, then 0.
			it.forEach { item ->
				item?.let {
					parcel.writeInt(1)
					it.writeToParcel(parcel, 0)
				} ?: run {
					parcel.writeInt(0)
				}
			}
		} ?: run {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<GroupBrandingResponse> {
		override fun createFromParcel(parcel: Parcel): GroupBrandingResponse {
			return GroupBrandingResponse(parcel)
		}

		override fun newArray(size: Int): Array<GroupBrandingResponse?> {
			return arrayOfNulls(size)
		}
	}
}
