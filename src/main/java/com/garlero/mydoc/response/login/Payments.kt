/*
 * Holds one payment description that Gson parses from JSON using the SerializedName keys, and lets
 * it pass between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order: delivery fee, amount, gateway, currency, payable flag,
 * method. Each nullable number, flag or nested object is preceded by a 1 or 0 marker that tells
 * the reader whether a value follows.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class Payments(
	@field:SerializedName("delivery_fee")
	val deliveryFee: Int? = null,
	@field:SerializedName("amount")
	val amount: Int? = null,
	@field:SerializedName("payment_gateway")
	val paymentGateway: String? = null,
	@field:SerializedName("currency")
	val currency: Currency? = null,
	@field:SerializedName("is_payable")
	val isPayable: Boolean? = null,
	@field:SerializedName("payment_method")
	val paymentMethod: String? = null
) : Parcelable {
	/**
	 * Rebuilds the object from a parcel written by writeToParcel. A marker of 0 yields null and
	 * reads no value, so amount = 500 with no delivery fee reads back from the ints 0, 1, 500.
	 */
	constructor(parcel: Parcel) : this(
		if (parcel.readInt() != 0) parcel.readInt() else null,
		if (parcel.readInt() != 0) parcel.readInt() else null,
		parcel.readString(),
		if (parcel.readInt() != 0) parcelableCreator<Currency>().createFromParcel(parcel) else null,
		if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (deliveryFee != null) {
			parcel.writeInt(1)
			parcel.writeInt(deliveryFee)
		} else {
			parcel.writeInt(0)
		}
		if (amount != null) {
			parcel.writeInt(1)
			parcel.writeInt(amount)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(paymentGateway)
		if (currency != null) {
			parcel.writeInt(1)
			currency.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		if (isPayable != null) {
			parcel.writeInt(1)
			parcel.writeInt(if (isPayable) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(paymentMethod)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<Payments> {
		override fun createFromParcel(parcel: Parcel): Payments {
			return Payments(parcel)
		}

		override fun newArray(size: Int): Array<Payments?> {
			return arrayOfNulls(size)
		}
	}
}
