/*
 * Wraps a single token from a socket request context, parcelled as one string and read back by the
 * private parcel constructor.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads adds a no-argument constructor for Java callers, which leaves the token null.
 */
data class RequestContext @JvmOverloads constructor(
    @SerializedName("token")
    private val token: String? = null
) : Parcelable {

    /**
     * Constructor to create RequestContext
     * @param in parcel
     */
    private constructor(`in`: Parcel) : this(
        `in`.readString()
    ) {
        }

    /**
     * Writing object to parcel
     * @param parcel
     * @param flag
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data-class default so the text reads Context(token=...), with the token value
     * included as is.
     */
    override fun toString(): String {
        return "Context(token=$token)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestContext> = RequestContextCreator()
    }

    internal class RequestContextCreator : Parcelable.Creator<RequestContext> {
        override fun createFromParcel(parcel: Parcel): RequestContext {
            return RequestContext(parcel)
        }

        override fun newArray(i: Int): Array<RequestContext?> {
            return arrayOfNulls(i)
        }
    }
}
