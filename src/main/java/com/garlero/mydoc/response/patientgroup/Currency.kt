/*
 * Holds a currency's format, name and symbol as nullable strings and makes them Parcelable by
 * writing and reading the three strings in one fixed order.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class Currency(
    var format: String? = null,
    var name: String? = null,
    var symbol: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(format)
        parcel.writeString(name)
        parcel.writeString(symbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Currency> {
        override fun createFromParcel(parcel: Parcel): Currency {
            return Currency(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<Currency?> {
            return arrayOfNulls(size)
        }
    }
}
