/*
 * Holds a localisable text (en, key and optional TextValues), mapped from JSON by Gson and carried
 * through a Parcel. Its parcel layout is en, key and an int flag, followed by the four TextValues
 * strings only when the flag is 1.
 */
package com.garlero.mydoc.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Text(
    @SerializedName("en")
    val en: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("values")
    val values: TextValues? = null
) : Parcelable {

    /**
     * A flag of 0 yields null values without reading further, and the read order must mirror
     * writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) TextValues.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(key)
        // A presence flag precedes the nested value
        if (values != null) {
            parcel.writeInt(1)
            values.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Text> {
        override fun createFromParcel(parcel: Parcel): Text {
            return Text(parcel)
        }

        override fun newArray(size: Int): Array<Text?> {
            return arrayOfNulls(size)
        }
    }
}
