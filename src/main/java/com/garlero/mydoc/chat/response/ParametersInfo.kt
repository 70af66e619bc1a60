/*
 * Wraps a single onboarding type string from JSON and parcels it as one nullable string, which the
 * Parcel constructor reads back.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ParametersInfo(

    @field:SerializedName("onboard_type")
	var onboardType: String? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    /**
     * Only one value is written, so any new property must be appended here and read at the same
     * position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(onboardType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParametersInfo> {
        override fun createFromParcel(parcel: Parcel): ParametersInfo {
            return ParametersInfo(parcel)
        }

        override fun newArray(size: Int): Array<ParametersInfo?> {
            return arrayOfNulls(size)
        }
    }
}
