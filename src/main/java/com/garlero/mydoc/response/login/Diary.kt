/*
 * Holds an enabled flag and a list of email strings, and CloseReason relies on the Parcelable code
 * Parcelize generates for it.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Diary(

    @field:SerializedName("enabled")
    val enabled: Boolean? = null,

    @field:SerializedName("email")
    val email: List<String>? = null
) : Parcelable
