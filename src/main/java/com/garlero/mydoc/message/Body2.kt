/*
 * Holds one message body: English text, a localization key, a JSON string of values and
 * Traditional Chinese text, filled from JSON by Gson and sent between Android components as a
 * Parcelable.
 */
package com.garlero.mydoc.message

import com.google.gson.annotations.SerializedName

data class Body(
        @SerializedName("en") var en: String? = null,
        @SerializedName("key") var key: String? = null,
        @SerializedName("values") var values: String? = null,
        @SerializedName("zhHant") var zhHant: String? = null
): android.os.Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them; changing one order without
     * the other shifts every field.
     */
    constructor(parcel: android.os.Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(key)
        parcel.writeString(values)
        parcel.writeString(zhHant)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<Body> {
        override fun createFromParcel(parcel: android.os.Parcel): Body {
            return Body(parcel)
        }

        override fun newArray(size: Int): Array<Body?> {
            return arrayOfNulls(size)
        }
    }
}
