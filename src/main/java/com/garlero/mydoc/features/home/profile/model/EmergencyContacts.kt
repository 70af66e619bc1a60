package com.garlero.mydoc.features.home.profile.model

import com.google.gson.annotations.SerializedName

/**
 * @file: EmergencyContacts.kt
 * @description: EmergencyContacts Model
 **/
data class EmergencyContacts(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName(value = "name")
    val name: String? = null,
    @SerializedName(value = "contact")
    val contact: String? = null
)
