/*
 * Declares a Room DAO with no queries or inserts at all.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao

@Dao
interface PlaceholderDao
