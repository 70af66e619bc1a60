/*
 * Stores, looks up and deletes Currency rows in feature_currency_table, one row per feature_id.
 * insertCurrencies writes a list through the insertion adapter inside one transaction.
 * getCurrencyByFeatureId reads back at most one row into a Currency, and deleteByFeatureId runs a
 * shared prepared DELETE for one key. The insert SQL and the bind method share a column order,
 * while the reader maps columns by name. All three must therefore agree with the table's columns
 * feature_id, symbol, name and format.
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

import com.garlero.mydoc.database.conversation.episode.table.Currency;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Room access to feature_currency_table, keyed by feature_id.
 */
public final class CurrencyDaoImpl implements CurrencyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Currency> __insertionAdapterOfCurrency;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  /**
   * The compiled DELETE that deleteByFeatureId acquires and releases on each call. It is built
   * once in the constructor and bound anew every time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFeatureId;

  public CurrencyDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrency = new EntityInsertionAdapter<Currency>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 4 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `feature_currency_table` (`feature_id`,`symbol`,`name`,`format`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Currency value) {
        // feature_id is a boxed Integer, so it is tested for null before unboxing. A non-null
        // value widens to long for bindLong, so 42 binds as 42L.
        if (value.getFeatureId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFeatureId());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbol());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormat());
        }
      }
    };
    this.__preparedStmtOfDeleteByFeatureId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feature_currency_table WHERE feature_id = ?";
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
  public List<Long> insertCurrencies(final List<Currency> currencyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfCurrency.insertAndReturnIdsList(currencyList);
      // Without this mark, endTransaction rolls back every row of the list, not just the one that
      // failed. An empty list writes nothing and returns an empty list.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Currency getCurrencyByFeatureId(final Integer featureId) {
    // A null featureId binds NULL, which matches no row.
    final String _sql = "Select * from feature_currency_table Where feature_id = ?";
    // Borrowed from Room's query pool with room for one argument. It goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (featureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, featureId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so SELECT * works whatever their order in the table. A column
      // missing from the result makes getColumnIndexOrThrow throw instead of reading the wrong
      // index.
      final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_id");
      final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final Currency _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpFeatureId;
        // isNull is checked before each read because getInt and getString cannot tell NULL from a
        // value. Without it, an absent feature_id could come back as a number such as 0.
        if (_cursor.isNull(_cursorIndexOfFeatureId)) {
          _tmpFeatureId = null;
        } else {
          _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
        }
        final String _tmpSymbol;
        if (_cursor.isNull(_cursorIndexOfSymbol)) {
          _tmpSymbol = null;
        } else {
          _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpFormat;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmpFormat = null;
        } else {
          _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        }
        // The constructor is positional, so the four values must follow its order: feature_id,
        // symbol, name, format.
        _result = new Currency(_tmpFeatureId,_tmpSymbol,_tmpName,_tmpFormat);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the statement goes back to the pool, both on success and when
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByFeatureId(final Integer featureId) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction begins and stays on the statement until it is
    // released in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFeatureId.acquire();
    int _argIndex = 1;
    // NULL never equals anything in SQL, so a null featureId makes the DELETE match no row.
    if (featureId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, featureId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. A key with no row deletes nothing and does not
      // fail.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the statement throws, so the shared
      // statement is free for the next call.
      __preparedStmtOfDeleteByFeatureId.release(_stmt);
    }
  }
}
