/*
 * Holds one group's fields as an immutable record with no logic of its own; equality, hashing and
 * copy are generated from every constructor property.
 */
package com.garlero.mydoc.response.account_patient

/**
 * Properties typed Any accept any non-null value without checks, so readers must cast them;
 * features, settings and visibility nest further types.
 */
data class Group(
    val category: String,
    val client_organisation_id: Any,
    val country_id: Int,
    val cover_image: Any,
    val created_at: String,
    val default_account: Any,
    val description: String,
    val features: List<Feature>,
    val icd10_provider_id: Any,
    val id: Int,
    val is_available: Boolean,
    val language: String,
    val logo: Any,
    val name: String,
    val parent_id: Int,
    val path: String,
    val provider_code: Any,
    val role: String,
    val settings: SettingsX,
    val short_description: String,
    val short_name: String,
    val status: String,
    val support_contact: String,
    val updated_at: String,
    val url: Any,
    val visibility: Visibility
)
