/*
 * Pairs an optional completed group with an optional missing group and writes each to a Parcel
 * behind a 1/0 presence flag, completed first and missing second. The nested bytes are handled by
 * CompletedFields and MissingFields.
 */
package com.garlero.mydoc.response.grouprequirement

import android.os.Parcel
import android.os.Parcelable

data class RequirementsData (
      val completed_fields: CompletedFields?,
      val missing_fields: MissingFields?
):Parcelable {
      override fun writeToParcel(dest: Parcel, flags: Int) {
            if (completed_fields != null) {
                  // The flag comes before the nested data because the reader checks it before
                  // deciding whether to call the nested creator.
                  dest.writeInt(1)
                  completed_fields.writeToParcel(dest, 0)
            } else {
                  dest.writeInt(0) }
            if (missing_fields != null) {
                  dest.writeInt(1)
                  missing_fields.writeToParcel(dest, 0)
            } else {
                  dest.writeInt(0)
            }
      }
      override fun describeContents(): Int {
            return 0
      }

      companion object CREATOR : Parcelable.Creator<RequirementsData> {
            override fun createFromParcel(parcel: Parcel): RequirementsData {
                  // Kotlin evaluates arguments left to right, so the completed flag and its data
                  // are read before the missing flag, matching the write order. For example,
                  // reading 0 then 1 gives a null completed_fields and a decoded missing_fields.
                  return RequirementsData(
                        if (parcel.readInt() != 0) {
                              CompletedFields.CREATOR.createFromParcel(parcel)                        } else {
                              null                        },
                        if (parcel.readInt() != 0) {
                              MissingFields.CREATOR.createFromParcel(parcel)
                        } else {
                              null
                        }
                  )
            }
            override fun newArray(size: Int): Array<RequirementsData?> {
                  return arrayOfNulls(size)
            }
      }
}
