/*
 * Reads and writes rows of my_group_table through the RoomDatabase given to the constructor.
 * Writes go through one EntityInsertionAdapter, whose INSERT OR REPLACE statement and bind order
 * are set up once in the constructor, and each write runs in its own transaction on that database.
 * Reads take a pooled RoomSQLiteQuery, bind the argument, walk the Cursor and map each column by
 * name, then close the cursor and release the query in a finally block. Every public method first
 * asserts that no suspending transaction is active, so these are blocking calls.
 */
package com.garlero.mydoc.database.episode.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.Group;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access to my_group_table. Single and list inserts share one adapter.
 */
public final class GroupDaoImpl implements GroupDao {
  /**
   * Used by the adapter, both queries and every transaction in this class, so all of them run
   * against the same database.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insertGroups and insertGroup, so both write the same seven columns
   * with the same replace rule.
   */
  private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  /**
   * The adapter is given the database so its INSERT statement is compiled against it; createQuery
   * and bind must keep the same column order.
   */
  public GroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 7 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `my_group_table` (`id`,`name`,`short_description`,`description`,`short_name`,`logo`,`cover_image`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Group value) {
        // A null Integer cannot be unboxed for bindLong, so each field is tested first and binds
        // NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getShortDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortDescription());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShortName());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        if (value.getCoverImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCoverImage());
        }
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
  public List<Long> insertGroups(final List<Group> groupList) {
    // Throws when called from inside a suspending transaction; it runs before beginTransaction, so
    // a failing check leaves no transaction open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfGroup.insertAndReturnIdsList(groupList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on success and on failure; if setTransactionSuccessful was not reached, every row of
      // the list is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public Group getGroupById(final Integer groupId) {
    // A null groupId binds NULL, which matches no row.
    final String _sql = "Select * from my_group_table WHERE id = ?";
    // Takes a query with one argument slot from the pool; the finally block below returns it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and without copying the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once before any row is read; a missing column throws, for
      // example after the table's columns change.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      final Group _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        // The isNull check keeps a NULL id as null, where getInt alone would give 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpShortDescription;
        if (_cursor.isNull(_cursorIndexOfShortDescription)) {
          _tmpShortDescription = null;
        } else {
          _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpShortName;
        if (_cursor.isNull(_cursorIndexOfShortName)) {
          _tmpShortName = null;
        } else {
          _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
        }
        final String _tmpLogo;
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _tmpLogo = null;
        } else {
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        }
        final String _tmpCoverImage;
        if (_cursor.isNull(_cursorIndexOfCoverImage)) {
          _tmpCoverImage = null;
        } else {
          _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
        }
        // Arguments follow the Group constructor order; the cursor indexes come from column names,
        // so the table's column order does not matter here.
        _result = new Group(_tmpId,_tmpName,_tmpShortDescription,_tmpDescription,_tmpShortName,_tmpLogo,_tmpCoverImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so the pooled query
      // is not lost.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insertGroup(final Group group) {
    __db.assertNotSuspendingTransaction();
    // A single insert still gets its own transaction, so it commits or rolls back independently of
    // any other call.
    __db.beginTransaction();
    try {
      // Returns the row id of the written row.
      final long _result = __insertionAdapterOfGroup.insertAndReturnId(group);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Integer> getGroupIds() {
    // Only the id column is selected, which is why the loop below reads index 0.
    final String _sql = "Select id from my_group_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One entry per row, in the order SQLite returns them. An empty table gives an empty list.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id is kept as a null entry rather than skipped, so the list has exactly one entry
        // per row.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
