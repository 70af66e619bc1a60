/*
 * Parcels a chat id with an untyped video link, writing and reading the two values in the same
 * order.
 */
package com.garlero.mydoc.response.video

import android.os.Parcel
import android.os.Parcelable

data class VideoConsultsLink(var Chat_Id:String? = null, var VideoConsultLink:Any? = null): Parcelable{

    /**
     * Reads follow the write order: the string first, then the type-tagged value.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readValue(Any::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Chat_Id)
        // A value of a type Parcel cannot marshal makes this call throw.
        parcel.writeValue(VideoConsultLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoConsultsLink> {
        override fun createFromParcel(parcel: Parcel): VideoConsultsLink {
            return VideoConsultsLink(parcel)
        }

        override fun newArray(size: Int): Array<VideoConsultsLink?> {
            return arrayOfNulls(size)
        }
    }
}
