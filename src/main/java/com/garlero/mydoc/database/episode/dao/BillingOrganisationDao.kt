/*
 * Batch-saves billing organisations; on a primary-key clash the stored row is replaced, and each
 * item yields its row ID in input order.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.garlero.mydoc.database.conversation.episode.table.BillingOrganisation

@Dao
interface BillingOrganisationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBillingOrganisations(billingOrganisation: List<BillingOrganisation>): List<Long>
}
