/*
 * Groups optional Referrals and Prescriptions objects parsed by Gson and parcels them by nesting.
 * Each is written as a presence int and then, when present, by its own writeToParcel, and is read
 * back through that type's CREATOR.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Edocs(
    @SerializedName("referrals")
    var referrals: Referrals? = null,
    @SerializedName("prescriptions")
    var prescriptions: Prescriptions? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flags 0 is passed to the nested writes, whose data follows the presence int directly.
     * Reading the second flag therefore relies on Referrals reading exactly what it wrote.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (referrals == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            referrals!!.writeToParcel(parcel, 0)
        }
        if (prescriptions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prescriptions!!.writeToParcel(parcel, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Edocs> {
        override fun createFromParcel(parcel: Parcel): Edocs {
            return Edocs(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Referrals.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    Prescriptions.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Edocs?> {
            return arrayOfNulls(size)
        }
    }
}
