/*
 * Parcelable Gson model of one instruction: a type string, an enabled flag and its Settings,
 * listed inside InstructionSetsItem.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstructionsItem(

    @SerializedName("settings")
    val settings: Settings? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null
) : Parcelable
