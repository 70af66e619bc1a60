/*
 * Carries one lab test result and lets Android Parcels copy it between components. writeToParcel
 * and CREATOR.createFromParcel must handle fields in the same order: the two nullable ints as a
 * flag plus a value, then nine strings, then testgroup_id as a typed value. Adding or moving a
 * field means changing both sides together.
 */
package com.garlero.mydoc.response

import android.os.Parcel
import android.os.Parcelable

data class LabResult(
    var id: Int? = 0,
    var test_id: Int? = 0,
    var name: String? = null,
    var value: String? = null,
    var reference: String? = null,
    var abnormal: String? = null,

    var unit: String? = null,
    var updated_at: String? = null,
    var created_at: String? = null,
    var localize_key: String? = null,
    var medline_link: String? = null,
    var testgroup_id:Any?=null
):Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabResult> = object : Parcelable.Creator<LabResult> {
            override fun createFromParcel(source: Parcel): LabResult {
                // Nullable ints are written as a presence flag followed by the value
                return LabResult(
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readValue(Any::class.java.classLoader )
                )
            }

            override fun newArray(size: Int): Array<LabResult?> {
                return arrayOfNulls<LabResult?>(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Example: id = 5 writes 1 then 5, while id = null writes only 0, so the reader takes one
        // int and yields null.
        id?.let {
            dest.writeInt(1)
            dest.writeInt(id!!)
        } ?: run {
            dest.writeInt(0)
        }


        test_id?.let {
            dest.writeInt(1)
            dest.writeInt(test_id!!)
        } ?: run {
            dest.writeInt(0)
        }
        dest.writeString(name)
        dest.writeString(value)
        dest.writeString(reference)
        dest.writeString(abnormal)
        dest.writeString(unit)
        dest.writeString(updated_at)
        dest.writeString(created_at)
        dest.writeString(localize_key)
        dest.writeString(medline_link)
        // writeValue stores a type tag with the value, which lets readValue rebuild testgroup_id
        // without knowing its declared type.
        dest.writeValue(testgroup_id)
    }
}
