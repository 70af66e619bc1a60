/*
 * Room entity holding the payment terms for one feature in payment_table: amount, delivery and
 * applicable fees, gateway, method and a payable flag.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Keyed by feature_id, so each feature has at most one payment row. The field: target puts
 * ColumnInfo on the backing fields, and the rosterGroup and followUpSubject columns keep camelCase
 * names that queries must match exactly.
 */
@Entity(tableName = "payment_table", primaryKeys = ["feature_id"])
data class Payments(
    @field:ColumnInfo(name = "feature_id") var featureId :Int? = null,
    @field:ColumnInfo(name = "delivery_fee") var deliveryFee :Double? = null,
    @field:ColumnInfo(name = "amount") var amount :Double? = null,
    @field:ColumnInfo(name = "payment_gateway") var paymentGateway :String? = null,
    @field:ColumnInfo(name = "applicable_fees") var applicableFees :Double? = null,
    @field:ColumnInfo(name = "is_payable") var isPayable :Boolean? = null,
    @field:ColumnInfo(name = "payment_method") var paymentMethod :String? = null,
    @field:ColumnInfo(name = "rosterGroup") var rosterGroup :Int? = null,
    @field:ColumnInfo(name = "followUpSubject") var followUpSubject :String? = null
)
