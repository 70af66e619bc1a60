/*
 * Carries one profile entry, read from JSON through its Gson field names, and lets Android pass it
 * between components as a Parcelable. writeToParcel and the Parcel constructor must agree on field
 * order: a presence flag and the id, then seven strings in declaration order. The companion
 * CREATOR rebuilds instances through that constructor. equals, hashCode and toString are written
 * out by hand over all eight properties, taking the place of the generated versions.
 */
package com.garlero.mydoc.features.home.profile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * @file: ProfileItemModel.kt
 * @description: ProfileItemModel Model
 **/
data class ProfileItemModel(
    @SerializedName(value = "id")
    val profileId: Int? = 0,
    @SerializedName(value = "title")
    val title: String? = null,
    @SerializedName(value = "desc")
    var description: String? = null,
    @SerializedName(value = "verified")
    val verified: String? = null,
    @SerializedName(value = "oldContact")
    val oldContact: String? = null,
    @SerializedName(value = "imageUrl")
    var imageUrl: String? = null,
    @SerializedName(value = "idType")
    val idType: String? = null,
    @SerializedName(value = "countryName")
    val countryName: String? = null
) : Parcelable {
    // The id is preceded by a flag telling whether it is present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(), parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A parcel int cannot be null, so a 1 or 0 flag is written first; the reader reads the id
        // only after a nonzero flag, which keeps a null id null.
        if (profileId != null) {
            parcel.writeInt(1)
            parcel.writeInt(profileId)
        } else {
            parcel.writeInt(0)
        }
        // Strings go in declaration order, title through countryName. Reordering them here without
        // changing the constructor would shift every field on read.
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(verified)
        parcel.writeString(oldContact)
        parcel.writeString(imageUrl)
        parcel.writeString(idType)
        parcel.writeString(countryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null, other?.javaClass is null, so this test returns false before the
        // cast.
        if (javaClass != other?.javaClass) return false

        other as ProfileItemModel

        if (profileId != other.profileId) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (verified != other.verified) return false
        if (oldContact != other.oldContact) return false
        if (imageUrl != other.imageUrl) return false
        if (idType != other.idType) return false
        if (countryName != other.countryName) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id seeds the hash with 0, the same as id 0. For example, id 2 and title "a" (hash
        // 97) give 31*2+97 = 159 after two steps. Later steps may wrap around in Int arithmetic.
        var result = profileId ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (verified?.hashCode() ?: 0)
        result = 31 * result + (oldContact?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (idType?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Labels use the JSON names id and desc rather than the property names profileId and
        // description.
        return "ProfileItemModel(id=$profileId, title=$title, desc=$description, verified=$verified, oldContact=$oldContact, imageUrl=$imageUrl, idType=$idType, countryName=$countryName)"
    }


    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that the Android
     * Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProfileItemModel> {
        override fun createFromParcel(parcel: Parcel): ProfileItemModel {
            return ProfileItemModel(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<ProfileItemModel?> {
            return arrayOfNulls(size)
        }

    }
}
