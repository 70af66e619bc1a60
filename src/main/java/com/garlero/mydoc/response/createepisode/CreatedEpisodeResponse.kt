/*
 * Extends ApiResponse with the created episode data, which stays null until set.
 */
package com.garlero.mydoc.response.createepisode

import com.garlero.mydoc.base.ApiResponse

data class CreatedEpisodeResponse(
   var data : CreatedEpisodeData? = null
) : ApiResponse()
