/*
 * Holds a read status and its time, which Gson maps from JSON and which is passed between Android
 * components as a Parcelable. Both parcel methods handle status first and timestamp second.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ReadInfo (
    @SerializedName("status")
    var status: Boolean? = null,

    @SerializedName("timestamp")
    var timestamp: Date? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The status is preceded by a presence flag (1 = present, 0 = null)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (status!!) 1 else 0)
        }
        // Java serialization records null itself, so the timestamp needs no presence flag. It is
        // read back with a cast to Date?.
        parcel.writeSerializable(timestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReadInfo> {
        override fun createFromParcel(parcel: Parcel): ReadInfo {
            return ReadInfo(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<ReadInfo?> {
            return arrayOfNulls(size)
        }
    }
}
