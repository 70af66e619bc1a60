/*
 * Gson body of a profile-update reply, with account details under "data" plus whatever ApiResponse
 * declares.
 */
package com.garlero.mydoc.response.account

import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

data class UpdateProfileResponse(

	@field:SerializedName("data")
	var data: AccountDetailsData? = null
):ApiResponse()
