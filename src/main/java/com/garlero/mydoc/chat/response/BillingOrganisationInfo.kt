/*
 * Holds a billing organisation record that Gson maps from JSON and that can be parcelled between
 * Android components. writeToParcel and Creator.createFromParcel must keep the same field order:
 * code, updatedAt, name, createdAt, id, deletedAt.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class BillingOrganisationInfo(

    @SerializedName("code") var code: String? = null,
    @SerializedName("updated_at") var updatedAt: Date? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("created_at") var createdAt: Date? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("deleted_at") var deletedAt: Date? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(code)
            writeSerializable(updatedAt)
            writeString(name)
            writeSerializable(createdAt)
            // id gets a 1/0 presence flag so that null survives the round trip. For example, id 7
            // writes 1 then 7.
            if (id != null) {
                writeInt(1)
                writeInt(id!!)
            } else writeInt(0)
            writeSerializable(deletedAt)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<BillingOrganisationInfo> {
        override fun createFromParcel(parcel: Parcel) =
            BillingOrganisationInfo(
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readSerializable() as Date?
            )

        override fun newArray(size: Int) = kotlin.arrayOfNulls<BillingOrganisationInfo>(size)
    }

    companion object {
        /**
         * The static CREATOR field is what the platform reads to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BillingOrganisationInfo> = Creator()
    }
}
