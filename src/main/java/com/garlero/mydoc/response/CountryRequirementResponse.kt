/*
 * Carries an optional list of country requirements and lets Android pass it between components as
 * a Parcelable. writeToParcel and the Parcel constructor must mirror each other exactly, so a
 * change to the write order or to any field needs the same change on the read side.
 */
package com.garlero.mydoc.response

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse

data class CountryRequirementResponse(

    var data: MutableList<CountryRequirement>? = null

) : Parcelable, ApiResponse() {
    // A leading flag tells whether the list is present, followed by its size and items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) {
            // The count read here sets both the list capacity and how many items are read, so a
            // size of 2 reads exactly two items.
            val size = parcel.readInt()
            ArrayList<CountryRequirement>(size).apply {
                repeat(size) {
                    add(CountryRequirement.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // Items get no per-item presence flag because the element type is non-nullable, so the
        // reading side creates one item for every counted slot.
        data?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CountryRequirementResponse> {
        override fun createFromParcel(parcel: Parcel): CountryRequirementResponse {
            return CountryRequirementResponse(parcel)
        }

        override fun newArray(size: Int): Array<CountryRequirementResponse?> {
            return arrayOfNulls(size)
        }
    }
}
