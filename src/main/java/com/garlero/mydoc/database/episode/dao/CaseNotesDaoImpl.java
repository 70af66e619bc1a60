/*
 * Writes and reads rows of case_notes_table in a Room database. The constructor builds one
 * insertion adapter that maps a CaseNotes to eleven positional parameters. insertCaseNotes runs
 * that adapter over a whole list inside a single transaction. getCaseNotesByEpisodeId reads the
 * first matching row back into a CaseNotes using the same columns. Dates pass through the shared
 * converter as longs, nullable booleans are stored as 1, 0 or NULL, and each call asserts it is
 * not running on a thread that holds a suspending transaction.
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

import com.garlero.mydoc.database.conversation.episode.table.CaseNotes;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class CaseNotesDaoImpl implements CaseNotesDao {
  private final RoomDatabase database;

  /**
   * Built once and reused for every insert. Its createQuery fixes the parameter order that bind
   * relies on.
   */
  private final EntityInsertionAdapter<CaseNotes> insertionAdapter;

  /**
   * The same converter instance turns dates into longs when binding and back into dates when
   * reading.
   */
  private final GsonTypeConverters converter = new GsonTypeConverters();

  public CaseNotesDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CaseNotes>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key constraint replace the stored row instead
        // of failing. The column order here sets the bind indexes: episode_id is 1 and pro_name is
        // 11.
        return "INSERT OR REPLACE INTO `case_notes_table` (`episode_id`,`pro_id`,`updated_at`,`prescription`,`patient_id`,`is_published`,`medical_certificate`,`created_at`,`id`,`deleted_at`,`pro_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CaseNotes value) {
        // bindLong takes a primitive, so a null field must go through bindNull. Unboxing null
        // would throw a NullPointerException.
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEpisodeId());
        }

        if (value.getProId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProId());
        }

        final Long _tmp;
        // The null check is made on the converted value, so a null date, or any date the converter
        // maps to null, is stored as NULL.
        _tmp = converter.dateToLong(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }

        final Integer _tmp_1;
        if (value.getPrescription() == null) {
          _tmp_1 = null;
        } else {
          // Keeps three states: TRUE binds 1, FALSE binds 0, and null falls through to bindNull.
          _tmp_1 = value.getPrescription() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }

        if (value.getPatientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getPatientId());
        }

        final Integer _tmp_2;
        if (value.isPublished() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isPublished() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }

        final Integer _tmp_3;
        if (value.getMedicalCertificate() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getMedicalCertificate() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }

        final Long _tmp_4;
        _tmp_4 = converter.dateToLong(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }

        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getId());
        }

        final Long _tmp_5;
        _tmp_5 = converter.dateToLong(value.getDeletedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_5);
        }

        if (value.getProName() == null) {
          stmt.bindNull(11);
        } else {
          // pro_name is the one text column, so it uses bindString.
          stmt.bindString(11, value.getProName());
        }
      }
    };
    // The delete statements are created but not kept.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM case_notes_table";
        return _query;
      }
    };
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM case_notes_table WHERE  episode_id = ?";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertCaseNotes(List<CaseNotes> item1) {
    // Room rejects this blocking call on a thread that is inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns one row id per item, in input order. An empty list yields an empty id list.
      List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(item1);
      // Success is marked only after every item is inserted. If any bind or insert throws,
      // endTransaction in finally rolls back the whole batch, so the list is stored
      // all-or-nothing.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }



  @Override
  public CaseNotes getCaseNotesByEpisodeId(Integer item) {
    // There is no ORDER BY or LIMIT. If several rows share an episode_id, only the first one the
    // cursor yields is returned, and that order is not fixed.
    final String _sql = "Select * from case_notes_table Where episode_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and episode_id = NULL is never true in SQL. So a null episode id
    // always returns null.
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, item);
    }
    this.database.assertNotSuspendingTransaction();
    // The false argument means no cancellation signal and no copy of the cursor is requested.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up by name once, so the column order of SELECT * does not matter. A
      // missing column makes this throw IllegalArgumentException.
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfProId = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfPrescription = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription");
      final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_id");
      final int _cursorIndexOfIsPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "is_published");
      final int _cursorIndexOfMedicalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificate");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfProName = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_name");
      final CaseNotes _result;
      // An empty result leaves moveToFirst false, and the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final Integer _tmpEpisodeId;
        // getInt cannot yield null, so NULL is tested first to keep the field null.
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        }
        final Integer _tmpProId;
        if (_cursor.isNull(_cursorIndexOfProId)) {
          _tmpProId = null;
        } else {
          _tmpProId = _cursor.getInt(_cursorIndexOfProId);
        }
        final Date _tmpUpdatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        // longToDate is handed null when the column is NULL.
        _tmpUpdatedAt = converter.longToDate(_tmp);
        final Boolean _tmpPrescription;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPrescription)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPrescription);
        }
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        _tmpPrescription = _tmp_1 == null ? null : _tmp_1 != 0;
        final Integer _tmpPatientId;
        if (_cursor.isNull(_cursorIndexOfPatientId)) {
          _tmpPatientId = null;
        } else {
          _tmpPatientId = _cursor.getInt(_cursorIndexOfPatientId);
        }
        final Boolean _tmpIsPublished;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsPublished)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsPublished);
        }
        _tmpIsPublished = _tmp_2 == null ? null : _tmp_2 != 0;
        final Boolean _tmpMedicalCertificate;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMedicalCertificate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfMedicalCertificate);
        }
        _tmpMedicalCertificate = _tmp_3 == null ? null : _tmp_3 != 0;
        final Date _tmpCreatedAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = converter.longToDate(_tmp_4);
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Date _tmpDeletedAt;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = converter.longToDate(_tmp_5);
        final String _tmpProName;
        if (_cursor.isNull(_cursorIndexOfProName)) {
          _tmpProName = null;
        } else {
          _tmpProName = _cursor.getString(_cursorIndexOfProName);
        }
        // The argument order must match the CaseNotes constructor, not the column order of the
        // table.
        _result = new CaseNotes(_tmpEpisodeId,_tmpProId,_tmpUpdatedAt,_tmpPrescription,_tmpPatientId,_tmpIsPublished,_tmpMedicalCertificate,_tmpCreatedAt,_tmpId,_tmpDeletedAt,_tmpProName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws. It closes the cursor and returns the query to Room's pool,
      // so _statement must not be touched after release.
      _cursor.close();
      _statement.release();
    }
  }


  public static List<Class<?>> getRequiredConverters() {
    // The list returned is empty and immutable.
    return Collections.emptyList();
  }
}
