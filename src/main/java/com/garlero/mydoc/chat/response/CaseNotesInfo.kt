/*
 * Holds one case-note record from a chat response and lets Android pass it between components as a
 * Parcelable. Gson fills the fields from JSON keys named in the annotations. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order. Each nullable Int or Boolean
 * goes out as a presence flag followed by its value. Dates go through serialization, and revisions
 * go out as a count followed by flagged elements.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field is nullable with a null default, so Gson can leave any missing key unset.
 */
data class CaseNotesInfo (
        @SerializedName("episode_id")
        var episodeId: Int? = null,
        @SerializedName("pro_id")
        var proId: Int? = null,
        @SerializedName("updated_at")
        var updatedAt: Date? = null,
        @SerializedName("prescription")
        var prescription: Boolean? = null,
        @SerializedName("patient_id")
        var patientId: Int? = null,
        @SerializedName("is_published")
        var isPublished: Boolean? = null,
        @SerializedName("medical_certificate")
        var medicalCertificate: Boolean? = null,
        @SerializedName("created_at")
        var createdAt: Date? = null,
        @SerializedName("revisions")
        var revisions: List<RevisionsItemInfo?>? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("deleted_at")
        var deletedAt: Date? = null,
        @SerializedName("pro_name")
        var proName: String? = null) : Parcelable
{
    companion object
    {
        // Android looks up CREATOR as a static field, which @JvmField exposes without a getter.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CaseNotesInfo>
        {
            // Arguments are evaluated in order, so each read consumes exactly what the matching
            // write produced.
            override fun createFromParcel(`in`: Parcel) = CaseNotesInfo(
                    if (`in`.readInt() != 0) `in`.readInt() else null,
                    if (`in`.readInt() != 0) `in`.readInt() else null,
                    `in`.readSerializable() as Date?,
                    if (`in`.readInt() != 0) if (`in`.readInt() != 0) true else false else null,
                    if (`in`.readInt() != 0) `in`.readInt() else null,
                    if (`in`.readInt() != 0) if (`in`.readInt() != 0) true else false else null,
                    if (`in`.readInt() != 0) if (`in`.readInt() != 0) true else false else null,
                    `in`.readSerializable() as Date?,
                    if (`in`.readInt() != 0)
                    {
                        // A list is written as a size and then, for each element, a flag plus its
                        // data. A size of 3 means three flagged entries follow.
                        `in`.readInt().let { size ->
                            ArrayList<RevisionsItemInfo?>(size).apply {
                                for (i in 0 until size) {
                                    // Null elements are kept as null entries, so the list keeps
                                    // its original length and positions.
                                    add(if (`in`.readInt() != 0) parcelableCreator<RevisionsItemInfo>().createFromParcel(`in`) else null)
                                }
                            }
                        }
                    } else null,
                    if (`in`.readInt() != 0) `in`.readInt() else null,
                    `in`.readSerializable() as Date?,
                    `in`.readString()
            )

            override fun newArray(size: Int): Array<CaseNotesInfo?>
            {
                return arrayOfNulls(size)
            }
        }
    }

    // Returning 0 declares that no file descriptors are carried.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.run {
            // `also` returns the non-null value, so the `?: apply` branch runs only when the field
            // is null and writes flag 0.
            episodeId?.also {
                writeInt(1)
                writeInt(it)
            } ?: apply { writeInt(0) }
            proId?.also {
                writeInt(1)
                writeInt(it)
            } ?: apply { writeInt(0) }
            // writeSerializable accepts null, so Dates need no presence flag.
            writeSerializable(updatedAt)
            prescription?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: apply { writeInt(0) }
            patientId?.also {
                writeInt(1)
                writeInt(it)
            } ?: apply { writeInt(0) }
            isPublished?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: apply { writeInt(0) }
            medicalCertificate?.also {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: apply { writeInt(0) }
            writeSerializable(createdAt)
            revisions?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    it?.also {
                        writeInt(1)
                        // Each revision writes itself inline with flags 0, directly after its
                        // presence flag.
                        it.writeToParcel(this, 0)
                    } ?: apply { writeInt(0) }
                }
            } ?: apply { writeInt(0) }
            id?.also {
                writeInt(1)
                writeInt(it)
            } ?: apply { writeInt(0) }
            writeSerializable(deletedAt)
            // proName goes out last, matching the final readString in createFromParcel.
            writeString(proName)
        }
    }
}
