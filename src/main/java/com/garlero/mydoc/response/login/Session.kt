/*
 * Holds a login session's fields, filled from JSON by Gson, and passes them between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order, or later reads get shifted values.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Session(

	@field:SerializedName("updated_at")
	val updatedAt: Date? = null,

	@field:SerializedName("owner_id")
	val ownerId: Int? = null,

	@field:SerializedName("created_at")
	val createdAt: Date? = null,

	@field:SerializedName("client")
	val client: Client? = null,

	@field:SerializedName("id")
	val id: Int? = null,

	@field:SerializedName("client_redirect_uri")
	val clientRedirectUri: Any? = null,

	@field:SerializedName("client_id")
	val clientId: String? = null,

	@field:SerializedName("owner_type")
	val ownerType: String? = null
) : Parcelable {

	/**
	 * Nullable Int and Client fields are written as a 1/0 presence flag, followed by the value
	 * only when present. For example, ownerId 7 writes 1 then 7, while null writes only 0.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		with(parcel) {
			writeSerializable(updatedAt)
			if (ownerId != null) {
				writeInt(1)
				writeInt(ownerId)
			}
			else
				writeInt(0)

			writeSerializable(createdAt)
			if (client != null) {
				writeInt(1)
				client!!.writeToParcel(this, 0)
			}
			else
				writeInt(0)

			if (id != null) {
				writeInt(1)
				writeInt(id)
			}
			else
				writeInt(0)

			// clientRedirectUri has no fixed type, so writeValue stores a type tag that readValue
			// uses to rebuild it.
			writeValue(clientRedirectUri)
			writeString(clientId)
			writeString(ownerType)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<Session> {
		/**
		 * Reads the fields in exactly the order writeToParcel wrote them.
		 */
		override fun createFromParcel(parcel: Parcel): Session {
			// Nullable values are preceded by a presence flag (1 = present, 0 = null)
			return Session(
				parcel.readSerializable() as Date?,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readSerializable() as Date?,
				if (parcel.readInt() != 0) Client.CREATOR.createFromParcel(parcel) else null,
				if (parcel.readInt() != 0) parcel.readInt() else null,
				parcel.readValue(Any::class.java.classLoader),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Session?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Session> = Creator()
	}
}
