/*
 * Wraps a RequirementsData as an ApiResponse that can be passed through a Parcel. Both directions
 * delegate to RequirementsData, so the parcel holds only that object's bytes.
 */
package com.garlero.mydoc.response.grouprequirement

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse

data class RequirementResponse(
      val `data`: RequirementsData
): ApiResponse(), Parcelable {
      override fun writeToParcel(dest: Parcel, flags: Int) {
            // data is non-null, so no presence flag is written, and the creator reads
            // RequirementsData straight away.
            `data`.writeToParcel(dest, 0)
      }
      override fun describeContents(): Int {
            return 0
      }

      companion object CREATOR : Parcelable.Creator<RequirementResponse> {
            override fun createFromParcel(parcel: Parcel): RequirementResponse  {
                  return RequirementResponse(
                        RequirementsData.CREATOR.createFromParcel(parcel)
                  )
            }
            override fun newArray(size: Int): Array<RequirementResponse?> {
                  return arrayOfNulls(size)
            }
      }
}
