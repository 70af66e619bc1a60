/*
 * Holds one account record parsed from JSON by Gson and passed between Android components as a
 * Parcelable generated by @Parcelize. Each @SerializedName maps a snake_case JSON key to its
 * camelCase property. Every property is nullable and defaults to null, so keys absent from the
 * response leave their fields null.
 */
package com.garlero.mydoc.response.doctor_profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class Account(
    @SerializedName("allergies") val allergies: @RawValue Any? = null,
    @SerializedName("last_login_at") val lastLoginAt: @RawValue Any? = null,
    @SerializedName("addresses") val addresses: List<AddressesItem?>? = null,
    @SerializedName("birthdate") val birthdate: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: List<String?>? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("contact") val contact: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("allergies_specified") val allergiesSpecified: @RawValue Any? = null,
    @SerializedName("preferred_language") val preferredLanguage: String? = null,
    @SerializedName("emergency_contacts") val emergencyContacts: List<@RawValue Any?>? = null,
    @SerializedName("image_url") val imageUrl: @RawValue Any? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("deleted_at") val deletedAt: @RawValue Any? = null,
    @SerializedName("email_error") val emailError: @RawValue Any? = null,
    @SerializedName("marketing") val marketing: Int? = null,
    @SerializedName("is_rostered_eod") val isRosteredEod: Boolean? = null,
    @SerializedName("billing_organisation_id") val billingOrganisationId: Int? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("chat_id_username") val chatIdUsername: String? = null,
    @SerializedName("status") val status: String? = null
) : Parcelable
