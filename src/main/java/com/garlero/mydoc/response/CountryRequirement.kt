/*
 * Holds one country requirement's validation settings and moves it through an Android Parcel.
 * writeToParcel and Creator.createFromParcel must use the same field order. Each nullable Int is
 * written as a flag, 1 or 0, followed by the value only when the flag is 1. CREATOR exposes the
 * Creator so that instances can be rebuilt.
 */
package com.garlero.mydoc.response

import android.os.Parcel
import android.os.Parcelable

data class CountryRequirement(var id: Int? = 0, var name: String? = null, var role_id: Int? = 0,
                              var country_id: Int? = 0, var identity_type: String? = null,
                              var regexp: String? = null, var validation_message: String? = null,
                              var maxlength: String? = null, var hint: String? = null,
                              var placeholder: String? = null) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // For example, id = 5 writes 1 and then 5, while id = null writes only 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
        // writeString accepts null, so the String fields need no flag.
        writeString(name)
        if (role_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(role_id!!)
        } else {
            parcel.writeInt(0)
        }
        if (country_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(country_id!!)
        } else {
            parcel.writeInt(0)
        }
        writeString(identity_type)
        writeString(regexp)
        writeString(validation_message)
        writeString(maxlength)
        writeString(hint)
        writeString(placeholder)
    }

    class Creator : Parcelable.Creator<CountryRequirement> {
        override fun createFromParcel(source: Parcel): CountryRequirement = with(source) {
            // Reads follow the write order exactly, checking each flag before its optional int; a
            // single misplaced read shifts every later field.
            val id = if (source.readInt() != 0) readInt() else null;
            CountryRequirement(
                    id,
                    readString(),
                    if (source.readInt() != 0) readInt() else null,
                    if (source.readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString()
            )
        }

        override fun newArray(size: Int): Array<CountryRequirement?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryRequirement> = Creator()
    }
}
