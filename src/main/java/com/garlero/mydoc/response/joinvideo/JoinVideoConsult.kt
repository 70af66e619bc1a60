/*
 * Holds a joined video consultation with the patient and doctor account ids, a session id,
 * timestamps and its list of sessions.
 */
package com.garlero.mydoc.response.joinvideo

data class JoinVideoConsult(

    var id: Int? = null,
    var patient_account_id: Int? = null,
    var doctor_account_id: Int? = null,
    var session_id: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var sessions: List<VideoConsultSession>? = null
)
