/*
 * Holds one chat message deserialized by Gson from snake_case JSON keys and lets it be passed
 * through an Android Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so adding, removing or reordering a property means changing both
 * together. The nested read and sender objects and the id are guarded by a presence flag. Untyped
 * payload fields go through writeValue/readValue, and dates go through the serializable path.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every property defaults to null so any field can be left unset; the Any? fields such as content
 * and attachment have no fixed structure here.
 */
data class MessageInfo(

    @field:SerializedName("read")
    var read: ReadInfo? = null,

    @field:SerializedName("radiology")
    var radiology: Any? = null,

    @field:SerializedName("created_at")
    var createdAt: Date? = null,

    @field:SerializedName("type")
    var type: String? = null,

    @field:SerializedName("object_id")
    var objectId: String? = null,

    @field:SerializedName("content")
    var content: Any? = null,

    @field:SerializedName("referral")
    var referral: Any? = null,

    @field:SerializedName("attachment")
    var attachment: Any? = null,

    @field:SerializedName("updated_at")
    var updatedAt: Date? = null,

    @field:SerializedName("sender")
    var sender: SenderInfo? = null,

    @field:SerializedName("laboratory")
    var laboratory: Any? = null,

    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("published_at")
    var publishedAt: Date? = null,



): Parcelable {
    // Nullable values are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) ReadInfo.CREATOR.createFromParcel(parcel) else null,
        parcel.readValue(Any::class.java.classLoader),
        parcel.readSerializable() as Date?,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Any::class.java.classLoader),
        parcel.readValue(Any::class.java.classLoader),
        parcel.readValue(Any::class.java.classLoader),
        parcel.readSerializable() as Date?,
        if (parcel.readInt() != 0) SenderInfo.createFromParcel(parcel) else null,
        parcel.readValue(Any::class.java.classLoader),
        if(parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readSerializable() as Date?
    ){}

    /**
     * Each write here matches a read at the same position in the Parcel constructor; a mismatch
     * shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (read != null) 1 else 0)
        read?.writeToParcel(parcel, 0)
        parcel.writeValue(radiology)
        parcel.writeSerializable(createdAt)
        parcel.writeString(type)
        parcel.writeString(objectId)
        parcel.writeValue(content)
        parcel.writeValue(referral)
        parcel.writeValue(attachment)
        parcel.writeSerializable(updatedAt)
        parcel.writeInt(if (sender != null) 1 else 0)
        sender?.writeToParcel(parcel, 0)
        parcel.writeValue(laboratory)
        // For id = 42 this writes 1 then 42; for null it writes only 0, which the reader checks
        // before reading a second int.
        parcel.writeInt(if (id != null) 1 else 0)
        id?.let { parcel.writeInt(it) }
        parcel.writeSerializable(publishedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageInfo> {
        override fun createFromParcel(parcel: Parcel): MessageInfo {
            return MessageInfo(parcel)
        }

        override fun newArray(size: Int): Array<MessageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
