/*
 * Maps a Room table keyed on episode_id rather than id, so it holds at most one message id and
 * update time per episode.
 */
package com.garlero.mydoc.database.conversation.episode.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(tableName = "episode_messages_table", primaryKeys = ["episode_id"])
data class EpisodeMessage(

    @ColumnInfo(name = "id")
    var id: Int? = null,

    @ColumnInfo(name = "episode_id")
    var episodeId: Int? = null,

    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null

)
