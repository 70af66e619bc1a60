/*
 * Holds account profile fields as nullable, mutable values so Android can pass them between
 * components inside a Parcel. The writer and the private Parcel constructor must stay in step: the
 * id comes first with its presence marker, then the nine strings in declaration order. CREATOR
 * routes unparceling through that constructor.
 */
package com.garlero.mydoc.response.video

import android.os.Parcel
import android.os.Parcelable

data class AccountInfo(
    var id: Int? = null,
    var title: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var email: String? = null,
    var email_error: String? = null,
    var updated_at: String? = null,
    var image_url: String? = null,
    var chat_id_username: String? = null,
    var status: String? = null
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them. The first int is the presence
     * marker, so a 0 gives a null id without reading a second int. A new field needs a read here
     * and a write there at the same position.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() 
       )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a present id is written as a 1 marker followed by the value, a missing one as a single 0
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeString(email)
        parcel.writeString(email_error)
        parcel.writeString(updated_at)
        parcel.writeString(image_url)
        parcel.writeString(chat_id_username)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountInfo> {
        override fun createFromParcel(parcel: Parcel): AccountInfo {
            return AccountInfo(parcel)
        }

        override fun newArray(size: Int): Array<AccountInfo?> {
            return arrayOfNulls(size)
        }
    }
}
