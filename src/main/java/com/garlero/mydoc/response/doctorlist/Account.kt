/*
 * Holds one account record from a doctor list response and lets Android pass it between components
 * as a Parcelable. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in the same order, so any added, removed or reordered field must
 * change in both places. Nullable Ints and the two lists are written with a presence flag before
 * their content, and helpers in the companion read them back. Fields typed Any go through
 * writeValue and readValue, which only accept types that Parcel knows how to write.
 */
package com.garlero.mydoc.response.doctorlist

import android.os.Parcel
import android.os.Parcelable

data class Account(
    var addresses: List<AddresseX>? = null,
    var allergies: Any? = null,
    var allergies_specified: Any? = null,
    var billing_organisation_id: Int? = null,
    var birthdate: String? = null,
    var chat_id_username: String? = null,
    var contact: String? = null,
    var created_at: String? = null,
    var deleted_at: Any? = null,
    var email: String? = null,
    var email_error: Any? = null,
    var emergency_contacts: List<Any?>? = null,
    var first_name: String? = null,
    var gender: String? = null,
    var id: Int? = null,
    var image_url: String? = null,
    var last_login_at: Any? = null,
    var last_name: String? = null,
    var marketing: Int? = null,
    var preferred_language: String? = null,
    var status: String? = null,
    var title: String? = null,
    var type: List<String>? = null,
    var updated_at: String? = null,
    var username: String? = null
):Parcelable{

    /**
     * The arguments follow the primary constructor's parameter order and must mirror writeToParcel
     * step for step. Each readValue gets the Object class loader so that the Any fields can be
     * read back.
     */
    constructor(parcel: Parcel) : this(
        readAddresses(parcel),
        parcel.readValue(Object::class.java.classLoader),
        parcel.readValue(Object::class.java.classLoader),
        readNullableInt(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Object::class.java.classLoader),
        parcel.readString(),
        parcel.readValue(Object::class.java.classLoader),
        readValueList(parcel),
        parcel.readString(),
        parcel.readString(),
        readNullableInt(parcel),
        parcel.readString(),
        parcel.readValue(Object::class.java.classLoader),
        parcel.readString(),
        readNullableInt(parcel),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList() ,
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null inside
        // the if block.
        val addresses = addresses
        if (addresses != null) {
            // The layout is a flag of 1, then the count, then each address in its own parcel form.
            // For example, two addresses give 1, 2 and then two address bodies, which
            // readAddresses consumes in the same order.
            parcel.writeInt(1)
            parcel.writeInt(addresses.size)
            for (address in addresses) {
                address.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeValue(allergies)
        parcel.writeValue(allergies_specified)
        writeNullableInt(parcel, billing_organisation_id)
        parcel.writeString(birthdate)
        parcel.writeString(chat_id_username)
        parcel.writeString(contact)
        parcel.writeString(created_at)
        parcel.writeValue(deleted_at)
        parcel.writeString(email)
        parcel.writeValue(email_error)
        // This uses the same flag-and-count layout as addresses, but each element goes through
        // writeValue, and readValueList reverses it.
        val emergencyContacts = emergency_contacts
        if (emergencyContacts != null) {
            parcel.writeInt(1)
            parcel.writeInt(emergencyContacts.size)
            for (contactValue in emergencyContacts) {
                parcel.writeValue(contactValue)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(first_name)
        parcel.writeString(gender)
        writeNullableInt(parcel, id)
        parcel.writeString(image_url)
        parcel.writeValue(last_login_at)
        parcel.writeString(last_name)
        writeNullableInt(parcel, marketing)
        parcel.writeString(preferred_language)
        parcel.writeString(status)
        parcel.writeString(title)
        // writeStringList records null by itself, and it pairs with createStringArrayList in the
        // constructor, so no extra flag is needed here.
        parcel.writeStringList(type)
        parcel.writeString(updated_at)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up when it
     * rebuilds an Account from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
            return Account(parcel)
        }

        override fun newArray(size: Int): Array<Account?> {
            return arrayOfNulls(size)
        }

        // Nullable values are stored as a presence flag (1/0) followed by the value itself.
        private fun writeNullableInt(parcel: Parcel, value: Int?) {
            if (value != null) {
                parcel.writeInt(1)
                parcel.writeInt(value)
            } else {
                parcel.writeInt(0)
            }
        }

        /**
         * For example, writeNullableInt with 5 writes 1 and then 5, so this reads 1 and returns
         * the next int, 5. A null writes only 0, and nothing more is read.
         */
        private fun readNullableInt(parcel: Parcel): Int? {
            return if (parcel.readInt() != 0) parcel.readInt() else null
        }

        /**
         * A count of 0 yields an empty list, which stays distinct from the null returned for a 0
         * flag. Each element is rebuilt through AddresseX's creator.
         */
        private fun readAddresses(parcel: Parcel): ArrayList<AddresseX>? {
            if (parcel.readInt() == 0) {
                return null
            }
            var count = parcel.readInt()
            val list = ArrayList<AddresseX>(count)
            while (count != 0) {
                list.add(AddresseX.createFromParcel(parcel))
                count--
            }
            return list
        }

        /**
         * This mirrors the emergency contacts write, reading each element with readValue and the
         * Object class loader.
         */
        private fun readValueList(parcel: Parcel): ArrayList<Any?>? {
            if (parcel.readInt() == 0) {
                return null
            }
            var count = parcel.readInt()
            val list = ArrayList<Any?>(count)
            while (count != 0) {
                list.add(parcel.readValue(Object::class.java.classLoader))
                count--
            }
            return list
        }
    }
}
