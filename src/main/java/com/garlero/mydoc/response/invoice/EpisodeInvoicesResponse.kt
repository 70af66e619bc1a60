package com.garlero.mydoc.response.invoice

import com.garlero.mydoc.base.ApiResponse
import com.google.gson.annotations.SerializedName

/**
 * An episode's invoice (GET api/v5/episodes/{episode_id}/invoices); a card token is put on it by
 * its id.
 */
class EpisodeInvoicesResponse(
    @SerializedName("id")
    val id: String? = null
) : ApiResponse()
