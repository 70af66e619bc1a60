/*
 * Room entity holding one group's names, descriptions, logo and cover image strings in
 * my_group_table, one row per id.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Every column is nullable with a null default, so a Group can be built empty and filled in field
 * by field.
 */
@Entity(tableName = "my_group_table", primaryKeys = ["id"])
data class Group(
    @ColumnInfo(name = "id") var id: Int? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "short_description") var shortDescription: String? = null,
    @ColumnInfo(name = "description") var description: String? = null,
    @ColumnInfo(name = "short_name") var shortName: String? = null,
    @ColumnInfo(name = "logo") var logo: String? = null,
    @ColumnInfo(name = "cover_image")var coverImage: String? = null
)
