/*
 * Holds a group payload and moves it between Android components as a Parcelable. writeToParcel
 * writes the fields in declaration order, and the private parcel constructor reads them back in
 * that same order, so the two must change together. A nullable Int or list of values is preceded
 * by an int flag, 0 for null and 1 for present. CREATOR, built from PayloadGroupCreator, is what
 * Android uses to rebuild instances.
 */
package com.garlero.mydoc.socket

import android.os.Parcel
import android.os.Parcelable

data class PayloadGroup(
    private val featureId: Any? = null,
    private val groupId: Int? = null,
    private val members: List<String>? = null,
    private val owners: List<Any?>? = null,
    private val avatar: String? = null,
    private val type: String? = null,
    private val displayName: String? = null,
    private val referringEpisodeId: Any? = null,
    private val participants: List<String>? = null
) : Parcelable {

    /**
     * Constructor to create PayloadGroup
     * @param in parcel
     */
    private constructor(`in`: Parcel) : this(
        `in`.readValue(Any::class.java.classLoader),
        if (`in`.readInt() == 0) null else `in`.readInt(),
        `in`.createStringArrayList(),
        if (`in`.readInt() == 0) null else {
            // Owners are read as a count followed by that many values; for example owners = ["a",
            // null] was written as 1, 2, "a", null, so this loop runs twice.
            val inOwnersNum = `in`.readInt()
            val inOwners = ArrayList<Any?>(inOwnersNum)
            var inOwnersNumCounter = inOwnersNum
            while (inOwnersNumCounter != 0) {
                inOwners.add(`in`.readValue(Any::class.java.classLoader))
                inOwnersNumCounter--
            }
            inOwners
        },
        `in`.readString(),
        `in`.readString(),
        `in`.readString(),
        `in`.readValue(Any::class.java.classLoader),
        `in`.createStringArrayList()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing object to parcel
     * @param parcel
     * @param i
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeValue(featureId)
        // The flag before the value lets the reader tell a null groupId from a stored 0.
        if (groupId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        }
        parcel.writeStringList(members)
        if (owners == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(owners.size)
            for (e in owners)
                parcel.writeValue(e)
        }
        parcel.writeString(avatar)
        parcel.writeString(type)
        parcel.writeString(displayName)
        parcel.writeValue(referringEpisodeId)
        parcel.writeStringList(participants)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PayloadGroup> = PayloadGroupCreator()
    }

    internal class PayloadGroupCreator : Parcelable.Creator<PayloadGroup> {
        override fun createFromParcel(parcel: Parcel): PayloadGroup {
            return PayloadGroup(parcel)
        }

        override fun newArray(i: Int): Array<PayloadGroup?> {
            return arrayOfNulls(i)
        }
    }
}
