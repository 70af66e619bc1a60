/*
 * Carries one optional EpisodeCreationData, null by default, as an ApiResponse subclass.
 */
package com.garlero.mydoc.response.onboarding

import com.garlero.mydoc.base.ApiResponse

data class EpisodeCreationResponse(
    var data: EpisodeCreationData? = null
): ApiResponse()
