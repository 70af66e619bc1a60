/*
 * Ties a case note revision id to an ICD-10 sub code id, with creation and update times. It is
 * parcelled inline inside Icd10Code, right after that class's presence flag. Two flagged ints come
 * first, then two Dates as Serializable, and the Parcel constructor reads them back in that order.
 */
package com.garlero.mydoc.response.casenote

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Pivot(val case_note_revision_id: Int?,
                 val icd_10_sub_code_id: Int?,
                 val created_at: Date?,
                 val updated_at: Date?) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 and then the id, or only 0 when the id is null; for example, 12 becomes 1, 12.
        // The constructor reads a value only after a nonzero flag.
        if (case_note_revision_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(case_note_revision_id)
        } else {
            parcel.writeInt(0)
        }
        if (icd_10_sub_code_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(icd_10_sub_code_id)
        } else {
            parcel.writeInt(0)
        }
        // Both dates use Java serialization, which also handles null, so they need no flag.
        parcel.writeSerializable(created_at)
        parcel.writeSerializable(updated_at)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pivot> {
        override fun createFromParcel(parcel: Parcel): Pivot {
            return Pivot(parcel)
        }

        override fun newArray(size: Int): Array<Pivot?> {
            return arrayOfNulls(size)
        }
    }
}
