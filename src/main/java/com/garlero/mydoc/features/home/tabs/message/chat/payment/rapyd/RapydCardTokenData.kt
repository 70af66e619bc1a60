/*
 * Models the token data that Gson reads from a Rapyd card-token response, and flattens it into an
 * Android Parcel so it can pass between components. writeToParcel and createFromParcel must walk
 * the fields in the same order with the same layout. Nullable strings go through writeString and
 * readString directly. Every other nullable field is preceded by an int flag, 0 for null and 1 for
 * present. Nested MerchantCustomerSupport and PaymentParams values write their own data after that
 * flag, and their creators read it back.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.rapyd

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RapydCardTokenData(
    @SerializedName("billing_address_collect")
    val billingAddressCollect: Boolean? = null,

    @SerializedName("cards")
    val cards: List<Any?>? = null,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("country")
    val country: String? = null,

    @SerializedName("currency")
    val currency: String? = null,

    @SerializedName("customer")
    val customer: String? = null,

    @SerializedName("expiration")
    val expiration: Int? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("merchant_customer_support")
    val merchantCustomerSupport: MerchantCustomerSupport? = null,

    @SerializedName("payment_method_type")
    val paymentMethodType: String? = null,

    @SerializedName("payment_method_types")
    val paymentMethodTypes: List<Any?>? = null,

    @SerializedName("payment_params")
    val paymentParams: PaymentParams? = null,

    @SerializedName("redirect_url")
    val redirectUrl: String? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("timestamp")
    val timestamp: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Uses the JSON field names in the string form
    override fun toString(): String {
        return "RapydCardTokenData(billing_address_collect=$billingAddressCollect, cards=$cards, category=$category, country=$country" +
                ", currency=$currency, customer=$customer, expiration=$expiration, id=$id" +
                ", merchant_customer_support=$merchantCustomerSupport, payment_method_type=$paymentMethodType, payment_method_types=$paymentMethodTypes" +
                ", payment_params=$paymentParams, redirect_url=$redirectUrl, status=$status, timestamp=$timestamp)"
    }

    /**
     * A flagged field costs one int when null, or the flag plus its data otherwise; for example,
     * expiration = 3600 writes 1 then 3600, and expiration = null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.billingAddressCollect != null) {
            parcel.writeInt(1)
            // The Boolean is stored as an int, so true becomes the pair 1, 1 and false becomes 1,
            // 0.
            parcel.writeInt(if (this.billingAddressCollect) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.cards != null) {
            parcel.writeInt(1)
            // The size followed by one writeValue per element is the layout that
            // Parcel.readArrayList reads back. An empty list writes flag 1 and size 0, and it
            // comes back as an empty list.
            parcel.writeInt(this.cards.size)
            for (value in this.cards) {
                parcel.writeValue(value)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(this.category)
        parcel.writeString(this.country)
        parcel.writeString(this.currency)
        parcel.writeString(this.customer)
        if (this.expiration != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.expiration)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.id)

        if (this.merchantCustomerSupport != null) {
            parcel.writeInt(1)
            // After the flag, MerchantCustomerSupport writes its own 1, so a present value takes
            // two ints and its creator consumes the second.
            this.merchantCustomerSupport.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(this.paymentMethodType)
        if (this.paymentMethodTypes != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.paymentMethodTypes.size)
            for (value in this.paymentMethodTypes) {
                parcel.writeValue(value)
            }
        } else {
            parcel.writeInt(0)
        }

        if (this.paymentParams != null) {
            parcel.writeInt(1)
            // PaymentParams appends its two strings here, and PaymentParams.CREATOR reads them
            // right after the flag check.
            this.paymentParams.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(this.redirectUrl)
        parcel.writeString(this.status)
        if (this.timestamp != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.timestamp)
        } else {
            parcel.writeInt(0)
        }
    }

    class RapydCardTokenDataCreator : Parcelable.Creator<RapydCardTokenData> {
        override fun createFromParcel(parcel: Parcel): RapydCardTokenData {
            // Kotlin evaluates constructor arguments left to right, so each read below happens in
            // parameter order and must line up with the write order above. A flag of 0 maps the
            // field to null without reading any further.
            return RapydCardTokenData(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readArrayList(Any::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MerchantCustomerSupport.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readArrayList(Any::class.java.classLoader),
                if (parcel.readInt() == 0) null else PaymentParams.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(i: Int): Array<RapydCardTokenData?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR = RapydCardTokenDataCreator()
    }
}
