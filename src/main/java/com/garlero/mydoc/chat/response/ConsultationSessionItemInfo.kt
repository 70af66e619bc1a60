/*
 * Carries one consultation session record parsed from JSON by Gson, with each field mapped to the
 * snake_case key in its annotation, and passes it between Android components as a Parcelable. A
 * parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order and with the same encoding.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class ConsultationSessionItemInfo(
    @field:SerializedName("updated_at")
    var updatedAt: Date? = null,

    @field:SerializedName("doctor_account_id")
    var doctorAccountId: Int? = null,

    @field:SerializedName("patient_account_id")
    var patientAccountId: Int? = null,

    @field:SerializedName("appointment_id")
    var appointmentId: Int? = null,

    @field:SerializedName("session_id")
    var sessionId: String? = null,

    @field:SerializedName("created_at")
    var createdAt: Date? = null,

    @field:SerializedName("id")
    var id: Int? = null,

    ) : Parcelable {

    /**
     * Returns 0 because the object holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Dates use Java serialization and the String uses writeString. Each nullable Int is preceded
     * by a presence flag: 1 and then the value, or a lone 0 for null. For example, id 42 becomes
     * 1, 42, and a null id becomes 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(updatedAt)
        if (doctorAccountId != null) {
            parcel.writeInt(1)
            parcel.writeInt(doctorAccountId!!)
        } else {
            parcel.writeInt(0)
        }
        if (patientAccountId != null) {
            parcel.writeInt(1)
            parcel.writeInt(patientAccountId!!)
        } else {
            parcel.writeInt(0)
        }
        if (appointmentId != null) {
            parcel.writeInt(1)
            parcel.writeInt(appointmentId!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(sessionId)
        parcel.writeSerializable(createdAt)
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConsultationSessionItemInfo> {
            // Each Int reads its flag first and then the value only when the flag is nonzero.
            // Reordering these reads, or the writes above, shifts every later field.
            override fun createFromParcel(parcel: Parcel): ConsultationSessionItemInfo = ConsultationSessionItemInfo(
                updatedAt = parcel.readSerializable() as Date?,
                doctorAccountId = if (parcel.readInt() != 0) parcel.readInt() else null,
                patientAccountId = if (parcel.readInt() != 0) parcel.readInt() else null,
                appointmentId = if (parcel.readInt() != 0) parcel.readInt() else null,
                sessionId = parcel.readString(),
                createdAt = parcel.readSerializable() as Date?,
                id = if (parcel.readInt() != 0) parcel.readInt() else null,
            )

            override fun newArray(size: Int): Array<ConsultationSessionItemInfo?> = arrayOfNulls(size)
        }
    }
}
