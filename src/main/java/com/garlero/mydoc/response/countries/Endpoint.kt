/*
 * Holds a nullable method and uri, filled by Gson from the JSON keys of the same names, and
 * carries them between Android components through a Parcel.
 */
package com.garlero.mydoc.response.countries

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Endpoint(
    @SerializedName("method")
    val method: String? = null,
    @SerializedName("uri")
    val uri: String? = null
): Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Endpoint> = object : Parcelable.Creator<Endpoint> {
            override fun createFromParcel(`in`: Parcel): Endpoint {
                // Reads method and then uri, the order writeToParcel writes them, so changing
                // either order alone would swap the two values.
                return Endpoint(`in`.readString(), `in`.readString())
            }

            override fun newArray(size: Int): Array<Endpoint?> {
                return arrayOfNulls<Endpoint>(size)
            }
        }
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(method)
        dest.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }
}
