/*
 * Carries a click action's parameters, which Gson maps from JSON through the SerializedName keys,
 * and flattens them into a Parcel as six strings. The parcel constructor reads them back in the
 * order writeToParcel writes them: source, sourceQuestion, target, botId, command, consultationId.
 * Each may be null, since readString and writeString carry null without a separate flag.
 */
package com.garlero.mydoc.message

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Params(
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("source_question")
    val sourceQuestion: String? = null,
    @SerializedName("target")
    val target: String? = null,
    @SerializedName("bot_id")
    val botId: String? = null,
    @SerializedName("command")
    val command: String? = null,
    @SerializedName("consultationId")
    val consultationId: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * OnClick writes this inline right after its presence flag, so changing the number of strings
     * here shifts every field OnClick reads after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeString(sourceQuestion)
        parcel.writeString(target)
        parcel.writeString(botId)
        parcel.writeString(command)
        parcel.writeString(consultationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Params> {
        override fun createFromParcel(parcel: Parcel): Params {
            return Params(parcel)
        }

        override fun newArray(size: Int): Array<Params?> {
            return arrayOfNulls(size)
        }
    }
}
