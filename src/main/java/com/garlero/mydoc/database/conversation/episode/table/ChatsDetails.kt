/*
 * Defines a Room table that holds, for each episode, the paging data and response metadata of its
 * chat list: page size, current and last page, item range, total, neighbouring page links, status
 * code, message and response time.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * Keyed by episode_id, so each episode holds at most one row; the schema default of 0 for
 * data_unread_obj_count applies only to inserts that leave out that column.
 */
@Entity(tableName = "chats_details_table", primaryKeys = ["episode_id"])
data class ChatsDetails(
    @ColumnInfo(name = "episode_id")
    var episodeId: Int? = null,
    @ColumnInfo(name = "per_page")
    var perPage: Int? = null,
    @ColumnInfo(name = "timestamp")
    var timestamp: Date? = null,
    @ColumnInfo(name = "data_unread_obj_count", defaultValue = "0")
    var dataUnreadObjCount: Int? = null,
    @ColumnInfo(name = "total")
    var total: Int? = null,
    @ColumnInfo(name = "current_page")
    var currentPage: Int? = null,
    @ColumnInfo(name = "last_page")
    var lastPage: Int? = null,
    @ColumnInfo(name = "next_page_url")
    var nextPageUrl: String? = null,
    @ColumnInfo(name = "prev_page_url")
    var prevPageUrl: String? = null,
    @ColumnInfo(name = "from")
    var from: Int? = null,
    @ColumnInfo(name = "to")
    var to: Int? = null,
    @ColumnInfo(name = "success")
    var success: Boolean? = null,
    @ColumnInfo(name = "code")
    var code: String? = null,
    @ColumnInfo(name = "response_time")
    var responseTime: Double? = null,
    @ColumnInfo(name = "message")
    var message: String? = null
)
