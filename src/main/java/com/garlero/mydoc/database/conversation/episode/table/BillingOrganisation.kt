/*
 * Room entity for billing_organisation_table, keyed by id, holding an organisation's code, name,
 * member and timestamps.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(
    tableName = "billing_organisation_table",
    primaryKeys = ["id"]
)
/**
 * The three Date columns pass through dateToLong and longToDate, so they are stored as epoch
 * milliseconds.
 */
data class BillingOrganisation(

    @ColumnInfo(name = "code")
    var code: String? = null,

    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null,

    @ColumnInfo(name = "name")
    var name: String? = null,

    @ColumnInfo(name = "created_at")
    var createdAt: Date? = null,

    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "member_id")
    var memberId: Int? = null,

    @ColumnInfo(name = "deleted_at")
    var deletedAt: Date? = null
)
