/*
 * Stores and loads Members rows in member_table and updates six profile columns in place. Inserts
 * use an INSERT OR REPLACE adapter whose bind method turns the type list into a JSON string and
 * the updatedAt Date into a long through the GsonTypeConverters held by this object; both read
 * methods apply the reverse conversions to each row. The two reads map the same fourteen columns
 * by name into the Members constructor: one returns every row of an episode, the other the first
 * row for an id_member_episode value. The profile update uses a SharedSQLiteStatement that is
 * acquired, bound and released around each call. Each write runs in its own transaction, and every
 * method asserts it is not inside a suspending transaction.
 */
package com.garlero.mydoc.database.episode.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.Members;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Room access to member_table, keyed by id_member_episode. type is stored as a JSON array of
 * strings and updated_at as epoch milliseconds.
 */
public final class MemberDaoImpl implements MemberDao {
  /**
   * The adapter, the shared update statement, both queries and all transactions in this class use
   * this one database.
   */
  private final RoomDatabase __db;

  /**
   * Its bind method converts type and updatedAt before binding, so stored rows hold the same forms
   * that the read methods decode.
   */
  private final EntityInsertionAdapter<Members> __insertionAdapterOfMembers;

  /**
   * Used in both directions: stringListToJson and dateToLong on insert, jsonToStringList and
   * longToDate on read; changing one side without the other breaks the round trip.
   */
  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  /**
   * Holds the compiled UPDATE; acquire hands it out and release must follow each use so a later
   * call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMemberProfile;

  public MemberDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMembers = new EntityInsertionAdapter<Members>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 14 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `member_table` (`id_member_episode`,`type`,`avatar_url`,`gender`,`updated_at`,`image_url`,`last_name`,`id`,`episode_id`,`title`,`first_name`,`username`,`chat_id_username`,`display_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Members value) {
        // id_member_episode is text and is bound with bindString, unlike the numeric id bound at
        // index 8.
        if (value.getIdMemberEpisode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdMemberEpisode());
        }
        final String _tmp;
        // The list is converted first and only the resulting string is tested for null, so what a
        // null list turns into is up to the converter.
        _tmp = __gsonTypeConverters.stringListToJson(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAvatarUrl());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGender());
        }
        final Long _tmp_1;
        // The Date is converted to a Long first; when the converter returns null the column gets
        // NULL, not a zero timestamp.
        _tmp_1 = __gsonTypeConverters.dateToLong(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastName());
        }
        // id and episode_id are Integer values widened to long for bindLong; a null one binds
        // NULL.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getEpisodeId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFirstName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUsername());
        }
        if (value.getChatIdUsername() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChatIdUsername());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getDisplayName());
        }
      }
    };
    // Seven placeholders: the six SET values in order, then the id in the WHERE clause, all bound
    // by updateMemberProfile.
    this.__preparedStmtOfUpdateMemberProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the id column, not on id_member_episode, so every row with that id, in
        // whichever episode, receives the same six values.
        final String _query = "Update member_table SET avatar_url = ?, image_url = ?, title = ?, first_name = ?, last_name = ?, gender = ?  Where id = ?";
        return _query;
      }
    };
  }

  /**
   * This DAO creates its GsonTypeConverters itself, so no converter has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertMembers(final List<Members> memberList) {
    // Checked before the transaction begins, so a call from a suspending transaction throws
    // without leaving a transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfMembers.insertAndReturnIdsList(memberList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Members> getMembersByEpisodeId(final Integer episodeId) {
    // A null episodeId binds NULL, which matches no row, so the list is empty.
    final String _sql = "Select * from member_table Where episode_id = ?";
    // One argument slot; the query goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episodeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All fourteen indexes are resolved once per query, not per row; a missing column throws
      // before any row is mapped.
      final int _cursorIndexOfIdMemberEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_member_episode");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfChatIdUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id_username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      // Presized to the row count; with no matching row the loop never runs and an empty list is
      // returned.
      final List<Members> _result = new ArrayList<Members>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Members _item;
        final String _tmpIdMemberEpisode;
        if (_cursor.isNull(_cursorIndexOfIdMemberEpisode)) {
          _tmpIdMemberEpisode = null;
        } else {
          _tmpIdMemberEpisode = _cursor.getString(_cursorIndexOfIdMemberEpisode);
        }
        final List<String> _tmpType;
        final String _tmp;
        // type is read as raw text and decoded afterwards, so a NULL column reaches
        // jsonToStringList as null.
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        _tmpType = __gsonTypeConverters.jsonToStringList(_tmp);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        // updated_at is read as a long when present; a stored 1000, for example, reaches
        // longToDate as a Long of 1000, and NULL reaches it as null.
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __gsonTypeConverters.longToDate(_tmp_1);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        // Integer columns go through isNull before getInt, so NULL stays null instead of becoming
        // 0.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpChatIdUsername;
        if (_cursor.isNull(_cursorIndexOfChatIdUsername)) {
          _tmpChatIdUsername = null;
        } else {
          _tmpChatIdUsername = _cursor.getString(_cursorIndexOfChatIdUsername);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // Arguments are in the Members constructor order; since the indexes come from column
        // names, the order of columns in the table does not affect the mapping.
        _item = new Members(_tmpIdMemberEpisode,_tmpType,_tmpAvatarUrl,_tmpGender,_tmpUpdatedAt,_tmpImageUrl,_tmpLastName,_tmpId,_tmpEpisodeId,_tmpTitle,_tmpFirstName,_tmpUsername,_tmpChatIdUsername,_tmpDisplayName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Members getMemberByEpisodeMemberId(final String id) {
    // A null id binds NULL, and = NULL matches no row, so the result is then null.
    final String _sql = "Select * from member_table Where id_member_episode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same fourteen lookups as getMembersByEpisodeId; both readers must change together if a
      // column is renamed.
      final int _cursorIndexOfIdMemberEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_member_episode");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfChatIdUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id_username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final Members _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpIdMemberEpisode;
        if (_cursor.isNull(_cursorIndexOfIdMemberEpisode)) {
          _tmpIdMemberEpisode = null;
        } else {
          _tmpIdMemberEpisode = _cursor.getString(_cursorIndexOfIdMemberEpisode);
        }
        final List<String> _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // Same decode of type as the list query, so a row reads the same whichever method fetches
        // it.
        _tmpType = __gsonTypeConverters.jsonToStringList(_tmp);
        final String _tmpAvatarUrl;
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _tmpAvatarUrl = null;
        } else {
          _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final Date _tmpUpdatedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        // The updated_at value is decoded exactly as in the list query, NULL passing to longToDate
        // as null.
        _tmpUpdatedAt = __gsonTypeConverters.longToDate(_tmp_1);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpChatIdUsername;
        if (_cursor.isNull(_cursorIndexOfChatIdUsername)) {
          _tmpChatIdUsername = null;
        } else {
          _tmpChatIdUsername = _cursor.getString(_cursorIndexOfChatIdUsername);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result = new Members(_tmpIdMemberEpisode,_tmpType,_tmpAvatarUrl,_tmpGender,_tmpUpdatedAt,_tmpImageUrl,_tmpLastName,_tmpId,_tmpEpisodeId,_tmpTitle,_tmpFirstName,_tmpUsername,_tmpChatIdUsername,_tmpDisplayName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether or not a row was found or mapping threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateMemberProfile(final Integer id, final String avatarUrl, final String title,
      final String firstName, final String lastName, final String gender) {
    // Checked before the shared statement is acquired, so a failing check leaves the statement
    // free.
    __db.assertNotSuspendingTransaction();
    // Every call rebinds all seven indexes below, so no value from an earlier call stays bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberProfile.acquire();
    // avatarUrl fills both the first and the second placeholder: avatar_url and image_url.
    int _argIndex = 1;
    if (avatarUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarUrl);
    }
    _argIndex = 2;
    if (avatarUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, avatarUrl);
    }
    // Indexes 3 to 6 follow the SET order title, first_name, last_name, gender, which is also the
    // order of the method's parameters.
    _argIndex = 3;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 4;
    if (firstName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, firstName);
    }
    _argIndex = 5;
    if (lastName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastName);
    }
    _argIndex = 6;
    if (gender == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, gender);
    }
    // A null id binds NULL, so the WHERE clause matches no row and nothing is changed.
    _argIndex = 7;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    // Binding is done before the transaction opens; only executeUpdateDelete runs inside it.
    __db.beginTransaction();
    try {
      // The count of changed rows is not returned, so a caller cannot tell whether any member
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the statement throws, so the shared
      // statement is free for the next call.
      __preparedStmtOfUpdateMemberProfile.release(_stmt);
    }
  }
}
