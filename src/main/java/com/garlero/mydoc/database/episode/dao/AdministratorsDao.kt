/*
 * Stores administrator rows in one batch call, replacing any row whose primary key already exists,
 * and returns one row ID per item.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.garlero.mydoc.database.conversation.episode.table.AdministratorsItem

@Dao
interface AdministratorsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAdministrators(administratorsList: List<AdministratorsItem>): List<Long>
}
