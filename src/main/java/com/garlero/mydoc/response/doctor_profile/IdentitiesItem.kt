/*
 * Holds one identity record from a doctor profile, as Gson parses it from snake_case JSON keys,
 * and passes it between Android components as a Parcelable. A parcel carries no field names, so
 * writeToParcel and the nested Creator must handle the eighteen fields in exactly the same order.
 * Adding or moving a field on one side alone shifts every later read. Nullable Ints carry a
 * presence flag, Strings go through writeString, and the untyped Any? fields go through
 * writeValue/readValue.
 */
package com.garlero.mydoc.response.doctor_profile

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IdentitiesItem(

	@SerializedName("front_image_filename")
	val frontImageFilename: Any? = null,

	@SerializedName("verified")
	val verified: Any? = null,

	@SerializedName("created_at")
	val createdAt: String? = null,

	@SerializedName("groups")
	val groups: Any? = null,

	@SerializedName("country_identity_id")
	val countryIdentityId: Int? = null,

	@SerializedName("group_identity")
	val groupIdentity: Any? = null,

	@SerializedName("front_image")
	val frontImage: Any? = null,

	@SerializedName("back_image")
	val backImage: Any? = null,

	@SerializedName("account_id")
	val accountId: Int? = null,

	@SerializedName("updated_at")
	val updatedAt: String? = null,

	@SerializedName("group_id")
	val groupId: Any? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("group_identity_id")
	val groupIdentityId: Any? = null,

	@SerializedName("id")
	val id: Int? = null,

	@SerializedName("identity_type")
	val identityType: String? = null,

	@SerializedName("value")
	val value: String? = null,

	@SerializedName("back_image_filename")
	val backImageFilename: Any? = null,

	@SerializedName("country_id")
	val countryId: Int? = null
) : Parcelable {
	/**
	 * Writes fields in constructor order. Each Int? is written as a flag (1 present, 0 null),
	 * followed by the value only when it is present: a null costs one int, while 7 costs two ints,
	 * 1 then 7.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeValue stores a type tag with the value, so readValue can rebuild it without knowing
		// the field's type.
		parcel.writeValue(frontImageFilename)
		parcel.writeValue(verified)
		parcel.writeString(createdAt)
		parcel.writeValue(groups)
		// writeInt takes a non-null Int, hence the flag, which createFromParcel reads before
		// deciding whether to read a value.
		if (countryIdentityId != null) {
			parcel.writeInt(1)
			parcel.writeInt(countryIdentityId)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeValue(groupIdentity)
		parcel.writeValue(frontImage)
		parcel.writeValue(backImage)
		if (accountId != null) {
			parcel.writeInt(1)
			parcel.writeInt(accountId)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(updatedAt)
		parcel.writeValue(groupId)
		parcel.writeString(name)
		parcel.writeValue(groupIdentityId)
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(identityType)
		parcel.writeString(value)
		parcel.writeValue(backImageFilename)
		if (countryId != null) {
			parcel.writeInt(1)
			parcel.writeInt(countryId)
		} else {
			parcel.writeInt(0)
		}
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Rebuilds an IdentitiesItem by reading positionally: each argument below matches the field at
	 * the same position in writeToParcel.
	 */
	class Creator : Parcelable.Creator<IdentitiesItem> {
		override fun createFromParcel(parcel: Parcel): IdentitiesItem {
			return IdentitiesItem(
				parcel.readValue(Any::class.java.classLoader),
				parcel.readValue(Any::class.java.classLoader),
				parcel.readString(),
				parcel.readValue(Any::class.java.classLoader),
				if (parcel.readInt() != 0) {
					// Reached only when the flag was nonzero; on 0 no value int was written, so
					// reading one would consume the next field's data.
					parcel.readInt()
				} else {
					null
				},
				parcel.readValue(Any::class.java.classLoader),
				parcel.readValue(Any::class.java.classLoader),
				parcel.readValue(Any::class.java.classLoader),
				if (parcel.readInt() != 0) {
					parcel.readInt()
				} else {
					null
				},
				parcel.readString(),
				parcel.readValue(Any::class.java.classLoader),
				parcel.readString(),
				parcel.readValue(Any::class.java.classLoader),
				if (parcel.readInt() != 0) {
					parcel.readInt()
				} else {
					null
				},
				parcel.readString(),
				parcel.readString(),
				parcel.readValue(Any::class.java.classLoader),
				if (parcel.readInt() != 0) {
					parcel.readInt()
				} else {
					null
				}
			)
		}

		/**
		 * Gives the framework a typed array of nulls to fill when it unparcels arrays.
		 */
		override fun newArray(size: Int): Array<IdentitiesItem?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IdentitiesItem> = Creator()
	}
}
