/*
 * Carries a group's two numeric ids, four text fields and an availability flag across Android
 * parcels. writeToParcel emits the fields in declaration order, and the parcel constructor, called
 * through CREATOR, reads them back in that same order. Because a parcel holds no field names, both
 * sides must stay in step whenever a property is added or moved. is_available is the only val, so
 * it cannot change after construction.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

data class GroupInfo(
	var id: Int? = null,
	var parent_id: Int? = null,
	var name: String? = null,
	var description: String? = null,
	var short_name: String? = null,
	var status: String? = null,
	val is_available: Boolean? = null
):Parcelable {
    // Nullable non-string values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
	    if (parcel.readInt() != 0) parcel.readInt() else null,
	    if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null) {
    }

    /**
     * Every field is written in one order that the parcel constructor mirrors read for read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
	    val id = this.id
	    if (id != null) {
		    parcel.writeInt(1)
		    parcel.writeInt(id)
	    } else {
		    parcel.writeInt(0)
	    }
	    // Local copies let the nullable vars smart-cast to Int after the null check.
	    val parent_id = this.parent_id
	    if (parent_id != null) {
		    parcel.writeInt(1)
		    parcel.writeInt(parent_id)
	    } else {
		    parcel.writeInt(0)
	    }
        // writeString accepts null itself, so strings need no separate presence flag.
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(short_name)
        parcel.writeString(status)
        val is_available = this.is_available
        if (is_available != null) {
            parcel.writeInt(1)
            // The Boolean takes two ints: false writes 1, 0; true writes 1, 1; null writes a
            // single 0.
            parcel.writeInt(if (is_available) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupInfo> {
        override fun createFromParcel(parcel: Parcel): GroupInfo {
            return GroupInfo(parcel)
        }

        /**
         * The returned array starts all null; the caller fills each slot.
         */
        override fun newArray(size: Int): Array<GroupInfo?> {
            return arrayOfNulls(size)
        }
    }
}
