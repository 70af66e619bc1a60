/*
 * Room entity for sample_table, keyed by an accountId the caller must set, with value equality
 * over both fields.
 */
package com.garlero.mydoc.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sample_table")
class SampleTable {

    @PrimaryKey(autoGenerate = false)
    var accountId: Int = 0

    @ColumnInfo(name = "user_name")
    var userName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SampleTable || accountId != other.accountId) return false
        return userName == other.userName
    }

    /**
     * Consistent with equals; a null userName adds 0, so accountId 2 with no name hashes to 62.
     */
    override fun hashCode(): Int {
        var result = accountId
        result = 31 * result + (userName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SampleTable(accountID=$accountId, userName=$userName)"
    }
}
