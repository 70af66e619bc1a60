/*
 * Saves groups singly or in batches, replacing on a key clash. It reads one group by id and lists
 * every stored group id.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.Group

@Dao
interface GroupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroups(groupList: List<Group>): List<Long>

    /**
     * Returns null when no group has this id or the id is null.
     */
    @Query("Select * from my_group_table WHERE id = :groupId")
    fun getGroupById(groupId: Int?): Group?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGroup(group: Group): Long

    /**
     * Returns an empty list, not null, when the table is empty.
     */
    @Query("Select id from my_group_table")
    fun getGroupIds(): List<Int>
}
