/*
 * Writes CountryDetails objects into country_details_table through Room and reads nothing back.
 * The constructor builds an insertion adapter whose SQL text and bind method have to stay in step
 * column by column. insertCountryDetails then runs that adapter inside a transaction on the
 * supplied RoomDatabase and hands back the row id. Each nullable getter is bound either as NULL or
 * as a long, double or string, so a value missing from the object becomes NULL in its column.
 */
package com.garlero.mydoc.database.episode.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.CountryDetails;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Room access to country_details_table. Every CountryDetails built without an id has key 1, so
 * each insert replaces the one stored row.
 */
public final class CountryDetailsDaoImpl implements CountryDetailsDao {
  /**
   * The constructor passes this database in, and both the adapter and insertCountryDetails use it.
   * Every statement and transaction of this DAO goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the INSERT text is prepared once
   * and only the bind step repeats per entity.
   */
  private final EntityInsertionAdapter<CountryDetails> __insertionAdapterOfCountryDetails;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  public CountryDetailsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryDetails = new EntityInsertionAdapter<CountryDetails>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 13 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `country_details_table` (`id`,`per_page`,`responseTime`,`last_page`,`next_page_url`,`prev_page_url`,`total`,`correlation_id`,`from`,`to`,`current_page`,`endpoint_method`,`endpoint_uri`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryDetails value) {
        // Every boxed getter is tested for null first. Unboxing a null into bindLong, bindDouble
        // or bindString would throw a NullPointerException instead of storing NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPerPage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPerPage());
        }
        if (value.getResponseTime() == null) {
          stmt.bindNull(3);
        } else {
          // responseTime is the only value here bound as a double, so a value such as 0.25 keeps
          // its fraction. The other numbers go through bindLong.
          stmt.bindDouble(3, value.getResponseTime());
        }
        if (value.getLastPage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLastPage());
        }
        if (value.getNextPageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNextPageUrl());
        }
        if (value.getPrevPageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrevPageUrl());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getTotal());
        }
        if (value.getCorrelationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCorrelationId());
        }
        if (value.getFrom() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getFrom());
        }
        if (value.getTo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getTo());
        }
        if (value.getCurrentPage() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getCurrentPage());
        }
        if (value.getEndpointMethod() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEndpointMethod());
        }
        if (value.getEndpointUri() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndpointUri());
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
  public long insertCountryDetails(final CountryDetails countryDetails) {
    // Refuses a blocking call made from inside a suspending Room transaction on this database,
    // before any transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row.
      final long _result = __insertionAdapterOfCountryDetails.insertAndReturnId(countryDetails);
      // Without this mark, endTransaction in the finally block rolls the write back. An exception
      // thrown by the insert skips this line, so nothing is kept and the exception reaches the
      // caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
