/*
 * Holds a user account record that Gson builds from JSON and that Android passes between
 * components as a Parcelable. Gson fills each field through its SerializedName key. The Parcel
 * constructor and writeToParcel must read and write the same fields in the same order, because a
 * Parcel stores no field names. Nested addresses, extras, emergency contacts and groups hand off
 * to those item types' own parcel code. The CREATOR companion is the entry point Android uses to
 * rebuild an instance.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and any key
 * missing from the JSON leaves its field null.
 */
data class AccountDetailsData(

	@field:SerializedName("allergies")
	var allergies: String? = null,

	@field:SerializedName("last_login_at")
	var lastLoginAt: String? = null,

	@field:SerializedName("addresses")
	var addresses: List<AddressesItem?>? = null,

	@field:SerializedName("birthdate")
	var birthdate: String? = null,

	@field:SerializedName("gender")
	var gender: String? = null,

	@field:SerializedName("roles")
	var roles: List<String?>? = null,

	@field:SerializedName("created_at")
	var createdAt: String? = null,

	@field:SerializedName("extras")
	var extras: List<ExtrasItem>? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("type")
	var type: List<String?>? = null,

	@field:SerializedName("updated_at")
	var updatedAt: String? = null,

	@field:SerializedName("contact")
	var contact: String? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("first_name")
	var firstName: String? = null,

	@field:SerializedName("email")
	var email: String? = null,

	@field:SerializedName("allergies_specified")
	var allergiesSpecified: Int? = null,

	@field:SerializedName("preferred_language")
	var preferredLanguage: String? = null,

	@field:SerializedName("emergency_contacts")
	var emergencyContacts: List<EmergencyContactsItem?>? = null,

	@field:SerializedName("image_url")
	var imageUrl: String? = null,

	@field:SerializedName("last_name")
	var lastName: String? = null,

	@field:SerializedName("groups")
	var groups: List<GroupsItem?>? = null,

	@field:SerializedName("deleted_at")
	var deletedAt: String? = null,

	@field:SerializedName("email_error")
	var emailError: Boolean? = null,

	@field:SerializedName("marketing")
	var marketing: Int? = null,

	@field:SerializedName("is_rostered_eod")
	var isRosteredEod: Boolean? = null,

	@field:SerializedName("billing_organisation_id")
	var billingOrganisationId: Any? = null,

	@field:SerializedName("username")
	var username: String? = null,

	@field:SerializedName("chat_id_username")
	var chatIdUsername: String? = null,

	@field:SerializedName("status")
	var status: String? = null
) : Parcelable {
	// Nullable values and list items are preceded by a presence flag (1 = present, 0 = null)
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) ArrayList<AddressesItem?>().apply {
			// This reads the list layout that writeToParcel produces: a list flag, then the size,
			// then a flag per item followed by that item's data when the flag is 1. For example,
			// the list [a, null] reads 1, 2, 1, a's fields, 0.
			repeat(parcel.readInt()) { add(if (parcel.readInt() != 0) AddressesItem.CREATOR.createFromParcel(parcel) else null) }
		} else null,
		parcel.readString(),
		parcel.readString(),
		parcel.createStringArrayList(),
		parcel.readString(),
		if (parcel.readInt() != 0) ArrayList<ExtrasItem>().apply {
			// Extras items carry no per-item flag, which matches the writer sending each item
			// directly; this list therefore cannot hold null items.
			repeat(parcel.readInt()) { add(ExtrasItem.createFromParcel(parcel)) }
		} else null,
		parcel.readString(),
		parcel.createStringArrayList(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) ArrayList<EmergencyContactsItem?>().apply {
			repeat(parcel.readInt()) { add(if (parcel.readInt() != 0) EmergencyContactsItem.CREATOR.createFromParcel(parcel) else null) }
		} else null,
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) ArrayList<GroupsItem?>().apply {
			repeat(parcel.readInt()) { add(if (parcel.readInt() != 0) GroupsItem.CREATOR.createFromParcel(parcel) else null) }
		} else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		parcel.readValue(Any::class.java.classLoader),
		parcel.readString(),
		parcel.readString(),
		parcel.readString()
	)

	// The write order is the wire format. Adding, removing or reordering a field here without the
	// same change in the Parcel constructor shifts every later read.
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(allergies)
		parcel.writeString(lastLoginAt)
		// Copying the property to a local lets the null check smart-cast it, which Kotlin does not
		// allow on a mutable property.
		val addressList = addresses
		if (addressList != null) {
			parcel.writeInt(1)
			parcel.writeInt(addressList.size)
			// For [a, null], this loop writes 1 then a's fields, then 0, after the 1 and 2 written
			// above.
			for (item in addressList) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(birthdate)
		parcel.writeString(gender)
		// writeStringList handles a null list itself, so no flag is written here, and
		// createStringArrayList returns null on the read side.
		parcel.writeStringList(roles)
		parcel.writeString(createdAt)
		val extraList = extras
		if (extraList != null) {
			parcel.writeInt(1)
			parcel.writeInt(extraList.size)
			for (item in extraList) {
				item.writeToParcel(parcel, 0)
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(title)
		parcel.writeStringList(type)
		parcel.writeString(updatedAt)
		parcel.writeString(contact)
		// An Int? is written as a flag followed by the value. Null writes only 0, so the reader
		// must check the flag before reading a value.
		val idValue = id
		if (idValue != null) {
			parcel.writeInt(1)
			parcel.writeInt(idValue)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(firstName)
		parcel.writeString(email)
		val allergiesSpecifiedValue = allergiesSpecified
		if (allergiesSpecifiedValue != null) {
			parcel.writeInt(1)
			parcel.writeInt(allergiesSpecifiedValue)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(preferredLanguage)
		val emergencyContactList = emergencyContacts
		if (emergencyContactList != null) {
			parcel.writeInt(1)
			parcel.writeInt(emergencyContactList.size)
			for (item in emergencyContactList) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(imageUrl)
		parcel.writeString(lastName)
		val groupList = groups
		if (groupList != null) {
			parcel.writeInt(1)
			parcel.writeInt(groupList.size)
			for (item in groupList) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(deletedAt)
		val emailErrorValue = emailError
		if (emailErrorValue != null) {
			parcel.writeInt(1)
			// A Boolean? takes two ints when present: true writes 1, 1 and false writes 1, 0. Null
			// writes a single 0.
			parcel.writeInt(if (emailErrorValue) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		val marketingValue = marketing
		if (marketingValue != null) {
			parcel.writeInt(1)
			parcel.writeInt(marketingValue)
		} else {
			parcel.writeInt(0)
		}
		val rosteredEodValue = isRosteredEod
		if (rosteredEodValue != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (rosteredEodValue) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		// writeValue writes a type tag ahead of the value so readValue can rebuild it. A value
		// whose type Parcel does not support makes writeValue throw.
		parcel.writeValue(billingOrganisationId)
		parcel.writeString(username)
		parcel.writeString(chatIdUsername)
		parcel.writeString(status)
	}

	// Returning 0 reports that the written contents hold no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	// Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is the field
	// Android looks up to unparcel this class.
	companion object CREATOR : Parcelable.Creator<AccountDetailsData> {
		override fun createFromParcel(parcel: Parcel): AccountDetailsData {
			return AccountDetailsData(parcel)
		}

		/**
		 * newArray returns an array of nulls, sized by the caller, for the framework to fill.
		 */
		override fun newArray(size: Int): Array<AccountDetailsData?> {
			return arrayOfNulls(size)
		}
	}
}
