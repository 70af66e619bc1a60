/*
 * Holds one episode record: counts, ids, subject, password, timestamps, type, chat username,
 * unread data and status.
 */
package com.garlero.mydoc.response.onboarding

import com.garlero.mydoc.response.createepisode.Unread

/**
 * Every property is nullable and mutable; numeric fields default to 0 and the rest to null.
 */
data class EpisodeCreationData(
    var id: Int? = 0,
    var message_count: Int?=0,
    var member_count: Int? =0,
    var account_id: Int?= 0,
    var subject: String? = null,
    var password: String? =null,
    var created_at: String? =null,
    var updated_at: String? =null,
    var type: String? =null,
    var group_id: Int? = 0,
    var chat_id_username: String? =null,
    var unread: Unread? = null,
    var status: String? =null,
    var status_by: String? =null
)
