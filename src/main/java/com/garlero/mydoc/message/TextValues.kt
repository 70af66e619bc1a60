/*
 * Holds the patient, doctor, starttime and endtime strings that fill a text's values, mapped from
 * JSON by Gson and parcelled as four strings in declaration order.
 */
package com.garlero.mydoc.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TextValues(
    @SerializedName("patient")
    val patient: String? = null,
    @SerializedName("doctor")
    val doctor: String? = null,
    @SerializedName("starttime")
    val starttime: String? = null,
    @SerializedName("endtime")
    val endtime: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Text and Widgets write this inline after their own presence flag, so these four strings must
     * stay in the order the parcel constructor reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(patient)
        parcel.writeString(doctor)
        parcel.writeString(starttime)
        parcel.writeString(endtime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TextValues> {
        override fun createFromParcel(parcel: Parcel): TextValues {
            return TextValues(parcel)
        }

        override fun newArray(size: Int): Array<TextValues?> {
            return arrayOfNulls(size)
        }
    }
}
