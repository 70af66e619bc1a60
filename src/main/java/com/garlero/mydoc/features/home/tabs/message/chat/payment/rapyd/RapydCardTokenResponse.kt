/*
 * Wraps the token data and a Status as a Gson-mapped Parcelable, writing each part behind an int
 * presence flag so either part may be null. The data part uses RapydCardTokenData's own parcel
 * layout, so the reader must consume all of it before it reads the status flag.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RapydCardTokenResponse(
    @SerializedName("data")
    val data: RapydCardTokenData? = null,

    @SerializedName("status")
    val status: Status? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.data != null) {
            parcel.writeInt(1)
            this.data.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.status != null) {
            parcel.writeInt(1)
            this.status.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class RapydCardTokenResponseCreator : Parcelable.Creator<RapydCardTokenResponse> {
        override fun createFromParcel(parcel: Parcel): RapydCardTokenResponse {
            // Reads run in argument order: first data's flag and body, then status's flag and
            // body, mirroring writeToParcel.
            return RapydCardTokenResponse(
                if (parcel.readInt() == 0) null else RapydCardTokenData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Status.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(i: Int): Array<RapydCardTokenResponse?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR = RapydCardTokenResponseCreator()
    }
}
