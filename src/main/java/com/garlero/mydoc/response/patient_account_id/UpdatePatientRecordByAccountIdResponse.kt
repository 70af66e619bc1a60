package com.garlero.mydoc.response.patient_account_id

import com.garlero.mydoc.base.ApiResponse

//api response
data class UpdatePatientRecordByAccountIdResponse(var data: UpdatePatientRecordByAccountId? = null) :ApiResponse()
