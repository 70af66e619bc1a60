/*
 * Writes and reads rows of revision_item_table, each a revision tied to a case note through
 * case_note_id. The constructor builds one insertion adapter that binds a RevisionsItem to
 * eighteen positional parameters. insertRevisions applies it to a whole list in one transaction.
 * getRevisionsByCaseNoteId returns every revision for a case note, newest updated_at first. Two
 * converter instances are shared by binding and reading: one maps dates to longs, the other maps
 * the ICD-10 code list to JSON text. Each call asserts it is not running on a thread that holds a
 * suspending transaction.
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

import com.garlero.mydoc.database.conversation.episode.table.RevisionsItem;
import com.garlero.mydoc.database.converter.GsonTypeConverters;
import com.garlero.mydoc.database.converter.Icd10Converters;
import com.garlero.mydoc.response.casenote.Icd10Code;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class RevisionDaoImpl implements RevisionDao {
  private final RoomDatabase database;

  /**
   * Created once in the constructor and reused for every insertRevisions call.
   */
  private final EntityInsertionAdapter<RevisionsItem> insertionAdapter;

  /**
   * Used for all four date columns: created_at, deleted_at, followup and updated_at, in both
   * directions.
   */
  private final GsonTypeConverters dateConverter = new GsonTypeConverters();

  /**
   * Turns the icd10Codes list into one text column and back. Writing and reading must use the same
   * converter so stored JSON can be parsed again.
   */
  private final Icd10Converters icd10Converter = new Icd10Converters();

  public RevisionDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RevisionsItem>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key constraint overwrite the stored row. The
        // column order here fixes the bind indexes: mydoc_referred is 1, icd10Codes is 14 and
        // consult_for is 18.
        return "INSERT OR REPLACE INTO `revision_item_table` (`mydoc_referred`,`ae_visit`,`pro_note`,`presenting_complaint`,`case_note_id`,`created_at`,`diagnosis`,`gp_visit`,`deleted_at`,`patient_note`,`followup`,`specialist_referred`,`updated_at`,`icd10Codes`,`prescription`,`allied_health_referred`,`id`,`consult_for`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RevisionsItem value) {
        // Each nullable field binds NULL when absent. String fields use bindString and numeric
        // ones use bindLong, which needs a non-null value to unbox.
        if (value.getMydocReferred() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMydocReferred());
        }

        if (value.getAeVisit() == null) {
          stmt.bindNull(2);
        } else {
          // ae_visit and gp_visit are numbers and are bound as longs. The referral fields, such as
          // mydoc_referred, are text.
          stmt.bindLong(2, value.getAeVisit());
        }

        if (value.getProNote() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProNote());
        }

        if (value.getPresentingComplaint() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPresentingComplaint());
        }

        if (value.getCaseNoteId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCaseNoteId());
        }

        final Long _tmp;
        // The null test is made on the converted long, so whatever the converter maps to null is
        // stored as NULL.
        _tmp = dateConverter.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }

        if (value.getDiagnosis() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDiagnosis());
        }

        if (value.getGpVisit() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getGpVisit());
        }

        final Long _tmp_1;
        _tmp_1 = dateConverter.dateToLong(value.getDeletedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }

        if (value.getPatientNote() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPatientNote());
        }

        final Long _tmp_2;
        // followup is a date like the timestamps and is stored as a long through the same
        // converter.
        _tmp_2 = dateConverter.dateToLong(value.getFollowup());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }

        if (value.getSpecialistReferred() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSpecialistReferred());
        }

        final Long _tmp_3;
        _tmp_3 = dateConverter.dateToLong(value.getUpdatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }

        final String _tmp_4;
        // The whole code list is serialized into a single string. If the converter returns null,
        // the column is stored as NULL, not as text.
        _tmp_4 = icd10Converter.icd10ListToJson(value.getIcd10Codes());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }

        final Integer _tmp_5;
        if (value.getPrescription() == null) {
          _tmp_5 = null;
        } else {
          // Keeps three states: TRUE binds 1, FALSE binds 0, and null binds NULL.
          _tmp_5 = value.getPrescription() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }

        if (value.getAlliedHealthReferred() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAlliedHealthReferred());
        }

        if (value.getId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getId());
        }

        if (value.getConsultFor() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getConsultFor());
        }
      }
    };
    // The delete statement is created but not kept.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM revision_item_table";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertRevisions(List<RevisionsItem> item) {
    // Room rejects this blocking call on a thread that is inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns one row id per item, in input order. An empty input gives an empty list.
      List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(item);
      // Reached only if every item was inserted. Otherwise endTransaction in finally rolls back
      // the whole list, so no partial batch is kept.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<RevisionsItem> getRevisionsByCaseNoteId(Integer item) {
    // DESC puts the latest updated_at first. SQLite treats NULL as smaller than any value, so rows
    // with updated_at 300, NULL and 100 come back as 300, 100, NULL.
    final String _sql = "Select * from revision_item_table Where case_note_id = ? ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. Because case_note_id = NULL is never true, the result is then an empty
    // list.
    if (item == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, item);
    }
    this.database.assertNotSuspendingTransaction();
    // The false argument means no cancellation signal and no copy of the cursor is requested.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop, so the column order of SELECT * does
      // not matter. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfMydocReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "mydoc_referred");
      final int _cursorIndexOfAeVisit = CursorUtil.getColumnIndexOrThrow(_cursor, "ae_visit");
      final int _cursorIndexOfProNote = CursorUtil.getColumnIndexOrThrow(_cursor, "pro_note");
      final int _cursorIndexOfPresentingComplaint = CursorUtil.getColumnIndexOrThrow(_cursor, "presenting_complaint");
      final int _cursorIndexOfCaseNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "case_note_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfDiagnosis = CursorUtil.getColumnIndexOrThrow(_cursor, "diagnosis");
      final int _cursorIndexOfGpVisit = CursorUtil.getColumnIndexOrThrow(_cursor, "gp_visit");
      final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
      final int _cursorIndexOfPatientNote = CursorUtil.getColumnIndexOrThrow(_cursor, "patient_note");
      final int _cursorIndexOfFollowup = CursorUtil.getColumnIndexOrThrow(_cursor, "followup");
      final int _cursorIndexOfSpecialistReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "specialist_referred");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfIcd10Codes = CursorUtil.getColumnIndexOrThrow(_cursor, "icd10Codes");
      final int _cursorIndexOfPrescription = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription");
      final int _cursorIndexOfAlliedHealthReferred = CursorUtil.getColumnIndexOrThrow(_cursor, "allied_health_referred");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConsultFor = CursorUtil.getColumnIndexOrThrow(_cursor, "consult_for");
      // Sized from the row count so adding items does not grow the list. No rows gives an empty
      // list, never null.
      final List<RevisionsItem> _result = new ArrayList<RevisionsItem>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the ORDER
      // BY order.
      while(_cursor.moveToNext()) {
        final RevisionsItem _item;
        final String _tmpMydocReferred;
        // Each NULL column is tested before reading, so absent values reach the item as null
        // instead of a default number or string.
        if (_cursor.isNull(_cursorIndexOfMydocReferred)) {
          _tmpMydocReferred = null;
        } else {
          _tmpMydocReferred = _cursor.getString(_cursorIndexOfMydocReferred);
        }
        final Integer _tmpAeVisit;
        if (_cursor.isNull(_cursorIndexOfAeVisit)) {
          _tmpAeVisit = null;
        } else {
          _tmpAeVisit = _cursor.getInt(_cursorIndexOfAeVisit);
        }
        final String _tmpProNote;
        if (_cursor.isNull(_cursorIndexOfProNote)) {
          _tmpProNote = null;
        } else {
          _tmpProNote = _cursor.getString(_cursorIndexOfProNote);
        }
        final String _tmpPresentingComplaint;
        if (_cursor.isNull(_cursorIndexOfPresentingComplaint)) {
          _tmpPresentingComplaint = null;
        } else {
          _tmpPresentingComplaint = _cursor.getString(_cursorIndexOfPresentingComplaint);
        }
        final Integer _tmpCaseNoteId;
        if (_cursor.isNull(_cursorIndexOfCaseNoteId)) {
          _tmpCaseNoteId = null;
        } else {
          _tmpCaseNoteId = _cursor.getInt(_cursorIndexOfCaseNoteId);
        }
        final Date _tmpCreatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // longToDate is handed null for a NULL column.
        _tmpCreatedAt = dateConverter.longToDate(_tmp);
        final String _tmpDiagnosis;
        if (_cursor.isNull(_cursorIndexOfDiagnosis)) {
          _tmpDiagnosis = null;
        } else {
          _tmpDiagnosis = _cursor.getString(_cursorIndexOfDiagnosis);
        }
        final Integer _tmpGpVisit;
        if (_cursor.isNull(_cursorIndexOfGpVisit)) {
          _tmpGpVisit = null;
        } else {
          _tmpGpVisit = _cursor.getInt(_cursorIndexOfGpVisit);
        }
        final Date _tmpDeletedAt;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDeletedAt);
        }
        _tmpDeletedAt = dateConverter.longToDate(_tmp_1);
        final String _tmpPatientNote;
        if (_cursor.isNull(_cursorIndexOfPatientNote)) {
          _tmpPatientNote = null;
        } else {
          _tmpPatientNote = _cursor.getString(_cursorIndexOfPatientNote);
        }
        final Date _tmpFollowup;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFollowup)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfFollowup);
        }
        _tmpFollowup = dateConverter.longToDate(_tmp_2);
        final String _tmpSpecialistReferred;
        if (_cursor.isNull(_cursorIndexOfSpecialistReferred)) {
          _tmpSpecialistReferred = null;
        } else {
          _tmpSpecialistReferred = _cursor.getString(_cursorIndexOfSpecialistReferred);
        }
        final Date _tmpUpdatedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = dateConverter.longToDate(_tmp_3);
        final List<Icd10Code> _tmpIcd10Codes;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIcd10Codes)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIcd10Codes);
        }
        // The stored JSON text is parsed back into a list. A NULL column passes null to the
        // converter, and what it returns for null is up to the converter.
        _tmpIcd10Codes = icd10Converter.jsonToIcd10List(_tmp_4);
        final Boolean _tmpPrescription;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPrescription)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPrescription);
        }
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        _tmpPrescription = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpAlliedHealthReferred;
        if (_cursor.isNull(_cursorIndexOfAlliedHealthReferred)) {
          _tmpAlliedHealthReferred = null;
        } else {
          _tmpAlliedHealthReferred = _cursor.getString(_cursorIndexOfAlliedHealthReferred);
        }
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpConsultFor;
        if (_cursor.isNull(_cursorIndexOfConsultFor)) {
          _tmpConsultFor = null;
        } else {
          _tmpConsultFor = _cursor.getString(_cursorIndexOfConsultFor);
        }
        // The argument order must match the RevisionsItem constructor. It happens to follow the
        // insert column order.
        _item = new RevisionsItem(_tmpMydocReferred,_tmpAeVisit,_tmpProNote,_tmpPresentingComplaint,_tmpCaseNoteId,_tmpCreatedAt,_tmpDiagnosis,_tmpGpVisit,_tmpDeletedAt,_tmpPatientNote,_tmpFollowup,_tmpSpecialistReferred,_tmpUpdatedAt,_tmpIcd10Codes,_tmpPrescription,_tmpAlliedHealthReferred,_tmpId,_tmpConsultFor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if a conversion throws. It closes the cursor and returns the query to Room's
      // pool, after which _statement must not be reused.
      _cursor.close();
      _statement.release();
    }
  }


  public static List<Class<?>> getRequiredConverters() {
    // The list returned is empty and immutable.
    return Collections.emptyList();
  }
}
