/*
 * Describes an error object received over the socket, with its type, scope, reference code and the
 * request context it relates to. It parcels the three strings directly and nests the
 * RequestContext after a presence flag, mirrored field by field in the private parcel constructor.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SocketErrorResponse(
    @SerializedName("object_type")
    private val objectType: String? = null,
    @SerializedName("scope")
    private val scope: String? = null,
    @SerializedName("context")
    private val context: RequestContext? = null,
    @SerializedName("ref_code")
    val refCode: String? = null
) : Parcelable {

    /**
     * Constructor to create SocketErrorResponse
     * @param in parcel
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString(),
        `in`.readString(),
        if (`in`.readInt() == 0) null else RequestContext.CREATOR.createFromParcel(`in`),
        `in`.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing object to parcel
     * @param parcel
     * @param i
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(objectType)
        parcel.writeString(scope)
        // For a present context, 1 is written and then RequestContext's own fields inline, so the
        // reader must call RequestContext.CREATOR at exactly this position; the layout is
        // objectType, scope, 1, token, refCode.
        if (context == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            context.writeToParcel(parcel, 0)
        }
        parcel.writeString(refCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocketErrorResponse> =
            SocketErrorResponseCreator()
    }

    internal class SocketErrorResponseCreator : Parcelable.Creator<SocketErrorResponse> {
        override fun createFromParcel(parcel: Parcel): SocketErrorResponse {
            return SocketErrorResponse(parcel)
        }

        override fun newArray(i: Int): Array<SocketErrorResponse?> {
            return arrayOfNulls(i)
        }
    }
}
