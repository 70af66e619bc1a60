/*
 * Holds one state row per episode in Room. Its nullable columns cover the sender, an object's
 * type, id and time, the unread count, the archived value and status details.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * Episode_id is the sole key, so each episode keeps a single state row. A later write for the same
 * id clashes with it.
 */
@Entity(
    tableName = "state_table",
    primaryKeys = ["episode_id"]
)
/**
 * Room stores object_time as a Date only through a type converter.
 */
data class StateTable(

    @ColumnInfo(name = "episode_id")
    var episodeId: Int? = null,

    @ColumnInfo(name = "sender_id")
    var senderId: Int? = null,

    @ColumnInfo(name = "object_type")
    var objectType: String? = null,

    @ColumnInfo(name = "object_id")
    var objectId: String? = null,

    @ColumnInfo(name = "object_time")
    var objectTime: Date? = null,

    @ColumnInfo(name = "unread_count")
    var unreadCount: Int? = null,

    @ColumnInfo(name = "archived")
    var archived: Int? = null,

    @ColumnInfo(name = "status")
    var status: String? = null,

    @ColumnInfo(name = "status_by")
    var statusBy: String? = null,

    @ColumnInfo(name = "status_sender")
    var statusSender: Int? = null,

    @ColumnInfo(name = "fetch_id")
    var fetchId: String? = null
) {

}
