/*
 * Describes a chat member, including names, images, gender, title, type list, usernames, last
 * update time and billing organisation, mapped by Gson from the annotated JSON keys and carried
 * across Android parcels. writeToParcel and the parcel constructor must visit the twelve
 * properties in one shared order. Each kind of value uses its own encoding: plain strings, a
 * Java-serialized Date, a string list, a flagged Int and a nested Parcelable. A mismatch in order
 * or encoding shifts every later read.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class MembersItemInfo(

	@field:SerializedName("avatar_url")
	var avatarUrl: String? = null,

	@field:SerializedName("gender")
	var gender: String? = null,

	@field:SerializedName("updated_at")
	var updatedAt: Date? = null,

	@field:SerializedName("image_url")
	var imageUrl: String? = null,

	@field:SerializedName("last_name")
	var lastName: String? = null,

	@field:SerializedName("id")
	var id: Int? = null,

	@field:SerializedName("title")
	var title: String? = null,

	@field:SerializedName("type")
	var type: List<String>? = null,

	@field:SerializedName("first_name")
	var firstName: String? = null,

	@field:SerializedName("username")
	var username: String? = null,

	@field:SerializedName("chat_id_username")
	var chatIdUsername: String? = null,

	@field:SerializedName("billing_organisation")
	var billingOrganisation: BillingOrganisationInfo? = null
):Parcelable{
	// Nullable id and billing organisation are preceded by a presence flag (1 = present, 0 = null)
	constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) BillingOrganisationInfo.CREATOR.createFromParcel(parcel) else null) {
	}


	/**
	 * Both this method and the parcel constructor follow declaration order, so a change here needs
	 * the same change there.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(avatarUrl)
		parcel.writeString(gender)
		// The Date goes through Java serialization, and the constructor casts it back with as
		// Date?, which also admits null.
		parcel.writeSerializable(updatedAt)
		parcel.writeString(imageUrl)
		parcel.writeString(lastName)
		// The local copy allows a smart cast to Int after the null check.
		val id = this.id
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id)
		} else {
			parcel.writeInt(0)
		}
		parcel.writeString(title)
		// A null list is written as length -1, and createStringArrayList turns that back into
		// null.
		parcel.writeStringList(type)
		parcel.writeString(firstName)
		parcel.writeString(username)
		parcel.writeString(chatIdUsername)
		val billingOrganisation = this.billingOrganisation
		if (billingOrganisation != null) {
			parcel.writeInt(1)
			// The billing organisation writes its own fields inline, and the constructor rebuilds
			// it through BillingOrganisationInfo.CREATOR.
			billingOrganisation.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * As the CREATOR companion, this object is exposed as the static field Android uses to
	 * unparcel members.
	 */
	companion object CREATOR : Parcelable.Creator<MembersItemInfo> {
		override fun createFromParcel(parcel: Parcel): MembersItemInfo {
			return MembersItemInfo(parcel)
		}

		/**
		 * The array holds nulls until the caller fills it.
		 */
		override fun newArray(size: Int): Array<MembersItemInfo?> {
			return arrayOfNulls(size)
		}
	}
}
