/*
 * Holds three nullable strings for a care group and makes them Parcelable, writing and reading
 * them in one fixed order: image name, group name, image URL.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class CareGroup(
    var image_name: String? = null,
    var group_name: String? = null,
    var group_image_url: String? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, so reordering only one side
     * would swap values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image_name)
        parcel.writeString(group_name)
        parcel.writeString(group_image_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CareGroup> {
        override fun createFromParcel(parcel: Parcel): CareGroup {
            return CareGroup(parcel)
        }

        override fun newArray(size: Int): Array<CareGroup?> {
            return arrayOfNulls(size)
        }
    }

}
