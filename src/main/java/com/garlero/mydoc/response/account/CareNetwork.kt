/*
 * Carries two optional Boolean settings from JSON and makes them Parcelable. Each Boolean is
 * written as a presence int, followed only when present by 1 or 0, and createFromParcel reads the
 * pairs back in the same order.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CareNetwork(
    @SerializedName("ask_health_question")
    var askHealthQuestion: Boolean? = null,
    @SerializedName("consult_doctor")
    var consultDoctor: Boolean? = null,
) : Parcelable {
    /**
     * Returns 0 since nothing in the Parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: askHealthQuestion false and consultDoctor null write the ints 1, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (askHealthQuestion == null) 0 else 1)
        if (askHealthQuestion != null) {
            parcel.writeInt(
                if (askHealthQuestion!!) {
                    1
                } else {
                    0
                }
            )
        }
        parcel.writeInt(if (consultDoctor == null) 0 else 1)
        if (consultDoctor != null) {
            parcel.writeInt(
                if (consultDoctor!!) {
                    1
                } else {
                    0
                }
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<CareNetwork> {
        /**
         * Any nonzero value int reads back as true, and a zero presence int yields null and skips
         * the value int.
         */
        override fun createFromParcel(parcel: Parcel): CareNetwork {
            return CareNetwork(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            )
        }

        override fun newArray(size: Int): Array<CareNetwork?> {
            return arrayOfNulls(size)
        }
    }
}
