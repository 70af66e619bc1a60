/*
 * Carries one video consultation record between Android components by flattening it into a Parcel
 * and rebuilding it. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Nullable Ints, the
 * session list and both accounts carry a presence flag. Strings, dates and the untyped link rely
 * on Parcel's own null handling.
 */
package com.garlero.mydoc.response.video

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class VideoConsults(
    var id: Int? = null,
    var type: String? = null,
    var status: String? = null,
    var statusLokalise: Int? = null,
    var cancellation_reason: String? = null,
    var created_at: Date? = null,
    var updated_at: Date? = null,
    var reserved_at: Date? = null,
    var start_at: Date? = null,
    var consultation_session: List<Any>? = null,
    var duration: Int? = null,
    var chat_id_username: String? = null,
    var doctor: AccountInfo? = null,
    var patient: AccountInfo? = null,
    var VideoConsultLink: Any? = null
): Parcelable{

    // Nullable values are preceded by a flag: 1 when present, 0 when null
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) {
            // The element count follows the presence flag, so a two-item list arrives as 1, 2,
            // then the two values.
            val size = parcel.readInt()
            ArrayList<Any?>(size).apply {
                repeat(size) { add(parcel.readValue(Any::class.java.classLoader)) }
            } as List<Any>
        } else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) AccountInfo.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) AccountInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readValue(Any::class.java.classLoader)) {
    }

    /**
     * Any field added, removed or reordered here must change the same way in the Parcel
     * constructor, or each later read picks up the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied into a local because the property is a var and cannot be smart-cast; id = 5
        // writes 1 then 5, while null writes only 0.
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        parcel.writeString(status)
        val statusLokalise = this.statusLokalise
        if (statusLokalise != null) {
            parcel.writeInt(1)
            parcel.writeInt(statusLokalise)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cancellation_reason)
        // Dates go through Java serialization, and readSerializable gives back null for a null
        // Date, so no flag is written.
        parcel.writeSerializable(created_at)
        parcel.writeSerializable(updated_at)
        parcel.writeSerializable(reserved_at)
        parcel.writeSerializable(start_at)
        val consultation_session = this.consultation_session
        if (consultation_session != null) {
            parcel.writeInt(1)
            parcel.writeInt(consultation_session.size)
            for (item in consultation_session) {
                parcel.writeValue(item)
            }
        } else {
            parcel.writeInt(0)
        }
        val duration = this.duration
        if (duration != null) {
            parcel.writeInt(1)
            parcel.writeInt(duration)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(chat_id_username)
        val doctor = this.doctor
        if (doctor != null) {
            parcel.writeInt(1)
            // Written inline after the flag; the constructor reads it back through
            // AccountInfo.CREATOR.
            doctor.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val patient = this.patient
        if (patient != null) {
            parcel.writeInt(1)
            patient.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // writeValue records the value's type so readValue can rebuild it; a type Parcel cannot
        // marshal makes this call throw.
        parcel.writeValue(VideoConsultLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a Parcel and to allocate typed
     * arrays.
     */
    companion object CREATOR : Parcelable.Creator<VideoConsults> {
        override fun createFromParcel(parcel: Parcel): VideoConsults {
            return VideoConsults(parcel)
        }

        override fun newArray(size: Int): Array<VideoConsults?> {
            return arrayOfNulls(size)
        }
    }
}
