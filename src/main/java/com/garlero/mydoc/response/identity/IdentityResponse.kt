/*
 * Carries one Identity as the data payload of an ApiResponse; data defaults to null.
 */
package com.garlero.mydoc.response.identity

import com.garlero.mydoc.base.ApiResponse

data class IdentityResponse(
    val data: Identity? = null
) : ApiResponse()
