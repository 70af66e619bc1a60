/*
 * Carries an optional list of patient groups through an Android Parcel. writeToParcel lays out a
 * presence flag, then the count, then each group's own data in list order. createFromParcel reads
 * that same sequence back, so the two methods must change together.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse

data class PatientGroupResponse(
        val data: ArrayList<PatientGroup>?) : ApiResponse(), Parcelable{

    // A presence flag, then the size, then each group's own parcel data
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (data != null) {
            parcel.writeInt(1)
            // The count tells the reader how many groups follow. An empty list writes flag 1 and
            // size 0, and reads back as an empty list rather than null.
            parcel.writeInt(data.size)
            for (group in data) {
                group.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PatientGroupResponse> {
        override fun createFromParcel(parcel: Parcel): PatientGroupResponse {
            val list: ArrayList<PatientGroup>?
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                list = ArrayList(size)
                // Counts down from the stored size, so a size of 3 reads three groups in their
                // original order.
                while (size != 0) {
                    list.add(PatientGroup.CREATOR.createFromParcel(parcel))
                    size--
                }
            } else {
                list = null
            }
            return PatientGroupResponse(list)
        }

        override fun newArray(size: Int): Array<PatientGroupResponse?> {
            return arrayOfNulls(size)
        }
    }
}
