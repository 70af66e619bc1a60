/*
 * Holds one record's fields as mutable, nullable properties, so any field may be absent or
 * reassigned after construction.
 */
package com.garlero.mydoc.response.mygroup

/**
 * Every parameter has a default (null, 0 or false), so Data() builds an empty instance; the Any?
 * fields accept values of any type.
 */
data class Data(
    var category: String? = null,
    var client_organisation_id: Any? = null,
    var country_id: Int? = 0,
    var cover_image: String? = null,
    var default_account: Any? = null,
    var description: String? = null,
    var features: List<Feature>? = null,
    var icd10_provider_id: Any? = null,
    var id: Int? = 0,
    var is_available: Boolean? = false,
    var language: String? = null,
    var logo: String? = null,
    var name: String? = null,
    var parent_id: Int? = 0,
    var path: String? = null,
    var pivot: Pivot? = null,
    var provider_code: Any? = null,
    var settings: SettingsX? = null,
    var short_description: String? = null,
    var short_name: String? = null,
    var support_contact: String? = null,
    var url: Any? = null,
    var visibility: Visibility? = null
)
