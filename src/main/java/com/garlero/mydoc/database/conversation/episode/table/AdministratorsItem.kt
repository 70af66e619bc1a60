/*
 * Room entity storing one administrator row per id in administrators_item_table; updatedAt and
 * type need the Date and string-list converters in GsonTypeConverters.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "administrators_item_table",
    primaryKeys = ["id"]
)
/**
 * Every field is nullable and defaults to null. The type list is saved as one JSON text column, so
 * SQL cannot filter on single entries in it.
 */
data class AdministratorsItem(

    @ColumnInfo(name = "episode_id")
    var episodeId: Int? = null,

    @ColumnInfo(name = "avatar_url")
    var avatarUrl: String? = null,

    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null,

    @ColumnInfo(name = "image_url")
    var imageUrl: String? = null,

    @ColumnInfo(name = "last_name")
    var lastName: String? = null,

    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "title")
    var title: String? = null,

    @ColumnInfo(name = "type")
    var type: List<String>? = null,

    @ColumnInfo(name = "first_name")
    var firstName: String? = null,

    @ColumnInfo(name = "chat_id_username")
    var chatIdUsername: String? = null
)
