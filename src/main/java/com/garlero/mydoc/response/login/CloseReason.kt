/*
 * CloseReason holds an optional Diary read from the JSON key "diary" and is parcelled by hand. A 1
 * or 0 flag comes before the nested Diary, so the reader knows whether one follows.
 */
package com.garlero.mydoc.response.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class CloseReason(
    @SerializedName("diary")
    val diary: Diary? = null
) : Parcelable {
    /**
     * Diary's generated creator reads its fields from the current position in the parcel, so it
     * must run right after the flag is read.
     */
    constructor(p: Parcel): this(
        if(p.readInt() == 0) null else parcelableCreator<Diary>().createFromParcel(p)
    ) {

    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Diary is written into the same parcel just after flag 1, while null writes only 0.
        diary?.let { it ->
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: run {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CloseReason> {
        override fun createFromParcel(parcel: Parcel): CloseReason {
            return CloseReason(parcel)
        }

        override fun newArray(size: Int): Array<CloseReason?> {
            return arrayOfNulls(size)
        }
    }
}
