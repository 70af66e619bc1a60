/*
 * Saves lists of consultation session items into consultation_session_item_table through Room. The
 * constructor builds an insert adapter tied to the given database, and insertConsultationSessions
 * writes a whole list in one transaction with INSERT OR REPLACE. The updated_at and created_at
 * dates are turned into Longs by the shared converter, and other nullable fields become SQL NULL
 * when absent.
 */
package com.garlero.mydoc.database.episode.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.ConsultationSessionItem;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

public final class ConsultationSessionDaoImpl implements ConsultationSessionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConsultationSessionItem> __insertionAdapterOfConsultationSessionItem;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public ConsultationSessionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 7 follow the column list in createQuery, so id is bound last to match
    // its place at the end of that list.
    this.__insertionAdapterOfConsultationSessionItem = new EntityInsertionAdapter<ConsultationSessionItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `consultation_session_item_table` (`updated_at`,`doctor_account_id`,`patient_account_id`,`appointment_id`,`session_id`,`created_at`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConsultationSessionItem value) {
        // Both dates pass through the converter, and a null result from it is bound as NULL.
        final Long _tmp;
        _tmp = __gsonTypeConverters.dateToLong(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        if (value.getDoctorAccountId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDoctorAccountId());
        }
        if (value.getPatientAccountId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPatientAccountId());
        }
        if (value.getAppointmentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getAppointmentId());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(5);
        } else {
          // Session id is bound as text, unlike the numeric account and appointment ids.
          stmt.bindString(5, value.getSessionId());
        }
        final Long _tmp_1;
        _tmp_1 = __gsonTypeConverters.dateToLong(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    // Created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM consultation_session_item_table";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes every item in one transaction and returns the row ids in the list's order. If any
   * insert throws, none of the list is kept. An empty list commits nothing and returns an empty
   * list.
   */
  @Override
  public List<Long> insertConsultationSessions(final List<ConsultationSessionItem> sessions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfConsultationSessionItem.insertAndReturnIdsList(sessions);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
