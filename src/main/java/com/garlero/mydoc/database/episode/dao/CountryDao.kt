/*
 * Stores countries in batches and looks them up by id or exact name, or lists them all sorted by
 * name, ascending.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.Country

@Dao
interface CountryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCountries(currencyList: List<Country>): List<Long>

    /**
     * Returns null when no row has this id, including when id is null.
     */
    @Query("Select * from country_table Where id = :id")
    fun getCountryById(id: Int?): Country?

    @Query("Select * from country_table Where name = :name LIMIT 1")
    fun getCountryByName(name: String): Country?

    @Query("Select * from country_table ORDER BY name ASC ")
    fun getAllCountries(): List<Country>?
}
