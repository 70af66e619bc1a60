/*
 * ApiResponse whose only payload is a nullable PatientAccountData in data.
 */
package com.garlero.mydoc.response

import com.garlero.mydoc.base.ApiResponse

data class PatientAccountInfoResponse(
    val data: PatientAccountData?
) : ApiResponse()
