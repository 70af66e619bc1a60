/*
 * Holds one page of doctor results from a paginated JSON response: the page counters, the
 * neighbouring page links and the DoctorData list. It also makes that page Parcelable. Each Int
 * counter is written as a presence flag plus a value, the URLs as nullable strings, and the list
 * as a flag, a count and each DoctorData record in turn. createFromParcel reads them back in the
 * same order.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * Only these nine constructor fields go into the parcel; writeToParcel writes nothing for
 * ApiResponse.
 */
@Keep
data class DoctorsListResponse(
    @SerializedName("per_page")
    var perPage: Int? = null,
    @SerializedName("last_page")
    var lastPage: Int? = null,
    @SerializedName("next_page_url")
    var nextPageUrl: String? = null,
    @SerializedName("prev_page_url")
    var prevPageUrl: String? = null,
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("from")
    var from: Int? = null,
    @SerializedName("to")
    var to: Int? = null,
    @SerializedName("current_page")
    var currentPage: Int? = null,
    @SerializedName("data")
    var data: List<DoctorData>? = null
) : ApiResponse(), Parcelable {

    /**
     * Each of the six Int fields costs one int when null and two when set, so a page with every
     * counter present and null data writes 12 ints for the counters plus a final 0, besides the
     * two URL strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written behind a presence flag (1 = present, 0 = null)
        val perPage = this.perPage
        if (perPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(perPage)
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
        parcel.writeString(nextPageUrl)
        parcel.writeString(prevPageUrl)
        val total = this.total
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeInt(total)
        } else {
            parcel.writeInt(0)
        }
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
        // Each DoctorData writes its own layout inline, so the reader has to consume exactly
        // data.size DoctorData records here.
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            for (doctor in data) {
                doctor.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DoctorsListResponse> {
        override fun createFromParcel(parcel: Parcel): DoctorsListResponse {
            // Reads must follow the write order exactly; reading one field out of place shifts
            // every later value.
            val perPage = if (parcel.readInt() != 0) parcel.readInt() else null
            val lastPage = if (parcel.readInt() != 0) parcel.readInt() else null
            val nextPageUrl = parcel.readString()
            val prevPageUrl = parcel.readString()
            val total = if (parcel.readInt() != 0) parcel.readInt() else null
            val from = if (parcel.readInt() != 0) parcel.readInt() else null
            val to = if (parcel.readInt() != 0) parcel.readInt() else null
            val currentPage = if (parcel.readInt() != 0) parcel.readInt() else null
            // data stays null when the flag is 0, which keeps a missing list distinct from an
            // empty one.
            var data: ArrayList<DoctorData>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                data = ArrayList(size)
                // size counts down to zero, so a count of 0 yields an empty list.
                while (size != 0) {
                    data.add(DoctorData.CREATOR.createFromParcel(parcel))
                    size--
                }
            }
            return DoctorsListResponse(perPage, lastPage, nextPageUrl, prevPageUrl, total, from, to, currentPage, data)
        }

        /**
         * Parcel calls this to allocate the array when it reads a typed array of
         * DoctorsListResponse.
         */
        override fun newArray(size: Int): Array<DoctorsListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
