/*
 * Holds one API reply and lets it be passed as an Android Parcelable: a data payload, a response
 * time, the endpoint called and a correlation id. writeToParcel writes the fields in a fixed
 * order, putting an int flag of 1 or 0 before each nullable object or number. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Gson fills the fields
 * from the JSON keys named in the annotations.
 */
package com.garlero.mydoc.response.casenote

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class CaseNoteResponse(@SerializedName("data") val data: CaseNoteData?,
                            @SerializedName("_responseTime") val responseTime: Double?,
                            @SerializedName("_endpoint") val endpoint: Endpoint?,
                            @SerializedName("_correlation_id") val correlationId: String?) : ApiResponse(), Parcelable {
    /**
     * Each readInt() takes the presence flag that writeToParcel wrote, and a 0 leaves the field
     * null without reading further, so this order must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) CaseNoteData.CREATOR.createFromParcel(parcel) else null,
            if (parcel.readInt() != 0) parcel.readDouble() else null,
            if (parcel.readInt() != 0) Endpoint.CREATOR.createFromParcel(parcel) else null,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, a null data followed by a responseTime of 0.42 writes the ints 0 and 1,
        // then the double 0.42.
        if (data != null) {
            parcel.writeInt(1)
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (responseTime != null) {
            parcel.writeInt(1)
            parcel.writeDouble(responseTime)
        } else {
            parcel.writeInt(0)
        }
        if (endpoint != null) {
            parcel.writeInt(1)
            endpoint.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // No flag is written here, because writeString and readString carry a null string
        // themselves.
        parcel.writeString(correlationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CaseNoteResponse> {
        override fun createFromParcel(parcel: Parcel): CaseNoteResponse {
            return CaseNoteResponse(parcel)
        }

        override fun newArray(size: Int): Array<CaseNoteResponse?> {
            return arrayOfNulls(size)
        }
    }


}
