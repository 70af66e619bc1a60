/*
 * Holds an id, name and Settings; feature_group_id is a plain Int, not an object.
 */
package com.garlero.mydoc.response.account_patient

data class Feature(
    val feature_group_id: Int,
    val id: Int,
    val name: String,
    val settings: Settings
)
