/*
 * Holds one payment's amount, currency and billing details and moves them through an Android
 * Parcel. Fields are written in declaration order, and createFromParcel reads them by position
 * into the constructor, so the two sequences must stay aligned.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class Payments(
        var amount : Double? = null,
        var currency : Currency? = null,
        var payment_gateway : String? = null,
        var payment_method : String? = null,
        var billing_name : String? = null
) : Parcelable{

    // Nullable non-string fields are preceded by an int presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the mutable property to a local lets the compiler smart-cast it to non-null.
        val amount = this.amount
        if (amount != null) {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        } else {
            parcel.writeInt(0)
        }
        val currency = this.currency
        if (currency != null) {
            parcel.writeInt(1)
            currency.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no flag, because writeString and readString carry null themselves.
        parcel.writeString(payment_gateway)
        parcel.writeString(payment_method)
        parcel.writeString(billing_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Payments> {
        override fun createFromParcel(parcel: Parcel): Payments {
            // Arguments are evaluated left to right, so each flag read is followed at once by the
            // read of its value.
            return Payments(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) Currency.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Payments?> {
            return arrayOfNulls(size)
        }
    }

}
