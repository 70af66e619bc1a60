/*
 * Batch-inserts settings rows, replacing any with clashing primary keys and returning one row ID
 * each.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.garlero.mydoc.database.conversation.episode.table.Settings

@Dao
interface SettingsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSettings(settings: List<Settings>): List<Long>
}
