package com.garlero.mydoc.response.invoice

import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * An episode's invoice; a payment token is later sent to it by [id].
 */
class EpisodeInvoicesResponse(
    @field:SerializedName("id")
    val id: String? = null
) : ApiResponse()
