/*
 * Models the JSON envelope of an account-details call, with a data payload and response-time,
 * endpoint and correlation-id metadata, and extends ApiResponse. It is parceled like the other
 * models, with a 1/0 presence int before the nullable objects and the double. accountInfo copies
 * the payload's fields into a standalone AccountDetailsInfo.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.chat.response.Endpoint
import com.google.gson.annotations.SerializedName

data class AccountDetailsResponse(@field:SerializedName("data") var data: AccountDetailsData? = null,
								  @field:SerializedName("_responseTime") var responseTime: Double? = null,
								  @field:SerializedName("_endpoint") var endpoint: Endpoint? = null,
								  @field:SerializedName("_correlation_id") var correlationId: String? = null) : ApiResponse(), Parcelable {

	/**
	 * A new object is built on every access. When data is null, the property is not null; instead
	 * every field of the result is null.
	 */
	val accountInfo: AccountDetailsInfo get() {
		return AccountDetailsInfo(
				data?.id,
				data?.title,
				data?.firstName,
				data?.lastName,
				data?.chatIdUsername,
				data?.email,
				data?.allergies,
				data?.extras,
				data?.gender,
				data?.birthdate,
				data?.imageUrl,
				data?.addresses,
				data?.allergiesSpecified)
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data != null) {
			parcel.writeInt(1)
			data?.writeToParcel(parcel, 0)
		}
		else{
			parcel.writeInt(0)
		}
		if (responseTime != null) {
			parcel.writeInt(1)
			parcel.writeDouble(responseTime!!)
		}
		else{
			parcel.writeInt(0)
		}
		if (endpoint != null) {
			parcel.writeInt(1)
			endpoint?.writeToParcel(parcel, 0)
		}
		else{
			parcel.writeInt(0)
		}
		parcel.writeString(correlationId)
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AccountDetailsResponse> = Creator()
	}
	class Creator: Parcelable.Creator<AccountDetailsResponse> {
		override fun createFromParcel(parcel: Parcel): AccountDetailsResponse {
			// The reads mirror the writeToParcel order: data, responseTime and endpoint, each
			// guarded by its presence int, then correlationId as a plain string.
			return AccountDetailsResponse (if (parcel.readInt() != 0) {AccountDetailsData.CREATOR.createFromParcel(parcel)} else null,
					if (parcel.readInt() != 0) parcel.readDouble() else null,
					if (parcel.readInt() != 0) {Endpoint.CREATOR.createFromParcel(parcel)} else null,
					parcel.readString())

		}

		override fun newArray(size: Int): Array<AccountDetailsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
