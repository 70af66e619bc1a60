package com.garlero.mydoc.database.episode.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.Feature;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Room access to feature_table. A batch insert runs in one transaction.
 */
public final class FeatureDaoImpl implements FeatureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Feature> __insertionAdapterOfFeature;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public FeatureDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeature = new EntityInsertionAdapter<Feature>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 3 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `feature_table` (`name`,`feature_group_id`,`id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Feature value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getFeatureGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getFeatureGroupId());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getId());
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
  public List<Long> insertFeatures(final List<Feature> featureList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfFeature.insertAndReturnIdsList(featureList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
