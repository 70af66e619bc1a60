/*
 * Holds five optional values parsed by Gson, including the integer under the JSON key default, and
 * makes them Parcelable. The four strings go through writeString while the Int is preceded by a
 * presence flag. The reader must follow the same order: agent, doctor, the flagged Int,
 * defaultAccount, pharmacist.
 */
package com.garlero.mydoc.response.account

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DefaultAccount(
    @SerializedName("agent")
    var agent: String? = null,
    @SerializedName("doctor")
    var doctor: String? = null,
    @SerializedName("default")
    var jsonMemberDefault: Int? = null,
    @SerializedName("default_account")
    var defaultAccount: String? = null,
    @SerializedName("pharmacist")
    var pharmacist: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The argument of the outer writeInt is evaluated first, so the inner writeInt(1) lands before
     * the value; a value of 3 produces the ints 1, 3.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(agent)
        parcel.writeString(doctor)
        // presence flag 1 is written before the value; null writes only 0
        parcel.writeInt(
            if (jsonMemberDefault == null) {
                0
            } else {
                parcel.writeInt(1)
                jsonMemberDefault!!
            }
        )
        parcel.writeString(defaultAccount)
        parcel.writeString(pharmacist)
    }

    companion object CREATOR : Parcelable.Creator<DefaultAccount> {
        override fun createFromParcel(parcel: Parcel): DefaultAccount {
            // A flag of 0 consumes no further int, leaving jsonMemberDefault null, so the next
            // readString lines up with defaultAccount.
            return DefaultAccount(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DefaultAccount?> {
            return arrayOfNulls(size)
        }
    }
}
