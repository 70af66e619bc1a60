/*
 * Extends ApiResponse with one nullable data payload, null unless set.
 */
package com.garlero.mydoc.response.profile_by_account_id

import com.garlero.mydoc.base.ApiResponse

data class UpdateProfileByAccountIdResponse(
    var data: UpdateProfileByAccountId? = null
) : ApiResponse()
