/*
 * Holds one country record that Gson fills from the JSON keys named in SerializedName, plus a
 * mutable isChecked selection flag, and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order. Strings are written directly, while each nullable Boolean or Int is written as a presence
 * int followed by its value.
 */
package com.garlero.mydoc.response.countries

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CountryItem(

    @SerializedName("localize_key")
    val localizeKey: String? = null,

    @SerializedName("capital")
    val capital: String? = null,

    @SerializedName("calling_code")
    val callingCode: String? = null,

    @SerializedName("citizenship")
    val citizenship: String? = null,

    @SerializedName("iso_3166_2")
    val iso31662: String? = null,

    @SerializedName("gst")
    val gst: String? = null,

    @SerializedName("gst_reg_no")
    val gstRegNo: String? = null,

    @SerializedName("carenetwork")
    val carenetwork: Boolean? = null,

    @SerializedName("iso_3166_3")
    val iso31663: String? = null,

    @SerializedName("full_name")
    val fullName: String? = null,

    @SerializedName("emergency_number")
    val emergencyNumber: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    var isChecked: Boolean? = false

) : Parcelable {
    /**
     * Restores the fields in exactly the order writeToParcel wrote them. Each nullable Boolean or
     * Int first reads a presence int and reads the value only when that int is non-zero, so a null
     * written as a single 0 uses up just one int. A new field must go in at the same position here
     * and in writeToParcel, or every later read is shifted.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localizeKey)
        parcel.writeString(capital)
        parcel.writeString(callingCode)
        parcel.writeString(citizenship)
        parcel.writeString(iso31662)
        parcel.writeString(gst)
        parcel.writeString(gstRegNo)
        // A nullable Boolean is stored as a presence flag plus 0 or 1: true writes 1,1, false
        // writes 1,0, and null writes only 0.
        carenetwork?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(iso31663)
        parcel.writeString(fullName)
        parcel.writeString(emergencyNumber)
        parcel.writeString(name)
        // An id of 42 writes 1 then 42. A null id writes only 0, so the reader sees 0 and returns
        // null without reading further.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // isChecked defaults to false in the primary constructor but can still be null, so it uses
        // the same flag scheme and comes back as null when written as null.
        isChecked?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR field to rebuild instances. newArray returns an all-null array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<CountryItem> {
        override fun createFromParcel(parcel: Parcel): CountryItem {
            return CountryItem(parcel)
        }

        override fun newArray(size: Int): Array<CountryItem?> {
            return arrayOfNulls(size)
        }
    }
}
