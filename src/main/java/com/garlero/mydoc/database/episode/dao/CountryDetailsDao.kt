/*
 * Inserts one country-details row, replacing any row with the same primary key, and returns its
 * row ID.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.garlero.mydoc.database.conversation.episode.table.CountryDetails

@Dao
interface CountryDetailsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCountryDetails(countryDetails: CountryDetails): Long
}
