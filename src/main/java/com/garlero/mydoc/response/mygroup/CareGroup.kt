/*
 * Holds a group name, image name and image URL as non-null strings.
 */
package com.garlero.mydoc.response.mygroup

data class CareGroup(
    val group_image_url: String,
    val group_name: String,
    val image_name: String
)
