/*
 * Carries a user update received over the socket, made of a payload, a numeric id and a fetch id.
 * It flattens itself to a Parcel in a fixed order, and SocketUserResponseCreator reads the fields
 * back in that same order.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SocketUserResponse (

        @field:SerializedName("payload")
        var payload: PayloadUser? = null,

        @field:SerializedName("id")
        var id: Int? = null,

        @field:SerializedName("fetch_id")
        var fetchId: String? = null
) : SocketObject(), Parcelable {
    /**
     * Each nullable non-string field is preceded by a 1/0 presence flag; for payload=null, id=5,
     * fetchId="a" the parcel holds 0, 1, 5, "a".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val payload = this.payload
        if (payload != null) {
            parcel.writeInt(1)
            payload.writeToParcel(parcel,0)
        } else parcel.writeInt(0)

        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else parcel.writeInt(0)
        parcel.writeString(fetchId)

    }

    class SocketUserResponseCreator : Parcelable.Creator<SocketUserResponse> {
        /**
         * Arguments are evaluated left to right, matching the write order, so any change to
         * writeToParcel must be mirrored here.
         */
        override fun createFromParcel(`in`: Parcel): SocketUserResponse = SocketUserResponse(
                if (`in`.readInt() != 0) PayloadUser.CREATOR.createFromParcel(`in`) else null,
                if (`in`.readInt() != 0) `in`.readInt() else null,
                `in`.readString()

        )

        override fun newArray(size: Int): Array<SocketUserResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val  CREATOR: Parcelable.Creator<SocketUserResponse> = SocketUserResponseCreator()
    }

    override fun toString(): String {
        return "SocketUserResponseSocket(payload=$payload, id=$id, fetchId=$fetchId)"
    }
}
