/*
 * Room entity keeping one feature in feature_table, keyed by id and linked to a group id.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * featureGroupId declares no foreign key, so Room never checks it.
 */
@Entity(tableName = "feature_table", primaryKeys = ["id"])
data class Feature(
    @ColumnInfo(name = "name") var name: String? = null,
    @ColumnInfo(name = "feature_group_id") var featureGroupId: Int? = null,
    @ColumnInfo(name = "id") var id: Int? = null
)
