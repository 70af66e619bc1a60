/*
 * Keeps a group's identifying, descriptive and settings values in one mutable record, with nested
 * Pivot, Settings and Visibility values.
 */
package com.garlero.mydoc.response.profile_by_account_id

/**
 * Generated equals and hashCode use every property, and all are var, so changing one after the
 * group is stored in a hash-based collection changes its hash. Any-typed properties still reject
 * null.
 */
data class Group(
    var category: String,
    var client_organisation_id: Any,
    var country_id: Int,
    var cover_image: Any,
    var default_account: Any,
    var description: String,
    var icd10_provider_id: Any,
    var id: Int,
    var is_available: Boolean,
    var language: String,
    var logo: Any,
    var name: String,
    var parent_id: Int,
    var path: String,
    var pivot: Pivot,
    var provider_code: Any,
    var settings: Settings,
    var short_description: String,
    var short_name: String,
    var support_contact: String,
    var url: Any,
    var visibility: Visibility
)
