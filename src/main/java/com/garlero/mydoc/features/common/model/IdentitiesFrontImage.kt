/*
 * Carries the front image of an identity: two optional strings under the JSON keys data and file.
 * It parcels them as two consecutive strings, and it is also written inline inside an Identities
 * parcel. For that reason createFromParcel must read exactly the two strings writeToParcel writes,
 * in the same order.
 */
package com.garlero.mydoc.features.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class IdentitiesFrontImage(

        @SerializedName(value = "data")
        var `data`: String? = null,

        @SerializedName(value = "file")
        var file: String? = null

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<IdentitiesFrontImage> = IdentitiesFrontImageCreator()

    }

    class IdentitiesFrontImageCreator : Parcelable.Creator<IdentitiesFrontImage> {

        override fun createFromParcel(parcel: Parcel): IdentitiesFrontImage {
            return IdentitiesFrontImage(
                `data` = parcel.readString(),
                file = parcel.readString())
        }

        override fun newArray(size: Int): Array<IdentitiesFrontImage?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes no presence flags here; the caller flags whether the whole object is present.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(`data`)
        dest.writeString(file)
    }

}
