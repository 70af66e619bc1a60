package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One of the account's emergency contacts, as the API sends it.
 */
data class EmergencyContactsItem(
    @field:SerializedName("id")
    var id: Int? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("contact")
    var contact: String? = null
) : Parcelable {

    // writeValue records the id's type, null included, so it needs no presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeString(contact)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EmergencyContactsItem> {
        override fun createFromParcel(parcel: Parcel): EmergencyContactsItem = EmergencyContactsItem(
            parcel.readValue(Int::class.java.classLoader) as Int?, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<EmergencyContactsItem?> = arrayOfNulls(size)
    }
}
