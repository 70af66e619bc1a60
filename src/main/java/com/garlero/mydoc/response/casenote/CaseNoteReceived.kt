/*
 * Describes one received case note, mapped from JSON keys through Gson annotations and made
 * Parcelable by hand. writeToParcel and createFromParcel both walk the constructor parameters in
 * the same fixed order, so any added, removed or reordered field must change in both, or later
 * values are read from the wrong slots.
 */
package com.garlero.mydoc.response.casenote

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class CaseNoteReceived(
    @SerializedName("episode_id")
    val episodeId: Int?,
    @SerializedName("pro_id")
    val proId: Int?,
    @SerializedName("updated_at")
    val updatedAt: Date?,
    @SerializedName("prescription")
    val prescription: Boolean?,
    @SerializedName("patient_id")
    val patientId: Int?,
    @SerializedName("is_published")
    val isPublished: Boolean?,
    @SerializedName("medical_certificate")
    val medicalCertificate: Boolean?,
    @SerializedName("created_at")
    val createdAt: Date?,
    @SerializedName("revisions")
    val revisions: List<Revision>,
    @SerializedName("id")
    val id: String?,
    @SerializedName("deleted_at")
    val deletedAt: Date?,
    @SerializedName("pro_name")
    val proName: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CaseNoteReceived> {
        // Nullable numbers and flags are preceded by a 0/1 presence marker
        override fun createFromParcel(parcel: Parcel): CaseNoteReceived = parcel.run {
            // Arguments follow constructor order, and each read consumes exactly what the matching
            // write produced. For example, prescription=false is read as flag 1 then value 0,
            // giving false, while null is just flag 0.
            return CaseNoteReceived(
                if (readInt() != 0) readInt() else null,
                if (readInt() != 0) readInt() else null,
                readSerializable() as Date?,
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() else null,
                if (readInt() != 0) readInt() != 0 else null,
                if (readInt() != 0) readInt() != 0 else null,
                readSerializable() as Date?,
                readInt().let { size ->
                    ArrayList<Revision>(size).apply {
                        // revisions is non-nullable, so it has no presence flag: the size int is
                        // read directly and that many Revision entries follow.
                        repeat(size) { add(Revision.CREATOR.createFromParcel(parcel)) }
                    }
                },
                readString(),
                readSerializable() as Date?,
                readString()
            )
        }

        override fun newArray(size: Int): Array<CaseNoteReceived?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            if (episodeId != null) {
                it.writeInt(1)
                it.writeInt(episodeId)
            } else {
                it.writeInt(0)
            }
            if (proId != null) {
                it.writeInt(1)
                it.writeInt(proId)
            } else {
                it.writeInt(0)
            }
            // Dates go through Java serialization, which also carries null, so they need no
            // separate marker.
            it.writeSerializable(updatedAt)
            if (prescription != null) {
                it.writeInt(1)
                // Booleans become 1 or 0 after the presence flag, so true writes 1,1 and false
                // writes 1,0.
                it.writeInt(if (prescription) 1 else 0)
            } else {
                it.writeInt(0)
            }
            if (patientId != null) {
                it.writeInt(1)
                it.writeInt(patientId)
            } else {
                it.writeInt(0)
            }
            if (isPublished != null) {
                it.writeInt(1)
                it.writeInt(if (isPublished) 1 else 0)
            } else {
                it.writeInt(0)
            }
            if (medicalCertificate != null) {
                it.writeInt(1)
                it.writeInt(if (medicalCertificate) 1 else 0)
            } else {
                it.writeInt(0)
            }
            it.writeSerializable(createdAt)
            // The size goes first so the reader knows how many Revision entries to pull; each
            // entry is written with flags 0.
            it.writeInt(revisions.size)
            for (revision in revisions) {
                revision.writeToParcel(it, 0)
            }
            // writeString handles a null string itself, so id and proName need no presence flag.
            it.writeString(id)
            it.writeSerializable(deletedAt)
            it.writeString(proName)
        }
    }

    override fun describeContents() = 0
}
