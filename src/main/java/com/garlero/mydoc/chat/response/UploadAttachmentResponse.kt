/*
 * Wraps one uploaded attachment's data in the shared ApiResponse shape.
 */
package com.garlero.mydoc.chat.response

import com.garlero.mydoc.base.ApiResponse

data class UploadAttachmentResponse (
    var data: UploadAttachmentData? = null
): ApiResponse()
