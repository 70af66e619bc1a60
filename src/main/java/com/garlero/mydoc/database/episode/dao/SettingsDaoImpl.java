/*
 * Saves lists of Settings rows into settings_table through Room, with one transaction per call and
 * INSERT OR REPLACE. List fields are stored as strings produced by the shared converter, Boolean
 * flags as 0 or 1, and missing values as SQL NULL. The insert adapter built in the constructor
 * does all the binding against the database it is given.
 */
package com.garlero.mydoc.database.episode.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.Settings;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

public final class SettingsDaoImpl implements SettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Settings> __insertionAdapterOfSettings;

  /**
   * Used only while binding, to turn the list fields into strings.
   */
  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public SettingsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Sixteen placeholders are bound by position, so the order in bind must follow the column list
    // in createQuery exactly.
    this.__insertionAdapterOfSettings = new EntityInsertionAdapter<Settings>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `settings_table` (`bots`,`follow_up_sms`,`follow_up_email`,`feature_id`,`sendWelcome`,`onboardSubject`,`label`,`followUpSubject`,`parameters_onboard_type`,`url`,`rosterGroup`,`operating_hours_timingsToDisplay`,`operating_hours_onlyShiftHours`,`ask_emergency_question`,`requirements`,`image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Settings value) {
        final String _tmp;
        // The bots list goes through the integer-list converter, and a null result from it is
        // bound as NULL.
        _tmp = __gsonTypeConverters.integerListToJson(value.getBots());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        // follow_up_sms uses the string-list converter, while follow_up_email below uses the
        // integer-list converter.
        _tmp_1 = __gsonTypeConverters.stringListToJson(value.getFollowUpSMS());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __gsonTypeConverters.integerListToJson(value.getFollowUpEmail());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        if (value.getFeatureId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getFeatureId());
        }
        final Integer _tmp_3;
        if (value.getSendWelcome() == null) {
          _tmp_3 = null;
        } else {
          // Boolean flags are stored as integers: true becomes 1, false becomes 0, and null stays
          // NULL. The same rule applies to positions 13 and 14.
          _tmp_3 = value.getSendWelcome() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        if (value.getOnboardSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOnboardSubject());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabel());
        }
        if (value.getFollowUpSubject() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFollowUpSubject());
        }
        if (value.getParametersOnboardType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getParametersOnboardType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getRosterGroup() == null) {
          stmt.bindNull(11);
        } else {
          // rosterGroup is bound as a number, not as text.
          stmt.bindLong(11, value.getRosterGroup());
        }
        if (value.getOperatingHoursTimingsToDisplay() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOperatingHoursTimingsToDisplay());
        }
        final Integer _tmp_4;
        if (value.getOperatingHoursOnlyShiftHours() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getOperatingHoursOnlyShiftHours() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getAskEmergencyQuestion() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getAskEmergencyQuestion() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        if (value.getRequirements() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRequirements());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImageUrl());
        }
      }
    };
    // Created but never kept or used
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM settings_table";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the converter used here is created inside this class rather than
   * supplied to the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes the whole list in one transaction and returns the row ids in input order. A failure on
   * any item rolls back all of them.
   */
  @Override
  public List<Long> insertSettings(final List<Settings> settings) {
    // This Room check rejects the blocking call when it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSettings.insertAndReturnIdsList(settings);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls the
      // inserts back.
      __db.endTransaction();
    }
  }
}
