/*
 * Carries one doctor's profile; every field is nullable and defaults to null, so an instance can
 * be built with any subset set.
 */
package com.garlero.mydoc.response.doctorlist

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * RawValue lets Parcelize write the untyped laboratory code field.
 */
@Parcelize
data class Doctor(
    var account: Account? = null,
    var birthdate: String? = null,
    var created_at: String? = null,
    var doctor_laboratory_code: @kotlinx.android.parcel.RawValue Any? = null,
    var fee: String? = null,
    var gender: String? = null,
    var mcr: String? = null,
    var rating: String? = null,
    var url: String? = null
) : Parcelable
