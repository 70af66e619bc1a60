/*
 * Wraps one response as an ApiResponse subtype: correlation id, endpoint, response time and the
 * Data payload.
 */
package com.garlero.mydoc.response.account_patient

import com.garlero.mydoc.base.ApiResponse

data class AccountPatientResponse(
    val _correlation_id: String,
    val _endpoint: Endpoint,
    val _responseTime: Double,
    val data: Data
): ApiResponse()
