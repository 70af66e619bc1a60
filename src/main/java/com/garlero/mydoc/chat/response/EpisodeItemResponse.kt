/*
 * Wraps one optional EpisodesItemInfo taken from the JSON key "data" as an ApiResponse subtype,
 * and passes it through a Parcel by delegating to that type's own writer and CREATOR.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class EpisodeItemResponse(
    @SerializedName("data")
    var data: EpisodesItemInfo? = null
) : ApiResponse(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1/0 marks whether the nested value is present
        val data = this.data
        if (data != null) {
            parcel.writeInt(1)
            // Written inline into the same parcel, so the nested CREATOR must consume exactly
            // these bytes.
            data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EpisodeItemResponse> {
        override fun createFromParcel(parcel: Parcel): EpisodeItemResponse {
            return EpisodeItemResponse(
                if (parcel.readInt() != 0) EpisodesItemInfo.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<EpisodeItemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
