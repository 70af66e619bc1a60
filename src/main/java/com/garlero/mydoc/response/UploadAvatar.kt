/*
 * Holds metadata of an uploaded file, such as filename, size and image_url; every field is
 * nullable.
 */
package com.garlero.mydoc.response

data class UploadAvatar (
    val id:Int?,
    val updated_at:String?,
    val bucket:String?,
    val created_at:String?,
    val filename:String?,
    val type:String?,
    val content_type:String?,
    val size:Long?,
    val image_url:String?
)
