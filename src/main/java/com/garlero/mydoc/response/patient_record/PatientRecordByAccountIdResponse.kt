/*
 * Holds a response for a patient record with correlation id, endpoint, response time and data
 * payload.
 */
package com.garlero.mydoc.response.patient_record

import com.garlero.mydoc.base.ApiResponse

data class PatientRecordByAccountIdResponse(
    var _correlation_id: String? = null,
    var _endpoint: Endpoint? = null,
    var _responseTime: Double? = null,
    var data: Data? = null
) : ApiResponse()
