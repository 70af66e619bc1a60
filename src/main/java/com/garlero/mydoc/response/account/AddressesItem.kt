/*
 * Holds one address record parsed by Gson from the JSON keys named in each SerializedName, and
 * lets it pass between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the eleven fields in the same order (eight strings, the
 * nullable id, then two strings), because a Parcel is read back by position.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddressesItem(
    @SerializedName("zipcode")
    var zipcode: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("updated_at")
    var updatedAt: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("street")
    var street: String? = null,
    @SerializedName("contact")
    var contact: String? = null,
    @SerializedName("created_at")
    var createdAt: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("state")
    var state: String? = null,
) : Parcelable {
    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go through writeString, which carries null itself, so only the Int needs its own
     * presence flag.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zipcode)
        parcel.writeString(country)
        parcel.writeString(address)
        parcel.writeString(updatedAt)
        parcel.writeString(city)
        parcel.writeString(street)
        parcel.writeString(contact)
        parcel.writeString(createdAt)
        // presence flag 1 is written before the value; null writes only 0
        parcel.writeInt(
            if (id == null) {
                0
            } else {
                parcel.writeInt(1)
                id!!
            }
        )
        parcel.writeString(label)
        parcel.writeString(state)
    }

    companion object CREATOR : Parcelable.Creator<AddressesItem> {
        override fun createFromParcel(parcel: Parcel): AddressesItem {
            // Reads the fields in write order. For id, the first int is the presence flag: a
            // stored 1, 42 gives id 42, and a lone 0 gives null without reading another int.
            return AddressesItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressesItem?> {
            return arrayOfNulls(size)
        }
    }
}
