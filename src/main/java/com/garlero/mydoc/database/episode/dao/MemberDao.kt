/*
 * Stores episode members in batches, reads them per episode or by episode-member ID, and rewrites
 * one member's profile fields by row id.
 */
package com.garlero.mydoc.database.episode.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garlero.mydoc.database.conversation.episode.table.Members

@Dao
interface MemberDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMembers(memberList: List<Members>): List<Long>

    /**
     * Returns an empty list when the episode has no members or episodeId is null.
     */
    @Query("Select * from member_table Where episode_id = :episodeId")
    fun getMembersByEpisodeId(episodeId: Int?): List<Members>

    /**
     * Returns the first matching row, or null.
     */
    @Query("Select * from member_table Where id_member_episode = :id")
    fun getMemberByEpisodeMemberId(id: String): Members?

    @Query("Update member_table SET avatar_url = :avatarUrl, image_url = :avatarUrl, title = :title," +
        " first_name = :firstName, last_name = :lastName, gender = :gender  Where id = :id")
    /**
     * avatarUrl is written to both avatar_url and image_url. Any null argument writes NULL over
     * the stored value. The row is matched by id, not by id_member_episode.
     */
    fun updateMemberProfile(
        id: Int?,
        avatarUrl: String?,
        title: String?,
        firstName: String?,
        lastName: String?,
        gender: String?
    )
}
