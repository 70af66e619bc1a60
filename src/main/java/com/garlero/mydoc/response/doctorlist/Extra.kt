/*
 * Holds one typed value entry with group, id and timestamp fields, all nullable with null
 * defaults.
 */
package com.garlero.mydoc.response.doctorlist

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Extra(
    var created_at: String? = null,
    var group_id: Int? = null,
    var id: Int? = null,
    var type: String? = null,
    var updated_at: String? = null,
    var value: String? = null
) : Parcelable
