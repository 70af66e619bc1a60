/*
 * Immutable value record pairing a feature's ids and name with its nested Settings.
 */
package com.garlero.mydoc.response.mygroup

data class Feature(
    val feature_group_id: Int,
    val id: Int,
    val name: String,
    val settings: Settings
)
