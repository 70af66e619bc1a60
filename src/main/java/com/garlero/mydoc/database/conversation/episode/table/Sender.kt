/*
 * Defines the Room row for one sender record per message. Every column is nullable and defaults to
 * null, so Kotlin also emits the no-argument constructor Room can use.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keying on message_id alone allows at most one sender row per message. A second insert with the
 * same id conflicts with the stored row.
 */
@Entity(
    tableName = "sender_table",
    primaryKeys = ["message_id"]
)
/**
 * Room can only persist the List type column through a type converter.
 */
data class Sender(

    @ColumnInfo(name = "type")
    var type: List<String>? = null,

    @ColumnInfo(name = "avatar_url")
    var avatarUrl: String? = null,

    @ColumnInfo(name = "gender")
    var gender: String? = null,

    @ColumnInfo(name = "updated_at")
    var updatedAt: String? = null,

    @ColumnInfo(name = "image_url")
    var imageUrl: String? = null,

    @ColumnInfo(name = "last_name")
    var lastName: String? = null,

    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "message_id")
    var messageId: Int? = null,

    @ColumnInfo(name = "title")
    var title: String? = null,

    @ColumnInfo(name = "first_name")
    var firstName: String? = null,

    @ColumnInfo(name = "chat_id_username")
    var chatIdUsername: String? = null
) {


}
