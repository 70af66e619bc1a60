/*
 * Carries display text for operating hours and an optional shift-only flag. It is parcelled as a
 * string followed by a flag-encoded nullable Boolean, which the Parcel constructor decodes in the
 * same order.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OperatingHoursInfo(
    @field:SerializedName("timingsToDisplay")
    var timingsToDisplay: String? = null,
    @field:SerializedName("onlyShiftHours")
    var onlyShiftHours: Boolean? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if(parcel.readInt() != 0)  parcel.readInt() != 0  else null
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timingsToDisplay)
        // Presence flag first when set, then the value; a lone 0 when null
        parcel.writeInt(
            if (onlyShiftHours != null) {
                // This inner write runs while the outer argument is being evaluated, so the
                // presence flag lands before the value: true gives 1,1, false gives 1,0, and null
                // gives just 0.
                parcel.writeInt(1)
                if (onlyShiftHours!!) 1 else 0
            } else {
                0
            }
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OperatingHoursInfo> {
        override fun createFromParcel(parcel: Parcel): OperatingHoursInfo {
            return OperatingHoursInfo(parcel)
        }

        override fun newArray(size: Int): Array<OperatingHoursInfo?> {
            return arrayOfNulls(size)
        }
    }
}
