/*
 * Carries one feature's settings from the API's JSON, matched by the Gson field names, and passes
 * them between Android components as a Parcelable. writeToParcel writes the fourteen properties in
 * constructor order, and CREATOR reads them back in that same order into the constructor. The two
 * lists and the parameter list must change together.
 */
package com.garlero.mydoc.chat.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A feature's settings as the API sends them; EpisodeImpl copies them into the settings table,
 * under the same names as its columns.
 */
data class SettingsInfo(
    @field:SerializedName("label")
    var label: String? = null,
    @field:SerializedName("image_url")
    var imageUrl: String? = null,
    @field:SerializedName("url")
    var url: String? = null,
    @field:SerializedName("onboardSubject")
    var onboardSubject: String? = null,
    @field:SerializedName("followUpSubject")
    var followUpSubject: String? = null,
    @field:SerializedName("follow_up_email")
    var followUpEmail: List<Int>? = null,
    @field:SerializedName("bots")
    var bots: List<Int>? = null,
    @field:SerializedName("rosterGroup")
    var rosterGroup: Int? = null,
    @field:SerializedName("sendWelcome")
    var sendWelcome: Boolean? = null,
    @field:SerializedName("ask_emergency_question")
    var askEmergencyQuestion: Boolean? = null,
    @field:SerializedName("requirements")
    var requirements: Any? = null,
    @field:SerializedName("operating_hours")
    var operatingHours: OperatingHoursInfo? = null,
    @field:SerializedName("parameters")
    var parameters: ParametersInfo? = null,
    @field:SerializedName("payments")
    var payments: PaymentsInfo? = null
) : Parcelable {

    /**
     * writeValue records each value's type, null included, so no presence flags are needed; the
     * reader takes them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must stay the constructor's. Adding a property means adding it at the same
        // place in this list and adding another next() in createFromParcel.
        listOf(label, imageUrl, url, onboardSubject, followUpSubject, followUpEmail, bots, rosterGroup, sendWelcome,
            askEmergencyQuestion, requirements, operatingHours, parameters, payments).forEach(parcel::writeValue)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SettingsInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SettingsInfo {
            // Each next() reads one value and casts it to the type its constructor slot expects.
            // The app's class loader is the one readValue uses to rebuild nested objects of the
            // app's own types.
            fun <T> next(): T = parcel.readValue(SettingsInfo::class.java.classLoader) as T
            return SettingsInfo(next(), next(), next(), next(), next(), next(), next(), next(), next(), next(), next(),
                next(), next(), next())
        }

        override fun newArray(size: Int): Array<SettingsInfo?> = arrayOfNulls(size)
    }
}
