/*
 * Wraps the list of schedule slots returned by the server.
 */
package com.garlero.mydoc.response

import com.garlero.mydoc.base.ApiResponse

data class ScheduleResponse(var data:ArrayList<ScheduleTime>? = null): ApiResponse() {}
