/*
 * Carries one page of video consultations plus paging counters and neighbour-page links, as an
 * ApiResponse that can also be parceled. The list is written as a count followed by each element's
 * own parcel form. Each nullable Int is written as a marker int (1 then the value, or 0 alone),
 * and the two URLs as strings. The private constructor reads that same sequence back, so field
 * order and marker layout must match on both sides.
 */
package com.garlero.mydoc.response.video

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse

data class VideoConsultResponse(
    var data: ArrayList<VideoConsults> = ArrayList(),
    var total: Int? = null,
    var per_page: Int? = null,
    var current_page: Int? = null,
    var last_page: Int? = null,
    var next_page_url: String? = null,
    var prev_page_url: String? = null,
    var from: Int? = null,
    var to: Int? = null
) : ApiResponse(),Parcelable
{
    // Starts from the no-argument defaults, then overwrites each property from the parcel. The
    // count read first says how many VideoConsults records follow: for example, a count of 2 reads
    // two elements before the marker for total.
    private constructor(parcel: Parcel) : this(){
        val count = parcel.readInt()
        data = ArrayList()
        (0 until count).mapTo(data) { VideoConsults.CREATOR.createFromParcel(parcel) }
        total = if (parcel.readInt() != 0) parcel.readInt() else null
        per_page = if (parcel.readInt() != 0) parcel.readInt() else null
        current_page = if (parcel.readInt() != 0) parcel.readInt() else null
        last_page = if (parcel.readInt() != 0) parcel.readInt() else null
        next_page_url =  parcel.readString() 
        prev_page_url =  parcel.readString() 
        from = if (parcel.readInt() != 0) parcel.readInt() else null
        to = if (parcel.readInt() != 0) parcel.readInt() else null
        
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        // Each element is written inline, with no type header. Reading back depends on
        // VideoConsults.CREATOR using up exactly the bytes its writeToParcel wrote.
        data.forEach { it.writeToParcel(parcel, 0) }
        // total is a mutable property, so Kotlin will not smart-cast it after the null check. The
        // !! restates the non-null value that was just tested.
        if (total != null)
        {
            parcel.writeInt(1)
            parcel.writeInt(total!!)
        }
        else
        {
            parcel.writeInt(0)
        }

        if (per_page != null)
        {
            parcel.writeInt(1)
            parcel.writeInt(per_page!!)
        }
        else
        {
            parcel.writeInt(0)
        }

        if (current_page != null)
        {
            parcel.writeInt(1)
            parcel.writeInt(current_page!!)
        }
        else
        {
            parcel.writeInt(0)
        }

        if (last_page != null)
        {
            parcel.writeInt(1)
            parcel.writeInt(last_page!!)
        }
        else
        {
            parcel.writeInt(0)
        }
        parcel.writeString(next_page_url)
        parcel.writeString(prev_page_url)

        if (from != null)
        {
            parcel.writeInt(1)
            parcel.writeInt(from!!)
        }
        else
        {
            parcel.writeInt(0)
        }

        if (to != null)
        {
            parcel.writeInt(1)
            parcel.writeInt(to!!)
        }
        else
        {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoConsultResponse> {
        override fun createFromParcel(parcel: Parcel): VideoConsultResponse {
            return VideoConsultResponse(parcel)
        }

        override fun newArray(size: Int): Array<VideoConsultResponse?> {
            return arrayOfNulls(size)
        }
    }

}
