/*
 * Models one group's payment setup as parsed by Gson from the JSON keys named in the
 * SerializedName annotations, and lets it travel between Android components in a Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the ten fields in the same order, so
 * adding or reordering a field means changing both together. The nested PaymentGateway is written
 * inline through its own writeToParcel and read back through its CREATOR, after a presence flag.
 * equals and hashCode use all ten fields, so two records built from identical JSON compare equal.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so Gson leaves any key missing from the JSON as null; the JSON
 * key id is held in recordId.
 */
class GroupPaymentData(
    @SerializedName("createdAt")
    private val createdAt: String? = null,
    @SerializedName("currency")
    val currency:String? = null,
    @SerializedName("currencyFormat")
    private val currencyFormat:String? = null,
    @SerializedName("currencySymbol")
    private val currencySymbol:String? = null,
    @SerializedName("deletedAt")
    private val deletedAt:Any? = null,
    @SerializedName("groupId")
    private val groupId:String? = null,
    @SerializedName("id")
    private val recordId:String? = null,
    @SerializedName("paymentGateway")
    val paymentGateway:PaymentGateway? = null,
    @SerializedName("paymentGatewayId")
    val paymentGatewayId:String? = null,
    @SerializedName("updatedAt")
    private val updatedAt:String? = null
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        parcel.writeString(currency)
        parcel.writeString(currencyFormat)
        parcel.writeString(currencySymbol)
        // deletedAt is typed Any, so writeValue stores a type tag with the value and readValue
        // uses that tag to rebuild it; null goes through as null.
        parcel.writeValue(deletedAt)
        parcel.writeString(groupId)
        parcel.writeString(recordId)
        // An int flag comes before the gateway: 1 followed by its fields, or 0 alone for null,
        // because writeToParcel is called on the gateway itself and needs an instance.
        if (paymentGateway != null) {
            parcel.writeInt(1)
            paymentGateway.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(paymentGatewayId)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupPaymentData) return false

        if (createdAt != other.createdAt) return false
        if (currency != other.currency) return false
        if (currencyFormat != other.currencyFormat) return false
        if (currencySymbol != other.currencySymbol) return false
        if (deletedAt != other.deletedAt) return false
        if (groupId != other.groupId) return false
        if (recordId != other.recordId) return false
        if (paymentGateway != other.paymentGateway) return false
        if (paymentGatewayId != other.paymentGatewayId) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes with the usual multiplier 31, counting null as 0; with only
        // currency "a" (hash 97) set, the result is 97 multiplied by 31 eight more times, wrapping
        // on Int overflow.
        var result = createdAt?.hashCode() ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (currencyFormat?.hashCode() ?: 0)
        result = 31 * result + (currencySymbol?.hashCode() ?: 0)
        result = 31 * result + (deletedAt?.hashCode() ?: 0)
        result = 31 * result + (groupId?.hashCode() ?: 0)
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (paymentGateway?.hashCode() ?: 0)
        result = 31 * result + (paymentGatewayId?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints recordId under its JSON name id.
        return "GroupPaymentData(createdAt=$createdAt, currency=$currency, currencyFormat=$currencyFormat, " +
                "currencySymbol=$currencySymbol, deletedAt=$deletedAt, groupId=$groupId, id=$recordId, " +
                "paymentGateway=$paymentGateway, paymentGatewayId=$paymentGatewayId, updatedAt=$updatedAt)"
    }

    companion object {
        @JvmField
        val CREATOR = object:Parcelable.Creator<GroupPaymentData>{
            override fun createFromParcel(parcel: Parcel): GroupPaymentData {
                // Reads in exactly the write order; the int read just before the gateway is the
                // presence flag, and a nonzero value means a nested PaymentGateway follows.
                return GroupPaymentData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readValue(Any::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) PaymentGateway.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Lets the framework allocate typed arrays when an array of these is read from a
            // Parcel.
            override fun newArray(size: Int) = arrayOfNulls<GroupPaymentData>(size)
        }
    }
}
