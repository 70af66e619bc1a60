/*
 * Holds a feature's settings, name, group id and id, filled by Gson from the JSON keys named in
 * the annotations, and carries them across Android parcels. writeToParcel writes the fields in one
 * fixed order, and the parcel constructor, reached through CREATOR, reads them back in that same
 * order. A parcel stores no field names, so adding or reordering a field means changing both sides
 * together.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeatureInfo(

	@field:SerializedName("settings")
	var settings: SettingsInfo? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("feature_group_id")
	var featureGroupId: Int? = null,

	@field:SerializedName("id")
	var id: Int? = null
):Parcelable{
	// Nullable non-string values are preceded by a presence flag (1 = present, 0 = null)
	constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) SettingsInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null) {
	}


	/**
	 * For example, id = 7 with null settings, name "a" and null group id writes 0, "a", 0, 1, 7.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Copying the mutable property into a local lets Kotlin smart-cast it to non-null inside
		// the check.
		val settings = this.settings
		if (settings != null) {
			parcel.writeInt(1)
			// The nested object goes straight into the same parcel with no type header, so the
			// reader must rebuild it as SettingsInfo.
			settings.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		val featureGroupId = this.featureGroupId
		if (featureGroupId != null) {
			parcel.writeInt(1)
			parcel.writeInt(featureGroupId)
		} else {
			parcel.writeInt(0)
		}
		val id = this.id
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable readers
	 * look up.
	 */
	companion object CREATOR : Parcelable.Creator<FeatureInfo> {
		override fun createFromParcel(parcel: Parcel): FeatureInfo {
			return FeatureInfo(parcel)
		}

		override fun newArray(size: Int): Array<FeatureInfo?> {
			return arrayOfNulls(size)
		}
	}
}
