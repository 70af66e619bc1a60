/*
 * Base type for socket objects carrying Gson-mapped object_id and object_time, parcelled only as a
 * marker int that SocketObjectCreator reads back.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

open class SocketObject : Parcelable {

    @SerializedName("object_id")
    val objectId: String? = null

    @SerializedName("object_time")
    val objectTime: Date? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing object to parcel; only a presence marker is written, the fields are not parcelled
     * @param parcel
     * @param flag
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocketObject> = SocketObjectCreator()
    }

    internal class SocketObjectCreator : Parcelable.Creator<SocketObject> {
        override fun createFromParcel(parcel: Parcel): SocketObject? {
            // The marker written by writeToParcel is always 1, so an object parcelled by this
            // class comes back as a new SocketObject whose objectId and objectTime are null.
            return if (parcel.readInt() == 0) null else SocketObject()
        }

        override fun newArray(i: Int): Array<SocketObject?> {
            return arrayOfNulls(i)
        }
    }
}
