/*
 * Describes one ICD-10 code entry, with its ids, three texts, three timestamps and an optional
 * Pivot, and makes it Parcelable. writeToParcel and the Parcel constructor share one field order:
 * two flagged ints, three strings, three Dates as Serializable, then a flagged Pivot. The Pivot's
 * own fields follow that flag inline. Any added field must sit at the same position on both sides.
 */
package com.garlero.mydoc.response.casenote

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Icd10Code(val id: Int?,
                     val code_id: Int?,
                     val code: String?,
                     val name: String?,
                     val description: String?,
                     val created_at: Date?,
                     val updated_at: Date?,
                     val deleted_at: Date?,
                     val pivot: Pivot?) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) parcel.readInt() else null,
            if (parcel.readInt() != 0) parcel.readInt() else null,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            if (parcel.readInt() != 0) Pivot.CREATOR.createFromParcel(parcel) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An Int? cannot be written directly, so an id of 7 becomes the ints 1 and 7, while a null
        // id becomes a single 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        if (code_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(code_id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(description)
        // Dates go through Java serialization and are read back as new Date objects; a null is
        // written and read back as null.
        parcel.writeSerializable(created_at)
        parcel.writeSerializable(updated_at)
        parcel.writeSerializable(deleted_at)
        // The Pivot constructor then takes exactly what Pivot.writeToParcel wrote, so nothing may
        // be written between this flag and those fields.
        if (pivot != null) {
            parcel.writeInt(1)
            pivot.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Icd10Code> {
        override fun createFromParcel(parcel: Parcel): Icd10Code {
            return Icd10Code(parcel)
        }

        override fun newArray(size: Int): Array<Icd10Code?> {
            return arrayOfNulls(size)
        }
    }
}
