/*
 * Describes a payment gateway record nested inside GroupPaymentData, read by Gson from JSON and
 * carried between components as a Parcelable. Its five fields are written and read in one fixed
 * order: createdAt, deletedAt, id, name, updatedAt. GroupPaymentData writes these fields inline in
 * the middle of its own parcel, so any change here shifts every field it reads afterwards.
 */
package com.garlero.mydoc.features.home.tabs.message.chat.payment.stripe

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only name is public; the other fields are reachable only through equals, hashCode and toString.
 */
class PaymentGateway(
    @SerializedName("createdAt")
    private val createdAt:String? = null,
    @SerializedName("deletedAt")
    private val deletedAt:Any? = null,
    @SerializedName("id")
    private val recordId:String? = null,
    @SerializedName("name")
    val name:String? = null,
    @SerializedName("updatedAt")
    private val updatedAt:String? = null
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        // deletedAt is untyped, so writeValue adds a type tag that readValue uses to restore the
        // value.
        parcel.writeValue(deletedAt)
        parcel.writeString(recordId)
        parcel.writeString(name)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentGateway) return false

        if (createdAt != other.createdAt) return false
        if (deletedAt != other.deletedAt) return false
        if (recordId != other.recordId) return false
        if (name != other.name) return false
        if (updatedAt != other.updatedAt) return false

        return true
    }

    /**
     * With only name "a" (hash 97) set, the steps give 0, 0, 0, 97, then 31·97 = 3007.
     */
    override fun hashCode(): Int {
        var result = createdAt?.hashCode() ?: 0
        result = 31 * result + (deletedAt?.hashCode() ?: 0)
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentGateway(createdAt=$createdAt, deletedAt=$deletedAt, id=$recordId, name=$name, updatedAt=$updatedAt)"
    }


    companion object {
        @JvmField
        val CREATOR = object:Parcelable.Creator<PaymentGateway>{
            // The order of reads must match writeToParcel exactly, or every later field is read
            // from the wrong position.
            override fun createFromParcel(parcel: Parcel) = PaymentGateway(
                parcel.readString(),
                parcel.readValue(Any::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<PaymentGateway>(size)

        }
    }
}
