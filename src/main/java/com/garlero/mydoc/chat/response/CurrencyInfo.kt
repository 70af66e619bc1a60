/*
 * Holds a currency's symbol, name and format as read from JSON by Gson and passes them between
 * Android components as a Parcelable. The three strings are written in a fixed order, and
 * createFromParcel reads them back in that same order.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CurrencyInfo(
    @field:SerializedName("symbol")
    var symbol: String? = null,

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("format")
    var format: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(symbol)
        parcel.writeString(name)
        parcel.writeString(format)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CurrencyInfo> {
            // writeString and readString both accept null, so fields missing from the JSON come
            // back as null after the round trip.
            override fun createFromParcel(parcel: Parcel): CurrencyInfo = CurrencyInfo(
                symbol = parcel.readString(),
                name = parcel.readString(),
                format = parcel.readString(),
            )

            override fun newArray(size: Int): Array<CurrencyInfo?> = arrayOfNulls(size)
        }
    }
}
