/*
 * Parcelable Gson model with display text for opening times and a flag for showing only shift
 * hours.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OperatingHours(

        @SerializedName("timingsToDisplay")
        val timingsToDisplay: String? = null,

        @SerializedName("onlyShiftHours")
        val onlyShiftHours: Boolean? = null
) : Parcelable
