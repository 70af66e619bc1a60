/*
 * Keeps the episode details record in episode_details_table and reads it back either once or as
 * LiveData. insertEpisodeDetails writes all 19 columns through an insertion adapter.
 * getEpisodeDetails and the LiveData callable rebuild an EpisodeDetails from the first row with
 * the same column-by-name mapping. getUnreadObjCount and setUnreadObjCount read and overwrite only
 * data_unread_obj_count. Two fields are converted on the way in and out: the unread timestamp
 * passes through the GsonTypeConverters as a Long, and success is stored as 1 or 0. The insert
 * SQL, the bind method and both readers list the same columns, so a new column has to be added in
 * all four places.
 */
package com.garlero.mydoc.database.episode.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.EpisodeDetails;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to episode_details_table, a one-row table: every EpisodeDetails built without an id
 * has key 1. data_unread_obj_timestamp is stored as epoch milliseconds.
 */
public final class EpisodeDetailsDaoImpl implements EpisodeDetailsDao {
  /**
   * The one database behind every query, update, transaction and the invalidation tracker that
   * drives the LiveData.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertEpisodeDetails call, so the INSERT
   * text is prepared once and only the binding repeats.
   */
  private final EntityInsertionAdapter<EpisodeDetails> __insertionAdapterOfEpisodeDetails;

  /**
   * One converter instance is shared by the bind method, getEpisodeDetails and the LiveData
   * callable, so the unread timestamp is turned into a Long and back by the same object on every
   * path.
   */
  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  /**
   * The compiled UPDATE used by setUnreadObjCount. acquire hands it out on each call and release
   * gives it back for the next one.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetUnreadObjCount;

  public EpisodeDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The SQL column list and the bind indexes must stay aligned. Index 5 is
    // data_unread_obj_timestamp and index 12 is success, the two values converted before binding.
    // The response time and correlation id columns carry a leading underscore here, and the
    // readers look them up under the same names.
    this.__insertionAdapterOfEpisodeDetails = new EntityInsertionAdapter<EpisodeDetails>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 19 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `episode_details_table` (`id`,`per_page`,`code`,`data_unread_obj_count`,`data_unread_obj_timestamp`,`_responseTime`,`last_page`,`next_page_url`,`message`,`prev_page_url`,`total`,`success`,`endpoint_method`,`endpoint_uri`,`_correlation_id`,`from`,`to`,`current_page`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeDetails value) {
        // Each boxed getter is checked for null first, because unboxing a null into bindLong or
        // bindDouble would throw instead of storing NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPerPage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPerPage());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getUnreadObjCount() == null) {
          stmt.bindNull(4);
        } else {
          // When the insert replaces an existing row, this column takes the object's own count,
          // NULL included. Any count set earlier through setUnreadObjCount is lost unless the
          // object carries it.
          stmt.bindLong(4, value.getUnreadObjCount());
        }
        final Long _tmp;
        // The converter's Long result, not the Date itself, is what gets tested for null. The
        // converter therefore decides whether a null Date ends up as NULL.
        _tmp = __gsonTypeConverters.dateToLong(value.getUnreadObjTimestamp());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getResponseTime() == null) {
          stmt.bindNull(6);
        } else {
          // Bound as a double, so a response time such as 0.125 keeps its fraction. The readers
          // take it back with getDouble.
          stmt.bindDouble(6, value.getResponseTime());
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
        if (value.getMessage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessage());
        }
        if (value.getPrevPageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPrevPageUrl());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getTotal());
        }
        final Integer _tmp_1;
        if (value.getSuccess() == null) {
          _tmp_1 = null;
        } else {
          // Booleans become integers: true binds 1 and false binds 0. A null Boolean stays NULL
          // instead of defaulting to 0, so the readers can still return null for it.
          _tmp_1 = value.getSuccess() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_1);
        }
        if (value.getEndpointMethod() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndpointMethod());
        }
        if (value.getEndpointUri() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEndpointUri());
        }
        if (value.getCorrelationId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCorrelationId());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTo());
        }
        if (value.getCurrentPage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getCurrentPage());
        }
        if (value.getTimestamp() == null) {
          stmt.bindNull(19);
        } else {
          // timestamp is a plain text column, separate from data_unread_obj_timestamp. The
          // getter's string is bound with bindString and read back with getString, with no
          // converter involved.
          stmt.bindString(19, value.getTimestamp());
        }
      }
    };
    this.__preparedStmtOfSetUnreadObjCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single parameter is the new count, bound by setUnreadObjCount each time it runs.
        final String _query = "UPDATE episode_details_table SET data_unread_obj_count =?";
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
  public long insertEpisodeDetails(final EpisodeDetails episodeDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row.
      final long _result = __insertionAdapterOfEpisodeDetails.insertAndReturnId(episodeDetails);
      // Without this mark, endTransaction in the finally block rolls the insert back. An exception
      // from bind or the insert skips it, so nothing is written and the exception reaches the
      // caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EpisodeDetails getEpisodeDetails() {
    // With no WHERE or ORDER BY, the whole table is selected and only the first row is read. If
    // the table held several rows, SQLite would decide which one comes back.
    final String _sql = "Select * from episode_details_table";
    // The query has no arguments to bind, so it is acquired from the pool with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever their order in the table. A column
      // the cursor lacks makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "per_page");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfDataUnreadObjCount = CursorUtil.getColumnIndexOrThrow(_cursor, "data_unread_obj_count");
      final int _cursorIndexOfDataUnreadObjTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "data_unread_obj_timestamp");
      final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_responseTime");
      final int _cursorIndexOfLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_page");
      final int _cursorIndexOfNextPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_page_url");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPrevPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_page_url");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final int _cursorIndexOfEndpointMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint_method");
      final int _cursorIndexOfEndpointUri = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint_uri");
      final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_correlation_id");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "current_page");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final EpisodeDetails _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          // id is the only column read with getLong into a Long, matching the bindLong of a Long
          // on insert. The other whole-number columns come back through getInt as Integer.
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpPerPage;
        if (_cursor.isNull(_cursorIndexOfPerPage)) {
          _tmpPerPage = null;
        } else {
          _tmpPerPage = _cursor.getInt(_cursorIndexOfPerPage);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final Integer _tmpDataUnreadObjCount;
        if (_cursor.isNull(_cursorIndexOfDataUnreadObjCount)) {
          _tmpDataUnreadObjCount = null;
        } else {
          _tmpDataUnreadObjCount = _cursor.getInt(_cursorIndexOfDataUnreadObjCount);
        }
        final Date _tmpDataUnreadObjTimestamp;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDataUnreadObjTimestamp)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDataUnreadObjTimestamp);
        }
        // The Long, or null when the column holds NULL, goes to longToDate. How a NULL becomes a
        // Date is left to the converter, just as dateToLong decides it on the way in.
        _tmpDataUnreadObjTimestamp = __gsonTypeConverters.longToDate(_tmp);
        final Double _tmpResponseTime;
        if (_cursor.isNull(_cursorIndexOfResponseTime)) {
          _tmpResponseTime = null;
        } else {
          // Read as a double, so a stored 0.125 comes back as 0.125 rather than being cut to a
          // whole number.
          _tmpResponseTime = _cursor.getDouble(_cursorIndexOfResponseTime);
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
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpPrevPageUrl;
        if (_cursor.isNull(_cursorIndexOfPrevPageUrl)) {
          _tmpPrevPageUrl = null;
        } else {
          _tmpPrevPageUrl = _cursor.getString(_cursorIndexOfPrevPageUrl);
        }
        final Integer _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
        }
        final Boolean _tmpSuccess;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfSuccess)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfSuccess);
        }
        // Reverses the bind step: NULL gives null, 0 gives false, and any other stored number
        // gives true. A stored 1 reads as true, and so would a stored 5.
        _tmpSuccess = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpEndpointMethod;
        if (_cursor.isNull(_cursorIndexOfEndpointMethod)) {
          _tmpEndpointMethod = null;
        } else {
          _tmpEndpointMethod = _cursor.getString(_cursorIndexOfEndpointMethod);
        }
        final String _tmpEndpointUri;
        if (_cursor.isNull(_cursorIndexOfEndpointUri)) {
          _tmpEndpointUri = null;
        } else {
          _tmpEndpointUri = _cursor.getString(_cursorIndexOfEndpointUri);
        }
        final String _tmpCorrelationId;
        if (_cursor.isNull(_cursorIndexOfCorrelationId)) {
          _tmpCorrelationId = null;
        } else {
          _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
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
        final Integer _tmpCurrentPage;
        if (_cursor.isNull(_cursorIndexOfCurrentPage)) {
          _tmpCurrentPage = null;
        } else {
          _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        }
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        // The constructor takes its nineteen values by position in this order. Two swapped Integer
        // fields such as from and to would still compile and would put each value in the other
        // field.
        _result = new EpisodeDetails(_tmpId,_tmpPerPage,_tmpCode,_tmpDataUnreadObjCount,_tmpDataUnreadObjTimestamp,_tmpResponseTime,_tmpLastPage,_tmpNextPageUrl,_tmpMessage,_tmpPrevPageUrl,_tmpTotal,_tmpSuccess,_tmpEndpointMethod,_tmpEndpointUri,_tmpCorrelationId,_tmpFrom,_tmpTo,_tmpCurrentPage,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getUnreadObjCount() {
    final String _sql = "Select data_unread_obj_count from episode_details_table";
    // Only the one column is selected, so it is read at index 0 without a lookup by name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Null both when the table is empty and when the stored count is NULL.
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void setUnreadObjCount(final Integer count) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction. The bind below stays on it until then.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetUnreadObjCount.acquire();
    // No WHERE clause: every row gets the count.
    int _argIndex = 1;
    if (count == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A null count binds NULL, which getUnreadObjCount then returns as null, the same as for an
      // empty table.
      _stmt.bindLong(_argIndex, count);
    }
    __db.beginTransaction();
    try {
      // The number of rows changed is not returned. On an empty table the update touches nothing,
      // so getUnreadObjCount keeps giving null until a row is inserted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the statement throws, so the shared
      // statement is free for the next call.
      __preparedStmtOfSetUnreadObjCount.release(_stmt);
    }
  }

  @Override
  public LiveData<EpisodeDetails> getEpisodeDetailsLiveData() {
    final String _sql = "Select * from episode_details_table";
    // Acquired once when the LiveData is built, not per query. The SELECT takes no arguments, so
    // nothing needs binding between reruns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again whenever the invalidation tracker sees a write to
    // episode_details_table, and each result goes to the active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"episode_details_table"}, false, new Callable<EpisodeDetails>() {
      @Override
      public EpisodeDetails call() throws Exception {
        // Unlike getEpisodeDetails, this read does not call assertNotSuspendingTransaction. It
        // runs outside a transaction because createLiveData was given false.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name again on each run, since each run opens a new cursor
          // over the same SELECT *.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPerPage = CursorUtil.getColumnIndexOrThrow(_cursor, "per_page");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfDataUnreadObjCount = CursorUtil.getColumnIndexOrThrow(_cursor, "data_unread_obj_count");
          final int _cursorIndexOfDataUnreadObjTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "data_unread_obj_timestamp");
          final int _cursorIndexOfResponseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "_responseTime");
          final int _cursorIndexOfLastPage = CursorUtil.getColumnIndexOrThrow(_cursor, "last_page");
          final int _cursorIndexOfNextPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "next_page_url");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPrevPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "prev_page_url");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
          final int _cursorIndexOfEndpointMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint_method");
          final int _cursorIndexOfEndpointUri = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint_uri");
          final int _cursorIndexOfCorrelationId = CursorUtil.getColumnIndexOrThrow(_cursor, "_correlation_id");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
          final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "current_page");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final EpisodeDetails _result;
          // The same rule as getEpisodeDetails applies: only the first row counts, and no ORDER BY
          // fixes which row that is.
          if(_cursor.moveToFirst()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpPerPage;
            if (_cursor.isNull(_cursorIndexOfPerPage)) {
              _tmpPerPage = null;
            } else {
              _tmpPerPage = _cursor.getInt(_cursorIndexOfPerPage);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final Integer _tmpDataUnreadObjCount;
            if (_cursor.isNull(_cursorIndexOfDataUnreadObjCount)) {
              _tmpDataUnreadObjCount = null;
            } else {
              _tmpDataUnreadObjCount = _cursor.getInt(_cursorIndexOfDataUnreadObjCount);
            }
            final Date _tmpDataUnreadObjTimestamp;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDataUnreadObjTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDataUnreadObjTimestamp);
            }
            // The same converter as on insert turns the stored Long, or null, back into the Date
            // that observers receive.
            _tmpDataUnreadObjTimestamp = __gsonTypeConverters.longToDate(_tmp);
            final Double _tmpResponseTime;
            if (_cursor.isNull(_cursorIndexOfResponseTime)) {
              _tmpResponseTime = null;
            } else {
              _tmpResponseTime = _cursor.getDouble(_cursorIndexOfResponseTime);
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
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpPrevPageUrl;
            if (_cursor.isNull(_cursorIndexOfPrevPageUrl)) {
              _tmpPrevPageUrl = null;
            } else {
              _tmpPrevPageUrl = _cursor.getString(_cursorIndexOfPrevPageUrl);
            }
            final Integer _tmpTotal;
            if (_cursor.isNull(_cursorIndexOfTotal)) {
              _tmpTotal = null;
            } else {
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            }
            final Boolean _tmpSuccess;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSuccess)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSuccess);
            }
            // NULL becomes null, 0 becomes false and any other number becomes true, the same
            // mapping as the one-shot reader.
            _tmpSuccess = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpEndpointMethod;
            if (_cursor.isNull(_cursorIndexOfEndpointMethod)) {
              _tmpEndpointMethod = null;
            } else {
              _tmpEndpointMethod = _cursor.getString(_cursorIndexOfEndpointMethod);
            }
            final String _tmpEndpointUri;
            if (_cursor.isNull(_cursorIndexOfEndpointUri)) {
              _tmpEndpointUri = null;
            } else {
              _tmpEndpointUri = _cursor.getString(_cursorIndexOfEndpointUri);
            }
            final String _tmpCorrelationId;
            if (_cursor.isNull(_cursorIndexOfCorrelationId)) {
              _tmpCorrelationId = null;
            } else {
              _tmpCorrelationId = _cursor.getString(_cursorIndexOfCorrelationId);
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
            final Integer _tmpCurrentPage;
            if (_cursor.isNull(_cursorIndexOfCurrentPage)) {
              _tmpCurrentPage = null;
            } else {
              _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
            }
            final String _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            // A new EpisodeDetails is built on every run, so each value handed to observers is a
            // separate object.
            _result = new EpisodeDetails(_tmpId,_tmpPerPage,_tmpCode,_tmpDataUnreadObjCount,_tmpDataUnreadObjTimestamp,_tmpResponseTime,_tmpLastPage,_tmpNextPageUrl,_tmpMessage,_tmpPrevPageUrl,_tmpTotal,_tmpSuccess,_tmpEndpointMethod,_tmpEndpointUri,_tmpCorrelationId,_tmpFrom,_tmpTo,_tmpCurrentPage,_tmpTimestamp);
          } else {
            // An empty table emits null.
            _result = null;
          }
          return _result;
        } finally {
          // Closed after each run, including a run that throws, so a new cursor is opened the next
          // time the table changes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of call() reuses the statement, so it goes back to the pool only when the
        // callable itself is let go.
        _statement.release();
      }
    });
  }
}
