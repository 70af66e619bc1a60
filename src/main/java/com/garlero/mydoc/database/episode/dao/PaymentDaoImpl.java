/*
 * Stores, looks up and deletes Payments rows in payment_table by feature id. Inserts go through an
 * INSERT OR REPLACE adapter that binds the delivery fee, amount and applicable fees as doubles and
 * turns isPayable into 1, 0 or NULL; the lookup reads the first matching row and turns is_payable
 * back into a Boolean. The delete uses a SharedSQLiteStatement that is acquired, bound and
 * released around each call. Each write runs in its own transaction, and every method asserts it
 * is not inside a suspending transaction.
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

import com.garlero.mydoc.database.conversation.episode.table.Payments;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Room access to payment_table, keyed by feature_id. is_payable is stored as 1, 0 or NULL.
 */
public final class PaymentDaoImpl implements PaymentDao {
  /**
   * Used by the adapter, the delete statement, the lookup query and every transaction in this
   * class.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Payments> __insertionAdapterOfPayments;

  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  /**
   * Reused by every delete; each call releases it in its finally block so the next acquire can
   * take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByFeatureId;

  public PaymentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayments = new EntityInsertionAdapter<Payments>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 9 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `payment_table` (`feature_id`,`delivery_fee`,`amount`,`payment_gateway`,`applicable_fees`,`is_payable`,`payment_method`,`rosterGroup`,`followUpSubject`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Payments value) {
        // feature_id is bound first; a Payments whose feature id already has a row replaces that
        // whole row.
        if (value.getFeatureId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getFeatureId());
        }
        if (value.getDeliveryFee() == null) {
          stmt.bindNull(2);
        } else {
          // Fee and amount values are bound as REAL; a null Double binds NULL rather than 0.0.
          stmt.bindDouble(2, value.getDeliveryFee());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getAmount());
        }
        if (value.getPaymentGateway() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPaymentGateway());
        }
        if (value.getApplicableFees() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getApplicableFees());
        }
        final Integer _tmp;
        // isPayable is called twice, once to test for null and once to unbox: true binds 1, false
        // binds 0, null binds NULL.
        if (value.isPayable() == null) {
          _tmp = null;
        } else {
          _tmp = value.isPayable() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getPaymentMethod() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPaymentMethod());
        }
        // rosterGroup is an Integer bound as a long, while followUpSubject is bound as text.
        if (value.getRosterGroup() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRosterGroup());
        }
        if (value.getFollowUpSubject() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFollowUpSubject());
        }
      }
    };
    // One placeholder for feature_id, bound by deleteByFeatureId on each call.
    this.__preparedStmtOfDeleteByFeatureId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_table WHERE feature_id = ?";
        return _query;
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
  public List<Long> insertPayments(final List<Payments> payments) {
    // Checked before the transaction begins, so a misuse throws without leaving a transaction
    // open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfPayments.insertAndReturnIdsList(payments);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Payments getPaymentByFeatureId(final Integer featureId) {
    // A null featureId binds NULL, which matches no row.
    final String _sql = "Select * from payment_table Where feature_id = ?";
    // Pooled query with one argument slot, given back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (featureId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, featureId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once; rosterGroup and followUpSubject are looked up under the
      // same mixed-case names the insert writes.
      final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_id");
      final int _cursorIndexOfDeliveryFee = CursorUtil.getColumnIndexOrThrow(_cursor, "delivery_fee");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfPaymentGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_gateway");
      final int _cursorIndexOfApplicableFees = CursorUtil.getColumnIndexOrThrow(_cursor, "applicable_fees");
      final int _cursorIndexOfIsPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_payable");
      final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_method");
      final int _cursorIndexOfRosterGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "rosterGroup");
      final int _cursorIndexOfFollowUpSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpSubject");
      final Payments _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpFeatureId;
        if (_cursor.isNull(_cursorIndexOfFeatureId)) {
          _tmpFeatureId = null;
        } else {
          _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
        }
        final Double _tmpDeliveryFee;
        if (_cursor.isNull(_cursorIndexOfDeliveryFee)) {
          _tmpDeliveryFee = null;
        } else {
          // REAL columns are read with getDouble only after isNull, so NULL stays null rather than
          // 0.0.
          _tmpDeliveryFee = _cursor.getDouble(_cursorIndexOfDeliveryFee);
        }
        final Double _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
        }
        final String _tmpPaymentGateway;
        if (_cursor.isNull(_cursorIndexOfPaymentGateway)) {
          _tmpPaymentGateway = null;
        } else {
          _tmpPaymentGateway = _cursor.getString(_cursorIndexOfPaymentGateway);
        }
        final Double _tmpApplicableFees;
        if (_cursor.isNull(_cursorIndexOfApplicableFees)) {
          _tmpApplicableFees = null;
        } else {
          _tmpApplicableFees = _cursor.getDouble(_cursorIndexOfApplicableFees);
        }
        final Boolean _tmpIsPayable;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsPayable)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsPayable);
        }
        // Any nonzero value reads as true: a stored 1 or 2 gives true, 0 gives false and NULL
        // stays null.
        _tmpIsPayable = _tmp == null ? null : _tmp != 0;
        final String _tmpPaymentMethod;
        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
          _tmpPaymentMethod = null;
        } else {
          _tmpPaymentMethod = _cursor.getString(_cursorIndexOfPaymentMethod);
        }
        final Integer _tmpRosterGroup;
        if (_cursor.isNull(_cursorIndexOfRosterGroup)) {
          _tmpRosterGroup = null;
        } else {
          _tmpRosterGroup = _cursor.getInt(_cursorIndexOfRosterGroup);
        }
        final String _tmpFollowUpSubject;
        if (_cursor.isNull(_cursorIndexOfFollowUpSubject)) {
          _tmpFollowUpSubject = null;
        } else {
          _tmpFollowUpSubject = _cursor.getString(_cursorIndexOfFollowUpSubject);
        }
        // Arguments follow the Payments constructor order; indexes come from names, so table
        // column order does not matter.
        _result = new Payments(_tmpFeatureId,_tmpDeliveryFee,_tmpAmount,_tmpPaymentGateway,_tmpApplicableFees,_tmpIsPayable,_tmpPaymentMethod,_tmpRosterGroup,_tmpFollowUpSubject);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByFeatureId(final Integer featureId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFeatureId.acquire();
    // A null featureId binds NULL, and since = NULL matches nothing, no row is deleted.
    int _argIndex = 1;
    if (featureId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, featureId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned, so the call gives no sign whether a row
      // existed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the statement throws, so the shared
      // statement is free for the next call.
      __preparedStmtOfDeleteByFeatureId.release(_stmt);
    }
  }
}
