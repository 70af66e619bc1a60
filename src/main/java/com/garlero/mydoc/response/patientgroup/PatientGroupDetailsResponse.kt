/*
 * Lets one patient group reply travel through an Android Parcel: writeToParcel writes the optional
 * group behind a presence flag, and createFromParcel reads that flag first to decide whether to
 * rebuild the group.
 */
package com.garlero.mydoc.response.patientgroup

import android.os.Parcel
import android.os.Parcelable
import com.garlero.mydoc.base.ApiResponse

data class PatientGroupDetailsResponse(
	val data: PatientGroup?
) : ApiResponse(), Parcelable {

	// A leading int flag marks whether the nested group is present
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		if (data != null) {
			parcel.writeInt(1)
			// The group writes its own fields, so the reader must hand off to PatientGroup.CREATOR
			// at exactly this point.
			data.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<PatientGroupDetailsResponse> {
		override fun createFromParcel(parcel: Parcel): PatientGroupDetailsResponse {
			return PatientGroupDetailsResponse(
				if (parcel.readInt() != 0) PatientGroup.CREATOR.createFromParcel(parcel) else null
			)
		}

		override fun newArray(size: Int): Array<PatientGroupDetailsResponse?> {
			return arrayOfNulls(size)
		}
	}
}
