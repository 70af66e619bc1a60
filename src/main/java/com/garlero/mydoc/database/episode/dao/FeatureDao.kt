/*
 * Batch-inserts features, replacing rows with clashing primary keys and returning their row IDs.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.garlero.mydoc.database.conversation.episode.table.Feature

@Dao
interface FeatureDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeatures(featureList: List<Feature>): List<Long>
}
