/*
 * Describes one session of a consultation, linked by consultation_id, with a token and ready,
 * start and end times.
 */
package com.garlero.mydoc.response.joinvideo

data class VideoConsultSession(

    var id: Int? = null,
    var consultation_id: Int? = null,
    var token: String? = null,
    var ready_at: String? = null,
    var started_at: String? = null,
    var ended_at: Any? = null,
    var created_at: String? = null,
    var updated_at: String? = null
)
