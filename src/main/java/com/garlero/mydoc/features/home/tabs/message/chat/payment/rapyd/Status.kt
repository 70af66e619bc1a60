/*
 * Holds the status fields of an API response, which Gson maps from snake_case JSON keys, and lets
 * them travel between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same field order (error_code, message, operation_id, response_code, status), because
 * the parcel is read back by position. Adding a field means changing both.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("error_code")
    var error_code: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("operation_id")
    var operation_id: String? = null,
    @SerializedName("response_code")
    var response_code: String? = null,
    @SerializedName("status")
    var status: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error_code)
        dest.writeString(message)
        dest.writeString(operation_id)
        dest.writeString(response_code)
        dest.writeString(status)
    }

    /**
     * A companion named CREATOR is what the Parcelable runtime looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<Status> {
        override fun createFromParcel(parcel: Parcel): Status {
            return Status(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Status?> {
            return arrayOfNulls(size)
        }
    }

}
