/*
 * Parcelable Gson model carrying a single onboard_type string, left null when absent.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Parameters(

    @SerializedName("onboard_type")
    val onboardType: String? = null
) : Parcelable
