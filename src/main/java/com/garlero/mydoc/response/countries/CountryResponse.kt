/*
 * Models one page of a paginated country listing as Gson maps it from JSON: page counters, page
 * URLs, the CountryItem list, and response metadata such as timing, endpoint and correlation id.
 * It is Parcelable so a whole page can be passed between Android components. writeToParcel writes
 * each nullable non-string field either as a lone 0 or as a 1 followed by the value, and writes
 * strings directly. The Parcel constructor reads them back in the same order. List items and the
 * endpoint are written by their own writeToParcel and read back through their CREATORs, so those
 * classes' layouts sit inside this one.
 */
package com.garlero.mydoc.response.countries

import android.os.Parcel
import android.os.Parcelable

import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class CountryResponse(

    @SerializedName("per_page")
    val perPage: Int? = null,

    @SerializedName("data")
    val data: List<CountryItem?>? = null,

    @SerializedName("_responseTime")
    val responseTime: Double? = null,

    @SerializedName("last_page")
    val lastPage: Int? = null,

    @SerializedName("next_page_url")
    val nextPageUrl: String? = null,

    @SerializedName("prev_page_url")
    val prevPageUrl: String? = null,

    @SerializedName("total")
    val total: Int? = null,

    @SerializedName("_endpoint")
    val endpoint: Endpoint? = null,

    @SerializedName("_correlation_id")
    val correlationId: String? = null,

    @SerializedName("from")
    val from: Int? = null,

    @SerializedName("to")
    val to: Int? = null,

    @SerializedName("current_page")
    val currentPage: Int? = null

) : ApiResponse(), Parcelable {
    /**
     * Reads in the order writeToParcel writes: perPage, data, responseTime, lastPage, the two URL
     * strings, total, endpoint, correlationId, from, to, currentPage.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }?.let {
            ArrayList<CountryItem?>(it).apply {
                repeat(it) {
                    // Each item's flag decides between calling CountryItem.CREATOR, which reads
                    // that item's full layout, and adding null, so null entries keep their
                    // positions.
                    add(
                        if (parcel.readInt() != 0)
                            CountryItem.CREATOR.createFromParcel(parcel)
                        else
                            null
                    )
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { Endpoint.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        perPage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // For data = [itemA, null] this writes 1, 2, 1, then itemA's fields, then 0. An empty list
        // writes 1, 0 and reads back as an empty list, not as null.
        data?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item?.let { t ->
                    parcel.writeInt(1)
                    t.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)
        // responseTime is a Double, so the value after the flag is written and read with the
        // double methods rather than the int ones.
        responseTime?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
        lastPage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(nextPageUrl)
        parcel.writeString(prevPageUrl)
        total?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // Endpoint writes its own fields after the 1, with flags 0. The reader must call
        // Endpoint.CREATOR at this same position.
        endpoint?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(correlationId)
        from?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        to?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        currentPage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this CREATOR to rebuild CountryResponse from a Parcel. createFromParcel hands
     * the work to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CountryResponse> {
        override fun createFromParcel(parcel: Parcel): CountryResponse {
            return CountryResponse(parcel)
        }

        override fun newArray(size: Int): Array<CountryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
