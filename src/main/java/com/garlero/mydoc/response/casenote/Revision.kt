/*
 * Holds one case-note revision whose properties are filled from JSON keys named by the
 * SerializedName annotations, and lets it travel through an Android Parcel. writeToParcel writes
 * every property in one fixed order, and Creator.createFromParcel reads them back in exactly that
 * order, so any property added, removed or reordered must change both methods together. Untyped
 * values go through writeValue/readValue, dates through Serializable, and nullable numbers, the
 * boolean and the code list carry a presence flag. The CREATOR field is the entry Android uses to
 * rebuild instances.
 */
package com.garlero.mydoc.response.casenote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property is nullable, so both parcel methods must handle null for each one.
 */
data class Revision(

    @SerializedName("mydoc_referred")
    val mydocReferred: Any?,

    @SerializedName("ae_visit")
    val aeVisit: Int?,

    @SerializedName("pro_note")
    val proNote: String?,

    @SerializedName("presenting_complaint")
    val presentingComplaint: Any?,

    @SerializedName("case_note_id")
    val caseNoteId: Int?,

    @SerializedName("created_at")
    val createdAt: Date?,

    @SerializedName("diagnosis")
    val diagnosis: Any?,

    @SerializedName("gp_visit")
    val gpVisit: Int?,

    @SerializedName("deleted_at")
    val deletedAt: Date?,

    @SerializedName("patient_note")
    val patientNote: String?,

    @SerializedName("followup")
    val followup: Any?,

    @SerializedName("specialist_referred")
    val specialistReferred: Any?,

    @SerializedName("updated_at")
    val updatedAt: Date?,

    @SerializedName("icd10Codes")
    val icd10Codes: List<Icd10Code>?,

    @SerializedName("prescription")
    val prescription: Boolean?,

    @SerializedName("allied_health_referred")
    val alliedHealthReferred: Any?,

    @SerializedName("id")
    val id: Int?,

    @SerializedName("consult_for")
    val consultFor: String?
) : Parcelable {

    // Nullable primitives and the code list are preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value with its runtime type so readValue can rebuild it, and it
        // throws at runtime for a type Parcel cannot marshal.
        parcel.writeValue(mydocReferred)
        if (aeVisit != null) {
            parcel.writeInt(1)
            parcel.writeInt(aeVisit)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(proNote)
        parcel.writeValue(presentingComplaint)
        if (caseNoteId != null) {
            parcel.writeInt(1)
            parcel.writeInt(caseNoteId)
        } else {
            parcel.writeInt(0)
        }
        // writeSerializable accepts null and readSerializable then returns null, so dates need no
        // presence flag.
        parcel.writeSerializable(createdAt)
        parcel.writeValue(diagnosis)
        if (gpVisit != null) {
            parcel.writeInt(1)
            parcel.writeInt(gpVisit)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeSerializable(deletedAt)
        parcel.writeString(patientNote)
        parcel.writeValue(followup)
        parcel.writeValue(specialistReferred)
        parcel.writeSerializable(updatedAt)
        // A list of two codes is written as 1, 2 and then each code's fields; a null list writes
        // only 0, and an empty list writes 1, 0.
        if (icd10Codes != null) {
            parcel.writeInt(1)
            parcel.writeInt(icd10Codes.size)
            for (code in icd10Codes) {
                // Each code writes its fields inline without a class name, so the reader must call
                // Icd10Code.CREATOR directly.
                code.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (prescription != null) {
            parcel.writeInt(1)
            // The three states become 0 for null, 1 then 0 for false, and 1 then 1 for true.
            parcel.writeInt(if (prescription) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeValue(alliedHealthReferred)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(consultFor)
    }

    /**
     * Returning 0 declares that no file descriptors are held in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Revision> {
        override fun createFromParcel(parcel: Parcel): Revision {
            val mydocReferred = parcel.readValue(Any::class.java.classLoader)
            // The flag is read before the branch, so the value is read only when the flag is
            // nonzero.
            val aeVisit = if (parcel.readInt() != 0) parcel.readInt() else null
            val proNote = parcel.readString()
            val presentingComplaint = parcel.readValue(Any::class.java.classLoader)
            val caseNoteId = if (parcel.readInt() != 0) parcel.readInt() else null
            // The nullable cast keeps a null date instead of throwing.
            val createdAt = parcel.readSerializable() as Date?
            val diagnosis = parcel.readValue(Any::class.java.classLoader)
            val gpVisit = if (parcel.readInt() != 0) parcel.readInt() else null
            val deletedAt = parcel.readSerializable() as Date?
            val patientNote = parcel.readString()
            val followup = parcel.readValue(Any::class.java.classLoader)
            val specialistReferred = parcel.readValue(Any::class.java.classLoader)
            val updatedAt = parcel.readSerializable() as Date?
            val icd10Codes: ArrayList<Icd10Code>?
            if (parcel.readInt() != 0) {
                // A negative count makes ArrayList throw, and the loop stops after exactly count
                // items.
                var count = parcel.readInt()
                icd10Codes = ArrayList(count)
                while (count != 0) {
                    icd10Codes.add(Icd10Code.CREATOR.createFromParcel(parcel))
                    count--
                }
            } else {
                icd10Codes = null
            }
            // A nonzero second int means true, matching how writeToParcel encodes the boolean.
            val prescription = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val alliedHealthReferred = parcel.readValue(Any::class.java.classLoader)
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val consultFor = parcel.readString()
            // Arguments follow the constructor order, which differs from nothing but must stay
            // aligned with it.
            return Revision(
                mydocReferred, aeVisit, proNote, presentingComplaint, caseNoteId, createdAt, diagnosis,
                gpVisit, deletedAt, patientNote, followup, specialistReferred, updatedAt, icd10Codes,
                prescription, alliedHealthReferred, id, consultFor
            )
        }

        override fun newArray(size: Int): Array<Revision?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks it up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Revision> = Creator()
    }
}
