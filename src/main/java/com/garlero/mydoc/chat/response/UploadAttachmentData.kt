/*
 * Holds the fields of one uploaded attachment; every field is nullable, and id and size default to
 * zero.
 */
package com.garlero.mydoc.chat.response

data class UploadAttachmentData (
    var id: Int? = 0,
    var updated_at: String? = null,
    var bucket: String? = null,
    var created_at: String? = null,
    var filename: String? = null,
    var type: String? = null,
    var content_type: String? = null,
    var size: Long? = 0,
    var image_url: String?= null

)
