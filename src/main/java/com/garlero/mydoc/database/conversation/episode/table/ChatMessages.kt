package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.garlero.mydoc.message.MessageBody
import com.google.gson.internal.LinkedTreeMap
import java.util.Date

/**
 * Rows are keyed by id alone, so episode_id and group_id may repeat across rows. Every LinkedTreeMap field,
 * the Map of MessageBody and the List of String need a Room TypeConverter, because Room cannot
 * store these types directly; Date needs one too.
 */
@Entity(tableName = "chat_messages_table", primaryKeys = ["id"])
data class ChatMessages(
    @ColumnInfo(name = "id")
    var id: Int? = null,
    @ColumnInfo(name = "group_id")
    var groupId: Int? = null,
    @ColumnInfo(name = "episode_id")
    var episodeId: Int? = null,
    @ColumnInfo(name = "read_status")
    var readStatus: Boolean? = null,
    @ColumnInfo(name = "read_timestamp")
    var readTimestamp: Date? = null,
    @ColumnInfo(name = "radiology")
    var radiology: LinkedTreeMap<String, String>? = null,
    @ColumnInfo(name = "created_at")
    var createdAt: Date? = null,
    @ColumnInfo(name = "type")
    var type: String? = null,
    @ColumnInfo(name = "object_id")
    var objectId: String? = null,
    @ColumnInfo(name = "content")
    var content: String? = null,
    @ColumnInfo(name = "referral")
    var referral: LinkedTreeMap<String, String>? = null,
    @ColumnInfo(name = "attachment")
    var attachment: LinkedTreeMap<String, String>? = null,
    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null,
    @ColumnInfo(name = "laboratory")
    var laboratory: LinkedTreeMap<String, String>? = null,
    @ColumnInfo(name = "published_at")
    var publishedAt: Date? = null,
    @ColumnInfo(name = "sender_id")
    var senderId: Int? = null,
    @ColumnInfo(name = "display_message", defaultValue = "EMPTY_STRING")
    var displayMessage: String? = null,
    @ColumnInfo(name = "display_map" )
    var displayMap: Map<String, MessageBody>? = null,
    @ColumnInfo(name = "sender_type")
    var senderType: List<String>? = null
)
