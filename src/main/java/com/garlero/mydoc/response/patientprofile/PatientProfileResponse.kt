/*
 * Response type that adds a non-null Data payload to ApiResponse.
 */
package com.garlero.mydoc.response.patientprofile

import com.garlero.mydoc.base.ApiResponse

data class PatientProfileResponse(
    val data: Data
) : ApiResponse()
