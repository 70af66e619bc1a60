/*
 * Carries a patient group's fields and converts them to and from an Android Parcel. writeToParcel
 * and CREATOR.createFromParcel walk the constructor fields in the same order, and a parcel read
 * with a different order or flag layout yields shifted, wrong values. Nullable Ints, settings and
 * features each get a leading int flag (1 present, 0 null), while strings rely on Parcel's null
 * handling. settings and each GroupFeature are written by their own writeToParcel and rebuilt by
 * their own CREATOR.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class PatientGroup(

	val id: Int?,

	val name: String?,

	val short_description: String?,

	val description: String?,

	val short_name: String?,

	val is_private: Int?,

	val created_at: String?,

	val updated_at: String?,

	val status: String?,

	val settings: Settings?,

	val support_contact: String?,

	val icd10_provider_id: String?,

	val role: String?,

	val logo: String?,

	val cover_image: String?,

	var default_account: Any? = null,

	var url: Any? = null,

	var visibility: Any? = null,

	val category: String?,

	val features: List<GroupFeature>?,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A present id writes the flag and then the value. For example, id 42 writes 1, 42, while
		// null writes only 0; is_private uses the same layout.
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		parcel.writeString(short_description)
		parcel.writeString(description)
		parcel.writeString(short_name)
		if (is_private != null) {
			parcel.writeInt(1)
			parcel.writeInt(is_private)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(created_at)
		parcel.writeString(updated_at)
		parcel.writeString(status)
		if (settings!= null) {
			parcel.writeInt(1)
			settings?.let { it.writeToParcel(parcel, 0) }
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(support_contact)
		parcel.writeString(icd10_provider_id)
		parcel.writeString(role)
		parcel.writeString(logo)
		parcel.writeString(cover_image)

		// These three Any? fields use writeValue, which tags each value's type so readValue can
		// restore it. Each value must be a type Parcel can write.
		parcel.writeValue(default_account)
		parcel.writeValue(url)
		parcel.writeValue(visibility)
		parcel.writeString(category)

		// The layout is flag, count, then one record per element. For example, two features write
		// 1, 2 and then two GroupFeature records. An empty list writes 1, 0 and reads back as an
		// empty list, not null.
		if (features != null) {
			parcel.writeInt(1)
			parcel.writeInt(features.size)
			features.forEach { it.writeToParcel(parcel, 0) }
		} else {
			parcel.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<PatientGroup> {
		override fun createFromParcel(parcel: Parcel): PatientGroup {
			return PatientGroup(
				if (parcel.readInt() != 0){
					parcel.readInt()
				}else {
					null
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0){
					parcel.readInt()
				}else {
					null
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0){
					Settings.CREATOR.createFromParcel(parcel)
				}else {
					null
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readValue(Any::class.java.classLoader),
				parcel.readValue(Any::class.java.classLoader),
				parcel.readValue(Any::class.java.classLoader),
				parcel.readString(),
				if (parcel.readInt() != 0){
					// The count sets how many GroupFeature records are read next, in the order
					// they were written.
					val featuresSize = parcel.readInt()
					val features: ArrayList<GroupFeature> = ArrayList(featuresSize)
					for (i in 0 until featuresSize) features.add(GroupFeature.CREATOR.createFromParcel(parcel))
					features
				}else {
					null
				}
			)
		}

		/**
		 * Returns an array of the requested size in which every slot is null.
		 */
		override fun newArray(size: Int): Array<PatientGroup?> {
			return arrayOfNulls(size)
		}
	}
}
