/*
 * Holds one received record as plain mutable fields: a patient, a pro and an episode, with its
 * revisions nested inside.
 */
package com.garlero.mydoc.response.profile_by_account_id

data class Received(
    var created_at: String,
    var deleted_at: Any,
    var episode_id: Int,
    var id: Int,
    var is_published: Boolean,
    var medical_certificate: Boolean,
    var patient_id: Int,
    var prescription: Boolean,
    var pro_id: Int,
    var pro_name: String,
    var revisions: List<Revision>,
    var updated_at: String
)
