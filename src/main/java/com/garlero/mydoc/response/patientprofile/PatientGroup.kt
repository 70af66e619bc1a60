/*
 * Immutable record of a patient group; every field is nullable, and settings and features nest
 * their own types.
 */
package com.garlero.mydoc.response.patientprofile

import com.garlero.mydoc.response.profile_by_account_id.Settings

/**
 * default_account, url and visibility are typed Any?, so callers must check their runtime type
 * before using them.
 */
data class PatientGroup(
    val id: Int?,
    val name: String?,
    val short_description: String?,
    val description: String?,
    val short_name: String?,
    val is_private: Int?,
    val created_at: String?,
    val updated_at: String?,
    val status: String?,
    val settings: Settings?,
    val support_contact: String?,
    val icd10_provider_id: String?,
    val role: String?,
    val logo: String?,
    val cover_image: String?,
    val default_account: Any?,
    val url: Any?,
    val visibility: Any?,
    val category: String?,
    val features: List<GroupFeature>?
)
