/*
 * Holds one appointment record that Gson maps from JSON by the SerializedName keys, and lets it
 * move between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and Creator.createFromParcel reads them back in that same order. Any field that is added,
 * removed or reordered must change both methods together. Each nullable Int and the session list
 * get a 1/0 presence flag in front, strings carry their own null marker, and the Date goes through
 * Java serialization.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class AppointmentInfo(

    @SerializedName("consultation_session") var consultationSession: List<ConsultationSessionItemInfo>? = null,
    @SerializedName("group_name") var groupName: String? = null,
    @SerializedName("session_id") var sessionId: String? = null,
    @SerializedName("created_at") var createdAt: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("cancellation_reason") var cancellationReason: String? = null,
    @SerializedName("reserved_at") var reservedAt: String? = null,
    @SerializedName("start_at") var startAt: String? = null,
    @SerializedName("duration") var duration: Int? = null,
    @SerializedName("episode_id") var episodeId: Int? = null,
    @SerializedName("token_id") var tokenId: String? = null,
    @SerializedName("updated_at") var updatedAt: Date? = null,
    @SerializedName("group_id") var groupId: Int? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("chat_id_username") var chatIdUsername: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A non-null list writes flag 1, then its size, then each item through the item's own
        // writeToParcel. A null list writes only 0. An empty list writes 1 and then 0, so it comes
        // back as an empty list rather than null.
        val consultationSessionSize = consultationSession?.size
        if (consultationSessionSize != null) parcel.apply {
            writeInt(1)
            writeInt(consultationSessionSize)
            consultationSession?.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
        parcel.writeString(groupName)
        parcel.writeString(sessionId)
        parcel.writeString(createdAt)
        parcel.writeString(type)
        parcel.writeString(cancellationReason)
        parcel.writeString(reservedAt)
        parcel.writeString(startAt)
        // Each nullable Int uses the same flag scheme. A duration of 30 writes 1 then 30, and a
        // null duration writes a single 0.
        parcel.apply {
            if (duration != null) {
                writeInt(1)
                writeInt(duration!!)
            } else writeInt(0)
        }
        parcel.apply {
            if (episodeId != null) {
                writeInt(1)
                writeInt(episodeId!!)
            } else writeInt(0)
        }
        parcel.writeString(tokenId)
        // Date is Serializable, so writeSerializable can write it even when it is null.
        parcel.writeSerializable(updatedAt)
        parcel.apply {
            if (groupId != null) {
                writeInt(1)
                writeInt(groupId!!)
            } else writeInt(0)
        }
        parcel.apply {
            if (id != null) {
                writeInt(1)
                writeInt(id!!)
            } else writeInt(0)
        }
        parcel.writeString(status)
        parcel.writeString(chatIdUsername)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<AppointmentInfo> {
        /**
         * Reads values in exactly the order writeToParcel wrote them. The constructor arguments
         * below are positional, so they match fields by order, not by name.
         */
        override fun createFromParcel(parcel: Parcel): AppointmentInfo {

            val consultationSession =
                with(parcel) {
                    if (readInt() != 0) {
                        val size = readInt()
                        val list = ArrayList<ConsultationSessionItemInfo>(size)
                        // Counts down from size and reads one item on each pass. With size 3 it
                        // reads three items and stops when i reaches 0.
                        var i = size
                        while (i != 0) {
                            list.add(ConsultationSessionItemInfo.CREATOR.createFromParcel(parcel))
                            i = i.minus(1)
                        }
                        list
                    } else null
                }

            return AppointmentInfo(
                consultationSession,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                with(parcel) { if (readInt() != 0) readInt() else null },
                with(parcel) { if (readInt() != 0) readInt() else null },
                parcel.readString(),
                parcel.readSerializable() as Date?,
                with(parcel) { if (readInt() != 0) readInt() else null },
                with(parcel) { if (readInt() != 0) readInt() else null },
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Called by the framework when it unparcels arrays. Every slot starts out null.
         */
        override fun newArray(size: Int) = kotlin.arrayOfNulls<AppointmentInfo>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when it
         * unparcels.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppointmentInfo> = Creator()
    }
}
