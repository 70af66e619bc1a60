/*
 * Writes Appointment rows to appointment_table with Room. The constructor builds one insertion
 * adapter that pairs the INSERT OR REPLACE statement with a bind step, which copies an
 * Appointment's fifteen getters into the statement's slots. insertAppointments runs that adapter
 * over a whole list inside one database transaction and returns the row ids.
 */
package com.garlero.mydoc.database.episode.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.Appointment;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Room access to appointment_table. Every time column is plain text here, so no converter is used.
 */
public final class AppointmentDaoImpl implements AppointmentDao {
  private final RoomDatabase __db;

  /**
   * Holds the compiled statement for reuse across rows, so bind runs once per Appointment and the
   * SQL is not parsed again.
   */
  private final EntityInsertionAdapter<Appointment> __insertionAdapterOfAppointment;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public AppointmentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppointment = new EntityInsertionAdapter<Appointment>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 15 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `appointment_table` (`group_name`,`session_id`,`created_at`,`type`,`cancellation_reason`,`reserved_at`,`start_at`,`duration`,`episode_id`,`token_id`,`updated_at`,`group_id`,`id`,`status`,`chat_id_username`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Appointment value) {
        // Each nullable getter binds NULL when empty, because bindString and bindLong take no
        // null. A missing field is therefore stored as NULL rather than skipped.
        if (value.getGroupName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupName());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        // created_at, reserved_at, start_at and updated_at are bound as the strings the object
        // holds, with no parsing, so their format is whatever the caller put in.
        if (value.getCreatedAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedAt());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getCancellationReason() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCancellationReason());
        }
        if (value.getReservedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getReservedAt());
        }
        if (value.getStartAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartAt());
        }
        // duration, episode_id, group_id and id go in as integers through bindLong.
        if (value.getDuration() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDuration());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getEpisodeId());
        }
        if (value.getTokenId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTokenId());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpdatedAt());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getGroupId());
        }
        // With INSERT OR REPLACE, a NULL bound in any slot still overwrites the stored value when
        // a row is replaced.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getStatus());
        }
        if (value.getChatIdUsername() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChatIdUsername());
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
  public List<Long> insertAppointments(final List<Appointment> appointmentList) {
    // Rejects a call from inside a suspending Room transaction on this thread, since this method
    // opens a blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfAppointment.insertAndReturnIdsList(appointmentList);
      // Marks the work for commit. Without it, endTransaction in the finally block would roll the
      // rows back. An empty list commits nothing and returns an empty id list.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
