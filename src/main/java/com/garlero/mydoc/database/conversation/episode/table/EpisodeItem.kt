/*
 * Defines a Room entity holding one row per episode, with subject, type, status details,
 * timestamps, flags for certificates, prescription, charging and archive, image and avatar URLs
 * and an unread counter. Some times are stored as Date and others as plain String, so only the
 * Date columns rely on a Date type converter registered with the database.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * The id is the only key column and defaults to null, and nothing here generates one, so each row
 * needs an id set by the caller. The default of 0 for unread_count is used only by inserts that
 * omit that column.
 */
@Entity(tableName = "episode_item_table", primaryKeys = ["id"])
data class EpisodeItem(

    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "medical_certificates")
    var medicalCertificates: String? = null,

    @ColumnInfo(name = "unread_count", defaultValue = "0")
    var unreadCount: Int? = null,

    @ColumnInfo(name = "unread_timestamp")
    var unreadTimestamp: Date? = null,

    @ColumnInfo(name = "subject")
    var subject: String? = null,

    @ColumnInfo(name = "created_at")
    var createdAt: String? = null,

    @ColumnInfo(name = "type")
    var type: String? = null,

    @ColumnInfo(name = "referring_episode_id")
    var referringEpisodeId: String? = null,

    @ColumnInfo(name = "password")
    var password: String? = null,

    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    @ColumnInfo(name = "consultation_date")
    var consultationDate: Date? = null,

    @ColumnInfo(name = "medical_certificate")
    var medicalCertificate: Boolean? = null,

    @ColumnInfo(name = "status_reason")
    var statusReason: String? = null,

    @ColumnInfo(name = "status_by")
    var statusBy: String? = null,

    @ColumnInfo(name = "image_url")
    var imageUrl: String? = null,

    @ColumnInfo(name = "deleted_at")
    var deletedAt: Date? = null,

    @ColumnInfo(name = "avatar_url")
    var avatarUrl: String? = null,

    @ColumnInfo(name = "group_id")
    var groupId: Int? = null,

    @ColumnInfo(name = "prescription")
    var prescription: Boolean? = null,

    @ColumnInfo(name = "is_chargeable")
    var isChargeable: Boolean? = null,

    @ColumnInfo(name = "status_at")
    var statusAt: String? = null,

    @ColumnInfo(name = "chat_id_username")
    var chatIdUsername: String? = null,

    @ColumnInfo(name = "status")
    var status: String? = null,

    @ColumnInfo(name = "feature_id")
    var featureId: Int? = null,

    @ColumnInfo(name = "archive")
    var archive: Boolean? = null
)
