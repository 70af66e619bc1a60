/*
 * Models one page of the paged doctor list response.
 */
package com.garlero.mydoc.response.doctorlist

import com.garlero.mydoc.base.ApiResponse

/**
 * current_page is typed Any, so reading it needs a type check or cast.
 */
data class DoctorsResponse(
    val _correlation_id: String,
    val _endpoint: Endpoint,
    val _responseTime: Double,
    val current_page: Any,
    val data: List<Data>,
    val last_page: Int,
    val per_page: Int,
    val total: Int
) : ApiResponse()
