/*
 * Room entity for a member row in member_table, holding names, avatar and image URLs, gender,
 * title and chat username. Only idMemberEpisode must be given; every other field defaults to null.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * The key is the string idMemberEpisode, not id, so id and episodeId may repeat across rows as
 * long as idMemberEpisode differs.
 */
@Entity(
    tableName = "member_table",
    primaryKeys = ["id_member_episode"]
)
/**
 * Room can store the List type column and the Date updatedAt column only through type converters
 * registered on the database.
 */
data class Members(
    @ColumnInfo(name = "id_member_episode") var idMemberEpisode: String,
    @ColumnInfo(name = "type") var type: List<String?>? = null,
    @ColumnInfo(name = "avatar_url") var avatarUrl: String? = null,
    @ColumnInfo(name = "gender") var gender: String? = null,
    @ColumnInfo(name = "updated_at") var updatedAt: Date? = null,
    @ColumnInfo(name = "image_url") var imageUrl: String? = null,
    @ColumnInfo(name = "last_name") var lastName: String? = null,
    @ColumnInfo(name = "id") var id: Int? = null,
    @ColumnInfo(name = "episode_id") var episodeId: Int? = null,
    @ColumnInfo(name = "title") var title: String? = null,
    @ColumnInfo(name = "first_name") var firstName: String? = null,
    @ColumnInfo(name = "username") var username: String? = null,
    @ColumnInfo(name = "chat_id_username") var chatIdUsername: String? = null,
    @ColumnInfo(name = "display_name") var displayName: String? = null
)
