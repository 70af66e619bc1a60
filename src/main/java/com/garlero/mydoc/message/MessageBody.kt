/*
 * Pairs an optional Body with an optional list of Widgets and writes both into a Parcel, with a
 * presence flag before each so that null survives the round trip. The Parcel constructor must read
 * back exactly the sequence that writeToParcel produced.
 */
package com.garlero.mydoc.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageBody(
        @SerializedName("body") var body: Body? = null,
        @SerializedName("widgets") var widgets: List<Widgets>? = null
) : android.os.Parcelable {
    // each value is preceded by a 1/0 presence flag, the widget list also by its size
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) Body.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) {
                // The count written before the widgets sizes the list, so two widgets read back as
                // the ints 1 and 2 followed by two widget records; an empty list comes back empty,
                // not null.
                val size = parcel.readInt()
                val list = ArrayList<Widgets>(size)
                for (i in 0 until size) {
                    list.add(Widgets.CREATOR.createFromParcel(parcel))
                }
                list
            } else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for the
        // calls below.
        val currentBody = body
        if (currentBody != null) {
            parcel.writeInt(1)
            currentBody.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val currentWidgets = widgets
        if (currentWidgets != null) {
            parcel.writeInt(1)
            parcel.writeInt(currentWidgets.size)
            for (widget in currentWidgets) {
                widget.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageBody> {
        override fun createFromParcel(parcel: Parcel): MessageBody {
            return MessageBody(parcel)
        }

        override fun newArray(size: Int): Array<MessageBody?> {
            return arrayOfNulls(size)
        }
    }

}
