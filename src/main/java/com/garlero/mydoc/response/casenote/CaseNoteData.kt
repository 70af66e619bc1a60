/*
 * Holds the received case notes parsed from JSON and carries them across a Parcel. Writing emits a
 * presence flag, then the count, then each CaseNoteReceived in turn, and reading rebuilds the list
 * in that same order.
 */
package com.garlero.mydoc.response.casenote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CaseNoteData(
    @SerializedName("received")
    val received: List<CaseNoteReceived>?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CaseNoteData> {
        // A leading 0/1 flag marks whether the list is present
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            CaseNoteData(
                if (readInt() != 0) {
                    // The count sizes the list up front. Each item is read by CaseNoteReceived's
                    // own creator, so its field order must match that class's writeToParcel.
                    val size = readInt()
                    ArrayList<CaseNoteReceived>(size).apply {
                        repeat(size) { add(CaseNoteReceived.CREATOR.createFromParcel(parcel)) }
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<CaseNoteData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty list writes 1 then 0, which reads back as an empty list, not null.
        if (received != null) {
            parcel.writeInt(1)
            parcel.writeInt(received.size)
            for (item in received) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0
}
