/*
 * Data class of nullable fields pairing a name and two integer fields with a GroupSetting.
 */
package com.garlero.mydoc.response.patientprofile

data class GroupFeature(
    val valid: Int?,
    val name: String?,
    val settings: GroupSetting?,
    val feature_group_id: Int?,
)
