/*
 * Holds one group record that Gson fills from JSON through the SerializedName keys, with every
 * field nullable and defaulting to null, and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor-parameter order, and the private
 * parcel constructor reads them back in that same order. Each nullable Int, Boolean and nested
 * Parcelable is preceded by an int flag, 1 for present and 0 for null. CREATOR is how Android
 * rebuilds instances from a parcel.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GroupsItem(

	@field:SerializedName("short_description")
	var shortDescription: String? = null,

	@field:SerializedName("edocs_logo")
	var edocsLogo: Any? = null,

	@field:SerializedName("settings")
	var settings: Settings? = null,

	@field:SerializedName("visibility")
	var visibility: Visibility? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("language")
	var language: String? = null,

	@field:SerializedName("url")
	var url: Any? = null,

	@field:SerializedName("default_account")
	var defaultAccount: Any? = null,

	@field:SerializedName("is_available")
	var isAvailable: Boolean? = null,

	@field:SerializedName("support_contact")
	var supportContact: Any? = null,

	@field:SerializedName("path")
	var path: String? = null,

	@field:SerializedName("parent_id")
	var parentId: Int? = null,

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("logo")
	var logo: Any? = null,

	@field:SerializedName("pivot")
	var pivot: Pivot? = null,

	@field:SerializedName("short_name")
	var shortName: String? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("cover_image")
	var coverImage: Any? = null,

	@field:SerializedName("provider_code")
	var providerCode: Any? = null,

	@field:SerializedName("category")
	var category: String? = null,

	@field:SerializedName("country_id")
	var countryId: Int? = null,

	@field:SerializedName("client_organisation_id")
	var clientOrganisationId: Any? = null,

	@field:SerializedName("icd10_provider_id")
	var icd10ProviderId: Any? = null
):Parcelable{
	// Argument positions map onto the primary constructor's parameters, so every read must match
	// writeToParcel field for field; one read out of order shifts every later value into the wrong
	// field.
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readValue(Any::class.java.classLoader),
		if (parcel.readInt() != 0) {
			// A nonzero flag means a Settings payload follows. A zero flag means nothing else was
			// written for this field, so the next read moves on to the next field.
			Settings.CREATOR.createFromParcel(parcel)
		} else {
			null
		},
		if (parcel.readInt() != 0) {
			Visibility.CREATOR.createFromParcel(parcel)
		} else {
			null
		},
		parcel.readString(),
		parcel.readString(),
		parcel.readValue(Any::class.java.classLoader),
		parcel.readValue(Any::class.java.classLoader),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		parcel.readValue(Any::class.java.classLoader),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		parcel.readValue(Any::class.java.classLoader),
		if (parcel.readInt() != 0) {
			Pivot.CREATOR.createFromParcel(parcel)
		} else {
			null
		},
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readValue(Any::class.java.classLoader),
		parcel.readValue(Any::class.java.classLoader),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readValue(Any::class.java.classLoader),
		parcel.readValue(Any::class.java.classLoader)
	) {
	}

	// The flags argument is not used, and nested objects are written with 0.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(shortDescription)
		// writeValue stores a type tag with the value, so readValue with the Any class loader can
		// rebuild it without knowing a declared type.
		parcel.writeValue(edocsLogo)
		if (settings != null) {
			parcel.writeInt(1)
			settings!!.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (visibility != null) {
			parcel.writeInt(1)
			visibility!!.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(description)
		parcel.writeString(language)
		parcel.writeValue(url)
		parcel.writeValue(defaultAccount)
		// The Boolean takes two ints: a presence flag, then 1 or 0. For example, false writes 1,0,
		// while null writes only 0.
		if(isAvailable != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (isAvailable!!) 1 else 0)
		}else {
			parcel.writeInt(0)
		}
		parcel.writeValue(supportContact)
		parcel.writeString(path)
		// parentId 42 writes 1 then 42. Null writes a single 0, so the reader consumes only the
		// flag.
		if (parentId != null) {
			parcel.writeInt(1)
			parcel.writeInt(parentId!!)
		}else {
			parcel.writeInt(0)
		}
		parcel.writeString(name)
		parcel.writeValue(logo)
		if (pivot != null) {
			parcel.writeInt(1)
			pivot!!.writeToParcel(parcel, 0)
		}else{
			parcel.writeInt(0)
		}
		parcel.writeString(shortName)
		if(id != null){
		parcel.writeInt(1)
		parcel.writeInt(id!!)
		} else parcel.writeInt(0)
		parcel.writeValue(coverImage)
		parcel.writeValue(providerCode)
		parcel.writeString(category)
		if(countryId !=null) {
			parcel.writeInt(1)
			parcel.writeInt(countryId!!)
		}else parcel.writeInt(0)
		parcel.writeValue(clientOrganisationId)
		parcel.writeValue(icd10ProviderId)
	}

	// Returns 0 because no file descriptors are written.
	override fun describeContents(): Int {
		return 0
	}

	// Naming the companion CREATOR gives the class the static CREATOR field that Android's
	// Parcelable lookup expects.
	companion object CREATOR : Parcelable.Creator<GroupsItem> {
		override fun createFromParcel(parcel: Parcel): GroupsItem {
			return GroupsItem(parcel)
		}

		/**
		 * Returns an array of the requested size with every slot null.
		 */
		override fun newArray(size: Int): Array<GroupsItem?> {
			return arrayOfNulls(size)
		}
	}

}
