/*
 * Holds a patient group's settings and converts them to and from an Android Parcel. writeToParcel
 * writes the fields in constructor order, and CREATOR.createFromParcel reads them back in that
 * same order, so a change to one needs the same change to the other. Strings rely on Parcel's own
 * null handling. The nested objects and the Boolean each get a leading int flag, 1 for present and
 * 0 for null, so the reader knows whether a value follows.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class GroupSetting(

	var label: String? = null,

	var url: String? = null,

	var image_url: String? = null,

	var visibility: String? = null,

	var onboardSubject: String? = null,

	var followUpSubject: String? = null,

	var care_group: CareGroup? = null,

	var ask_emergency_question: Boolean? = null,

	var requirements: Any? = null,

	var payments: Payments? = null

) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(label)
		parcel.writeString(url)
		parcel.writeString(image_url)
		parcel.writeString(visibility)
		parcel.writeString(onboardSubject)
		parcel.writeString(followUpSubject)
		// care_group is written by CareGroup's own writeToParcel and read back by
		// CareGroup.CREATOR, so its layout must match that class.
		if (care_group != null) {
			parcel.writeInt(1)
			care_group?.let { it.writeToParcel(parcel, 0) }
		} else {
			parcel.writeInt(0)
		}
		// A present Boolean takes two ints: the flag, then the value. For example, false writes 1,
		// 0, while null writes only 0.
		if (ask_emergency_question != null) {
			parcel.writeInt(1)
			ask_emergency_question?.let { parcel.writeInt(if (it) 1 else 0) }
		} else {
			parcel.writeInt(0)
		}

		// writeValue records the value's type, so readValue can rebuild requirements; it must be a
		// type Parcel supports.
		parcel.writeValue(requirements)
		if (payments != null) {
			parcel.writeInt(1)
			payments?.let { it.writeToParcel(parcel ,0) }
		} else {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<GroupSetting> {
		override fun createFromParcel(parcel: Parcel): GroupSetting {
			return GroupSetting(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0){
					CareGroup.CREATOR.createFromParcel(parcel)
				}else {
					null
				},
				if (parcel.readInt() != 0){
					// The second int is read only after a nonzero flag, and any nonzero value
					// becomes true.
					parcel.readInt() != 0
				}else {
					null
				},
				parcel.readValue(Any::class.java.classLoader),

				if (parcel.readInt() != 0){
					Payments.CREATOR.createFromParcel(parcel)
				}else {
					null
				},
			)
		}

		/**
		 * Returns an array filled with nulls, as Parcelable.Creator requires.
		 */
		override fun newArray(size: Int): Array<GroupSetting?> {
			return arrayOfNulls(size)
		}
	}
}
