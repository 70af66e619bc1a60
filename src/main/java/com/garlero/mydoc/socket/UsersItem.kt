/*
 * Holds one user's admin flag, in-episode flag and id. It writes them to a Parcel that
 * UsersItemCreator reads back field by field in the same order.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable

data class UsersItem(

        val admin: Boolean? = null,

        val inEpisode: Boolean? = null,

        val id: Int? = null
) : Parcelable {
    /**
     * Every field gets a 1/0 presence flag, and booleans are then written as 1/0 ints; admin=true,
     * inEpisode=null, id=7 writes 1, 1, 0, 1, 7.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (admin != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (admin) 1 else 0)
        } else parcel.writeInt(0)

        if (inEpisode != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (inEpisode) 1 else 0)
        } else parcel.writeInt(0)

        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class UsersItemCreator : Parcelable.Creator<UsersItem> {
        /**
         * The presence flag is read before the value, so a null field uses up one int and a
         * present field two.
         */
        override fun createFromParcel(`in`: Parcel): UsersItem = UsersItem(
                if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                if (`in`.readInt() != 0) `in`.readInt() != 0 else null,
                if (`in`.readInt() != 0) `in`.readInt() else null

        )

        override fun newArray(size: Int): Array<UsersItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val  CREATOR: Parcelable.Creator<UsersItem> = UsersItemCreator()
    }

    override fun toString(): String {
        return "UsersItem(admin=$admin, inEpisode=$inEpisode, id=$id)"
    }
}
