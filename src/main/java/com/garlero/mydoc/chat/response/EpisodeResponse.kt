/*
 * Holds paging fields (per page, current, last, from, to, total, next and previous page URLs), a
 * nested DataInfo, endpoint details, a correlation id and a response time, each mapped by Gson
 * from its JSON key. A Parcel stores values by position only, so writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order with the same marker layout;
 * adding, removing or moving a field means changing both together.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class EpisodeResponse(
    @SerializedName("per_page")
    var perPage: Int? = null,
    @SerializedName("data")
    var data: DataInfo? = null,
    @SerializedName("_responseTime")
    var responseTime: Double? = null,
    @SerializedName("last_page")
    var lastPage: Int? = null,
    @SerializedName("next_page_url")
    var nextPageUrl: String? = null,
    @SerializedName("prev_page_url")
    var prevPageUrl: String? = null,
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("_endpoint")
    var endpoint: EndpointInfo? = null,
    @SerializedName("_correlation_id")
    var correlationId: String? = null,
    @SerializedName("from")
    var from: Int? = null,
    @SerializedName("to")
    var to: Int? = null,
    @SerializedName("current_page")
    var currentPage: Int? = null
) : ApiResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable non-string value is preceded by a 1/0 presence marker
        val perPage = this.perPage
        // For example perPage = 20 writes 1 then 20, while null writes only 0, so the reader
        // checks the marker before reading a value.
        if (perPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(perPage)
        } else {
            parcel.writeInt(0)
        }
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            // DataInfo writes itself inline into this parcel; DataInfo.CREATOR on the read side
            // picks up right after the marker.
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val responseTime = this.responseTime
        if (responseTime != null) {
            parcel.writeInt(1)
            // The marker stays an int even before the double, matching the readInt check in
            // createFromParcel.
            parcel.writeDouble(responseTime)
        } else {
            parcel.writeInt(0)
        }
        val lastPage = this.lastPage
        if (lastPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(lastPage)
        } else {
            parcel.writeInt(0)
        }
        // Strings skip the marker because writeString records null itself and readString returns
        // it.
        parcel.writeString(nextPageUrl)
        parcel.writeString(prevPageUrl)
        val total = this.total
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeInt(total)
        } else {
            parcel.writeInt(0)
        }
        val endpoint = this.endpoint
        if (endpoint != null) {
            parcel.writeInt(1)
            // EndpointInfo writes its method and uri strings here, between total and
            // correlationId.
            endpoint.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(correlationId)
        val from = this.from
        if (from != null) {
            parcel.writeInt(1)
            parcel.writeInt(from)
        } else {
            parcel.writeInt(0)
        }
        val to = this.to
        if (to != null) {
            parcel.writeInt(1)
            parcel.writeInt(to)
        } else {
            parcel.writeInt(0)
        }
        val currentPage = this.currentPage
        if (currentPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(currentPage)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeResponse> {
        override fun createFromParcel(parcel: Parcel): EpisodeResponse {
            // Kotlin evaluates these arguments left to right, so each marker is read just before
            // its value and the constructor's parameter order lines up with the write order; one
            // missing or extra read shifts every field after it.
            return EpisodeResponse(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) DataInfo.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) EndpointInfo.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        /**
         * Returns a null-filled array, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<EpisodeResponse?> {
            return arrayOfNulls(size)
        }
    }
}
