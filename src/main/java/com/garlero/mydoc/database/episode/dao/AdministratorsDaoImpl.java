package com.garlero.mydoc.database.episode.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.AdministratorsItem;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Room access to administrators_item_table. updated_at is stored as epoch milliseconds and type as
 * a JSON array of strings, both through GsonTypeConverters.
 */
public final class AdministratorsDaoImpl implements AdministratorsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdministratorsItem> __insertionAdapterOfAdministratorsItem;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public AdministratorsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdministratorsItem = new EntityInsertionAdapter<AdministratorsItem>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 10 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `administrators_item_table` (`episode_id`,`avatar_url`,`updated_at`,`image_url`,`last_name`,`id`,`title`,`type`,`first_name`,`chat_id_username`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdministratorsItem value) {
        if (value.getEpisodeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getEpisodeId());
        }
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAvatarUrl());
        }
        final Long _tmp;
        _tmp = __gsonTypeConverters.dateToLong(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        final String _tmp_1;
        _tmp_1 = __gsonTypeConverters.stringListToJson(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFirstName());
        }
        if (value.getChatIdUsername() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChatIdUsername());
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
  public List<Long> insertAdministrators(final List<AdministratorsItem> administratorsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfAdministratorsItem.insertAndReturnIdsList(administratorsList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
