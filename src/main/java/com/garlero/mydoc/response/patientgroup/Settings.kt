/*
 * Wraps an optional care network setting so it can travel through an Android Parcel, with
 * createFromParcel reading back the presence flag that writeToParcel wrote.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class Settings(
        var care_network: CareNetwork? = null
) : Parcelable {

    // A leading int flag marks whether the care network is present
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A local copy of the mutable property allows the smart cast needed for the nested write.
        val care_network = this.care_network
        if (care_network != null) {
            parcel.writeInt(1)
            care_network.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Settings> {
        override fun createFromParcel(parcel: Parcel): Settings {
            // A zero flag yields Settings with a null care network, the same as the default.
            return Settings(
                    if (parcel.readInt() != 0) CareNetwork.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<Settings?> {
            return arrayOfNulls(size)
        }
    }

}
