/*
 * Holds a text and link pair mapped from JSON by Gson names and sent between Android components as
 * a Parcelable, with both strings written and read in one fixed order.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Url(
    @SerializedName("url_text") val urlText: String? = null,
    @SerializedName("url_link") val urlLink: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(urlText)
        parcel.writeString(urlLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Url> {
        override fun createFromParcel(parcel: Parcel): Url {
            // Reads must follow the writeToParcel order: text first, then link.
            return Url(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Url?> {
            return arrayOfNulls(size)
        }
    }
}
