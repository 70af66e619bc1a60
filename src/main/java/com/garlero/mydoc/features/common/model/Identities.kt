/*
 * Holds one identity record that Gson fills from JSON through the @SerializedName keys, and lets
 * it pass between Android components as a Parcelable. writeToParcel and
 * IdentitiesCreator.createFromParcel must visit the fields in the same order. Each nullable
 * non-string field is preceded by an int flag, 1 when present and 0 when null, while strings are
 * written directly. The nested front image is written inline through its own writeToParcel and
 * read back through its CREATOR.
 */
package com.garlero.mydoc.features.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Identities(

        @SerializedName(value = "country_identityId")
        var countryIdentityId: Int? = 0,

        @SerializedName(value = "country_identity_id")
        var countryIdentityKey: String? = null,

        @SerializedName(value = "value")
        var value: String? = null,

        @SerializedName(value = "account_identity_id")
        var accountIdentityId: String? = null,

        @SerializedName(value = "name")
        var name: String? = null,

        @SerializedName(value = "front_image")
        var frontImage: IdentitiesFrontImage? = null,

    @SerializedName(value = "account_identity_idvalue")
    var accountIdentityIdValue: String? = null

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Identities> = IdentitiesCreator()

    }

    class IdentitiesCreator : Parcelable.Creator<Identities> {

        override fun createFromParcel(parcel: Parcel): Identities {
            // Reads the fields in exactly the order writeToParcel wrote them. The first readInt of
            // each flagged field is the presence flag, so a zero gives null without consuming a
            // value.
            return Identities(
                    countryIdentityId = if (parcel.readInt() != 0) parcel.readInt() else null,
                countryIdentityKey = parcel.readString(),
                value = parcel.readString(),
                accountIdentityId = parcel.readString(),
                name = parcel.readString(),
                frontImage = if (parcel.readInt() != 0) IdentitiesFrontImage.CREATOR.createFromParcel(parcel) else null,
                accountIdentityIdValue = parcel.readString())
        }

        override fun newArray(size: Int): Array<Identities?> {
            return arrayOfNulls(size)
        }

    }

    override fun toString(): String {
        // Prints the JSON key names rather than the Kotlin property names.
        return "Identities(country_identityId=$countryIdentityId, country_identity_id=$countryIdentityKey, value=$value, account_identity_id=$accountIdentityId, name=$name, front_image=$frontImage, account_identity_idvalue=$accountIdentityIdValue)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only the 0 flag, so the reader must not take a second int for it.
        if (countryIdentityId != null) {
            dest.writeInt(1)
            dest.writeInt(countryIdentityId!!)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(countryIdentityKey)
        dest.writeString(value)
        dest.writeString(accountIdentityId)
        dest.writeString(name)
        // The image's two strings follow right after the flag, so its creator reads them from the
        // current parcel position.
        if (frontImage != null) {
            dest.writeInt(1)
            frontImage!!.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(accountIdentityIdValue)
    }

}
