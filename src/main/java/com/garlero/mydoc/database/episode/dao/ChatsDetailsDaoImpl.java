/*
 * Writes, deletes and reads rows of chats_details_table keyed by episode_id through Room. The
 * constructor builds an insert adapter and a reusable delete statement tied to the given database,
 * and each public method runs its SQL against that database. Inserts use INSERT OR REPLACE inside
 * a transaction. The lookup builds a ChatsDetails from the first matching row, or returns null.
 * Nullable fields map to SQL NULL in both directions, the timestamp goes through the shared
 * converter, and the success flag is stored as 0 or 1.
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

import com.garlero.mydoc.database.conversation.episode.table.ChatsDetails;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ChatsDetailsDaoImpl implements ChatsDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatsDetails> __insertionAdapterOfChatsDetails;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChatsDetailsByEpisodeId;

  /**
   * One converter instance serves both directions: it turns the timestamp Date into a Long when
   * binding and back into a Date when reading.
   */
  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public ChatsDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Fills the fifteen placeholders by position, so the order of bind calls must follow the
    // column list in createQuery exactly; adding a column means changing both in step.
    this.__insertionAdapterOfChatsDetails = new EntityInsertionAdapter<ChatsDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that clashes with a stored row overwrite that row instead of
        // throwing a constraint error.
        return "INSERT OR REPLACE INTO `chats_details_table` (`episode_id`,`per_page`,`timestamp`,`data_unread_obj_count`,`total`,`current_page`,`last_page`,`next_page_url`,`prev_page_url`,`from`,`to`,`success`,`code`,`response_time`,`message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatsDetails value) {
        // Each nullable field is checked first because bindLong takes a primitive, and unboxing
        // null would throw; null is bound as SQL NULL instead.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEpisodeId());
        }
        if (value.getPerPage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPerPage());
        }
        final Long _tmp;
        // The converter's result is null-checked, not the Date itself, so whatever the converter
        // returns for this value decides between NULL and a number.
        _tmp = __gsonTypeConverters.dateToLong(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getDataUnreadObjCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDataUnreadObjCount());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getTotal());
        }
        if (value.getCurrentPage() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCurrentPage());
        }
        if (value.getLastPage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getLastPage());
        }
        if (value.getNextPageUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNextPageUrl());
        }
        if (value.getPrevPageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPrevPageUrl());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTo());
        }
        final Integer _tmp_1;
        if (value.getSuccess() == null) {
          _tmp_1 = null;
        } else {
          // Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
          _tmp_1 = value.getSuccess() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        if (value.getCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCode());
        }
        if (value.getResponseTime() == null) {
          stmt.bindNull(14);
        } else {
          // Response time is a Double, so it is bound as a floating-point value rather than a
          // long.
          stmt.bindDouble(14, value.getResponseTime());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMessage());
        }
      }
    };
    // Created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE chats_details_table SET data_unread_obj_count = ? WHERE episode_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChatsDetailsByEpisodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats_details_table Where episode_id = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instance has to be supplied from outside; the one this
   * DAO uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one row in its own transaction and returns the SQLite row id. If the
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write back.
   */
  @Override
  public long insertChatsDetails(final ChatsDetails chatsDetails) {
    // This Room check rejects the call when it runs inside a suspending (coroutine) transaction,
    // which this blocking code cannot join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfChatsDetails.insertAndReturnId(chatsDetails);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose episode_id equals id. A null id binds NULL, and because episode_id =
   * NULL is never true in SQL, nothing is deleted.
   */
  @Override
  public void deleteChatsDetailsByEpisodeId(final Integer id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the single cached compiled statement when it is free. It must be handed
    // back with release, which runs last in the finally block, after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChatsDetailsByEpisodeId.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChatsDetailsByEpisodeId.release(_stmt);
    }
  }

  /**
   * Returns the row for the given episode, or null if none matches. With a null id the comparison
   * is never true, so the result is null.
   */
  @Override
  public ChatsDetails getChatsDetailsByEpisodeId(final Integer id) {
    final String _sql = "Select * from chats_details_table Where episode_id = ?";
    // Takes a pooled query object sized for one argument; the release call in finally returns it
    // to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly, with no copy of the cursor and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. If a column is
      // missing from the result, this throws IllegalArgumentException rather than reading the
      // wrong column.
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "per_page");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDataUnreadObjCount = CursorUtil.getColumnIndexOrThrow(_cursor, "data_unread_obj_count");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "current_page");
      final int _cursorIndexOfLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_page");
      final int _cursorIndexOfNextPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_page_url");
      final int _cursorIndexOfPrevPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_page_url");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "response_time");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final ChatsDetails _result;
      // Only the first row is read and any further matches are ignored. An empty cursor yields
      // null in the else branch.
      if (_cursor.moveToFirst()) {
        final Integer _tmpEpisodeId;
        // isNull is checked before each getter because the typed getters never return null.
        // Without the check, a NULL column would come back as a value such as 0 and could not be
        // told apart from a real one.
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        }
        final Integer _tmpPerPage;
        if (_cursor.isNull(_cursorIndexOfPerPage)) {
          _tmpPerPage = null;
        } else {
          _tmpPerPage = _cursor.getInt(_cursorIndexOfPerPage);
        }
        final Date _tmpTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        // The possibly null Long goes back through the same converter that wrote it, which
        // produces the Date.
        _tmpTimestamp = __gsonTypeConverters.longToDate(_tmp);
        final Integer _tmpDataUnreadObjCount;
        if (_cursor.isNull(_cursorIndexOfDataUnreadObjCount)) {
          _tmpDataUnreadObjCount = null;
        } else {
          _tmpDataUnreadObjCount = _cursor.getInt(_cursorIndexOfDataUnreadObjCount);
        }
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final Integer _tmpCurrentPage;
        if (_cursor.isNull(_cursorIndexOfCurrentPage)) {
          _tmpCurrentPage = null;
        } else {
          _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        }
        final Integer _tmpLastPage;
        if (_cursor.isNull(_cursorIndexOfLastPage)) {
          _tmpLastPage = null;
        } else {
          _tmpLastPage = _cursor.getInt(_cursorIndexOfLastPage);
        }
        final String _tmpNextPageUrl;
        if (_cursor.isNull(_cursorIndexOfNextPageUrl)) {
          _tmpNextPageUrl = null;
        } else {
          _tmpNextPageUrl = _cursor.getString(_cursorIndexOfNextPageUrl);
        }
        final String _tmpPrevPageUrl;
        if (_cursor.isNull(_cursorIndexOfPrevPageUrl)) {
          _tmpPrevPageUrl = null;
        } else {
          _tmpPrevPageUrl = _cursor.getString(_cursorIndexOfPrevPageUrl);
        }
        final Integer _tmpFrom;
        if (_cursor.isNull(_cursorIndexOfFrom)) {
          _tmpFrom = null;
        } else {
          _tmpFrom = _cursor.getInt(_cursorIndexOfFrom);
        }
        final Integer _tmpTo;
        if (_cursor.isNull(_cursorIndexOfTo)) {
          _tmpTo = null;
        } else {
          _tmpTo = _cursor.getInt(_cursorIndexOfTo);
        }
        final Boolean _tmpSuccess;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSuccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSuccess);
        }
        // Any non-zero integer reads as true, zero reads as false, and NULL reads as null; for
        // example, a stored 1 gives true and a stored 0 gives false.
        _tmpSuccess = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final Double _tmpResponseTime;
        if (_cursor.isNull(_cursorIndexOfResponseTime)) {
          _tmpResponseTime = null;
        } else {
          _tmpResponseTime = _cursor.getDouble(_cursorIndexOfResponseTime);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        // The arguments follow the constructor's parameter order, which must line up with the
        // fifteen values read above.
        _result = new ChatsDetails(_tmpEpisodeId,_tmpPerPage,_tmpTimestamp,_tmpDataUnreadObjCount,_tmpTotal,_tmpCurrentPage,_tmpLastPage,_tmpNextPageUrl,_tmpPrevPageUrl,_tmpFrom,_tmpTo,_tmpSuccess,_tmpCode,_tmpResponseTime,_tmpMessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether reading succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
