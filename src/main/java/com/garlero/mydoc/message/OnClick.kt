/*
 * Holds a message element's click action, which Gson fills from JSON using the key in each
 * SerializedName annotation, and lets it travel through an Android Parcel. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them. Reordering, adding or removing a
 * property therefore needs the same change in both places. The nested Params is written through
 * its own writeToParcel and read back through Params.CREATOR.
 */
package com.garlero.mydoc.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnClick(
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("params")
    val params: Params? = null,
    @SerializedName("link_type")
    val linkType: String? = null,
    @SerializedName("casenote_id")
    val casenoteId: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("jid")
    val jid: String? = null,
    @SerializedName("web")
    val web: String? = null,
    @SerializedName("method")
    val method: String? = null
) : Parcelable {

    /**
     * The int read before Params is the presence flag: 0 gives null with nothing more consumed,
     * and any other value means Params' six strings follow before linkType.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() != 0) Params.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        // A presence flag precedes the nested value
        if (params != null) {
            parcel.writeInt(1)
            params.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(linkType)
        parcel.writeString(casenoteId)
        parcel.writeString(url)
        parcel.writeString(jid)
        parcel.writeString(web)
        parcel.writeString(method)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnClick> {
        override fun createFromParcel(parcel: Parcel): OnClick {
            return OnClick(parcel)
        }

        override fun newArray(size: Int): Array<OnClick?> {
            return arrayOfNulls(size)
        }
    }
}
