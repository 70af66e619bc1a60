/*
 * Keeps currency rows tied to a feature: a batch insert with replace, a read of one row by feature
 * ID, and a delete of every row for a feature ID.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.Currency

@Dao
interface CurrencyDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCurrencies(currencyList: List<Currency>): List<Long>

    /**
     * If several rows share the feature ID, only the first is returned; no match, or a null ID,
     * gives null.
     */
    @Query("Select * from feature_currency_table Where feature_id = :featureId")
    fun getCurrencyByFeatureId(featureId: Int?): Currency?

    @Query("DELETE FROM feature_currency_table WHERE feature_id = :featureId")
    fun deleteByFeatureId(featureId: Int?)
}
