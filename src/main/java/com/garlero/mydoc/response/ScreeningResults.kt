/*
 * Holds one screening record with its lab results and dates, and flattens it to and from an
 * Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must keep exactly the same
 * field order. Before the list, each list element and the id, a 1 or 0 flag marks whether a value
 * follows. Then comes upload, and then the nine strings in declaration order.
 */
package com.garlero.mydoc.response

import android.os.Parcel
import android.os.Parcelable

data class ScreeningResults(
	var results: List<LabResult?>? = null,
	var upload: Any? = null,
	var id: Int? = 0,
	var collected_at: String? = null,
	var message_at: String? = null,
	var ordered_at: String? = null,
	var created_at: String? = null,
	var updated_at: String? = null,
	var patient_dob: String? = null,
	var doctor_name: String? = null,
	var patient_name: String? = null,
	var status: String? = null
): Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// Layout: flag 1, the count, then for each element a 1/0 flag followed by its LabResult
		// body; a null list writes only 0, so [a, null] writes 1, 2, 1, a's body, 0.
		if (results != null) {
			parcel.writeInt(1)
			parcel.writeInt(results!!.size)
			for (i in results!!.indices) {
				if (results!![i] != null) {
					parcel.writeInt(1)
					results!![i]!!.writeToParcel(parcel, 0)
				} else {
					parcel.writeInt(0)
				}
			}
		} else {
			parcel.writeInt(0)
		}
		// writeValue tags the value with its type, so upload must be a type Parcel.writeValue
		// supports.
		parcel.writeValue(upload)
		// writeInt cannot carry null, so a presence flag comes before the number.
		if (id != null) {
			parcel.writeInt(1)
			parcel.writeInt(id!!)
		} else {
			parcel.writeInt(0)
		}
		// The strings follow constructor order, and createFromParcel reads them back by position
		// only.
		parcel.writeString(collected_at)
		parcel.writeString(message_at)
		parcel.writeString(ordered_at)
		parcel.writeString(created_at)
		parcel.writeString(updated_at)
		parcel.writeString(patient_dob)
		parcel.writeString(doctor_name)
		parcel.writeString(patient_name)
		parcel.writeString(status)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<ScreeningResults> {
		override fun createFromParcel(parcel: Parcel): ScreeningResults {
			var resultsList: ArrayList<LabResult?>? = null
			parcel.run {
				// A 0 flag leaves resultsList null rather than empty, which keeps the null or
				// empty state the list was written with.
				if (readInt() != 0) {
					val resultsSize = readInt()
					resultsList = ArrayList<LabResult?>(resultsSize)
					for (i in 0..resultsSize - 1) {
						resultsList!!.add(if (readInt() != 0) LabResult.CREATOR.createFromParcel(
							this
						) else null)
					}
				}
			}
			// Kotlin evaluates arguments left to right, so these reads take upload, the id flag
			// and the id value, then the strings, in the order they were written.
			return ScreeningResults(
				resultsList,
				parcel.readValue(Any::class.java.classLoader),
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}
		override fun newArray(size: Int): Array<ScreeningResults?> {
			return arrayOfNulls(size)
		}
	}


}
