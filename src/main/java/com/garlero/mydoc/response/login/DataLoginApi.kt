/*
 * DataLoginApi pairs an optional Account and Authentication taken from the login JSON and parcels
 * them by hand. Each object sits behind its own 1 or 0 presence flag. The account is written
 * before the authentication, and the constructor must read them in that same order.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class DataLoginApi(
	@SerializedName("account")
	val account: Account? = null,
	@SerializedName("authentication")
	val authentication: Authentication? = null
) : Parcelable {

	/**
	 * Each nested object reads its fields from the parcel position straight after its own flag, so
	 * the two argument expressions must keep this order.
	 */
	constructor(p: Parcel): this(
		if(p.readInt() == 0) null else Account.createFromParcel(p),
		if(p.readInt() == 0) null else parcelableCreator<Authentication>().createFromParcel(p)
	) {

	}
	override fun describeContents(): Int = 0

	/**
	 * Nested objects are written inline, so a null field writes flag 0 with nothing after it.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		account?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, 0)
		} ?: run {
			dest.writeInt(0)
		}

		authentication?.let {
			dest.writeInt(1)
			it.writeToParcel(dest, 0)
		} ?: run {
			dest.writeInt(0)
		}
	}

	companion object CREATOR : Parcelable.Creator<DataLoginApi> {
		override fun createFromParcel(parcel: Parcel): DataLoginApi {
			return DataLoginApi(parcel)
		}

		override fun newArray(size: Int): Array<DataLoginApi?> {
			return arrayOfNulls(size)
		}
	}
}
