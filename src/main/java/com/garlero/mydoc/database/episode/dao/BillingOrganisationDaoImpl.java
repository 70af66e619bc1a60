package com.garlero.mydoc.database.episode.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.BillingOrganisation;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Room access to billing_organisation_table. The three Date columns are stored as epoch
 * milliseconds through dateToLong.
 */
public final class BillingOrganisationDaoImpl implements BillingOrganisationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BillingOrganisation> __insertionAdapterOfBillingOrganisation;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public BillingOrganisationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBillingOrganisation = new EntityInsertionAdapter<BillingOrganisation>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 7 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `billing_organisation_table` (`code`,`updated_at`,`name`,`created_at`,`id`,`member_id`,`deleted_at`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BillingOrganisation value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        final Long _tmp;
        _tmp = __gsonTypeConverters.dateToLong(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Long _tmp_1;
        _tmp_1 = __gsonTypeConverters.dateToLong(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
        if (value.getMemberId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getMemberId());
        }
        final Long _tmp_2;
        _tmp_2 = __gsonTypeConverters.dateToLong(value.getDeletedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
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
  public List<Long> insertBillingOrganisations(final List<BillingOrganisation> billingOrganisation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfBillingOrganisation.insertAndReturnIdsList(billingOrganisation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
