/*
 * Adds a nullable list of AllFilesData to the ApiResponse base.
 */
package com.garlero.mydoc.response.allfiles

import com.garlero.mydoc.base.ApiResponse

data class AllFilesResponse(
    var data: List<AllFilesData>? = null
) : ApiResponse()
