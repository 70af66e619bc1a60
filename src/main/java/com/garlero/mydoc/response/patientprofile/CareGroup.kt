/*
 * Names a care group and its image, and every field may be null.
 */
package com.garlero.mydoc.response.patientprofile

data class CareGroup(
    val image_name: String?,
    val group_name: String?,
    val group_image_url: String?
)
