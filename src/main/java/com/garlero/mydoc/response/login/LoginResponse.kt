/*
 * Top-level login reply for Gson: the payload sits in data, beside response metadata, and it
 * extends ApiResponse and is parcelable.
 */
package com.garlero.mydoc.response.login

import android.os.Parcelable

import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.chat.response.Endpoint
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginResponse(

    @field:SerializedName("data")
    val data: DataLoginApi? = null,

    @field:SerializedName("_responseTime")
    val responseTime: Double? = null,

    @field:SerializedName("_endpoint")
    val endpoint: Endpoint? = null,

    @field:SerializedName("_correlation_id")
    val correlationId: String? = null
) :ApiResponse(), Parcelable
