/*
 * Wraps an optional UploadAvatar as the data of an ApiResponse.
 */
package com.garlero.mydoc.response

import com.garlero.mydoc.base.ApiResponse

class UploadAvatarResponse(val data: UploadAvatar?): ApiResponse()
