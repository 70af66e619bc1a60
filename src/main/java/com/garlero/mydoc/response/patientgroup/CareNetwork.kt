/*
 * Holds two nullable flags for what a care network allows and makes them Parcelable, writing each
 * Boolean as ints so a null survives the round trip.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class CareNetwork(
    var consult_doctor: Boolean? = false,
    var ask_health_question: Boolean? = false
) : Parcelable {
    // Each value is preceded by a presence flag (0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // True is written as 1 then 1, false as 1 then 0, and null as a single 0, so the reader
        // must read the same number of ints.
        if(consult_doctor!=null){
            parcel.writeInt(1)
            parcel.writeInt(if(consult_doctor!!) {1} else {0})
        }else{
            parcel.writeInt(0)
        }
        if(ask_health_question!=null){
            parcel.writeInt(1)
            parcel.writeInt(if(ask_health_question!!) {1} else{ 0})
        }else{
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<CareNetwork> {
        override fun createFromParcel(parcel: Parcel): CareNetwork {
            return CareNetwork(parcel)
        }

        override fun newArray(size: Int): Array<CareNetwork?> {
            return arrayOfNulls(size)
        }
    }

}
