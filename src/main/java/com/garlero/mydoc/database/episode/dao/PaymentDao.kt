/*
 * Keeps payment rows tied to a feature. It batch-inserts with replace, reads one row by feature
 * ID, and deletes all rows for a feature ID.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.Payments

@Dao
interface PaymentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPayments(payments: List<Payments>): List<Long>

    /**
     * Gives the first matching row, or null when none match or featureId is null.
     */
    @Query("Select * from payment_table Where feature_id = :featureId")
    fun getPaymentByFeatureId(featureId: Int?): Payments?

    @Query("DELETE FROM payment_table WHERE feature_id = :featureId")
    fun deleteByFeatureId(featureId: Int?)
}
