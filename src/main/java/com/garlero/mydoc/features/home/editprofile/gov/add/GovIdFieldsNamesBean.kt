package com.garlero.mydoc.features.home.editprofile.gov.add

import android.os.Parcelable
import android.view.View
import com.garlero.mydoc.features.common.country.CountryUtils
import kotlinx.android.parcel.Parcelize

/**
 * @property toolbarTitle default value is an empty string
 * @property buttonText default value is an empty string
 * @property hideCountryDropDown default value is $View.VISIBLE$
 * @property isShowHeaderTitle default value is $View.GONE$
 * @property countryCode default value is $null$
 */
@Parcelize
data class GovIdFieldsNamesBean(
    var toolbarTitle: String? = "",
    var buttonText: String? = "",
    var hideCountryDropDown: Int? = View.VISIBLE,
    var isShowHeaderTitle: Int? = View.GONE,
    var isSetResult: Boolean? = true,
    var countryCode: CountryUtils.CountryCode? = null
) : Parcelable
