/*
 * Holds one page of Data records with paging counters and links, and can be passed wherever an
 * ApiResponse is expected.
 */
package com.garlero.mydoc.response.mygroup

import com.garlero.mydoc.base.ApiResponse

data class MyGroupResponse(
    val _correlation_id: String,
    val _endpoint: Endpoint,
    val _responseTime: Double,
    val data: List<Data>,
    val total: Int,
    val per_page: Int,
    val current_page: Int,
    val `last_page`: Int,
    val `next_page_url`: String,
    val prev_page_url: String,
    val from: Int,
    val to: Int
) : ApiResponse()
