/*
 * Wraps an unread-count object and a list of episodes from a Gson-parsed response and makes the
 * whole tree Parcelable. Each nested object is written inline through its own writeToParcel. No
 * class name is stored, so the reader must call the matching creator directly, in write order.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataInfo(
    @field:SerializedName("unread_obj")
    var unreadObj: UnreadObjInfo? = null,

    @field:SerializedName("episodes")
    var episodes: List<EpisodesItemInfo?>? = null,

    ) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A leading 1 or 0 marks whether each part is present. The list also writes its size and a
     * flag for each element, so [a, null] becomes 1, 2, 1, a's fields, 0. An empty list (1, 0)
     * stays distinct from null (0).
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (unreadObj != null) {
            parcel.writeInt(1)
            unreadObj!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (episodes != null) {
            parcel.writeInt(1)
            parcel.writeInt(episodes!!.size)
            episodes!!.forEach {
                if (it != null) {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataInfo> {
            override fun createFromParcel(parcel: Parcel): DataInfo = DataInfo(
                unreadObj = if (parcel.readInt() != 0) UnreadObjInfo.createFromParcel(parcel) else null,
                episodes = if (parcel.readInt() != 0) ArrayList<EpisodesItemInfo?>().apply {
                    // Counts down from the stored size to 1, so a size of 0 runs no iterations and
                    // yields an empty list.
                    for (i in parcel.readInt() downTo 1) {
                        add(
                            if (parcel.readInt() != 0) {
                                EpisodesItemInfo.CREATOR.createFromParcel(parcel)
                            } else {
                                null
                            }
                        )
                    }
                } else {
                    null
                },
            )

            override fun newArray(size: Int): Array<DataInfo?> = arrayOfNulls(size)
        }
    }
}
