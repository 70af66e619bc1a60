/*
 * Adds a nullable JoinVideoConsult payload to the ApiResponse base class.
 */
package com.garlero.mydoc.response.joinvideo

import com.garlero.mydoc.base.ApiResponse

data class JoinVideoConsultResponse(

    var data: JoinVideoConsult? = null,

    ) : ApiResponse()
