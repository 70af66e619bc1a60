/*
 * Stores episode messages in episode_messages_table and reads them back, either as a flat list or
 * as newest-first pages where each row carries its matching chat message and its episode. Both
 * insert methods run the shared insertion adapter inside a transaction, and the delete uses one
 * shared statement that is acquired, bound, run in a transaction and released. A page is built in
 * two passes over its cursor: the first collects the distinct message ids and episode ids, the
 * loaders then fill those maps, and the second pass pairs each row with the loaded objects. Date
 * and JSON columns are converted by one GsonTypeConverters instance that the DAO holds.
 */
package com.garlero.mydoc.database.episode.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garlero.mydoc.database.conversation.episode.table.ChatMessages;
import com.garlero.mydoc.database.conversation.episode.table.EpisodeMessage;
import com.garlero.mydoc.database.converter.GsonTypeConverters;
import com.garlero.mydoc.features.home.episodes.EpisodeMessagesTransaction;
import com.garlero.mydoc.features.home.episodes.EpisodeTransaction;
import com.garlero.mydoc.message.MessageBody;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Room access to episode_messages_table, keyed by episode_id. The paged list joins each row to its
 * chat message (same id) and to its episode with the episode's group and members.
 */
public final class EpisodeMessageDaoImpl implements EpisodeMessageDao {
  /**
   * Every query and transaction here runs on this database. The nested ChatMessageDaoImpl is built
   * on the same instance, so the relation loads take part in the page's transaction.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert methods, so its SQL is prepared
   * against the same database for every call.
   */
  private final EntityInsertionAdapter<EpisodeMessage> __insertionAdapterOfEpisodeMessage;

  /**
   * Converts updated_at between Date and a stored long, and decodes the JSON text columns of
   * chat_messages_table in loadChatMessages.
   */
  private final GsonTypeConverters __gsonTypeConverters = new GsonTypeConverters();

  /**
   * Shared between calls, so each use must pair acquire with release, as
   * deleteEpisodeMessagesByEpisodeId does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEpisodeMessagesByEpisodeId;

  /**
   * Loads the episode, group and members behind each row of the paged list.
   */
  private final ChatMessageDaoImpl __chatMessageDao;

  /**
   * The constructor only builds the adapters and the nested DAO. No query runs until one of the
   * methods is called.
   */
  public EpisodeMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeMessage = new EntityInsertionAdapter<EpisodeMessage>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes 1 to 3 below. A row that conflicts on the key
        // is replaced whole.
        return "INSERT OR REPLACE INTO `episode_messages_table` (`id`,`episode_id`,`updated_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeMessage value) {
        // A null id binds NULL. Otherwise the Integer is unboxed and widened to long for bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getEpisodeId());
        }
        final Long _tmp;
        // The Date is passed through the converter first. A null result binds NULL rather than a
        // number.
        _tmp = __gsonTypeConverters.dateToLong(value.getUpdatedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteEpisodeMessagesByEpisodeId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM episode_messages_table WHERE  episode_id = ?";
        return _query;
      }
    };
    this.__chatMessageDao = new ChatMessageDaoImpl(__db);
  }

  /**
   * This DAO creates its GsonTypeConverters itself, so no converter has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Long> insertEpisodeMessages(final List<EpisodeMessage> episodeMessages) {
    // Room throws here if the call is made from inside a coroutine (suspending) transaction, where
    // blocking transaction calls are not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list: if one row throws, none is kept. The row ids follow the
      // order of the input list.
      final List<Long> _result = __insertionAdapterOfEpisodeMessage.insertAndReturnIdsList(episodeMessages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
      // back every row of the list.
      __db.endTransaction();
    }
  }

  @Override
  public long insertEpisodeMessage(final EpisodeMessage episodeMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the written row.
      final long _result = __insertionAdapterOfEpisodeMessage.insertAndReturnId(episodeMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, EpisodeMessagesTransaction> getEpisodeMessagesPaged() {
    // Newest first. SQLite sorts NULL lowest, so rows without updated_at come last.
    final String _sql = "SELECT * FROM episode_messages_table ORDER BY updated_at DESC";
    // The statement takes no arguments and is acquired once per factory. Every DataSource the
    // factory creates reuses it and wraps it with its own LIMIT and OFFSET.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, EpisodeMessagesTransaction>() {
      @Override
      public LimitOffsetDataSource<EpisodeMessagesTransaction> create() {
        // Each page reads all five tables, so a write to any of them invalidates the pages. The
        // page query and its relation queries run in one transaction.
        return new LimitOffsetDataSource<EpisodeMessagesTransaction>(__db, _statement, true, true, "chat_messages_table","my_group_table","member_table","episode_item_table","episode_messages_table") {
          @Override
          protected List<EpisodeMessagesTransaction> convertRows(final Cursor _cursor) {
            // The column indexes are looked up once per page. A missing column throws here instead
            // of giving wrong values later.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            // A first pass collects the message ids and episode ids of the page, so the related
            // chat messages and episodes are fetched with IN queries, not one query per row.
            final LongSparseArray<ChatMessages> _collectionChatMessage = new LongSparseArray<ChatMessages>();
            final LongSparseArray<EpisodeTransaction> _collectionEpisodeItem = new LongSparseArray<EpisodeTransaction>();
            // LongSparseArray.put with an existing key overwrites it, so rows that share an
            // episode id leave a single key. Each distinct id is fetched once.
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfId)) {
                final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                _collectionChatMessage.put(_tmpKey, null);
              }
              if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
                final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
                _collectionEpisodeItem.put(_tmpKey_1, null);
              }
            }
            // This rewinds the cursor to before its first row. Without it the second loop would
            // start at the end and return an empty page.
            _cursor.moveToPosition(-1);
            // On return each key holds its ChatMessages, or stays null when no chat message has
            // that id.
            loadChatMessages(_collectionChatMessage);
            // The episode with its group and members is loaded as for a chat message's episode.
            __chatMessageDao.loadEpisodeItems(_collectionEpisodeItem);
            // The list is sized to the page's row count. Every cursor row adds exactly one item,
            // even when all its parts are null.
            final List<EpisodeMessagesTransaction> _res = new ArrayList<EpisodeMessagesTransaction>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final EpisodeMessagesTransaction _item;
              final EpisodeMessage _tmpEpisodeMessage;
              // The EpisodeMessage is null only when id, episode_id and updated_at are all NULL.
              // For example, a row with id NULL but episode_id 7 still gives a message with a null
              // id.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
              final Integer _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getInt(_cursorIndexOfId);
              }
              final Integer _tmpEpisodeId;
              if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
                _tmpEpisodeId = null;
              } else {
                _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
              }
              final Date _tmpUpdatedAt;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
              }
              // The NULL check above hands the converter either the stored long or null.
              _tmpUpdatedAt = __gsonTypeConverters.longToDate(_tmp);
                _tmpEpisodeMessage = new EpisodeMessage(_tmpId,_tmpEpisodeId,_tmpUpdatedAt);
              }  else  {
                _tmpEpisodeMessage = null;
              }
              // The chat message with the same id as the episode message, or null when none is
              // stored.
              final ChatMessages _tmpChatMessage;
              if (!_cursor.isNull(_cursorIndexOfId)) {
                _tmpChatMessage = _collectionChatMessage.get(_cursor.getLong(_cursorIndexOfId));
              }  else  {
                _tmpChatMessage = null;
              }
              // The lookup returns the same EpisodeTransaction object for every row with the same
              // episode id. All those items share one instance.
              final EpisodeTransaction _tmpEpisodeItem;
              if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
                _tmpEpisodeItem = _collectionEpisodeItem.get(_cursor.getLong(_cursorIndexOfEpisodeId));
              }  else  {
                _tmpEpisodeItem = null;
              }
              // Each item always gets all three parts, and any of them may be null.
              _item = new EpisodeMessagesTransaction(_tmpEpisodeMessage,_tmpChatMessage,_tmpEpisodeItem);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public List<EpisodeMessage> getEpisodeMessages() {
    // An empty table gives an empty list, not null.
    final String _sql = "Select * from episode_messages_table";
    // The statement takes no arguments and no ORDER BY is given, so rows come back in whatever
    // order SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs without a transaction. The finally block closes the cursor and releases the
    // statement even when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The list is sized to the row count, and each row becomes one EpisodeMessage. A column that
      // is NULL becomes a null field, not a default value.
      final List<EpisodeMessage> _result = new ArrayList<EpisodeMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeMessage _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final Integer _tmpEpisodeId;
        if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
          _tmpEpisodeId = null;
        } else {
          _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
        }
        final Date _tmpUpdatedAt;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __gsonTypeConverters.longToDate(_tmp);
        _item = new EpisodeMessage(_tmpId,_tmpEpisodeId,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEpisodeMessagesByEpisodeId(final Integer episodeId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction begins. Its single argument is always
    // at index 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisodeMessagesByEpisodeId.acquire();
    int _argIndex = 1;
    // A null episodeId binds NULL, and in SQL the condition episode_id = NULL is never true, so no
    // row is deleted.
    if (episodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, episodeId);
    }
    // The delete runs inside a transaction. If it throws, endTransaction in the finally block
    // rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the statement throws, so the shared
      // statement is free for the next call.
      __preparedStmtOfDeleteEpisodeMessagesByEpisodeId.release(_stmt);
    }
  }

  /**
   * Fills each message id key of _map with its ChatMessages row. Ids with no stored row keep their
   * null value. Keys go to SQLite in batches of at most 999, its limit on bound values.
   */
  private void loadChatMessages(final LongSparseArray<ChatMessages> _map) {
    // An empty map returns early, so the method never builds an IN () clause with no placeholders.
    if(_map.isEmpty()) {
      return;
    }
    // For more than 999 keys the map is split into sub-maps of 999 keys, and each one is loaded by
    // a recursive call. For example, 2500 keys give batches of 999, 999 and then 502, and the last
    // batch is handled after the loop.
    if (_map.size() > 999) {
      final LongSparseArray<ChatMessages> _tmpInnerMap = new LongSparseArray<ChatMessages>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadChatMessages(_tmpInnerMap);
          // putAll copies the batch's results back into the caller's map. Keys with no stored row
          // come back with their null value unchanged.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // This catches the last partial batch. When the key count is an exact multiple of 999,
      // _tmpIndex is 0 here and nothing more runs.
      if (_tmpIndex > 0) {
        loadChatMessages(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is fixed, so the cursor indexes read below do not depend on the table's
    // column order.
    _stringBuilder.append("SELECT `id`,`group_id`,`episode_id`,`read_status`,`read_timestamp`,`radiology`,`created_at`,`type`,`object_id`,`content`,`referral`,`attachment`,`updated_at`,`laboratory`,`published_at`,`sender_id`,`display_message`,`display_map`,`sender_type` FROM `chat_messages_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key, separated by commas. For example, 3 keys give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own order, starting at index 1, so each key fills exactly one
    // placeholder.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. In that case the method returns and every
      // key keeps its null value.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "read_timestamp");
      final int _cursorIndexOfRadiology = CursorUtil.getColumnIndexOrThrow(_cursor, "radiology");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "object_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfReferral = CursorUtil.getColumnIndexOrThrow(_cursor, "referral");
      final int _cursorIndexOfAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfLaboratory = CursorUtil.getColumnIndexOrThrow(_cursor, "laboratory");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfDisplayMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "display_message");
      final int _cursorIndexOfDisplayMap = CursorUtil.getColumnIndexOrThrow(_cursor, "display_map");
      final int _cursorIndexOfSenderType = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_type");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Only rows whose id is a key of this map are stored. Any other row is skipped.
          if (_map.containsKey(_tmpKey)) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
            }
            final Integer _tmpEpisodeId;
            if (_cursor.isNull(_cursorIndexOfEpisodeId)) {
              _tmpEpisodeId = null;
            } else {
              _tmpEpisodeId = _cursor.getInt(_cursorIndexOfEpisodeId);
            }
            final Boolean _tmpReadStatus;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfReadStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            }
            // read_status is stored as an integer. NULL becomes null, 0 becomes false and any
            // other value becomes true.
            _tmpReadStatus = _tmp == null ? null : _tmp != 0;
            final Date _tmpReadTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReadTimestamp);
            }
            _tmpReadTimestamp = __gsonTypeConverters.longToDate(_tmp_1);
            final LinkedTreeMap<String, String> _tmpRadiology;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRadiology)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRadiology);
            }
            _tmpRadiology = __gsonTypeConverters.jsonToStringPair(_tmp_2);
            final Date _tmpCreatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __gsonTypeConverters.longToDate(_tmp_3);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpObjectId;
            if (_cursor.isNull(_cursorIndexOfObjectId)) {
              _tmpObjectId = null;
            } else {
              _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final LinkedTreeMap<String, String> _tmpReferral;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfReferral)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfReferral);
            }
            _tmpReferral = __gsonTypeConverters.jsonToStringPair(_tmp_4);
            final LinkedTreeMap<String, String> _tmpAttachment;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAttachment)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAttachment);
            }
            _tmpAttachment = __gsonTypeConverters.jsonToStringPair(_tmp_5);
            final Date _tmpUpdatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __gsonTypeConverters.longToDate(_tmp_6);
            final LinkedTreeMap<String, String> _tmpLaboratory;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLaboratory)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLaboratory);
            }
            _tmpLaboratory = __gsonTypeConverters.jsonToStringPair(_tmp_7);
            final Date _tmpPublishedAt;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
            _tmpPublishedAt = __gsonTypeConverters.longToDate(_tmp_8);
            final Integer _tmpSenderId;
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _tmpSenderId = null;
            } else {
              _tmpSenderId = _cursor.getInt(_cursorIndexOfSenderId);
            }
            final String _tmpDisplayMessage;
            if (_cursor.isNull(_cursorIndexOfDisplayMessage)) {
              _tmpDisplayMessage = null;
            } else {
              _tmpDisplayMessage = _cursor.getString(_cursorIndexOfDisplayMessage);
            }
            final Map<String, MessageBody> _tmpDisplayMap;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfDisplayMap)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfDisplayMap);
            }
            _tmpDisplayMap = __gsonTypeConverters.jsonToMessageMap(_tmp_9);
            final List<String> _tmpSenderType;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSenderType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSenderType);
            }
            _tmpSenderType = __gsonTypeConverters.jsonToStringList(_tmp_10);
            // Replaces the null placeholder for this key with the built ChatMessages. Ids with no
            // matching row stay null.
            _map.put(_tmpKey, new ChatMessages(_tmpId,_tmpGroupId,_tmpEpisodeId,_tmpReadStatus,_tmpReadTimestamp,_tmpRadiology,_tmpCreatedAt,_tmpType,_tmpObjectId,_tmpContent,_tmpReferral,_tmpAttachment,_tmpUpdatedAt,_tmpLaboratory,_tmpPublishedAt,_tmpSenderId,_tmpDisplayMessage,_tmpDisplayMap,_tmpSenderType));
          }
        }
      }
    } finally {
      // The cursor is closed even when a converter throws partway through the rows.
      _cursor.close();
    }
  }
}
