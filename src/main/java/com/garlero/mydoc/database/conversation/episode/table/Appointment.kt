/*
 * Room entity for appointment_table, keyed by id, with one flat row per appointment and the
 * episode it belongs to.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Only id forms the primary key, so two appointments with the same id cannot both be stored.
 */
@Entity(
    tableName = "appointment_table",
    primaryKeys = ["id"]
)
/**
 * The time columns (createdAt, reservedAt, startAt, updatedAt) are plain String, unlike the Date
 * fields of the other entities, so no converter touches them. Sorting or comparing them in SQL is
 * textual. episodeId is declared without a foreign key, so Room does not check that the episode
 * exists.
 */
data class Appointment(
    @ColumnInfo(name = "group_name")
    var groupName: String? = null,

    @ColumnInfo(name = "session_id")
    var sessionId: String? = null,

    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,

    @ColumnInfo(name = "type")
    var type: String? = null,

    @ColumnInfo(name = "cancellation_reason")
    var cancellationReason: String? = null,

    @ColumnInfo(name = "reserved_at")
    var reservedAt: String? = null,

    @ColumnInfo(name = "start_at")
    var startAt: String? = null,

    @ColumnInfo(name = "duration")
    var duration: Int? = null,

    @ColumnInfo(name = "episode_id")
    var episodeId: Int? = null,

    @ColumnInfo(name = "token_id")
    var tokenId: String? = null,

    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    @ColumnInfo(name = "group_id")
    var groupId: Int? = null,

    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "status")
    var status: String? = null,

    @ColumnInfo(name = "chat_id_username")
    var chatIdUsername: String? = null
)
