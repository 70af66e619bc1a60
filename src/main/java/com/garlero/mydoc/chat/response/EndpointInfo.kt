/*
 * Same two-string shape as Endpoint: method and uri are mapped by Gson and parceled as two strings
 * with no presence markers, since writeString carries null on its own.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EndpointInfo(
    @SerializedName("method")
    var method: String? = null,
    @SerializedName("uri")
    var uri: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EndpointInfo> {
        override fun createFromParcel(parcel: Parcel): EndpointInfo {
            return EndpointInfo(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<EndpointInfo?> {
            return arrayOfNulls(size)
        }
    }
}
