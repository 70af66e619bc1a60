/*
 * Writes and reads Country rows in country_table through Room. Inserts go through one adapter
 * whose INSERT OR REPLACE statement binds thirteen columns from a Country's getters, and each list
 * is written in a single transaction. Each query acquires a pooled RoomSQLiteQuery, binds at most
 * one argument, finds the thirteen columns by name and builds Country objects with the same
 * thirteen-argument constructor order. Each insert and query method first checks that no
 * suspending transaction is open, and each query closes its cursor and releases its statement in
 * finally. The column mapping is written out four times (in bind and in each reader), so a column
 * change must be made in all four places and in the INSERT text.
 */
package com.garlero.mydoc.database.episode.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.Country;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room access to country_table. carenetwork is stored as 1, 0 or NULL.
 */
public final class CountryDaoImpl implements CountryDao {
  /**
   * The database that both the insertion adapter and the three queries run against. Every call
   * here blocks the calling thread until the database work is done.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insertCountries call, so the INSERT text and
   * the bind mapping are fixed for the life of this DAO.
   */
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  /**
   * Only wires up fields; nothing touches the database here. The adapter compiles its INSERT
   * statement when it is first used, not at construction.
   */
  public CountryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 13 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `country_table` (`id`,`capital`,`citizenship`,`full_name`,`iso_3166_2`,`iso_3166_3`,`name`,`calling_code`,`carenetwork`,`emergency_number`,`gst_reg_no`,`gst`,`localize_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per list element with the same compiled statement. Eleven of the thirteen
      // columns are Strings, so swapping two bindString indexes would still compile and run and
      // would silently put values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer id widens to the long that bindLong takes.
          stmt.bindLong(1, value.getId());
        }
        if (value.getCapital() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCapital());
        }
        if (value.getCitizenship() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCitizenship());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFullName());
        }
        if (value.getIso3166_2() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIso3166_2());
        }
        if (value.getIso3166_3() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIso3166_3());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getCallingCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCallingCode());
        }
        // carenetwork has three states: true binds 1, false binds 0 and null binds NULL, so a
        // missing value stays distinct from false.
        final Integer _tmp;
        if (value.getCarenetwork() == null) {
          _tmp = null;
        } else {
          _tmp = value.getCarenetwork() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getEmergencyNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmergencyNumber());
        }
        if (value.getGstRegNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGstRegNo());
        }
        if (value.getGst() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getGst());
        }
        if (value.getLocalizeKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLocalizeKey());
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

  /**
   * Returns one row id per element. With INSERT OR REPLACE, a row that hits an existing key is
   * removed and the new row is written in its place, and the id of that new row is returned. An
   * empty list gives an empty result and commits nothing.
   */
  @Override
  public List<Long> insertCountries(final List<Country> currencyList) {
    // Throws if a suspending transaction is open on this thread, because this call blocks instead
    // of suspending.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfCountry.insertAndReturnIdsList(currencyList);
      // Must come after the insert and before endTransaction. If the insert throws, this line is
      // skipped and the work is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs whether or not the insert threw. It commits only when setTransactionSuccessful was
      // reached; otherwise it rolls back.
      __db.endTransaction();
    }
  }

  /**
   * There is no LIMIT or ORDER BY. If several rows shared an id, only the first row the cursor
   * returns would be mapped, and which one that is would not be fixed.
   */
  @Override
  public Country getCountryById(final Integer id) {
    // A null id binds NULL, which matches no row.
    final String _sql = "Select * from country_table Where id = ?";
    // The 1 is the number of ? placeholders. The query object comes from a shared pool and is
    // handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The Integer id widens to the long that bindLong takes.
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly instead of being copied first, and null means no
    // cancellation signal. The cursor stays valid until it is closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before any row is read, so the column order of
      // SELECT * does not matter. A missing or renamed column throws here, before any mapping
      // starts.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCapital = CursorUtil.getColumnIndexOrThrow(_cursor, "capital");
      final int _cursorIndexOfCitizenship = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenship");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfIso31662 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_3166_2");
      final int _cursorIndexOfIso31663 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_3166_3");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "calling_code");
      final int _cursorIndexOfCarenetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "carenetwork");
      final int _cursorIndexOfEmergencyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_number");
      final int _cursorIndexOfGstRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_reg_no");
      final int _cursorIndexOfGst = CursorUtil.getColumnIndexOrThrow(_cursor, "gst");
      final int _cursorIndexOfLocalizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "localize_key");
      final Country _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        // Each column is checked with isNull first because Cursor.getInt returns 0 for NULL.
        // Without the check, a NULL id would come back as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCapital;
        if (_cursor.isNull(_cursorIndexOfCapital)) {
          _tmpCapital = null;
        } else {
          _tmpCapital = _cursor.getString(_cursorIndexOfCapital);
        }
        final String _tmpCitizenship;
        if (_cursor.isNull(_cursorIndexOfCitizenship)) {
          _tmpCitizenship = null;
        } else {
          _tmpCitizenship = _cursor.getString(_cursorIndexOfCitizenship);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpIso31662;
        if (_cursor.isNull(_cursorIndexOfIso31662)) {
          _tmpIso31662 = null;
        } else {
          _tmpIso31662 = _cursor.getString(_cursorIndexOfIso31662);
        }
        final String _tmpIso31663;
        if (_cursor.isNull(_cursorIndexOfIso31663)) {
          _tmpIso31663 = null;
        } else {
          _tmpIso31663 = _cursor.getString(_cursorIndexOfIso31663);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCallingCode;
        if (_cursor.isNull(_cursorIndexOfCallingCode)) {
          _tmpCallingCode = null;
        } else {
          _tmpCallingCode = _cursor.getString(_cursorIndexOfCallingCode);
        }
        final Boolean _tmpCarenetwork;
        // carenetwork is read back as an Integer: NULL gives null, 0 gives false, and any other
        // value, such as 1 or 2, gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCarenetwork)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCarenetwork);
        }
        _tmpCarenetwork = _tmp == null ? null : _tmp != 0;
        final String _tmpEmergencyNumber;
        if (_cursor.isNull(_cursorIndexOfEmergencyNumber)) {
          _tmpEmergencyNumber = null;
        } else {
          _tmpEmergencyNumber = _cursor.getString(_cursorIndexOfEmergencyNumber);
        }
        final String _tmpGstRegNo;
        if (_cursor.isNull(_cursorIndexOfGstRegNo)) {
          _tmpGstRegNo = null;
        } else {
          _tmpGstRegNo = _cursor.getString(_cursorIndexOfGstRegNo);
        }
        final String _tmpGst;
        if (_cursor.isNull(_cursorIndexOfGst)) {
          _tmpGst = null;
        } else {
          _tmpGst = _cursor.getString(_cursorIndexOfGst);
        }
        final String _tmpLocalizeKey;
        if (_cursor.isNull(_cursorIndexOfLocalizeKey)) {
          _tmpLocalizeKey = null;
        } else {
          _tmpLocalizeKey = _cursor.getString(_cursorIndexOfLocalizeKey);
        }
        // Arguments are passed by position and eleven of them are Strings, so this order must
        // match the Country constructor exactly or fields swap without any error.
        _result = new Country(_tmpId,_tmpCapital,_tmpCitizenship,_tmpFullName,_tmpIso31662,_tmpIso31663,_tmpName,_tmpCallingCode,_tmpCarenetwork,_tmpEmergencyNumber,_tmpGstRegNo,_tmpGst,_tmpLocalizeKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. After release the pooled query may
      // be handed to another caller, so it must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LIMIT 1 with no ORDER BY: if several rows share a name, which one is returned is not fixed. A
   * null name binds NULL, and "name = NULL" never matches, so null always gives a null result.
   */
  @Override
  public Country getCountryByName(final String name) {
    final String _sql = "Select * from country_table Where name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The name is compared with SQL equality, so only an exact match under the column's
      // collation finds a row.
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCapital = CursorUtil.getColumnIndexOrThrow(_cursor, "capital");
      final int _cursorIndexOfCitizenship = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenship");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfIso31662 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_3166_2");
      final int _cursorIndexOfIso31663 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_3166_3");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "calling_code");
      final int _cursorIndexOfCarenetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "carenetwork");
      final int _cursorIndexOfEmergencyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_number");
      final int _cursorIndexOfGstRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_reg_no");
      final int _cursorIndexOfGst = CursorUtil.getColumnIndexOrThrow(_cursor, "gst");
      final int _cursorIndexOfLocalizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "localize_key");
      final Country _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCapital;
        if (_cursor.isNull(_cursorIndexOfCapital)) {
          _tmpCapital = null;
        } else {
          _tmpCapital = _cursor.getString(_cursorIndexOfCapital);
        }
        final String _tmpCitizenship;
        if (_cursor.isNull(_cursorIndexOfCitizenship)) {
          _tmpCitizenship = null;
        } else {
          _tmpCitizenship = _cursor.getString(_cursorIndexOfCitizenship);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpIso31662;
        if (_cursor.isNull(_cursorIndexOfIso31662)) {
          _tmpIso31662 = null;
        } else {
          _tmpIso31662 = _cursor.getString(_cursorIndexOfIso31662);
        }
        final String _tmpIso31663;
        if (_cursor.isNull(_cursorIndexOfIso31663)) {
          _tmpIso31663 = null;
        } else {
          _tmpIso31663 = _cursor.getString(_cursorIndexOfIso31663);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCallingCode;
        if (_cursor.isNull(_cursorIndexOfCallingCode)) {
          _tmpCallingCode = null;
        } else {
          _tmpCallingCode = _cursor.getString(_cursorIndexOfCallingCode);
        }
        final Boolean _tmpCarenetwork;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCarenetwork)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCarenetwork);
        }
        _tmpCarenetwork = _tmp == null ? null : _tmp != 0;
        final String _tmpEmergencyNumber;
        if (_cursor.isNull(_cursorIndexOfEmergencyNumber)) {
          _tmpEmergencyNumber = null;
        } else {
          _tmpEmergencyNumber = _cursor.getString(_cursorIndexOfEmergencyNumber);
        }
        final String _tmpGstRegNo;
        if (_cursor.isNull(_cursorIndexOfGstRegNo)) {
          _tmpGstRegNo = null;
        } else {
          _tmpGstRegNo = _cursor.getString(_cursorIndexOfGstRegNo);
        }
        final String _tmpGst;
        if (_cursor.isNull(_cursorIndexOfGst)) {
          _tmpGst = null;
        } else {
          _tmpGst = _cursor.getString(_cursorIndexOfGst);
        }
        final String _tmpLocalizeKey;
        if (_cursor.isNull(_cursorIndexOfLocalizeKey)) {
          _tmpLocalizeKey = null;
        } else {
          _tmpLocalizeKey = _cursor.getString(_cursorIndexOfLocalizeKey);
        }
        // Same positional order as the Country constructor. Keep it in step with the other two
        // readers and with bind.
        _result = new Country(_tmpId,_tmpCapital,_tmpCitizenship,_tmpFullName,_tmpIso31662,_tmpIso31663,_tmpName,_tmpCallingCode,_tmpCarenetwork,_tmpEmergencyNumber,_tmpGstRegNo,_tmpGst,_tmpLocalizeKey);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query after the cursor is closed, even when mapping threw.
      _statement.release();
    }
  }

  /**
   * Rows come back sorted by name ascending. In SQLite, NULL sorts before any text, so countries
   * with a null name appear first.
   */
  @Override
  public List<Country> getAllCountries() {
    // An empty table gives an empty list, not null.
    final String _sql = "Select * from country_table ORDER BY name ASC ";
    // The 0 means the query has no placeholders, so nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCapital = CursorUtil.getColumnIndexOrThrow(_cursor, "capital");
      final int _cursorIndexOfCitizenship = CursorUtil.getColumnIndexOrThrow(_cursor, "citizenship");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfIso31662 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_3166_2");
      final int _cursorIndexOfIso31663 = CursorUtil.getColumnIndexOrThrow(_cursor, "iso_3166_3");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCallingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "calling_code");
      final int _cursorIndexOfCarenetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "carenetwork");
      final int _cursorIndexOfEmergencyNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_number");
      final int _cursorIndexOfGstRegNo = CursorUtil.getColumnIndexOrThrow(_cursor, "gst_reg_no");
      final int _cursorIndexOfGst = CursorUtil.getColumnIndexOrThrow(_cursor, "gst");
      final int _cursorIndexOfLocalizeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "localize_key");
      // Sized from the row count as a starting capacity only. The list still grows if more items
      // are added.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, the first one
      // included, and returns false after the last.
      while(_cursor.moveToNext()) {
        final Country _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpCapital;
        if (_cursor.isNull(_cursorIndexOfCapital)) {
          _tmpCapital = null;
        } else {
          _tmpCapital = _cursor.getString(_cursorIndexOfCapital);
        }
        final String _tmpCitizenship;
        if (_cursor.isNull(_cursorIndexOfCitizenship)) {
          _tmpCitizenship = null;
        } else {
          _tmpCitizenship = _cursor.getString(_cursorIndexOfCitizenship);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpIso31662;
        if (_cursor.isNull(_cursorIndexOfIso31662)) {
          _tmpIso31662 = null;
        } else {
          _tmpIso31662 = _cursor.getString(_cursorIndexOfIso31662);
        }
        final String _tmpIso31663;
        if (_cursor.isNull(_cursorIndexOfIso31663)) {
          _tmpIso31663 = null;
        } else {
          _tmpIso31663 = _cursor.getString(_cursorIndexOfIso31663);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpCallingCode;
        if (_cursor.isNull(_cursorIndexOfCallingCode)) {
          _tmpCallingCode = null;
        } else {
          _tmpCallingCode = _cursor.getString(_cursorIndexOfCallingCode);
        }
        final Boolean _tmpCarenetwork;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfCarenetwork)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfCarenetwork);
        }
        _tmpCarenetwork = _tmp == null ? null : _tmp != 0;
        final String _tmpEmergencyNumber;
        if (_cursor.isNull(_cursorIndexOfEmergencyNumber)) {
          _tmpEmergencyNumber = null;
        } else {
          _tmpEmergencyNumber = _cursor.getString(_cursorIndexOfEmergencyNumber);
        }
        final String _tmpGstRegNo;
        if (_cursor.isNull(_cursorIndexOfGstRegNo)) {
          _tmpGstRegNo = null;
        } else {
          _tmpGstRegNo = _cursor.getString(_cursorIndexOfGstRegNo);
        }
        final String _tmpGst;
        if (_cursor.isNull(_cursorIndexOfGst)) {
          _tmpGst = null;
        } else {
          _tmpGst = _cursor.getString(_cursorIndexOfGst);
        }
        final String _tmpLocalizeKey;
        if (_cursor.isNull(_cursorIndexOfLocalizeKey)) {
          _tmpLocalizeKey = null;
        } else {
          _tmpLocalizeKey = _cursor.getString(_cursorIndexOfLocalizeKey);
        }
        _item = new Country(_tmpId,_tmpCapital,_tmpCitizenship,_tmpFullName,_tmpIso31662,_tmpIso31663,_tmpName,_tmpCallingCode,_tmpCarenetwork,_tmpEmergencyNumber,_tmpGstRegNo,_tmpGst,_tmpLocalizeKey);
        // Items are added in cursor order, so the list keeps the name ordering from the SQL.
        _result.add(_item);
      }
      // Each Country holds plain values copied from the cursor, so the returned list stays usable
      // after the cursor is closed in finally.
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query after the cursor is closed, on both the normal and the exception
      // path.
      _statement.release();
    }
  }
}
