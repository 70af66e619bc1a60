/*
 * Holds a method and URI, both nullable; DoctorsResponse carries one as its _endpoint.
 */
package com.garlero.mydoc.response.doctorlist

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Endpoint(
    var method: String? = null,
    var uri: String? = null
) : Parcelable
