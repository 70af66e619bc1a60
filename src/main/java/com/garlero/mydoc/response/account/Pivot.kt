/*
 * Parcelable holder for three nullable Gson integers. Each is written as a presence int, 1 or 0,
 * followed by the value only when it is present, and CREATOR reads them back in the same order.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Pivot(

	@field:SerializedName("account_id")
	var accountId: Int? = null,

	@field:SerializedName("group_id")
	var groupId: Int? = null,

	@field:SerializedName("is_available")
	var isAvailable: Int? = null

) : Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) =
		with(dest) {
			if(accountId != null){
				writeInt(1)
				writeInt(accountId!!)
			}else  writeInt(0)
			if(groupId!= null){
				writeInt(1)
				writeInt(groupId!!)
			}else writeInt(0)
			if(isAvailable != null){
				writeInt(1)
				writeInt(isAvailable!!)
			}else writeInt(0)
		}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<Pivot> {
			override fun createFromParcel(source: Parcel) = with(source) {
				Pivot(
					accountId = if(readInt()!=0) readInt() else null,
					groupId = if(readInt()!=0) readInt() else null,
					isAvailable = if(readInt()!=0) readInt() else null
				)
			}

			override fun newArray(size: Int) = arrayOfNulls<Pivot>(size)
		}
	}
}
