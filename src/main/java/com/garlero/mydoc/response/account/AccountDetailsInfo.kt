/*
 * Carries an account profile as a Parcelable so it can move between Android components.
 * writeToParcel writes the fields in constructor order and puts a 1/0 presence int before the
 * nullable Int and list fields, while the strings rely on Parcel's own null handling.
 * Creator.createFromParcel reads the same sequence by position, so the two methods must change
 * together whenever a field is added or reordered.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

data class AccountDetailsInfo(var id: Int? = null,
							  var title: String? = null,
							  var firstName: String? = null,
							  var lastName: String? = null,
							  var chatIdUsername: String? = null,
							  var email: String? = null,
							  var allergies: String? = null,
							  var extras: List<ExtrasItem>? = null,
							  var gender: String? = null,
							  var birthdate: String? = null,
							  var imageUrl: String? = null,
							  var addresses: List<AddressesItem?>? = null,
							  var allergiesSpecified: Int? = null) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id!!)
		}
		else{
			parcel.writeInt(0)
		}
		parcel.writeString(title)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(chatIdUsername)
		parcel.writeString(email)
		parcel.writeString(allergies)
		// A list is written as a presence flag, then its element count, then each element. The
		// extras elements get no per-item flag because the list type does not allow nulls.
		if (extras != null) {
			parcel.writeInt(1)
			parcel.writeInt(extras!!.size)
			for (element in extras!!) {
				element.writeToParcel(parcel, 0)
			}
		}
		else{
			parcel.writeInt(0)
		}
		parcel.writeString(gender)
		parcel.writeString(birthdate)
		parcel.writeString(imageUrl)
		if (addresses != null) {
			parcel.writeInt(1)
			parcel.writeInt(addresses!!.size)
			// Address entries may be null, so each one gets its own 1/0 flag. For example, the
			// list [a, null] writes 1, 2, 1, then a's fields, then 0.
			for (element in addresses!!) {
				if (element != null) {
					parcel.writeInt(1)
					element.writeToParcel(parcel, 0)
				}
				else{
					parcel.writeInt(0)
				}
			}
		}
		else{
			parcel.writeInt(0)
		}
		if (allergiesSpecified != null) {
			parcel.writeInt(1)
			parcel.writeInt(allergiesSpecified!!)
		}
		else{
			parcel.writeInt(0)
		}
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AccountDetailsInfo> = Creator()
	}
	class Creator: Parcelable.Creator<AccountDetailsInfo> {
		override fun createFromParcel(parcel: Parcel): AccountDetailsInfo {
			// The constructor arguments are evaluated left to right, which is what lines the reads
			// up with the write order in writeToParcel.
			return AccountDetailsInfo (if (parcel.readInt() != 0) parcel.readInt() else null,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() != 0) {
						val extrasSize = parcel.readInt()
						val extrasLocal = ArrayList<ExtrasItem>(extrasSize)
						var i = 0
						while (i != extrasSize) {
							// Each extras element is read back with no per-item flag, matching how
							// the writer stored it.
							extrasLocal.add(ExtrasItem.createFromParcel(parcel))
							i += 1
						}
						extrasLocal
					} else null,
					parcel.readString(),
					parcel.readString(),
					parcel.readString(),
					if (parcel.readInt() != 0) {
						val addressesSize = parcel.readInt()
						val addressesLocal = ArrayList<AddressesItem?>(addressesSize)
						var i = 0
						while (i != addressesSize) {
							addressesLocal.add(if (parcel.readInt() != 0) {
								AddressesItem.CREATOR.createFromParcel(parcel)
							} else null)
							i += 1
						}
						addressesLocal
					} else null,
					if (parcel.readInt() != 0) parcel.readInt() else null)

		}

		override fun newArray(size: Int): Array<AccountDetailsInfo?> {
			return arrayOfNulls(size)
		}
	}
}
