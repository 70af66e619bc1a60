/*
 * Holds one page of a paginated chat-message response, filled by Gson through the SerializedName
 * keys, and lets it move between Android components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order, and the nested Creator reads them back in exactly that order, so the
 * two must be changed together. Nested MessageInfo and Endpoint values are written by their own
 * writeToParcel and rebuilt through their CREATOR objects. The CREATOR companion field is what
 * Android looks up to rebuild instances.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent simply leaves
 * null, and the parcel code keeps that null through the round trip.
 */
data class ChatResponse(

	@field:SerializedName("per_page")
	var perPage: Int? = null,

	@field:SerializedName("code")
	var code: String? = null,

	@field:SerializedName("data")
	var data: List<MessageInfo?>? = null,

	@field:SerializedName("_responseTime")
	var responseTime: Double? = null,

	@field:SerializedName("last_page")
	var lastPage: Int? = null,

	@field:SerializedName("next_page_url")
	var nextPageUrl: String? = null,

	@field:SerializedName("message")
	var message: String? = null,

	@field:SerializedName("prev_page_url")
	var prevPageUrl: String? = null,

	@field:SerializedName("total")
	var total: Int? = null,

	@field:SerializedName("success")
	var success: Boolean? = null,

	@field:SerializedName("_endpoint")
	var endpoint: Endpoint? = null,

	@field:SerializedName("_correlation_id")
	var correlationId: String? = null,

	@field:SerializedName("from")
	var from: Int? = null,

	@field:SerializedName("to")
	var to: Int? = null,

	@field:SerializedName("current_page")
	var currentPage: Int? = null,

	@field:SerializedName("timestamp")
	var timestamp: Date? = null
) : Parcelable {

	// Nullable values are written as a presence flag (1/0) followed by the value
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		val perPage = this.perPage
		if (perPage != null) {
			parcel.writeInt(1)
			parcel.writeInt(perPage)
		} else {
			parcel.writeInt(0)
		}
		// Strings need no presence flag, because writeString accepts null and readString returns
		// it.
		parcel.writeString(code)
		val data = this.data
		if (data != null) {
			parcel.writeInt(1)
			// The list is written as a flag, then its size, then a flag before each MessageInfo,
			// so null entries survive; for example, [a, null] writes 1, 2, 1, a's fields, then 0.
			parcel.writeInt(data.size)
			for (item in data) {
				if (item != null) {
					parcel.writeInt(1)
					item.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		val responseTime = this.responseTime
		if (responseTime != null) {
			parcel.writeInt(1)
			parcel.writeDouble(responseTime)
		} else {
			parcel.writeInt(0)
		}
		val lastPage = this.lastPage
		if (lastPage != null) {
			parcel.writeInt(1)
			parcel.writeInt(lastPage)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(nextPageUrl)
		parcel.writeString(message)
		parcel.writeString(prevPageUrl)
		val total = this.total
		if (total != null) {
			parcel.writeInt(1)
			parcel.writeInt(total)
		} else {
			parcel.writeInt(0)
		}
		val success = this.success
		if (success != null) {
			parcel.writeInt(1)
			// A Boolean takes two ints: presence, then 1 or 0. So null, false and true are written
			// as 0; 1,0; and 1,1.
			parcel.writeInt(if (success) 1 else 0)
		} else {
			parcel.writeInt(0)
		}
		val endpoint = this.endpoint
		if (endpoint != null) {
			parcel.writeInt(1)
			endpoint.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(correlationId)
		val from = this.from
		if (from != null) {
			parcel.writeInt(1)
			parcel.writeInt(from)
		} else {
			parcel.writeInt(0)
		}
		val to = this.to
		if (to != null) {
			parcel.writeInt(1)
			parcel.writeInt(to)
		} else {
			parcel.writeInt(0)
		}
		val currentPage = this.currentPage
		if (currentPage != null) {
			parcel.writeInt(1)
			parcel.writeInt(currentPage)
		} else {
			parcel.writeInt(0)
		}
		// Date goes through Java serialization, and the Creator casts the result of
		// readSerializable back to Date?.
		parcel.writeSerializable(timestamp)
	}

	/**
	 * Returning 0 declares that no file descriptors are among the contents.
	 */
	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<ChatResponse> {
		override fun createFromParcel(parcel: Parcel): ChatResponse {
			// Each read must match the order and flag layout used in writeToParcel, because a
			// skipped or reordered read shifts every later field.
			val perPage = if (parcel.readInt() != 0) parcel.readInt() else null
			val code = parcel.readString()
			val data: ArrayList<MessageInfo?>?
			if (parcel.readInt() != 0) {
				var count = parcel.readInt()
				data = ArrayList(count)
				// Counts down from the written size. A size of 0 gives an empty list, which
				// differs from the null list produced when the flag is 0.
				while (count != 0) {
					data.add(if (parcel.readInt() != 0) MessageInfo.CREATOR.createFromParcel(parcel) else null)
					count--
				}
			} else {
				data = null
			}
			val responseTime = if (parcel.readInt() != 0) parcel.readDouble() else null
			val lastPage = if (parcel.readInt() != 0) parcel.readInt() else null
			val nextPageUrl = parcel.readString()
			val message = parcel.readString()
			val prevPageUrl = parcel.readString()
			val total = if (parcel.readInt() != 0) parcel.readInt() else null
			// A nonzero second int restores true.
			val success = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
			val endpoint = if (parcel.readInt() != 0) Endpoint.CREATOR.createFromParcel(parcel) else null
			val correlationId = parcel.readString()
			val from = if (parcel.readInt() != 0) parcel.readInt() else null
			val to = if (parcel.readInt() != 0) parcel.readInt() else null
			val currentPage = if (parcel.readInt() != 0) parcel.readInt() else null
			val timestamp = parcel.readSerializable() as Date?
			return ChatResponse(
				perPage,
				code,
				data,
				responseTime,
				lastPage,
				nextPageUrl,
				message,
				prevPageUrl,
				total,
				success,
				endpoint,
				correlationId,
				from,
				to,
				currentPage,
				timestamp
			)
		}

		/**
		 * Parcelable.Creator requires this for arrays, and the entries start as null.
		 */
		override fun newArray(size: Int): Array<ChatResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * JvmField exposes CREATOR as a static field, which is how Android finds the Creator when
		 * it unparcels a ChatResponse.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<ChatResponse> = Creator()
	}
}
