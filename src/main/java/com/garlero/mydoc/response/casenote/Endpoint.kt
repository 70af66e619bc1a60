/*
 * Records the method and URI of the endpoint that answered and parcels them as two strings. They
 * are written and read back in the same order, method first, so swapping either side would
 * exchange the two values.
 */
package com.garlero.mydoc.response.casenote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Endpoint(@SerializedName("method") val method: String?,
                    @SerializedName("uri") val uri: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    /**
     * Either value may be null, and writeString encodes that itself, so no presence flag precedes
     * these strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Endpoint> {
        override fun createFromParcel(parcel: Parcel): Endpoint {
            return Endpoint(parcel)
        }

        override fun newArray(size: Int): Array<Endpoint?> {
            return arrayOfNulls(size)
        }
    }
}
