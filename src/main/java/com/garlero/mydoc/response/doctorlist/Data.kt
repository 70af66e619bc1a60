/*
 * Holds one account record, with its nested doctor, addresses, groups and extras, as nullable
 * mutable fields, and makes it Parcelable by hand so instances can be written to and rebuilt from
 * an Android Parcel. writeToParcel writes every field in declaration order, and the secondary
 * constructor reads them back in that same order. Nullable lists, Ints and the doctor carry a 1/0
 * presence flag, and lists also carry their size. Adding, removing or reordering a field means
 * changing both sides the same way, or every later field is read from the wrong bytes.
 */
package com.garlero.mydoc.response.doctorlist

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class Data(
    var account_groups: List<AccountGroup>? = null,
    var addresses: List<Addresse>? = null,
    var allergies: Any? = null,
    var allergies_specified: Any? = null,
    var billing_organisation_id: Int? = null,
    var birthdate: String? = null,
    var chat_id_username: String? = null,
    var contact: String? = null,
    var created_at: String? = null,
    var deleted_at: Any? = null,
    var doctor: Doctor? = null,
    var email: String? = null,
    var email_error: Any? = null,
    var emergency_contacts: List<Any>? = null,
    var extras: List<Extra>? = null,
    var first_name: String? = null,
    var gender: String? = null,
    var id: Int? = null,
    var image_url: String? = null,
    var last_login_at: Any? = null,
    var last_name: String? = null,
    var marketing: Int? = null,
    var patient: Any? = null,
    var preferred_language: String? = null,
    var status: String? = null,
    var title: String? = null,
    var type: List<String>? = null,
    var updated_at: String? = null,
    var username: String? = null,
    var specialties: Any? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (1 = present, 0 = null); lists also carry their size.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) List(parcel.readInt()) { AccountGroup.createFromParcel(parcel) } else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { Addresse.createFromParcel(parcel) } else null,
        parcel.readValue(Any::class.java.classLoader),
        parcel.readValue(Any::class.java.classLoader),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Any::class.java.classLoader),
        if (parcel.readInt() != 0) parcelableCreator<Doctor>().createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readValue(Any::class.java.classLoader),
        if (parcel.readInt() != 0) List(parcel.readInt()) { parcel.readValue(Any::class.java.classLoader) } else null,
        if (parcel.readInt() != 0) List(parcel.readInt()) { parcelableCreator<Extra>().createFromParcel(parcel) } else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readValue(Any::class.java.classLoader),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readValue(Any::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Any::class.java.classLoader)
    ) {
    }

    /**
     * Each write here must match the constructor's read at the same position. For example, two
     * account groups are written as 1, 2 and then each group's own body, while a null list is
     * written as a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val accountGroups = account_groups
        if (accountGroups != null) {
            parcel.writeInt(1)
            parcel.writeInt(accountGroups.size)
            for (group in accountGroups) {
                // Nested objects get flags 0 here rather than the incoming flags.
                group.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val addressList = addresses
        if (addressList != null) {
            parcel.writeInt(1)
            parcel.writeInt(addressList.size)
            for (addresse in addressList) {
                addresse.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // writeValue tags each value with its runtime type. The Any-typed fields therefore
        // round-trip only if that type is one Parcel can write, and any other type makes this call
        // fail.
        parcel.writeValue(allergies)
        parcel.writeValue(allergies_specified)
        val billingOrganisationId = billing_organisation_id
        if (billingOrganisationId != null) {
            // For id 42 this writes 1 then 42, and for null it writes only 0. The constructor's
            // readInt() != 0 check turns that 0 back into null without reading a second int.
            parcel.writeInt(1)
            parcel.writeInt(billingOrganisationId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(birthdate)
        parcel.writeString(chat_id_username)
        parcel.writeString(contact)
        parcel.writeString(created_at)
        parcel.writeValue(deleted_at)
        val doctorValue = doctor
        if (doctorValue != null) {
            parcel.writeInt(1)
            // The presence flag is needed because the constructor calls the Doctor creator only
            // after reading a non-zero int.
            doctorValue.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(email)
        parcel.writeValue(email_error)
        val emergencyContacts = emergency_contacts
        if (emergencyContacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(emergencyContacts.size)
            for (contactValue in emergencyContacts) {
                // Elements have no fixed type, so each is written with writeValue. The constructor
                // reads each one back with readValue under Any's class loader.
                parcel.writeValue(contactValue)
            }
        } else {
            parcel.writeInt(0)
        }
        val extraList = extras
        if (extraList != null) {
            parcel.writeInt(1)
            parcel.writeInt(extraList.size)
            for (extra in extraList) {
                extra.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(first_name)
        parcel.writeString(gender)
        val idValue = id
        if (idValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(idValue)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(image_url)
        parcel.writeValue(last_login_at)
        parcel.writeString(last_name)
        val marketingValue = marketing
        if (marketingValue != null) {
            parcel.writeInt(1)
            parcel.writeInt(marketingValue)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeValue(patient)
        parcel.writeString(preferred_language)
        parcel.writeString(status)
        parcel.writeString(title)
        // writeStringList records null by itself, so no presence flag is written.
        // createStringArrayList in the constructor reads that encoding back, including null.
        parcel.writeStringList(type)
        parcel.writeString(updated_at)
        parcel.writeString(username)
        // This is the last field written, and it must stay the last one read in the constructor.
        parcel.writeValue(specialties)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a field named CREATOR to rebuild instances. Naming the companion object
     * CREATOR provides that field, and createFromParcel simply delegates to the reading
     * constructor.
     */
    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            return Data(parcel)
        }

        /**
         * The array starts filled with nulls, and callers fill in the elements.
         */
        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
