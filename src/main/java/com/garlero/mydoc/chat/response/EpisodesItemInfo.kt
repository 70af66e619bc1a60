/*
 * Holds one episode record that Gson decodes from JSON and that Android components can pass
 * between them as a Parcelable. Each property is bound to its JSON key by an annotation, so
 * renaming a property leaves decoding unchanged, while changing a key string breaks it.
 * writeToParcel and the CREATOR's createFromParcel must walk the fields in the same order with the
 * same encoding. Nullable objects, numbers and booleans get a leading 1/0 presence int, lists also
 * carry a count, and strings, dates and the untyped value rely on the Parcel's own null handling.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Every property is nullable and defaults to null, so Gson leaves any missing key as null.
 * createFromParcel passes values positionally in this declaration order, so adding or moving a
 * property means changing both parcel methods to match.
 */
data class EpisodesItemInfo(

        @SerializedName("case_notes")
        var caseNotes: CaseNotesInfo? = null,

        @SerializedName("unread")
        var unread: UnreadInfo? = null,

        @SerializedName("subject")
        var subject: String? = null,

        @SerializedName("created_at")
        var createdAt: String? = null,

        @SerializedName("appointment")
        var appointment: AppointmentInfo? = null,

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("referring_episode_id")
        var referringEpisodeId: String? = null,

        @SerializedName("password")
        var password: String? = null,

        @SerializedName("feature")
        var feature: FeatureInfo? = null,

        @SerializedName("updated_at")
        var updatedAt: String? = null,

        @SerializedName("consultation_date")
        var consultationDate: Date? = null,

        @SerializedName("medical_certificate")
        var medicalCertificate: Boolean? = null,

        @SerializedName("members")
        var members: List<MembersItemInfo?>? = null,

        @SerializedName("id")
        var id: Int? = null,

        @SerializedName("status_reason")
        var statusReason: String? = null,

        @SerializedName("administrators")
        var administrators: List<AdministratorsItemInfo?>? = null,

        @SerializedName("status_by")
        var statusBy: String? = null,

        @SerializedName("medical_certificates")
        var medicalCertificates: Any? = null,

        @SerializedName("image_url")
        var imageUrl: String? = null,

        @SerializedName("message")
        var message: MessageInfo? = null,

        @SerializedName("deleted_at")
        var deletedAt: Date? = null,

        @SerializedName("avatar_url")
        var avatarUrl: String? = null,

        @SerializedName("group_id")
        var groupId: Int? = null,

        @SerializedName("prescription")
        var prescription: Boolean? = null,

        @SerializedName("is_chargeable")
        var isChargeable: Boolean? = null,

        @SerializedName("status_at")
        var statusAt: String? = null,

        @SerializedName("chat_id_username")
        var chatIdUsername: String? = null,

        @SerializedName("status")
        var status: String? = null
) : Parcelable {
    // Returns 0 because nothing written below is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The flags argument is not consulted, and nested objects are always written with flags 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A presence int comes before each nullable nested object, so the reader knows whether
            // to call that type's creator or yield null. Without it, a null would leave the reader
            // out of step.
            if (caseNotes != null) {
                writeInt(1)
                caseNotes?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            if (unread != null) {
                writeInt(1)
                unread?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            // Strings need no presence int, because writeString records null itself and readString
            // returns it.
            writeString(subject)
            writeString(createdAt)
            if (appointment != null) {
                writeInt(1)
                appointment?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeString(type)
            writeString(referringEpisodeId)
            writeString(password)
            if (feature != null) {
                writeInt(1)
                feature?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeString(updatedAt)
            // Dates are written as Serializable objects, and createFromParcel casts them back to
            // Date?, so only a Date or null can be read back here.
            writeSerializable(consultationDate)
            // A nullable Boolean takes two ints. False becomes 1 then 0, true becomes 1 then 1,
            // and null becomes a single 0, which the reader maps back to false, true and null.
            if (medicalCertificate != null) {
                writeInt(1)
                writeInt(if (medicalCertificate!!) 1 else 0)
            } else {
                writeInt(0)
            }
            // A list is written as a presence int, then its size, then a presence int per element
            // followed by that element's data. For example, [a, null] becomes 1, 2, 1, a's fields,
            // 0.
            if (members != null) {
                writeInt(1)
                val list = members!!
                val membersCount = list.size
                writeInt(membersCount)
                var index = 0
                while (index < membersCount) {
                    // Each element can be null on its own, so every element gets its own flag even
                    // when the list itself is present.
                    if (members!![index] != null) {
                        writeInt(1)
                        members!![index]?.writeToParcel(this, 0)
                    } else {
                        writeInt(0)
                    }
                    index++
                }
            } else {
                writeInt(0)
            }
            // Ints use the same scheme as booleans: 1 then the value, or a single 0 for null.
            // Because the flag comes first, a stored value of 0 is still told apart from null.
            if (id != null) {
                writeInt(1)
                writeInt(id!!)
            } else {
                writeInt(0)
            }
            writeString(statusReason)
            if (administrators != null) {
                writeInt(1)
                val list = administrators!!
                val count = list.size
                writeInt(count)
                var index = 0
                while (index < count) {
                    if (administrators!![index] != null) {
                        writeInt(1)
                        administrators!![index]?.writeToParcel(this, 0)
                    } else {
                        writeInt(0)
                    }
                    index++
                }
            } else {
                writeInt(0)
            }
            writeString(statusBy)
            // writeValue tags the value with its own type marker, so this untyped field can hold
            // null or any value type the Parcel supports. readValue decodes it at the same
            // position.
            writeValue(medicalCertificates)
            writeString(imageUrl)
            if (message != null) {
                writeInt(1)
                message?.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            // Uses the same Serializable encoding as consultationDate.
            writeSerializable(deletedAt)
            writeString(avatarUrl)
            if (groupId != null) {
                writeInt(1)
                writeInt(groupId!!)
            } else {
                writeInt(0)
            }
            // prescription and isChargeable use the same two-int nullable Boolean encoding as
            // medicalCertificate.
            if (prescription != null) {
                writeInt(1)
                writeInt(if (prescription!!) 1 else 0)
            } else {
                writeInt(0)
            }
            if (isChargeable != null) {
                writeInt(1)
                writeInt(if (isChargeable!!) 1 else 0)
            } else {
                writeInt(0)
            }
            // The last three strings end the stream, and the reader finishes with three readString
            // calls in this same order.
            writeString(statusAt)
            writeString(chatIdUsername)
            writeString(status)
        }
    }

    // Android finds this companion through the CREATOR name when it unparcels an EpisodesItemInfo
    // or an array of them.
    companion object CREATOR : Parcelable.Creator<EpisodesItemInfo> {
        /**
         * Each argument expression reads the next part of the parcel, so the argument order here
         * must match both the constructor order and the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): EpisodesItemInfo {
            return EpisodesItemInfo(
                    if (parcel.readInt() != 0) {
                        // The nested data starts right after the presence int, so the nested
                        // creator reads exactly what CaseNotesInfo wrote.
                        CaseNotesInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        UnreadInfo.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        AppointmentInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        FeatureInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    if (parcel.readInt() != 0) {
                        (parcel.readInt() != 0)
                    } else {
                        // A flag of 0 means null was written with no value int after it, so
                        // nothing more is read for this field.
                        null
                    },
                    if (parcel.readInt() != 0) {
                        // The size read here limits the loop and also sets the ArrayList's
                        // starting capacity.
                        val count1 = parcel.readInt()
                        ArrayList<MembersItemInfo?>(count1 ?: 0).apply {
                            var index = 0
                            // Each pass reads one element flag and, if it is nonzero, that
                            // element's fields. Null entries stay in place, so the list keeps its
                            // length and positions.
                            while (index < count1) {
                                add(
                                        if (parcel.readInt() != 0) {
                                            MembersItemInfo.CREATOR.createFromParcel(parcel)
                                        } else {
                                            null
                                        }
                                )
                                index++
                            }
                        }
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        // This is read only after a nonzero flag, since a null id was written as a
                        // single 0.
                        parcel.readInt()
                    } else {
                        null
                    },
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        val count1 = parcel.readInt()
                        // Decodes administrators the same way members is decoded above.
                        ArrayList<AdministratorsItemInfo?>(count1 ?: 0).apply {
                            var index = 0
                            while (index < count1) {
                                add(
                                        if (parcel.readInt() != 0) {
                                            AdministratorsItemInfo.createFromParcel(parcel)
                                        } else {
                                            null
                                        }
                                )
                                index++
                            }
                        }
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readValue(Any::class.java.classLoader),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // Reads MessageInfo's own fields after the message presence flag.
                        MessageInfo.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    },
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        // groupId is read like id: flag first, then the value.
                        parcel.readInt()
                    } else {
                        null
                    },
                    if (parcel.readInt() != 0) {
                        (parcel.readInt() != 0)
                    } else {
                        // Reads prescription's flag and value; isChargeable's pair follows.
                        null
                    },
                    if (parcel.readInt() != 0) {
                        (parcel.readInt() != 0)
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<EpisodesItemInfo?> {
            return arrayOfNulls(size)
        }
    }
}
