package com.garlero.mydoc.response.createepisode

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Unread (
    var count: Int? = 0,
    var timestamp: Date? = null
) : Parcelable {

    /**
     * The count carries a presence flag (1 = present, 0 = null); the date is written as a
     * Serializable, which keeps null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (count != null) 1 else 0)
        count?.let { parcel.writeInt(it) }
        parcel.writeSerializable(timestamp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Unread> {
        override fun createFromParcel(parcel: Parcel): Unread =
            Unread(if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readSerializable() as Date?)

        override fun newArray(size: Int): Array<Unread?> = arrayOfNulls(size)
    }
}
