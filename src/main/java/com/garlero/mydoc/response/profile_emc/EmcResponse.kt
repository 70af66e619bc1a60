/*
 * Extends ApiResponse with one page of Data records, paging counts and neighbour-page URLs, plus
 * correlation id, Endpoint and response time.
 */
package com.garlero.mydoc.response.profile_emc

import com.garlero.mydoc.base.ApiResponse

data class EmcResponse(
    val _correlation_id:String,
    val _endpoint: Endpoint,
    val _responseTime:Double,
    val current_page:Int,
    val data:List<Data>,
    val from:Int,
    val last_page:Int,
    val next_page_url:String,
    val per_page:Int,
    val prev_page_url:String,
    val to:Int,
    val total:Int
):ApiResponse()
