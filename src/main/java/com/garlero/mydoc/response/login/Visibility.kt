/*
 * Holds a visibility value and a country list mapped from JSON by Gson names, and flattens them
 * into a Parcel as a string then a string list, rebuilt in that order.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Visibility(
    @SerializedName("visibility") val visibility: String? = null,
    @SerializedName("countries") val countries: List<String>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(visibility)
        parcel.writeStringList(countries)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Visibility> {
        override fun createFromParcel(parcel: Parcel): Visibility {
            // createStringArrayList gives null back when a null list was written, so a missing
            // countries list stays null.
            return Visibility(parcel.readString(), parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<Visibility?> {
            return arrayOfNulls(size)
        }
    }
}
