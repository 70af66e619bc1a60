/*
 * Maps EpisodeItem objects to and from rows of episode_item_table in a Room-managed SQLite
 * database. On write, it binds 25 columns by position; on read, it looks each column up by name.
 * Writes go through a replace-on-conflict batch insert and three reusable prepared statements: one
 * for unread count, one for status and one for single-row delete. Each write runs in its own
 * transaction, which commits only after setTransactionSuccessful. Reads come as one-column
 * lookups, an all-rows list, one row by id, a LiveData and an RxJava Flowable, and the last two
 * re-run their query whenever the table changes. Dates pass through one shared converter instance
 * as longs, Booleans are stored as 1, 0 or NULL, and every full-row reader reverses both mappings.
 */
package com.garlero.mydoc.database.episode.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem;
import com.garlero.mydoc.database.converter.GsonTypeConverters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements EpisodeItemDao over one database handle plus statements built once in the
 * constructor. Instances hold no row data between calls, so all shared state lives in the database
 * and in the reusable statements, and each method can be called on its own without any setup
 * order.
 */
public final class EpisodeItemDaoImpl implements EpisodeItemDao {

    /**
     * Handle used for every query, transaction and invalidation subscription in this class; every
     * statement and adapter below is tied to it when constructed.
     */
    private final RoomDatabase database;

    /**
     * Holds the 25-placeholder INSERT and the per-entity binding logic; insertEpisodeItems is its
     * only user here.
     */
    private final EntityInsertionAdapter<EpisodeItem> insertAdapter;

    /**
     * One converter instance serves both directions: dateToLong when binding on insert and
     * longToDate in every row reader. A Date written here is therefore read back through the
     * matching call on the same instance.
     */
    private final GsonTypeConverters dateConverter = new GsonTypeConverters();

    /**
     * Each SharedSQLiteStatement compiles its SQL on demand and hands out a reusable statement
     * through acquire. The caller must pass it back through release after executing, which every
     * write method does in its finally block.
     */
    private final SharedSQLiteStatement updateUnreadCountStatement;
    private final SharedSQLiteStatement updateStatusStatement;
    private final SharedSQLiteStatement deleteByIdStatement;

    public EpisodeItemDaoImpl(RoomDatabase database) {
        this.database = database;
        // Anonymous adapter whose createQuery and bind must agree on column order: placeholder n
        // in the query is filled by bind index n.
        this.insertAdapter = new EntityInsertionAdapter<EpisodeItem>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a new row that clashes with an existing one on a unique or
                // primary key constraint makes SQLite delete the old row and insert this one.
                // Re-inserting an item with an existing key therefore overwrites every column,
                // including ones left null on the entity, instead of failing. The column list
                // order here defines bind indexes 1 to 25.
                return "INSERT OR REPLACE INTO `episode_item_table` (`id`,`medical_certificates`,`unread_count`,`unread_timestamp`,`subject`,`created_at`,`type`,`referring_episode_id`,`password`,`updated_at`,`consultation_date`,`medical_certificate`,`status_reason`,`status_by`,`image_url`,`deleted_at`,`avatar_url`,`group_id`,`prescription`,`is_chargeable`,`status_at`,`chat_id_username`,`status`,`feature_id`,`archive`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpisodeItem entity) {
                // The id is boxed, so a null id is bound as NULL rather than throwing; what SQLite
                // then does with a NULL key depends on how the table defines id.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    // bindLong widens the Integer, so an id of 42 binds as the long 42.
                    stmt.bindLong(1, entity.getId());
                }
                if (entity.getMedicalCertificates() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getMedicalCertificates());
                }
                if (entity.getUnreadCount() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, entity.getUnreadCount());
                }
                // Dates are stored as numbers: the shared converter turns the Date into a Long,
                // and whenever it returns null the column gets NULL.
                final Long _tmp;
                _tmp = dateConverter.dateToLong(entity.getUnreadTimestamp());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                if (entity.getSubject() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getSubject());
                }
                // created_at is bound as a plain string, not through the date converter, so its
                // stored format is whatever text the entity holds; the same applies to updated_at
                // and status_at below.
                if (entity.getCreatedAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getCreatedAt());
                }
                if (entity.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getType());
                }
                if (entity.getReferringEpisodeId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getReferringEpisodeId());
                }
                if (entity.getPassword() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, entity.getPassword());
                }
                if (entity.getUpdatedAt() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, entity.getUpdatedAt());
                }
                // consultation_date uses the same Date-to-Long path as unread_timestamp, so
                // readers must convert it back with longToDate.
                final Long _tmp_1;
                _tmp_1 = dateConverter.dateToLong(entity.getConsultationDate());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_1);
                }
                // SQLite has no Boolean type, so true binds as 1, false as 0 and null as NULL;
                // every reader turns any non-zero value back into true.
                final Integer _tmp_2;
                if (entity.getMedicalCertificate() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = entity.getMedicalCertificate() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp_2);
                }
                if (entity.getStatusReason() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, entity.getStatusReason());
                }
                if (entity.getStatusBy() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, entity.getStatusBy());
                }
                if (entity.getImageUrl() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, entity.getImageUrl());
                }
                // deleted_at follows the same Date-to-Long conversion; a null Date from the entity
                // leads to NULL only when the converter returns null for it.
                final Long _tmp_3;
                _tmp_3 = dateConverter.dateToLong(entity.getDeletedAt());
                if (_tmp_3 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_3);
                }
                if (entity.getAvatarUrl() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, entity.getAvatarUrl());
                }
                // group_id is an Integer bound as a long; NULL marks a missing value.
                if (entity.getGroupId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, entity.getGroupId());
                }
                // prescription uses the same 1/0/NULL encoding as medical_certificate.
                final Integer _tmp_4;
                if (entity.getPrescription() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = entity.getPrescription() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_4);
                }
                // is_chargeable follows the 1/0/NULL rule too; the getter is read twice, once for
                // the null check and once for the value.
                final Integer _tmp_5;
                if (entity.isChargeable() == null) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = entity.isChargeable() ? 1 : 0;
                }
                if (_tmp_5 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp_5);
                }
                if (entity.getStatusAt() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, entity.getStatusAt());
                }
                if (entity.getChatIdUsername() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, entity.getChatIdUsername());
                }
                if (entity.getStatus() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, entity.getStatus());
                }
                // feature_id is bound like the other integer keys, widened to a long or NULL.
                if (entity.getFeatureId() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindLong(24, entity.getFeatureId());
                }
                // archive fills the last placeholder, 25; it must stay last unless the INSERT
                // column list changes with it.
                final Integer _tmp_6;
                if (entity.getArchive() == null) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = entity.getArchive() ? 1 : 0;
                }
                if (_tmp_6 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindLong(25, _tmp_6);
                }
            }
        };
        // Changes only unread_count and leaves every other column as it is. Placeholder 1 is the
        // count and placeholder 2 the id, which is the order updateUnreadCount binds them in.
        this.updateUnreadCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "Update episode_item_table SET  unread_count = ? WHERE id=?  ";
                return _query;
            }
        };
        // Writes three columns in one statement so they change together. The placeholders are
        // count, status, archive, then id, and updateEpisodeStatus binds indexes 1 to 4 in that
        // order.
        this.updateStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "Update episode_item_table SET  unread_count = ?, status = ?, archive = ? WHERE id=?";
                return _query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM episode_item_table";
                return _query;
            }
        };
        // Removes at most the rows whose id equals the bound value; updates and deletes here all
        // share this WHERE id shape.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM episode_item_table WHERE  id = ?";
                return _query;
            }
        };
    }

    // This DAO needs no extra type converter classes.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts the whole list in one transaction, so either every item is written or, if any bind
     * or insert throws, none is. It returns the row ids in list order, so two items give a list of
     * two ids. An empty list writes nothing and gives an empty list.
     */
    @Override
    public List<Long> insertEpisodeItems(List<EpisodeItem> episodeItems) {
        // Room check made before blocking work on the database, so a misuse from inside a
        // suspending transaction fails at once instead of deadlocking later.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity goes through bind and the shared INSERT in turn, inside the open
            // transaction.
            List<Long> _result = this.insertAdapter.insertAndReturnIdsList(episodeItems);
            // Marks the transaction for commit; without this call, endTransaction would roll back
            // all the inserts.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on success and failure alike: it commits if the transaction was marked
            // successful and rolls back otherwise.
            this.database.endTransaction();
        }
    }

    /**
     * Returns chat_id_username of the row with this id, or null when no row matches and also when
     * the column is NULL. A null result therefore cannot tell those two cases apart. A null id
     * binds as NULL, and id = NULL never matches in SQL, so it also yields null.
     */
    @Override
    public String getChatIdUsername(Integer id) {
        final String _sql = "Select chat_id_username from episode_item_table WHERE id=? ";
        // Takes a pooled query object sized for one argument. It has to be released, which the
        // finally block does even if reading throws.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        // The false and null arguments mean the cursor is used directly without being copied, and
        // the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final String _result;
            // Reads column 0 of the first row only; an empty cursor falls through to null.
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getString(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closes the cursor and then returns the query object to the pool; after release,
            // _statement must not be touched again.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets unread_count for one id inside its own transaction. A null unreadCount stores NULL. A
     * missing id, or a null id, changes nothing and raises no error, because the changed-row count
     * from executeUpdateDelete is discarded.
     */
    @Override
    public void updateUnreadCount(Integer id, Integer unreadCount) {
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is bound fresh on every call, so values from
        // an earlier call never leak in.
        final SupportSQLiteStatement _stmt = updateUnreadCountStatement.acquire();
        int _argIndex = 1;
        if (unreadCount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, unreadCount);
        }
        // Index 2 is the WHERE id placeholder, which comes after the SET value.
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        // Binding happens before the transaction opens; only the execute runs inside it.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction, and within finally, so the statement is handed back
            // even when execution throws.
            updateUnreadCountStatement.release(_stmt);
        }
    }

    /**
     * Updates unread_count, status and archive for one id in a single transaction. For example,
     * (7, 0, "closed", true) binds 0, "closed", 1 and 7, leaving row 7 with unread_count 0, status
     * closed and archive 1. Null arguments write NULL into their column rather than leaving the
     * old value.
     */
    @Override
    public void updateEpisodeStatus(Integer id, Integer unreadCount, String status, Boolean archive) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = updateStatusStatement.acquire();
        int _argIndex = 1;
        if (unreadCount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, unreadCount);
        }
        _argIndex = 2;
        if (status == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, status);
        }
        _argIndex = 3;
        // Same Boolean encoding as the insert: true becomes 1, false 0, null NULL.
        final Integer _tmp;
        if (archive == null) {
            _tmp = null;
        } else {
            _tmp = archive ? 1 : 0;
        }
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, _tmp);
        }
        // The id goes last because the WHERE clause follows the three SET placeholders.
        _argIndex = 4;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        this.database.beginTransaction();
        try {
            // Only rows whose id matches are changed; zero matches is not treated as an error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updateStatusStatement.release(_stmt);
        }
    }

    /**
     * Returns the stored count, or null when no row has this id or its unread_count is NULL, so
     * callers that need a number must handle both cases. A null id always yields null because the
     * comparison with NULL never matches.
     */
    @Override
    public Integer getUnreadCount(Integer id) {
        final String _sql = "Select unread_count from episode_item_table WHERE id=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                // getInt cannot return null, so NULL is detected first to keep the result null
                // instead of a number.
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // An existing row with a count of 3 returns 3; a missing row takes the else branch
                // and returns null.
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the row with this id in its own transaction. A missing or null id deletes nothing
     * and reports nothing.
     */
    @Override
    public void deleteEpisodeItem(Integer id) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, id);
        }
        // Running even a single delete in a transaction keeps the commit-or-rollback pattern the
        // same as the update methods.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Hands the delete statement back for the next call, even after a failure.
            deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Loads every row into a new list in whatever order SQLite returns them, since the query has
     * no ORDER BY. An empty table gives an empty list, never null.
     */
    @Override
    public List<EpisodeItem> getEpisodeItems() {
        final String _sql = "Select * from episode_item_table";
        // Zero arguments: the SQL has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name once before the loop, so SELECT * works
            // whatever the physical column order is. A missing column throws
            // IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMedicalCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificates");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_timestamp");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfReferringEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "referring_episode_id");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfConsultationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "consultation_date");
            final int _cursorIndexOfMedicalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificate");
            final int _cursorIndexOfStatusReason = CursorUtil.getColumnIndexOrThrow(_cursor, "status_reason");
            final int _cursorIndexOfStatusBy = CursorUtil.getColumnIndexOrThrow(_cursor, "status_by");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfPrescription = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription");
            final int _cursorIndexOfIsChargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chargeable");
            final int _cursorIndexOfStatusAt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_at");
            final int _cursorIndexOfChatIdUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id_username");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_id");
            final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
            // getCount sizes the list to the row count up front, so adding every row does not
            // regrow it.
            final List<EpisodeItem> _result = new ArrayList<EpisodeItem>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop stops after the last.
            while (_cursor.moveToNext()) {
                final EpisodeItem _item;
                final Integer _tmpId;
                // getInt cannot produce null, so NULL is checked first to keep a missing id null
                // rather than turning it into a number.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpMedicalCertificates;
                if (_cursor.isNull(_cursorIndexOfMedicalCertificates)) {
                    _tmpMedicalCertificates = null;
                } else {
                    _tmpMedicalCertificates = _cursor.getString(_cursorIndexOfMedicalCertificates);
                }
                final Integer _tmpUnreadCount;
                if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
                    _tmpUnreadCount = null;
                } else {
                    _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                }
                // The stored long is turned back into a Date by the same converter that wrote it.
                // A NULL column passes null into longToDate, and the field gets whatever that call
                // returns.
                final Date _tmpUnreadTimestamp;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfUnreadTimestamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfUnreadTimestamp);
                }
                _tmpUnreadTimestamp = dateConverter.longToDate(_tmp);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                // created_at is read back as text, matching how it was bound.
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpReferringEpisodeId;
                if (_cursor.isNull(_cursorIndexOfReferringEpisodeId)) {
                    _tmpReferringEpisodeId = null;
                } else {
                    _tmpReferringEpisodeId = _cursor.getString(_cursorIndexOfReferringEpisodeId);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpConsultationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfConsultationDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfConsultationDate);
                }
                _tmpConsultationDate = dateConverter.longToDate(_tmp_1);
                final Boolean _tmpMedicalCertificate;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfMedicalCertificate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfMedicalCertificate);
                }
                // Any non-zero value reads as true: 1 gives true and 0 gives false, and a 2
                // written by other code would also give true; NULL stays null.
                _tmpMedicalCertificate = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpStatusReason;
                if (_cursor.isNull(_cursorIndexOfStatusReason)) {
                    _tmpStatusReason = null;
                } else {
                    _tmpStatusReason = _cursor.getString(_cursorIndexOfStatusReason);
                }
                final String _tmpStatusBy;
                if (_cursor.isNull(_cursorIndexOfStatusBy)) {
                    _tmpStatusBy = null;
                } else {
                    _tmpStatusBy = _cursor.getString(_cursorIndexOfStatusBy);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final Date _tmpDeletedAt;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDeletedAt);
                }
                // deleted_at round-trips through longToDate like the other two Date columns.
                _tmpDeletedAt = dateConverter.longToDate(_tmp_3);
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                final Integer _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                }
                final Boolean _tmpPrescription;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPrescription)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfPrescription);
                }
                // prescription is decoded with the same non-zero-is-true rule.
                _tmpPrescription = _tmp_4 == null ? null : _tmp_4 != 0;
                final Boolean _tmpIsChargeable;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsChargeable)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsChargeable);
                }
                // is_chargeable is decoded the same way, so a stored 0 becomes false rather than
                // null.
                _tmpIsChargeable = _tmp_5 == null ? null : _tmp_5 != 0;
                final String _tmpStatusAt;
                if (_cursor.isNull(_cursorIndexOfStatusAt)) {
                    _tmpStatusAt = null;
                } else {
                    _tmpStatusAt = _cursor.getString(_cursorIndexOfStatusAt);
                }
                final String _tmpChatIdUsername;
                if (_cursor.isNull(_cursorIndexOfChatIdUsername)) {
                    _tmpChatIdUsername = null;
                } else {
                    _tmpChatIdUsername = _cursor.getString(_cursorIndexOfChatIdUsername);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final Integer _tmpFeatureId;
                if (_cursor.isNull(_cursorIndexOfFeatureId)) {
                    _tmpFeatureId = null;
                } else {
                    _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
                }
                final Boolean _tmpArchive;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfArchive)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfArchive);
                }
                // archive is decoded last with the same rule, in the same position as in the
                // INSERT.
                _tmpArchive = _tmp_6 == null ? null : _tmp_6 != 0;
                // Arguments follow the EpisodeItem constructor's 25 parameters in order. Swapping
                // two fields of the same type, such as subject and createdAt, would still compile
                // but put data in the wrong field.
                _item = new EpisodeItem(_tmpId, _tmpMedicalCertificates, _tmpUnreadCount, _tmpUnreadTimestamp, _tmpSubject, _tmpCreatedAt, _tmpType, _tmpReferringEpisodeId, _tmpPassword, _tmpUpdatedAt, _tmpConsultationDate, _tmpMedicalCertificate, _tmpStatusReason, _tmpStatusBy, _tmpImageUrl, _tmpDeletedAt, _tmpAvatarUrl, _tmpGroupId, _tmpPrescription, _tmpIsChargeable, _tmpStatusAt, _tmpChatIdUsername, _tmpStatus, _tmpFeatureId, _tmpArchive);
                _result.add(_item);
            }
            // The cursor and query object are released in finally, after this list has been fully
            // built.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same column mapping as getEpisodeItems but for one row. It returns null when
     * nothing matches, and also when id is null, since id = NULL matches no row.
     */
    @Override
    public EpisodeItem getEpisodeItemById(Integer id) {
        final String _sql = "Select * from episode_item_table Where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Index lookups run even when no row matches, so a schema mismatch throws here instead
            // of quietly returning null.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfMedicalCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificates");
            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
            final int _cursorIndexOfUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_timestamp");
            final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfReferringEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "referring_episode_id");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfConsultationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "consultation_date");
            final int _cursorIndexOfMedicalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificate");
            final int _cursorIndexOfStatusReason = CursorUtil.getColumnIndexOrThrow(_cursor, "status_reason");
            final int _cursorIndexOfStatusBy = CursorUtil.getColumnIndexOrThrow(_cursor, "status_by");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
            final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
            final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
            final int _cursorIndexOfPrescription = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription");
            final int _cursorIndexOfIsChargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chargeable");
            final int _cursorIndexOfStatusAt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_at");
            final int _cursorIndexOfChatIdUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id_username");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_id");
            final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
            final EpisodeItem _result;
            // Only the first matching row is mapped; any further rows in the cursor are ignored.
            if (_cursor.moveToFirst()) {
                final Integer _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                }
                final String _tmpMedicalCertificates;
                if (_cursor.isNull(_cursorIndexOfMedicalCertificates)) {
                    _tmpMedicalCertificates = null;
                } else {
                    _tmpMedicalCertificates = _cursor.getString(_cursorIndexOfMedicalCertificates);
                }
                final Integer _tmpUnreadCount;
                if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
                    _tmpUnreadCount = null;
                } else {
                    _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                }
                final Date _tmpUnreadTimestamp;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfUnreadTimestamp)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfUnreadTimestamp);
                }
                // The unread timestamp goes back through longToDate, so it reads back as the same
                // kind of Date that was inserted.
                _tmpUnreadTimestamp = dateConverter.longToDate(_tmp);
                final String _tmpSubject;
                if (_cursor.isNull(_cursorIndexOfSubject)) {
                    _tmpSubject = null;
                } else {
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                }
                final String _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpReferringEpisodeId;
                if (_cursor.isNull(_cursorIndexOfReferringEpisodeId)) {
                    _tmpReferringEpisodeId = null;
                } else {
                    _tmpReferringEpisodeId = _cursor.getString(_cursorIndexOfReferringEpisodeId);
                }
                final String _tmpPassword;
                if (_cursor.isNull(_cursorIndexOfPassword)) {
                    _tmpPassword = null;
                } else {
                    _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                }
                final String _tmpUpdatedAt;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmpUpdatedAt = null;
                } else {
                    _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                }
                final Date _tmpConsultationDate;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfConsultationDate)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfConsultationDate);
                }
                _tmpConsultationDate = dateConverter.longToDate(_tmp_1);
                final Boolean _tmpMedicalCertificate;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfMedicalCertificate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfMedicalCertificate);
                }
                // The medical certificate flag is rebuilt from its 1/0/NULL form; a NULL column
                // gives a null Boolean, not false.
                _tmpMedicalCertificate = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpStatusReason;
                if (_cursor.isNull(_cursorIndexOfStatusReason)) {
                    _tmpStatusReason = null;
                } else {
                    _tmpStatusReason = _cursor.getString(_cursorIndexOfStatusReason);
                }
                final String _tmpStatusBy;
                if (_cursor.isNull(_cursorIndexOfStatusBy)) {
                    _tmpStatusBy = null;
                } else {
                    _tmpStatusBy = _cursor.getString(_cursorIndexOfStatusBy);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final Date _tmpDeletedAt;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfDeletedAt);
                }
                _tmpDeletedAt = dateConverter.longToDate(_tmp_3);
                final String _tmpAvatarUrl;
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null;
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                }
                final Integer _tmpGroupId;
                if (_cursor.isNull(_cursorIndexOfGroupId)) {
                    _tmpGroupId = null;
                } else {
                    _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                }
                final Boolean _tmpPrescription;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPrescription)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfPrescription);
                }
                // The prescription flag uses the same decoding, keeping three states: true, false
                // or null.
                _tmpPrescription = _tmp_4 == null ? null : _tmp_4 != 0;
                final Boolean _tmpIsChargeable;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfIsChargeable)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfIsChargeable);
                }
                _tmpIsChargeable = _tmp_5 == null ? null : _tmp_5 != 0;
                final String _tmpStatusAt;
                if (_cursor.isNull(_cursorIndexOfStatusAt)) {
                    _tmpStatusAt = null;
                } else {
                    _tmpStatusAt = _cursor.getString(_cursorIndexOfStatusAt);
                }
                final String _tmpChatIdUsername;
                if (_cursor.isNull(_cursorIndexOfChatIdUsername)) {
                    _tmpChatIdUsername = null;
                } else {
                    _tmpChatIdUsername = _cursor.getString(_cursorIndexOfChatIdUsername);
                }
                final String _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmpStatus = null;
                } else {
                    _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                }
                final Integer _tmpFeatureId;
                if (_cursor.isNull(_cursorIndexOfFeatureId)) {
                    _tmpFeatureId = null;
                } else {
                    _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
                }
                final Boolean _tmpArchive;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfArchive)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfArchive);
                }
                _tmpArchive = _tmp_6 == null ? null : _tmp_6 != 0;
                // Builds the entity with the same argument order as the list reader, so both
                // return identical objects for the same row.
                _result = new EpisodeItem(_tmpId, _tmpMedicalCertificates, _tmpUnreadCount, _tmpUnreadTimestamp, _tmpSubject, _tmpCreatedAt, _tmpType, _tmpReferringEpisodeId, _tmpPassword, _tmpUpdatedAt, _tmpConsultationDate, _tmpMedicalCertificate, _tmpStatusReason, _tmpStatusBy, _tmpImageUrl, _tmpDeletedAt, _tmpAvatarUrl, _tmpGroupId, _tmpPrescription, _tmpIsChargeable, _tmpStatusAt, _tmpChatIdUsername, _tmpStatus, _tmpFeatureId, _tmpArchive);
            } else {
                // No matching row, so the method reports absence as null rather than throwing.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData whose value is only the first row of the table, or null when the table is
     * empty. The query re-runs each time episode_item_table is invalidated by a write, and with no
     * ORDER BY, which row comes first is up to SQLite. The false argument runs each query outside
     * a transaction.
     */
    @Override
    public LiveData<EpisodeItem> getEpisodeItemsLiveData() {
        final String _sql = "Select * from episode_item_table";
        // Acquired once here and reused by every re-run of the callable below, so it is not
        // released after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells the invalidation tracker which writes trigger a re-run; a
        // query reading another table would need that table listed here too.
        return database.getInvalidationTracker().createLiveData(new String[]{"episode_item_table"}, false, new Callable<EpisodeItem>() {
            @Override
            public EpisodeItem call() throws Exception {
                // Runs on each refresh, on whatever thread the LiveData machinery uses; each run
                // opens a new cursor over the same held statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMedicalCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificates");
                    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
                    final int _cursorIndexOfUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_timestamp");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfReferringEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "referring_episode_id");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfConsultationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "consultation_date");
                    final int _cursorIndexOfMedicalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificate");
                    final int _cursorIndexOfStatusReason = CursorUtil.getColumnIndexOrThrow(_cursor, "status_reason");
                    final int _cursorIndexOfStatusBy = CursorUtil.getColumnIndexOrThrow(_cursor, "status_by");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfPrescription = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription");
                    final int _cursorIndexOfIsChargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chargeable");
                    final int _cursorIndexOfStatusAt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_at");
                    final int _cursorIndexOfChatIdUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id_username");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_id");
                    final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
                    final EpisodeItem _result;
                    // Only the first row becomes the LiveData value; any further rows are not
                    // read.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpMedicalCertificates;
                        if (_cursor.isNull(_cursorIndexOfMedicalCertificates)) {
                            _tmpMedicalCertificates = null;
                        } else {
                            _tmpMedicalCertificates = _cursor.getString(_cursorIndexOfMedicalCertificates);
                        }
                        final Integer _tmpUnreadCount;
                        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
                            _tmpUnreadCount = null;
                        } else {
                            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        }
                        final Date _tmpUnreadTimestamp;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUnreadTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUnreadTimestamp);
                        }
                        // The timestamp is decoded exactly as in the blocking readers, so
                        // observers see the same Date values.
                        _tmpUnreadTimestamp = dateConverter.longToDate(_tmp);
                        final String _tmpSubject;
                        if (_cursor.isNull(_cursorIndexOfSubject)) {
                            _tmpSubject = null;
                        } else {
                            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        }
                        final String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpReferringEpisodeId;
                        if (_cursor.isNull(_cursorIndexOfReferringEpisodeId)) {
                            _tmpReferringEpisodeId = null;
                        } else {
                            _tmpReferringEpisodeId = _cursor.getString(_cursorIndexOfReferringEpisodeId);
                        }
                        final String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final Date _tmpConsultationDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfConsultationDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfConsultationDate);
                        }
                        _tmpConsultationDate = dateConverter.longToDate(_tmp_1);
                        final Boolean _tmpMedicalCertificate;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMedicalCertificate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfMedicalCertificate);
                        }
                        // A stored 0 gives false, any non-zero gives true, and NULL stays null,
                        // just as in the blocking readers.
                        _tmpMedicalCertificate = _tmp_2 == null ? null : _tmp_2 != 0;
                        final String _tmpStatusReason;
                        if (_cursor.isNull(_cursorIndexOfStatusReason)) {
                            _tmpStatusReason = null;
                        } else {
                            _tmpStatusReason = _cursor.getString(_cursorIndexOfStatusReason);
                        }
                        final String _tmpStatusBy;
                        if (_cursor.isNull(_cursorIndexOfStatusBy)) {
                            _tmpStatusBy = null;
                        } else {
                            _tmpStatusBy = _cursor.getString(_cursorIndexOfStatusBy);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final Date _tmpDeletedAt;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        _tmpDeletedAt = dateConverter.longToDate(_tmp_3);
                        final String _tmpAvatarUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null;
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                        }
                        final Integer _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                        }
                        final Boolean _tmpPrescription;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPrescription)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfPrescription);
                        }
                        _tmpPrescription = _tmp_4 == null ? null : _tmp_4 != 0;
                        final Boolean _tmpIsChargeable;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfIsChargeable)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsChargeable);
                        }
                        _tmpIsChargeable = _tmp_5 == null ? null : _tmp_5 != 0;
                        final String _tmpStatusAt;
                        if (_cursor.isNull(_cursorIndexOfStatusAt)) {
                            _tmpStatusAt = null;
                        } else {
                            _tmpStatusAt = _cursor.getString(_cursorIndexOfStatusAt);
                        }
                        final String _tmpChatIdUsername;
                        if (_cursor.isNull(_cursorIndexOfChatIdUsername)) {
                            _tmpChatIdUsername = null;
                        } else {
                            _tmpChatIdUsername = _cursor.getString(_cursorIndexOfChatIdUsername);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final Integer _tmpFeatureId;
                        if (_cursor.isNull(_cursorIndexOfFeatureId)) {
                            _tmpFeatureId = null;
                        } else {
                            _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
                        }
                        final Boolean _tmpArchive;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfArchive)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfArchive);
                        }
                        // The archive flag decodes by the same rule, so observers see the same
                        // three states as direct callers.
                        _tmpArchive = _tmp_6 == null ? null : _tmp_6 != 0;
                        // Same argument order as the other readers; a change to EpisodeItem's
                        // constructor has to be mirrored in all four readers.
                        _result = new EpisodeItem(_tmpId, _tmpMedicalCertificates, _tmpUnreadCount, _tmpUnreadTimestamp, _tmpSubject, _tmpCreatedAt, _tmpType, _tmpReferringEpisodeId, _tmpPassword, _tmpUpdatedAt, _tmpConsultationDate, _tmpMedicalCertificate, _tmpStatusReason, _tmpStatusBy, _tmpImageUrl, _tmpDeletedAt, _tmpAvatarUrl, _tmpGroupId, _tmpPrescription, _tmpIsChargeable, _tmpStatusAt, _tmpChatIdUsername, _tmpStatus, _tmpFeatureId, _tmpArchive);
                    } else {
                        // An empty table yields null, which the LiveData delivers as its value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run; the query object outlives individual runs
                    // and is released in finalize.
                    _cursor.close();
                }
            }

            // Releases the pooled query once the callable is garbage collected, because the
            // LiveData may run it any number of times before then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the row with this id each time episode_item_table changes, including writes that only
     * touch other rows, because change tracking works per table. The id is bound once up front, so
     * every re-run queries the same id.
     */
    @Override
    public Flowable<EpisodeItem> getEpisodeItemResultById(Integer id) {
        final String _sql = "Select * from episode_item_table Where id = ?";
        // Pooled query with one argument, held for the whole life of the returned Flowable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        // The false argument means each re-query is not wrapped in a transaction; the table array
        // names what to watch, just as for the LiveData.
        return RxRoom.createFlowable(database, false, new String[]{"episode_item_table"}, new Callable<EpisodeItem>() {
            @Override
            public EpisodeItem call() throws Exception {
                // Runs once per table change; when no row matches, this callable returns null.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfMedicalCertificates = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificates");
                    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
                    final int _cursorIndexOfUnreadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_timestamp");
                    final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfReferringEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "referring_episode_id");
                    final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                    final int _cursorIndexOfConsultationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "consultation_date");
                    final int _cursorIndexOfMedicalCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "medical_certificate");
                    final int _cursorIndexOfStatusReason = CursorUtil.getColumnIndexOrThrow(_cursor, "status_reason");
                    final int _cursorIndexOfStatusBy = CursorUtil.getColumnIndexOrThrow(_cursor, "status_by");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
                    final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
                    final int _cursorIndexOfPrescription = CursorUtil.getColumnIndexOrThrow(_cursor, "prescription");
                    final int _cursorIndexOfIsChargeable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_chargeable");
                    final int _cursorIndexOfStatusAt = CursorUtil.getColumnIndexOrThrow(_cursor, "status_at");
                    final int _cursorIndexOfChatIdUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id_username");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "feature_id");
                    final int _cursorIndexOfArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "archive");
                    final com.garlero.mydoc.database.conversation.episode.table.EpisodeItem _result;
                    // Only the first match is mapped, as in getEpisodeItemById.
                    if (_cursor.moveToFirst()) {
                        final java.lang.Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final java.lang.String _tmpMedicalCertificates;
                        if (_cursor.isNull(_cursorIndexOfMedicalCertificates)) {
                            _tmpMedicalCertificates = null;
                        } else {
                            _tmpMedicalCertificates = _cursor.getString(_cursorIndexOfMedicalCertificates);
                        }
                        final java.lang.Integer _tmpUnreadCount;
                        if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
                            _tmpUnreadCount = null;
                        } else {
                            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                        }
                        final java.util.Date _tmpUnreadTimestamp;
                        final java.lang.Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUnreadTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUnreadTimestamp);
                        }
                        // The timestamp is decoded through the shared converter, the same way as
                        // in every other reader.
                        _tmpUnreadTimestamp = dateConverter.longToDate(_tmp);
                        final java.lang.String _tmpSubject;
                        if (_cursor.isNull(_cursorIndexOfSubject)) {
                            _tmpSubject = null;
                        } else {
                            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                        }
                        final java.lang.String _tmpCreatedAt;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmpCreatedAt = null;
                        } else {
                            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        }
                        final java.lang.String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final java.lang.String _tmpReferringEpisodeId;
                        if (_cursor.isNull(_cursorIndexOfReferringEpisodeId)) {
                            _tmpReferringEpisodeId = null;
                        } else {
                            _tmpReferringEpisodeId = _cursor.getString(_cursorIndexOfReferringEpisodeId);
                        }
                        final java.lang.String _tmpPassword;
                        if (_cursor.isNull(_cursorIndexOfPassword)) {
                            _tmpPassword = null;
                        } else {
                            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                        }
                        final java.lang.String _tmpUpdatedAt;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null;
                        } else {
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        }
                        final java.util.Date _tmpConsultationDate;
                        final java.lang.Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfConsultationDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfConsultationDate);
                        }
                        _tmpConsultationDate = dateConverter.longToDate(_tmp_1);
                        final java.lang.Boolean _tmpMedicalCertificate;
                        final java.lang.Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfMedicalCertificate)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfMedicalCertificate);
                        }
                        // The medical certificate flag comes back as true, false or null from the
                        // stored 1, 0 or NULL.
                        _tmpMedicalCertificate = _tmp_2 == null ? null : _tmp_2 != 0;

                        final java.lang.String _tmpStatusReason;
                        if (_cursor.isNull(_cursorIndexOfStatusReason)) {
                            _tmpStatusReason = null;
                        } else {
                            _tmpStatusReason = _cursor.getString(_cursorIndexOfStatusReason);
                        }
                        final java.lang.String _tmpStatusBy;
                        if (_cursor.isNull(_cursorIndexOfStatusBy)) {
                            _tmpStatusBy = null;
                        } else {
                            _tmpStatusBy = _cursor.getString(_cursorIndexOfStatusBy);
                        }
                        final java.lang.String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final java.util.Date _tmpDeletedAt;
                        final java.lang.Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        // The deletion date decodes like the other Date columns; a NULL column
                        // hands null to longToDate.
                        _tmpDeletedAt = dateConverter.longToDate(_tmp_3);
                        final java.lang.String _tmpAvatarUrl;
                        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null;
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                        }
                        final java.lang.Integer _tmpGroupId;
                        if (_cursor.isNull(_cursorIndexOfGroupId)) {
                            _tmpGroupId = null;
                        } else {
                            _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                        }
                        final java.lang.Boolean _tmpPrescription;
                        final java.lang.Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPrescription)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfPrescription);
                        }
                        // The prescription flag uses the non-zero-is-true rule.
                        _tmpPrescription = _tmp_4 == null ? null : _tmp_4 != 0;

                        final java.lang.Boolean _tmpIsChargeable;
                        final java.lang.Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfIsChargeable)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsChargeable);
                        }
                        // The chargeable flag follows the same three-state decoding.
                        _tmpIsChargeable = _tmp_5 == null ? null : _tmp_5 != 0;

                        final java.lang.String _tmpStatusAt;
                        if (_cursor.isNull(_cursorIndexOfStatusAt)) {
                            _tmpStatusAt = null;
                        } else {
                            _tmpStatusAt = _cursor.getString(_cursorIndexOfStatusAt);
                        }
                        final java.lang.String _tmpChatIdUsername;
                        if (_cursor.isNull(_cursorIndexOfChatIdUsername)) {
                            _tmpChatIdUsername = null;
                        } else {
                            _tmpChatIdUsername = _cursor.getString(_cursorIndexOfChatIdUsername);
                        }
                        final java.lang.String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final java.lang.Integer _tmpFeatureId;
                        if (_cursor.isNull(_cursorIndexOfFeatureId)) {
                            _tmpFeatureId = null;
                        } else {
                            _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
                        }
                        final java.lang.Boolean _tmpArchive;
                        final java.lang.Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfArchive)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfArchive);
                        }
                        // The archive flag is decoded last, matching its final position in the
                        // constructor call.
                        _tmpArchive = _tmp_6 == null ? null : _tmp_6 != 0;

                        // Builds the entity in the same argument order as the other three readers.
                        _result = new EpisodeItem(_tmpId, _tmpMedicalCertificates, _tmpUnreadCount, _tmpUnreadTimestamp, _tmpSubject, _tmpCreatedAt, _tmpType, _tmpReferringEpisodeId, _tmpPassword, _tmpUpdatedAt, _tmpConsultationDate, _tmpMedicalCertificate, _tmpStatusReason, _tmpStatusBy, _tmpImageUrl, _tmpDeletedAt, _tmpAvatarUrl, _tmpGroupId, _tmpPrescription, _tmpIsChargeable, _tmpStatusAt, _tmpChatIdUsername, _tmpStatus, _tmpFeatureId, _tmpArchive);
                    } else {
                        // The callable returns null when the id has no row.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes this run's cursor; the statement stays bound for the next emission.
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room only when this callable is collected, since every
            // table change reuses the bound statement until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
