/*
 * Describes a message widget mapped from JSON by Gson and moves it through a Parcel. It carries
 * either a Text object or loose en, key and values, plus a click action and a mutable episodeId.
 * Nested Parcelables are written inline after an int flag and read back through each class's
 * CREATOR. The layout is en and key, then a flag and body for values, text, onclick and episodeId
 * in that order. getKeyValue merges the two text forms into one Text.
 */
package com.garlero.mydoc.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Widgets(
    @SerializedName("en")
    val en: String? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("values")
    val values: TextValues? = null,
    @SerializedName("text")
    val text: com.garlero.mydoc.message.Text? = null,
    @SerializedName("onclick")
    val onclick: OnClick? = null,
    @SerializedName("episodeId")
    var episodeId: Int? = null
) : Parcelable {

    /**
     * Each readInt flag is consumed before its body. For episodeId the first int is the flag and
     * the second is the value, so a null episodeId takes one int and a present one takes two.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) TextValues.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) com.garlero.mydoc.message.Text.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) OnClick.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(en)
        parcel.writeString(key)
        // Each nullable value is preceded by a presence flag
        if (values != null) {
            parcel.writeInt(1)
            values.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (text != null) {
            parcel.writeInt(1)
            text.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (onclick != null) {
            parcel.writeInt(1)
            onclick.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Copies the var into a local so the null check can smart-cast it for writeInt.
        val episodeId = this.episodeId
        if (episodeId != null) {
            parcel.writeInt(1)
            parcel.writeInt(episodeId)
        } else {
            parcel.writeInt(0)
        }
    }

    // The label: the widget's text, or its own en, key and values when it has none.
    fun getKeyValue(): com.garlero.mydoc.message.Text = text ?: com.garlero.mydoc.message.Text(en, key, values)

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Widgets> {
        override fun createFromParcel(parcel: Parcel): Widgets {
            return Widgets(parcel)
        }

        override fun newArray(size: Int): Array<Widgets?> {
            return arrayOfNulls(size)
        }
    }
}
