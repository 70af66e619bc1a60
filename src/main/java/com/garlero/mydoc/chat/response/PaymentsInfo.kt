/*
 * Holds payment details that Gson maps from JSON by the SerializedName keys, and carries them
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, deliveryFee through followUpSubject. Adding, removing or
 * reordering a property therefore means changing both methods in step, or later fields are read
 * from the wrong bytes.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentsInfo (
    @SerializedName("delivery_fee")
    var deliveryFee: Double? = null,

    @SerializedName("amount")
    var amount: Double? = null,

    @SerializedName("payment_gateway")
    var paymentGateway: String? = null,

    @SerializedName("applicable_fees")
    var applicableFees: Double? = null,

    @SerializedName("currency")
    var currency: CurrencyInfo? = null,

    @SerializedName("is_payable")
    var isPayable: Boolean? = null,

    @SerializedName("payment_method")
    var paymentMethod: String? = null,

    @SerializedName("rosterGroup")
    var rosterGroup: Int? = null,

    @SerializedName("followUpSubject")
    var followUpSubject: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable non-string values are preceded by a presence flag (1 = present, 0 = null)
        if (deliveryFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Kotlin cannot smart-cast a mutable var property after the null check, so the value
            // is asserted with !!.
            parcel.writeDouble(deliveryFee!!)
        }

        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount!!)
        }
        parcel.writeString(paymentGateway)

        if (applicableFees == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(applicableFees!!)
        }

        if (currency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The currency is written inline through its own writeToParcel, so no class name is
            // stored. Reading it back relies on CurrencyInfo.CREATOR directly, and the two must
            // stay matched.
            currency!!.writeToParcel(parcel, 0)
        }

        if (isPayable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints when present: false writes 1 then 0, true writes 1 then 1,
            // and null writes a single 0.
            parcel.writeInt(if (isPayable!!) 1 else 0)
        }
        parcel.writeString(paymentMethod)

        if (rosterGroup == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rosterGroup!!)
        }
        parcel.writeString(followUpSubject)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentsInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentsInfo {
            // Kotlin evaluates arguments left to right, so each read follows the write order. A
            // flag of 0 skips reading the value, so a null field consumes only one int.
            return PaymentsInfo(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else CurrencyInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
