/*
 * Holds one row of paging and request metadata in Room: page size and bounds, totals, neighbouring
 * page URLs, response time, a correlation id, and the endpoint method and URI.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Unlike the other columns, id is read-only and defaults to 1, so rows built without an id all
 * share key 1 and the table keeps only one such row.
 */
@Entity(tableName = "country_details_table", primaryKeys = ["id"])
data class CountryDetails(
    @ColumnInfo(name = "id") val id: Long? = 1,
    @ColumnInfo(name = "per_page") var perPage: Int? = null,
    @ColumnInfo(name = "responseTime") var responseTime: Double? = null,
    @ColumnInfo(name = "last_page") var lastPage: Int? = null,
    @ColumnInfo(name = "next_page_url") var nextPageUrl: String? = null,
    @ColumnInfo(name = "prev_page_url") var prevPageUrl: String? = null,
    @ColumnInfo(name = "total") var total: Int? = null,
    @ColumnInfo(name = "correlation_id") var correlationId: String? = null,
    @ColumnInfo(name = "from") var from: Int? = null,
    @ColumnInfo(name = "to") var to: Int? = null,
    @ColumnInfo(name = "current_page") var currentPage: Int? = null,
    @ColumnInfo(name = "endpoint_method") var endpointMethod: String? = null,
    @ColumnInfo(name = "endpoint_uri") var endpointUri: String? = null
)
