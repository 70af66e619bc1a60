/*
 * Non-null fields require values at construction; fields typed Any need runtime type checks, and
 * both timestamps use the mutable java.util.Date.
 */
package com.garlero.mydoc.response.patientprofile

import java.util.Date

data class Identity(
    val id: Int,
    val account_id: Int,
    val country_identity_id: Any,
    val name: String,
    val value: String,
    val front_image: Any,
    val back_image: Any,
    val verified: Any,
    val created_at: Date,
    val updated_at: Date,
    val groups: Any,
    val front_image_filename: String,
    val back_image_filename: Any,
    val country_id: Int,
    val isVerified: String
)
