/*
 * Login failure response with a general message, field errors, an endpoint and a button-visibility
 * flag.
 */
package com.garlero.mydoc.response

import com.garlero.mydoc.base.ApiResponse
import com.garlero.mydoc.response.profile_by_account_id.Endpoint

data class LoginError(
    var hasButtonVisible: Boolean = false,
    var genericError: String? = null,
    var errors: Errors? = null,
    var endpoint: Endpoint? = null
) : ApiResponse()
