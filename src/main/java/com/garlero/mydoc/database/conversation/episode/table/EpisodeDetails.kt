/*
 * Defines a Room entity that keeps one row of paging and response metadata: page numbers and
 * sizes, neighbouring page URLs, totals, an unread counter with its timestamp, and request details
 * such as endpoint and correlation id. Every field is nullable, so a partly filled response still
 * maps to a row.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * Keyed on id alone, so instances built without an id share key 1. The default of 0 for
 * data_unread_obj_count applies only to SQL inserts that leave that column out.
 */
@Entity(tableName = "episode_details_table", primaryKeys = ["id"])
data class EpisodeDetails(
    @ColumnInfo(name = "id")
    val id: Long? = 1, // Row index used to save single model into the table

    @ColumnInfo(name = "per_page")
    var perPage: Int? = null,

    @ColumnInfo(name = "code")
    var code: String? = null,

    @ColumnInfo(
        name = "data_unread_obj_count",
        defaultValue = "0"
    )
    var unreadObjCount: Int? = null,

    @ColumnInfo(name = "data_unread_obj_timestamp")
    var unreadObjTimestamp: Date? = null,

    @ColumnInfo(name = "_responseTime")
    var responseTime: Double? = null,

    @ColumnInfo(name = "last_page")
    var lastPage: Int? = null,

    @ColumnInfo(name = "next_page_url")
    var nextPageUrl: String? = null,

    @ColumnInfo(name = "message")
    var message: String? = null,

    @ColumnInfo(name = "prev_page_url")
    var prevPageUrl: String? = null,

    @ColumnInfo(name = "total")
    var total: Int? = null,

    @ColumnInfo(name = "success")
    var success: Boolean? = null,

    @ColumnInfo(name = "endpoint_method")
    var endpointMethod: String? = null,

    @ColumnInfo(name = "endpoint_uri")
    var endpointUri: String? = null,

    @ColumnInfo(name = "_correlation_id")
    var correlationId: String? = null,

    @ColumnInfo(name = "from")
    var from: Int? = null,

    @ColumnInfo(name = "to")
    var to: Int? = null,

    @ColumnInfo(name = "current_page")
    var currentPage: Int? = null,

    @ColumnInfo(name = "timestamp")
    var timestamp: String? = null

)
