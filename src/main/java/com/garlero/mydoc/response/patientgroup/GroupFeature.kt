/*
 * Holds one group feature, made of two nullable integers, a name and a nested GroupSetting, and
 * makes it Parcelable. The integers and the setting each get an int presence flag before their
 * value, while the name goes through writeString. The constructor reads in exactly the order
 * writeToParcel writes.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable

data class GroupFeature(
    var valid: Int? = 0,
    var name: String? = null,
    var settings: GroupSetting? = null,
    var feature_group_id: Int? = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) GroupSetting.CREATOR?.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcel.readInt() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, valid = 3 writes 1 then 3, while valid = null writes only 0.
        if (valid != null) {
            parcel.writeInt(1)
            parcel.writeInt(valid!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(name)

        if (settings != null) {
            parcel.writeInt(1)
            settings?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (feature_group_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(feature_group_id!!)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupFeature> {
        override fun createFromParcel(parcel: Parcel): GroupFeature {
            return GroupFeature(parcel)
        }

        override fun newArray(size: Int): Array<GroupFeature?> {
            return arrayOfNulls(size)
        }
    }
}
