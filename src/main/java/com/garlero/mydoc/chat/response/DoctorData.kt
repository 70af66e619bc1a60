/*
 * Carries one doctor record parsed from JSON by Gson and lets it pass between Android components
 * as a Parcelable. writeToParcel flattens the fields in a fixed order, with nullable Ints, the
 * Boolean and nested lists behind an int presence flag. CREATOR.createFromParcel reads them back
 * in exactly that order to build a new instance, delegating nested Addresses and GroupInfo items
 * to their own parcel code.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class DoctorData(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("first_name")
    var first_name: String? = null,
    @SerializedName("last_name")
    var last_name: String? = null,
    @SerializedName("created_at")
    var createdAt: Date? = null,
    @SerializedName("updated_at")
    var updatedAt: Date? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("chat_id_username")
    var chat_id_username: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("type")
    var type: List<String>? = null,
    @SerializedName("addresses")
    var addresses: List<Addresses>? = null,
    @SerializedName("groups")
    var groups: List<GroupInfo>? = null,
    @SerializedName("specialties")
    var specialties: Any? = null,
    var isChecked: Boolean? = false
) : Parcelable {

    /**
     * The order of writes here is the parcel layout; createFromParcel must read the same fields in
     * the same order, so adding or moving a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written behind a presence flag (1 = present, 0 = null)
        val id = this.id
        // For example, id = 42 writes 1 then 42, while a null id writes only 0.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // writeString and writeSerializable record null themselves, so these fields need no flag.
        parcel.writeString(title)
        parcel.writeString(first_name)
        parcel.writeString(last_name)
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(imageUrl)
        parcel.writeString(chat_id_username)
        parcel.writeString(status)
        parcel.writeString(email)
        // A null list is written as a marker that createStringArrayList turns back into null.
        parcel.writeStringList(type)
        val addresses = this.addresses
        // A list is written as a flag, an element count, then each element's record back to back,
        // so two addresses write 1, 2 and then two address records.
        if (addresses != null) {
            parcel.writeInt(1)
            parcel.writeInt(addresses.size)
            for (address in addresses) {
                address.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        val groups = this.groups
        if (groups != null) {
            parcel.writeInt(1)
            parcel.writeInt(groups.size)
            for (group in groups) {
                group.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // writeValue tags the value with its runtime type so readValue can rebuild it; a type
        // Parcel does not support throws here.
        parcel.writeValue(specialties)
        val isChecked = this.isChecked
        // true writes 1, 1; false writes 1, 0; null writes 0.
        if (isChecked != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isChecked) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DoctorData> {
        override fun createFromParcel(parcel: Parcel): DoctorData {
            val id = if (parcel.readInt() != 0) parcel.readInt() else null
            val title = parcel.readString()
            val firstName = parcel.readString()
            val lastName = parcel.readString()
            val createdAt = parcel.readSerializable() as Date?
            val updatedAt = parcel.readSerializable() as Date?
            val imageUrl = parcel.readString()
            val chatIdUsername = parcel.readString()
            val status = parcel.readString()
            val email = parcel.readString()
            val type = parcel.createStringArrayList()
            // The count read after the flag decides how many nested records are consumed; a count
            // of 0 gives an empty list rather than null.
            val addresses = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val list = ArrayList<Addresses>(size)
                while (size != 0) {
                    list.add(Addresses.createFromParcel(parcel))
                    size--
                }
                list
            } else {
                null
            }
            val groups = if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                val list = ArrayList<GroupInfo>(size)
                while (size != 0) {
                    list.add(GroupInfo.CREATOR.createFromParcel(parcel))
                    size--
                }
                list
            } else {
                null
            }
            // The class loader passed here is the one readValue uses for any type it has to load
            // by name.
            val specialties = parcel.readValue(Any::class.java.classLoader)
            // A zero flag gives null; otherwise the next int is nonzero for true.
            val isChecked = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            return DoctorData(
                id, title, firstName, lastName, createdAt, updatedAt, imageUrl, chatIdUsername,
                status, email, type, addresses, groups, specialties, isChecked
            )
        }

        /**
         * Parcel calls this to allocate the array when it reads a typed array of DoctorData.
         */
        override fun newArray(size: Int): Array<DoctorData?> {
            return arrayOfNulls(size)
        }
    }
}
