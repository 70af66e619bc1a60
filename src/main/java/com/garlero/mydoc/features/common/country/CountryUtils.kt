/*
 * Defines the Gson-mapped, Parcelable CountryCode model and a factory for a fixed Singapore entry.
 * That entry's localized name comes from the "country_sgp" localization key.
 */
package com.garlero.mydoc.features.common.country

import android.os.Parcelable
import com.garlero.mydoc.MyDocApplication
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

class CountryUtils {

    @Parcelize
    data class CountryCode(
        @SerializedName("name")
        val name: String,

        @SerializedName("dial_code")
        var dialCode: String,

        @SerializedName("code")
        val code: String,

        @SerializedName("lokalized_name")
        val localizedName: String


    ) : Parcelable

    fun getSingaporeCountry(): CountryCode {
        return CountryCode("Singapore", "+65", "SG", MyDocApplication.appComponent.localization.getStringByKey("country_sgp")!!)
    }
}
