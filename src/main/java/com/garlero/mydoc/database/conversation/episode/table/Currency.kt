/*
 * Maps a currency's symbol, name and format to a Room row.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The table is keyed by feature_id, so each feature id holds at most one currency.
 */
@Entity(tableName = "feature_currency_table", primaryKeys = ["feature_id"])
data class Currency(
    @ColumnInfo(name = "feature_id") var featureId: Int? = null,
    @ColumnInfo(name = "symbol") var symbol: String? = null,
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "format") var format: String? = null
)
