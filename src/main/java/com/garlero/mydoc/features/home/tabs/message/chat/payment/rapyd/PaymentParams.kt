/*
 * Holds the completion and error redirect URLs, which Gson fills through the JSON field names, and
 * carries them between Android components as a Parcelable. writeToParcel writes both nullable
 * strings in declaration order and createFromParcel reads them back in that same order, so the two
 * must change together.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentParams(
    @SerializedName("complete_payment_url")
    val completePaymentUrl: String? = null,

    @SerializedName("error_payment_url")
    val errorPaymentUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Uses the JSON field names in the string form
    override fun toString(): String {
        return "PaymentParams(complete_payment_url=$completePaymentUrl, error_payment_url=$errorPaymentUrl)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.completePaymentUrl)
        parcel.writeString(this.errorPaymentUrl)
    }

    class PaymentParamsCreator : Parcelable.Creator<PaymentParams> {
        override fun createFromParcel(parcel: Parcel): PaymentParams {
            return PaymentParams(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PaymentParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = PaymentParamsCreator()
    }
}
