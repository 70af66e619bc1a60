/*
 * Parcelable holder for toolbar, header and button texts plus a country requirement and identity
 * number, so they travel together in an Intent or Bundle.
 */
package com.garlero.mydoc.features.home.editprofile.gov.add

import android.os.Parcelable
import com.garlero.mydoc.response.CountryRequirement
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GovIdVerifyPojo(
    var toolbarTitle: String? = null,
    var textHeader1: String? = null,
    var textHeader2: String? = null,
    var textNegativeBtn: String? = null,
    var textPositiveBtn: String? = null,
    var countryRequirement:CountryRequirement? = null,
    var identityNumber:String?=null
):Parcelable
