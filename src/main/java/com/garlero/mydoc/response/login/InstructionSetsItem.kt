/*
 * Gson-mapped, parcelable model of a named group of instructions with an on/off flag for the whole
 * group.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Nullable fields default to null, so missing JSON keys stay null.
 */
@Parcelize
data class InstructionSetsItem(

    @SerializedName("instructions")
    val instructions: List<InstructionsItem?>? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("enabled")
    val enabled: Boolean? = null
) : Parcelable
