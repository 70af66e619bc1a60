/*
 * Holds a doctor profile that Gson fills from the JSON keys named in the @SerializedName
 * annotations, and lets that profile be flattened into an Android Parcel and rebuilt from it.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in exactly that order, so any field added, removed or reordered in one must be matched in the
 * other. Nullable lists, nested objects and boxed numbers or booleans are preceded by an int flag,
 * 1 for present and 0 for null. Strings and string lists use Parcel's own null encoding, and Any?
 * values go through writeValue and readValue. Nested AddressesItem, ExtrasItem, IdentitiesItem,
 * Endpoint and Info values are written and read by their own writeToParcel and createFromParcel.
 */
package com.garlero.mydoc.response.doctor_profile

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.chat.response.Endpoint

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? hold whatever Gson builds for an untyped JSON value, and they are parcelled by
 * runtime type through writeValue.
 */
data class DoctorProfileResponse(
	@field:SerializedName("allergies")
	val allergies: Any? = null,

	@field:SerializedName("last_login_at")
	val lastLoginAt: Any? = null,

	@field:SerializedName("addresses")
	val addresses: List<AddressesItem?>? = null,

	@field:SerializedName("birthdate")
	val birthdate: String? = null,

	@field:SerializedName("gender")
	val gender: String? = null,

	@field:SerializedName("roles")
	val roles: List<String>? = null,

	@field:SerializedName("ptr_number")
	val ptrNumber: Any? = null,

	@field:SerializedName("created_at")
	val createdAt: String? = null,

	@field:SerializedName("extras")
	val extras: List<ExtrasItem?>? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("type")
	val type: List<String>? = null,

	@field:SerializedName("degrees")
	val degrees: List<Any?>? = null,

	@field:SerializedName("patient_record")
	val patientRecord: Any? = null,

	@field:SerializedName("identities")
	val identities: List<IdentitiesItem?>? = null,

	@field:SerializedName("updated_at")
	val updatedAt: String? = null,

	@field:SerializedName("_endpoint")
	val endpoint: Endpoint? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("first_name")
	val firstName: String? = null,

	@field:SerializedName("email")
	val email: String? = null,

	@field:SerializedName("allergies_specified")
	val allergiesSpecified: Any? = null,

	@field:SerializedName("preferred_language")
	val preferredLanguage: String? = null,

	@field:SerializedName("info")
	val info: Info? = null,

	@field:SerializedName("timestamp")
	val timestamp: String? = null,

	@field:SerializedName("emergency_contacts")
	val emergencyContacts: List<Any?>? = null,

	@field:SerializedName("_responseTime")
	val responseTime: Double? = null,

	@field:SerializedName("image_url")
	val imageUrl: Any? = null,

	@field:SerializedName("last_name")
	val lastName: String? = null,

	@field:SerializedName("deleted_at")
	val deletedAt: Any? = null,

	@field:SerializedName("email_error")
	val emailError: Boolean? = null,

	@field:SerializedName("marketing")
	val marketing: Int? = null,

	@field:SerializedName("is_rostered_eod")
	val isRosteredEod: Boolean? = null,

	@field:SerializedName("_correlation_id")
	val correlationId: String? = null,

	@field:SerializedName("billing_organisation_id")
	val billingOrganisationId: Int? = null,

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("chat_id_username")
	val chatIdUsername: String? = null,

	@field:SerializedName("status")
	val status: String? = null
) : Parcelable {
	// Zero means the flattened form declares no file descriptors or other special contents.
	override fun describeContents() = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// writeValue stores a type tag before the value, so readValue can rebuild it, null
		// included, without a separate presence flag.
		parcel.writeValue(allergies)
		parcel.writeValue(lastLoginAt)
		// A list is written as a presence flag, then its size, then a flag before each item. For
		// example, addresses = [a, null] writes 1, 2, 1, the fields of a, then 0, while a null
		// list writes only 0.
		if (addresses != null) {
			parcel.writeInt(1)
			parcel.writeInt(addresses.size)
			addresses.forEach { item ->
				if (item != null) {
					parcel.writeInt(1)
					// Nested items are written inline with flags 0, so their bytes sit between
					// this list's item flags and must be read back by the matching
					// createFromParcel.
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
		// writeStringList records null itself, so no flag is written here; createStringArrayList
		// reads back either null or a new ArrayList.
		parcel.writeStringList(roles)
		parcel.writeValue(ptrNumber)
		parcel.writeString(createdAt)
		if (extras != null) {
			parcel.writeInt(1)
			parcel.writeInt(extras.size)
			extras.forEach { item ->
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
		parcel.writeString(title)
		parcel.writeStringList(type)
		if (degrees != null) {
			parcel.writeInt(1)
			parcel.writeInt(degrees.size)
			// Degree items use writeValue, which carries its own null marker, so unlike addresses
			// no per-item flag is written.
			degrees.forEach { item ->
				parcel.writeValue(item)
			}
		} else {
			parcel.writeInt(0)
		}
		parcel.writeValue(patientRecord)
		if (identities != null) {
			parcel.writeInt(1)
			parcel.writeInt(identities.size)
			identities.forEach { item ->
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
		parcel.writeString(updatedAt)
		if (endpoint != null) {
			parcel.writeInt(1)
			endpoint.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		// The flag keeps a null id apart from a real 0: id = 0 writes 1, 0, while null writes only
		// 0.
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(firstName)
		parcel.writeString(email)
		parcel.writeValue(allergiesSpecified)
		parcel.writeString(preferredLanguage)
		if (info != null) {
			parcel.writeInt(1)
			info.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(timestamp)
		if (emergencyContacts != null) {
			parcel.writeInt(1)
			parcel.writeInt(emergencyContacts.size)
			emergencyContacts.forEach { item ->
				parcel.writeValue(item)
			}
		} else {
			parcel.writeInt(0)
		}
		// After a present flag the value takes a full double slot; readDouble must follow the same
		// flag on the read side.
		if (responseTime != null) {
			parcel.writeInt(1)
			parcel.writeDouble(responseTime)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeValue(imageUrl)
		parcel.writeString(lastName)
		parcel.writeValue(deletedAt)
		if (emailError != null) {
			parcel.writeInt(1)
			// A Boolean is stored as an int after its flag, so false writes 1, 0, true writes 1, 1
			// and null writes 0.
			parcel.writeInt(if (emailError) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		if (marketing != null) {
			parcel.writeInt(1)
			parcel.writeInt(marketing)
		} else {
			parcel.writeInt(0)
		}
		if (isRosteredEod != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (isRosteredEod) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(correlationId)
		if (billingOrganisationId != null) {
			parcel.writeInt(1)
			parcel.writeInt(billingOrganisationId)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(username)
		parcel.writeString(chatIdUsername)
		parcel.writeString(status)
	}

	// Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up to
	// rebuild instances of this class.
	companion object CREATOR : Parcelable.Creator<DoctorProfileResponse> {
		override fun createFromParcel(parcel: Parcel): DoctorProfileResponse {
			val allergies = parcel.readValue(Any::class.java.classLoader)
			val lastLoginAt = parcel.readValue(Any::class.java.classLoader)
			// The read mirrors the write: flag, then size, then a flag per item. Reading one int
			// too many or too few here shifts every later field.
			val addresses = if (parcel.readInt() != 0) {
				val addressesSize = parcel.readInt()
				// The ArrayList is created with the written size as its capacity, and repeat adds
				// exactly that many entries, nulls included.
				ArrayList<AddressesItem?>(addressesSize).apply {
					repeat(addressesSize) {
						add(if (parcel.readInt() != 0) AddressesItem.createFromParcel(parcel) else null)
					}
				}
			} else null
			val birthdate = parcel.readString()
			val gender = parcel.readString()
			val roles = parcel.createStringArrayList()
			val ptrNumber = parcel.readValue(Any::class.java.classLoader)
			val createdAt = parcel.readString()
			val extras = if (parcel.readInt() != 0) {
				val extrasSize = parcel.readInt()
				ArrayList<ExtrasItem?>(extrasSize).apply {
					repeat(extrasSize) {
						add(if (parcel.readInt() != 0) ExtrasItem.createFromParcel(parcel) else null)
					}
				}
			} else null
			val title = parcel.readString()
			val type = parcel.createStringArrayList()
			// Degree entries carry no per-item flag, matching the writeValue loop on the write
			// side.
			val degrees = if (parcel.readInt() != 0) {
				val degreesSize = parcel.readInt()
				ArrayList<Any?>(degreesSize).apply {
					repeat(degreesSize) {
						add(parcel.readValue(Any::class.java.classLoader))
					}
				}
			} else null
			val patientRecord = parcel.readValue(Any::class.java.classLoader)
			val identities = if (parcel.readInt() != 0) {
				val identitiesSize = parcel.readInt()
				ArrayList<IdentitiesItem?>(identitiesSize).apply {
					repeat(identitiesSize) {
						add(if (parcel.readInt() != 0) IdentitiesItem.CREATOR.createFromParcel(parcel) else null)
					}
				}
			} else null
			val updatedAt = parcel.readString()
			// Nested objects are read only when their flag is non-zero, otherwise the field stays
			// null and no further bytes are read for it.
			val endpoint = if (parcel.readInt() != 0) Endpoint.CREATOR.createFromParcel(parcel) else null
			// For example, the pair 1, 42 gives id 42, and a lone 0 gives null.
			val id = if (parcel.readInt() != 0) parcel.readInt() else null
			val firstName = parcel.readString()
			val email = parcel.readString()
			val allergiesSpecified = parcel.readValue(Any::class.java.classLoader)
			val preferredLanguage = parcel.readString()
			val info = if (parcel.readInt() != 0) Info.CREATOR.createFromParcel(parcel) else null
			val timestamp = parcel.readString()
			val emergencyContacts = if (parcel.readInt() != 0) {
				val emergencyContactsSize = parcel.readInt()
				ArrayList<Any?>(emergencyContactsSize).apply {
					repeat(emergencyContactsSize) {
						add(parcel.readValue(Any::class.java.classLoader))
					}
				}
			} else null
			// responseTime reads a double only after a non-zero flag, matching the writeDouble
			// call.
			val responseTime = if (parcel.readInt() != 0) parcel.readDouble() else null
			val imageUrl = parcel.readValue(Any::class.java.classLoader)
			val lastName = parcel.readString()
			val deletedAt = parcel.readValue(Any::class.java.classLoader)
			// The second int turns back into a Boolean: any non-zero value gives true and 0 gives
			// false, while a leading 0 gives null.
			val emailError = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			val marketing = if (parcel.readInt() != 0) parcel.readInt() else null
			val isRosteredEod = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			val correlationId = parcel.readString()
			val billingOrganisationId = if (parcel.readInt() != 0) parcel.readInt() else null
			val username = parcel.readString()
			val chatIdUsername = parcel.readString()
			val status = parcel.readString()
			// Named arguments tie each value to its constructor parameter, so only the order of
			// the reads above has to match the write order.
			return DoctorProfileResponse(
				allergies = allergies,
				lastLoginAt = lastLoginAt,
				addresses = addresses,
				birthdate = birthdate,
				gender = gender,
				roles = roles,
				ptrNumber = ptrNumber,
				createdAt = createdAt,
				extras = extras,
				title = title,
				type = type,
				degrees = degrees,
				patientRecord = patientRecord,
				identities = identities,
				updatedAt = updatedAt,
				endpoint = endpoint,
				id = id,
				firstName = firstName,
				email = email,
				allergiesSpecified = allergiesSpecified,
				preferredLanguage = preferredLanguage,
				info = info,
				timestamp = timestamp,
				emergencyContacts = emergencyContacts,
				responseTime = responseTime,
				imageUrl = imageUrl,
				lastName = lastName,
				deletedAt = deletedAt,
				emailError = emailError,
				marketing = marketing,
				isRosteredEod = isRosteredEod,
				correlationId = correlationId,
				billingOrganisationId = billingOrganisationId,
				username = username,
				chatIdUsername = chatIdUsername,
				status = status
			)
		}

		/**
		 * Returns an array of the requested size with every slot null, for Parcel to fill when it
		 * reads arrays of this type.
		 */
		override fun newArray(size: Int): Array<DoctorProfileResponse?> {
			return arrayOfNulls(size)
		}
	}
}
