/*
 * Holds a user's profile fields, mapped by Gson from the snake_case keys named in SerializedName,
 * and carries them between components as a Parcelable. Every field is a String except type, which
 * is a string list. writeToParcel and the private parcel constructor walk the same seven fields in
 * the same order, and they must stay matched because a parcel carries no field names.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PayloadUser(
    @SerializedName("gender")
    val gender: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("avatar")
    val avatar: String? = null,

    @SerializedName("display_name")
    private val displayName: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("type")
    private val type: List<String>? = null,

    @SerializedName("first_name")
    val firstName: String? = null
) : Parcelable {

    /**
     * Constructor to create PayloadUser
     * @param in parcel
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.createStringArrayList(),
        `in`.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing object to parcel
     * @param parcel
     * @param i
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(gender)
        parcel.writeString(lastName)
        parcel.writeString(avatar)
        parcel.writeString(displayName)
        parcel.writeString(title)
        // writeStringList handles a null list itself and createStringArrayList in the constructor
        // reads it back as null, so no presence flag is written for type.
        parcel.writeStringList(type)
        parcel.writeString(firstName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayloadUser> = PayloadUserCreator()
    }

    internal class PayloadUserCreator : Parcelable.Creator<PayloadUser> {
        override fun createFromParcel(parcel: Parcel): PayloadUser {
            return PayloadUser(parcel)
        }

        override fun newArray(i: Int): Array<PayloadUser?> {
            return arrayOfNulls(i)
        }
    }
}
