/*
 * Top-level profile-by-account reply extending ApiResponse; each field is nullable and defaults to
 * null.
 */
package com.garlero.mydoc.response.profile_by_account_id

import com.garlero.mydoc.base.ApiResponse

data class ProfileByAccountIdResponse(
    var _correlation_id: String? = null,
    var _endpoint: Endpoint? = null,
    var _responseTime: Double? = null,
    var data: Data? = null
) : ApiResponse()
