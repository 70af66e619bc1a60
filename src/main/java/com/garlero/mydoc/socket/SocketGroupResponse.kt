/*
 * Models a group event from the socket, including its id, string timestamps, a nested PayloadGroup
 * and a list of UsersItem; GroupCacheStore parses it from JSON and reads only id. For parcelling,
 * writeToParcel emits fields in declaration order and the private constructor consumes them in
 * that same order. Nullable ints, the payload and the list each get a leading 0/1 flag, and nested
 * objects write their fields inline through their own writeToParcel.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable

data class SocketGroupResponse(
    private val objectTime: String? = null,
    private val updatedAt: String? = null,
    private val objectType: String? = null,
    private val payload: PayloadGroup? = null,
    private val createdAt: String? = null,
    val id: Int? = null,
    private val objectId: String? = null,
    private val peerJid: String? = null,
    private val users: List<UsersItem?>? = null
) : Parcelable {

    /**
     * Constructor to create the Group
     * @param in parcel
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else PayloadGroup.CREATOR.createFromParcel(`in`),
        `in`.readString(),
        if (`in`.readInt() == 0) null else `in`.readInt(),
        `in`.readString(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else {
            // The list is rebuilt from a count and then one flag per element, so null entries
            // survive the round trip; users = [a, null] is written as 1, 2, 1, a's fields, 0.
            val usersNum = `in`.readInt()
            val users = ArrayList<UsersItem?>(usersNum)
            var usersNumCounter = usersNum
            while (usersNumCounter != 0) {
                users.add(
                    if (`in`.readInt() == 0) null else UsersItem.CREATOR.createFromParcel(
                        `in`
                    )
                )
                usersNumCounter--
            }
            users
        }
    ) {
    }

    /**
     * Writing object to parcel
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectTime)
        parcel.writeString(updatedAt)
        parcel.writeString(objectType)
        if (payload == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payload.writeToParcel(parcel, 0)
        }
        parcel.writeString(createdAt)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A flag precedes id so that a null id is not confused with 0 when the parcel is read.
            parcel.writeInt(id)
        }
        parcel.writeString(objectId)
        parcel.writeString(peerJid)
        if (users == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(users.size)
            for (u in users) {
                if (u == null)
                    parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    u.writeToParcel(parcel, 0)
                }
            }
        }
    }

    /**
     * No file descriptors are parcelled, so describeContents reports 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocketGroupResponse> =
            SocketGroupResponseCreator()
    }

    internal class SocketGroupResponseCreator : Parcelable.Creator<SocketGroupResponse> {
        override fun createFromParcel(parcel: Parcel): SocketGroupResponse {
            return SocketGroupResponse(parcel)
        }

        override fun newArray(i: Int): Array<SocketGroupResponse?> {
            return arrayOfNulls(i)
        }
    }
}
