/*
 * Describes one form field as Gson fills it from JSON, with every property nullable, and carries
 * it across Android components as a Parcelable. Each nullable non-string value is parcelled as a
 * presence int, 1 or 0, followed by the value only when present. The parcel constructor and
 * writeToParcel must therefore walk the properties in the same order with the same flags.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class FieldsItem(

	@field:SerializedName("roles")
	val roles: List<Int?>? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("country_identity_id")
	val countryIdentityId: Int? = null,

	@field:SerializedName("identity_type")
	val identityType: String? = null,

	@field:SerializedName("parameters")
	val parameters: Parameters? = null,

	@field:SerializedName("required")
	val required: Boolean? = null,

	@field:SerializedName("identity_id")
	val identityId: Int? = null,

	@field:SerializedName("group_identity_id")
	val groupIdentityId: Int? = null
) : Parcelable {
	/**
	 * Reads back what writeToParcel wrote; reading a flag or value out of order would shift every
	 * later field.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) {
			// The count drives the loop: a count of 0 gives an empty list, unlike a 0 flag before
			// it, which gives null.
			var size = parcel.readInt()
			arrayListOf<Int?>().apply {
				while (size != 0) {
					add(if (parcel.readInt() != 0) parcel.readInt() else null)
					size--
				}
			}
		} else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcelableCreator<Parameters>().createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null)

	/**
	 * For roles [5, null] this writes 1, 2, 1, 5, 0; a null roles list writes just 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.apply {
			roles?.let {
				writeInt(1)
				writeInt(it.size)
				it.forEach {  integer ->
					if (integer != null) {
						writeInt(1)
						writeInt(integer)
					} else {
						writeInt(0)
					}
				}
			} ?: writeInt(0)
			writeString(name)
			countryIdentityId?.let {
				writeInt(1)
				writeInt(it)
			} ?: writeInt(0)
			writeString(identityType)
			parameters?.let {
				writeInt(1)
				it.writeToParcel(this, 0)
			} ?: writeInt(0)
			required?.let {
				writeInt(1)
				// The Boolean is stored as an int after its flag, so true becomes 1, 1 and false
				// becomes 1, 0.
				writeInt(if (it) 1 else 0)
			} ?: writeInt(0)
			identityId?.let {
				writeInt(1)
				writeInt(it)
			} ?: writeInt(0)
			groupIdentityId?.let {
				writeInt(1)
				writeInt(it)
			} ?: writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FieldsItem> {
		override fun createFromParcel(parcel: Parcel): FieldsItem {
			return FieldsItem(parcel)
		}

		override fun newArray(size: Int): Array<FieldsItem?> {
			return arrayOfNulls(size)
		}
	}
}
