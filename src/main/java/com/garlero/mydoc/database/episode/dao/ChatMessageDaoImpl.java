/*
 * Stores and reads chat message rows in chat_messages_table through Room, converting each
 * message's dates, JSON-encoded maps and lists with GsonTypeConverters on both the write and read
 * paths. Writes go through one shared INSERT OR REPLACE adapter, and deleting by episode reuses
 * one shared compiled statement. Reads by episode id either return bare ChatMessages or wrap each
 * message in a ChatMessageTransaction with its episode, which loadEpisodeItems builds by batching
 * episode ids into IN queries and then calling loadGroups and loadMembers for each episode's group
 * and member list. Every relation loader fills a LongSparseArray in place: the caller first puts
 * each needed key with a null or empty value, then the loader replaces or fills those values, so
 * keys must be collected before loading and rows assembled only after it.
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
import com.garlero.mydoc.database.conversation.episode.table.EpisodeItem;
import com.garlero.mydoc.database.conversation.episode.table.Group;
import com.garlero.mydoc.database.conversation.episode.table.Members;
import com.garlero.mydoc.database.converter.GsonTypeConverters;
import com.garlero.mydoc.features.home.episodes.ChatMessageTransaction;
import com.garlero.mydoc.features.home.episodes.EpisodeTransaction;
import com.garlero.mydoc.message.MessageBody;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements ChatMessageDao over one RoomDatabase; every query, insert and delete in this class
 * runs against the same __db instance passed to the constructor.
 */
public final class ChatMessageDaoImpl implements ChatMessageDao {
  /**
   * Database handle shared by every method here; it supplies transactions, the invalidation
   * tracker used by the paged source, and the connections behind each cursor.
   */
  private final RoomDatabase __db;

  /**
   * Single reusable insert adapter built in the constructor; both insertChatMessage and
   * insertChatMessages route through it, so any change to the column list or bind order affects
   * both.
   */
  private final EntityInsertionAdapter<ChatMessages> __insertionAdapterOfChatMessages;

  /**
   * Converter instance used on both sides: its toX methods encode fields when binding inserts, and
   * the matching fromX methods decode the same columns when reading, so each pair must stay
   * inverse to keep round-trips lossless.
   */
  private final GsonTypeConverters __converters = new GsonTypeConverters();

  /**
   * Compiled DELETE shared across calls; callers must acquire it, bind, execute, and release it so
   * that the next caller can reuse the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByEpisode;

  /**
   * Builds the insert adapter and the delete statement eagerly, so the SQL text is fixed for the
   * life of this DAO; the statements are compiled by Room on first acquire, not here.
   */
  public ChatMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter whose createQuery and bind must agree: the column order in the SQL string
    // decides which placeholder each bind index fills.
    this.__insertionAdapterOfChatMessages = new EntityInsertionAdapter<ChatMessages>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 19 map in order to the listed columns, so id is 1 and sender_type is
        // 19. With OR REPLACE, a row that clashes on a unique key is deleted and the new row is
        // written, so re-inserting a known message overwrites all its columns instead of failing.
        return "INSERT OR REPLACE INTO `chat_messages_table` (`id`,`group_id`,`episode_id`,`read_status`,`read_timestamp`,`radiology`,`created_at`,`type`,`object_id`,`content`,`referral`,`attachment`,`updated_at`,`laboratory`,`published_at`,`sender_id`,`display_message`,`display_map`,`sender_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity field by field; each nullable field is checked and bound as SQL NULL when
      // absent, because bindLong and bindString take non-null values.
      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessages value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getGroupId());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getEpisodeId());
        }
        // Boolean read status is stored as 1 for true and 0 for false, and stays NULL when
        // unknown; the read side maps any nonzero integer back to true, so a stored 2 would also
        // read as true.
        final Integer _tmp;
        if (value.getReadStatus() == null) {
          _tmp = null;
        } else {
          _tmp = value.getReadStatus() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Dates go through dateToLong before binding; whatever the converter returns is bound as a
        // long, and a null result becomes NULL in read_timestamp. The same pattern covers
        // created_at, updated_at and published_at below.
        final Long _tmp_1 = __converters.dateToLong(value.getReadTimestamp());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        // The radiology map is serialized to JSON text by stringPairToJson and stored as a string;
        // referral, attachment and laboratory use the same converter and are decoded with
        // jsonToStringPair on read.
        final String _tmp_2 = __converters.stringPairToJson(value.getRadiology());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final Long _tmp_3 = __converters.dateToLong(value.getCreatedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getType());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getObjectId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getContent());
        }
        final String _tmp_4 = __converters.stringPairToJson(value.getReferral());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __converters.stringPairToJson(value.getAttachment());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        final Long _tmp_6 = __converters.dateToLong(value.getUpdatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        final String _tmp_7 = __converters.stringPairToJson(value.getLaboratory());
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_7);
        }
        final Long _tmp_8 = __converters.dateToLong(value.getPublishedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
        if (value.getSenderId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getSenderId());
        }
        if (value.getDisplayMessage() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDisplayMessage());
        }
        // The display map holds MessageBody values, so it uses messageMapToJson rather than the
        // string-pair converter; reads decode it with jsonToMessageMap.
        final String _tmp_9 = __converters.messageMapToJson(value.getDisplayMap());
        if (_tmp_9 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_9);
        }
        // The sender type list is stored as JSON text and read back with jsonToStringList, so the
        // column holds one string per message, not one row per entry.
        final String _tmp_10 = __converters.stringListToJson(value.getSenderType());
        if (_tmp_10 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_10);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_messages_table";
        return _query;
      }
    };
    // Deletes every message of one episode; the single placeholder is bound per call in
    // deleteChatMessagesByEpisodeId.
    this.__preparedStmtOfDeleteByEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_messages_table WHERE  episode_id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns the row ids in input order; for three
   * messages it returns three ids, one per element.
   */
  @Override
  public List<Long> insertChatMessages(final List<ChatMessages> chatMessages) {
    // Guards against running this blocking call from inside a suspending transaction, which Room
    // treats as a misuse and rejects.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list makes the batch all-or-nothing: if any row throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row already written.
    __db.beginTransaction();
    try {
      // Each id is the row id SQLite reports for the inserted row; with OR REPLACE that is the id
      // of the new row that replaced any clashing one.
      List<Long> _result = __insertionAdapterOfChatMessages.insertAndReturnIdsList(chatMessages);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction always runs, committing only when setTransactionSuccessful was reached and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  /**
   * Removes every message whose episode_id equals the given id and returns nothing, so callers
   * cannot tell how many rows were deleted.
   */
  @Override
  public void deleteChatMessagesByEpisodeId(final Integer episodeId) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared compiled DELETE; it must be released at the end, which the finally block
    // below does even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEpisode.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since episode_id = NULL is never true in SQL, a null argument
    // deletes no rows.
    if (episodeId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, episodeId);
    }
    // The delete runs inside its own transaction, so observers see the removal as one change.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction so the statement is returned to the shared slot whether
      // the delete committed or rolled back.
      __preparedStmtOfDeleteByEpisode.release(_stmt);
    }
  }

  /**
   * Inserts one message with the same replace-on-conflict rule as the list insert and returns its
   * row id.
   */
  @Override
  public long insertChatMessage(final ChatMessages chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id comes from SQLite's insert result; the Android statement API reports -1 when the
      // insert does not happen.
      long _result = __insertionAdapterOfChatMessages.insertAndReturnId(chatMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one ChatMessageTransaction for the first matching row, or null when the episode has no
   * messages. Example: episode 7 with three messages gives one key 7, one episode lookup, and a
   * wrapper built from whichever row SQLite returns first, since the query has no ORDER BY.
   */
  @Override
  public ChatMessageTransaction getChatMessageViewByEpisodeId(final Integer episodeId) {
    // Selects every column so the column indexes below can all be looked up; the single
    // placeholder carries the episode id.
    final String _sql = "SELECT * FROM chat_messages_table  Where episode_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episodeId);
    }
    // Checked before the transaction starts so a misuse fails before any database work.
    __db.assertNotSuspendingTransaction();
    ChatMessageTransaction _result = null;
    // The message query and the relation queries run inside one transaction so the message, its
    // episode, the group and the members are read from the same database state.
    __db.beginTransaction();
    try {
      // Opens the cursor over all matching messages; it is closed in the finally together with the
      // statement release.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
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
        // Keys are episode ids and values start as null; loadEpisodeItems replaces each null with
        // the loaded EpisodeTransaction. Duplicate episode ids collapse into one key, so ten
        // messages of one episode trigger a single episode lookup.
        final LongSparseArray<EpisodeTransaction> _collectionEpisodeItem = new LongSparseArray<EpisodeTransaction>();
        // First pass only gathers keys, skipping rows whose episode_id is NULL because they have
        // nothing to join to.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
            _collectionEpisodeItem.put(_tmpKey, null);
          }
        }
        // Rewinds to before the first row so the cursor can be walked again after the first pass
        // reached its end.
        _cursor.moveToPosition(-1);
        // Must run before any row is assembled, because the assembly reads the loaded episodes
        // from this map.
        loadEpisodeItems(_collectionEpisodeItem);
        // Only the first row is turned into a result; later rows, if any, contributed keys to the
        // relation load but are not returned.
        if (_cursor.moveToFirst()) {
          final ChatMessages _tmpMessage;
          // A row whose every column is NULL yields a null message instead of a ChatMessages full
          // of nulls; the wrapper is still built around it.
          if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfReadStatus) && _cursor.isNull(_cursorIndexOfReadTimestamp) && _cursor.isNull(_cursorIndexOfRadiology) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfObjectId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfReferral) && _cursor.isNull(_cursorIndexOfAttachment) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLaboratory) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfSenderId) && _cursor.isNull(_cursorIndexOfDisplayMessage) && _cursor.isNull(_cursorIndexOfDisplayMap) && _cursor.isNull(_cursorIndexOfSenderType))) {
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
            // Read status is read as an integer and mapped back to Boolean: NULL stays null, 0
            // becomes false, and any other value becomes true.
            final Boolean _tmpReadStatus;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfReadStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfReadStatus);
            }
            if (_tmp == null) {
              _tmpReadStatus = null;
            } else {
              _tmpReadStatus = _tmp != 0;
            }
            final Date _tmpReadTimestamp;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfReadTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfReadTimestamp);
            }
            // Timestamps are stored as longs and rebuilt with longToDate; the converter receives
            // null for a NULL column.
            _tmpReadTimestamp = __converters.longToDate(_tmp_1);
            final LinkedTreeMap<String, String> _tmpRadiology;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRadiology)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRadiology);
            }
            _tmpRadiology = __converters.jsonToStringPair(_tmp_2);
            final Date _tmpCreatedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmp_3);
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
            _tmpReferral = __converters.jsonToStringPair(_tmp_4);
            final LinkedTreeMap<String, String> _tmpAttachment;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAttachment)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfAttachment);
            }
            _tmpAttachment = __converters.jsonToStringPair(_tmp_5);
            final Date _tmpUpdatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.longToDate(_tmp_6);
            final LinkedTreeMap<String, String> _tmpLaboratory;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLaboratory)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfLaboratory);
            }
            _tmpLaboratory = __converters.jsonToStringPair(_tmp_7);
            final Date _tmpPublishedAt;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfPublishedAt);
            }
            _tmpPublishedAt = __converters.longToDate(_tmp_8);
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
            // Decodes the display map JSON back into MessageBody values, the inverse of
            // messageMapToJson on insert.
            _tmpDisplayMap = __converters.jsonToMessageMap(_tmp_9);
            final List<String> _tmpSenderType;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSenderType)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSenderType);
            }
            // Decodes the sender type JSON text into a list, the inverse of stringListToJson on
            // insert.
            _tmpSenderType = __converters.jsonToStringList(_tmp_10);
            // Constructor arguments follow the table's column order; adding a column means
            // extending the index lookups, the all-null check and this argument list together.
            _tmpMessage = new ChatMessages(_tmpId,_tmpGroupId,_tmpEpisodeId,_tmpReadStatus,_tmpReadTimestamp,_tmpRadiology,_tmpCreatedAt,_tmpType,_tmpObjectId,_tmpContent,_tmpReferral,_tmpAttachment,_tmpUpdatedAt,_tmpLaboratory,_tmpPublishedAt,_tmpSenderId,_tmpDisplayMessage,_tmpDisplayMap,_tmpSenderType);
          }  else  {
            _tmpMessage = null;
          }
          // The episode is null when the row's episode_id is NULL or when no episode row matched
          // it, because the map value then stays the null placeholder.
          final EpisodeTransaction _tmpEpisodeTransaction;
          if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
            _tmpEpisodeTransaction = _collectionEpisodeItem.get(_tmpKey_1);
          }  else  {
            _tmpEpisodeTransaction = null;
          }
          // Built only when the cursor had a first row; otherwise _result keeps its initial null.
          _result = new ChatMessageTransaction(_tmpMessage,_tmpEpisodeTransaction);
        } 
        // Marked successful only after the whole result is assembled; if a converter throws, the
        // transaction ends unmarked, which for this read just closes it.
        __db.setTransactionSuccessful();
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
    // Null means no message matched the episode id, including when episodeId itself was null.
    return _result;
  }

  /**
   * Returns a paging factory; each data source it creates loads pages of messages for one episode
   * and attaches each message's episode, group and members per page.
   */
  @Override
  public DataSource.Factory<Integer, ChatMessageTransaction> getChatMessageViewsPagedByEpisodeId(
      final Integer episodeId) {
    // Pages are ordered by updated_at ascending; SQLite sorts NULL before every other value, so
    // messages without updated_at appear first.
    final String _sql = "SELECT * FROM chat_messages_table  Where episode_id = ? ORDER BY updated_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the factory then produces empty pages.
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episodeId);
    }
    // The statement is bound once here and shared by every data source this factory creates, so
    // the episode id is fixed for the factory's lifetime.
    return new DataSource.Factory<Integer, ChatMessageTransaction>() {
      @Override
      public LimitOffsetDataSource<ChatMessageTransaction> create() {
        // Lists all four tables read by this query and its relation loaders so the data source is
        // invalidated when any of them changes, not only when messages change.
        return new LimitOffsetDataSource<ChatMessageTransaction>(__db, _statement, true, true, "my_group_table","member_table","episode_item_table","chat_messages_table") {
          @Override
          protected List<ChatMessageTransaction> convertRows(final Cursor _cursor) {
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
            // Same two-pass scheme as the single-row read: collect distinct episode ids with null
            // values first, then load them.
            final LongSparseArray<EpisodeTransaction> _collectionEpisodeItem = new LongSparseArray<EpisodeTransaction>();
            while (_cursor.moveToNext()) {
              if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_cursorIndexOfEpisodeId);
                _collectionEpisodeItem.put(_tmpKey, null);
              }
            }
            // Rewinds so the assembly loop below starts at the page's first row again.
            _cursor.moveToPosition(-1);
            // Fills the map before rows are built, since each row looks up its episode here.
            loadEpisodeItems(_collectionEpisodeItem);
            // One output element is added per cursor row, so the list size always equals the page
            // row count, even when a row's message is null.
            final List<ChatMessageTransaction> _result = new ArrayList<ChatMessageTransaction>(_cursor.getCount());
            // Walks every row of the page, unlike the single-row read which stops after the first.
            while(_cursor.moveToNext()) {
              final ChatMessages _tmpMessage;
              // An all-NULL row produces a null message but still contributes a wrapper, keeping
              // list positions aligned with page rows.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfEpisodeId) && _cursor.isNull(_cursorIndexOfReadStatus) && _cursor.isNull(_cursorIndexOfReadTimestamp) && _cursor.isNull(_cursorIndexOfRadiology) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfObjectId) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfReferral) && _cursor.isNull(_cursorIndexOfAttachment) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfLaboratory) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfSenderId) && _cursor.isNull(_cursorIndexOfDisplayMessage) && _cursor.isNull(_cursorIndexOfDisplayMap) && _cursor.isNull(_cursorIndexOfSenderType))) {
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
                if (_tmp == null) {
                  _tmpReadStatus = null;
                } else {
                  _tmpReadStatus = _tmp != 0;
                }
                final Date _tmpReadTimestamp;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfReadTimestamp)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfReadTimestamp);
                }
                _tmpReadTimestamp = __converters.longToDate(_tmp_1);
                final LinkedTreeMap<String, String> _tmpRadiology;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfRadiology)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfRadiology);
                }
                _tmpRadiology = __converters.jsonToStringPair(_tmp_2);
                final Date _tmpCreatedAt;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _tmpCreatedAt = __converters.longToDate(_tmp_3);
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
                _tmpReferral = __converters.jsonToStringPair(_tmp_4);
                final LinkedTreeMap<String, String> _tmpAttachment;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfAttachment)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfAttachment);
                }
                _tmpAttachment = __converters.jsonToStringPair(_tmp_5);
                final Date _tmpUpdatedAt;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpUpdatedAt = __converters.longToDate(_tmp_6);
                final LinkedTreeMap<String, String> _tmpLaboratory;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfLaboratory)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfLaboratory);
                }
                _tmpLaboratory = __converters.jsonToStringPair(_tmp_7);
                final Date _tmpPublishedAt;
                final Long _tmp_8;
                if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getLong(_cursorIndexOfPublishedAt);
                }
                _tmpPublishedAt = __converters.longToDate(_tmp_8);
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
                _tmpDisplayMap = __converters.jsonToMessageMap(_tmp_9);
                final List<String> _tmpSenderType;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfSenderType)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfSenderType);
                }
                _tmpSenderType = __converters.jsonToStringList(_tmp_10);
                _tmpMessage = new ChatMessages(_tmpId,_tmpGroupId,_tmpEpisodeId,_tmpReadStatus,_tmpReadTimestamp,_tmpRadiology,_tmpCreatedAt,_tmpType,_tmpObjectId,_tmpContent,_tmpReferral,_tmpAttachment,_tmpUpdatedAt,_tmpLaboratory,_tmpPublishedAt,_tmpSenderId,_tmpDisplayMessage,_tmpDisplayMap,_tmpSenderType);
              }  else  {
                _tmpMessage = null;
              }
              // A row without episode_id, or whose episode was not found, gets a null
              // EpisodeTransaction.
              final EpisodeTransaction _tmpEpisodeTransaction;
              if (!_cursor.isNull(_cursorIndexOfEpisodeId)) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfEpisodeId);
                _tmpEpisodeTransaction = _collectionEpisodeItem.get(_tmpKey_1);
              }  else  {
                _tmpEpisodeTransaction = null;
              }
              // Wrapper order follows cursor order, which is the ascending updated_at order of the
              // query.
              _result.add(new ChatMessageTransaction(_tmpMessage,_tmpEpisodeTransaction));
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns plain messages for an episode with no relation loading, no transaction and no
   * ordering; the list is empty when nothing matches, including for a null id.
   */
  @Override
  public List<ChatMessages> getChatMessagesByEpisodeId(final Integer episodeId) {
    // No ORDER BY here, so callers get rows in whatever order SQLite returns them.
    final String _sql = "Select * from chat_messages_table Where episode_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (episodeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, episodeId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside a transaction because it is a single query with no related lookups to keep
    // consistent.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      // Sized to the row count so the list does not need to grow while filling.
      final List<ChatMessages> _result = new ArrayList<ChatMessages>(_cursor.getCount());
      // Each row becomes a ChatMessages directly; unlike the transaction reads, an all-NULL row
      // still yields an object rather than null.
      while (_cursor.moveToNext()) {
        final ChatMessages _item;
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
        if (_tmp == null) {
          _tmpReadStatus = null;
        } else {
          _tmpReadStatus = _tmp != 0;
        }
        final Date _tmpReadTimestamp;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReadTimestamp)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfReadTimestamp);
        }
        _tmpReadTimestamp = __converters.longToDate(_tmp_1);
        final LinkedTreeMap<String, String> _tmpRadiology;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRadiology)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRadiology);
        }
        _tmpRadiology = __converters.jsonToStringPair(_tmp_2);
        final Date _tmpCreatedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __converters.longToDate(_tmp_3);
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
        _tmpReferral = __converters.jsonToStringPair(_tmp_4);
        final LinkedTreeMap<String, String> _tmpAttachment;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAttachment)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAttachment);
        }
        _tmpAttachment = __converters.jsonToStringPair(_tmp_5);
        final Date _tmpUpdatedAt;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __converters.longToDate(_tmp_6);
        final LinkedTreeMap<String, String> _tmpLaboratory;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLaboratory)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfLaboratory);
        }
        _tmpLaboratory = __converters.jsonToStringPair(_tmp_7);
        final Date _tmpPublishedAt;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfPublishedAt);
        }
        _tmpPublishedAt = __converters.longToDate(_tmp_8);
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
        _tmpDisplayMap = __converters.jsonToMessageMap(_tmp_9);
        final List<String> _tmpSenderType;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSenderType)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfSenderType);
        }
        _tmpSenderType = __converters.jsonToStringList(_tmp_10);
        // Same constructor argument order as in the wrapper reads; both must change together if
        // the table gains columns.
        _item = new ChatMessages(_tmpId,_tmpGroupId,_tmpEpisodeId,_tmpReadStatus,_tmpReadTimestamp,_tmpRadiology,_tmpCreatedAt,_tmpType,_tmpObjectId,_tmpContent,_tmpReferral,_tmpAttachment,_tmpUpdatedAt,_tmpLaboratory,_tmpPublishedAt,_tmpSenderId,_tmpDisplayMessage,_tmpDisplayMap,_tmpSenderType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Replaces each null value in the caller's map with an EpisodeTransaction for that episode id.
   * Keys with no matching episode row keep their null value, and an empty map returns at once
   * without querying.
   */
  void loadEpisodeItems(final LongSparseArray<EpisodeTransaction> _map) {
    // Avoids building an IN () list with no placeholders when no message had an episode id.
    if(_map.isEmpty()) {
      return;
    }
    // Load in batches of 999 keys.
    if (_map.size() > 999) {
      // Splits large key sets into chunks of at most 999 to stay within SQLite's long-standing
      // default limit on bound parameters per statement. Example: 2500 keys run as batches of 999,
      // 999 and 502, each handled by a recursive call that takes the direct query path.
      final LongSparseArray<EpisodeTransaction> _tmpInnerMap = new LongSparseArray<EpisodeTransaction>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map carries keys only, with null values; the recursive call fills it and the
        // results are copied back afterwards.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch is loaded, copied into the caller's map and cleared so the same inner map
        // can hold the next 999 keys.
        if (_tmpIndex == 999) {
          loadEpisodeItems(_tmpInnerMap);
          // putAll overwrites the caller's null placeholders with the loaded transactions; keys
          // with no episode row are copied back as null.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      // Loads the final partial batch, such as the 502 leftover keys in the 2500-key example.
      if (_tmpIndex > 0) {
        loadEpisodeItems(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    // Builds the episode query with one placeholder per key; three keys produce IN (?,?,?).
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`medical_certificates`,`unread_count`,`unread_timestamp`,`subject`,`created_at`,`type`,`referring_episode_id`,`password`,`updated_at`,`consultation_date`,`medical_certificate`,`status_reason`,`status_by`,`image_url`,`deleted_at`,`avatar_url`,`group_id`,`prescription`,`is_chargeable`,`status_at`,`chat_id_username`,`status`,`feature_id`,`archive` FROM `episode_item_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // LongSparseArray keeps keys sorted ascending, so placeholder 1 gets the smallest episode id
    // and the last placeholder the largest.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs without its own transaction; the single-row read wraps it in one, so it shares that
    // snapshot there.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // If the cursor has no id column, the method returns and every value stays null; the finally
      // still closes the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      // Group keys collected with null values for loadGroups to replace.
      final LongSparseArray<Group> _collectionGroup = new LongSparseArray<Group>();
      // Each episode id gets an empty list up front, so loadMembers has a list to append into;
      // episodes without members end with an empty list rather than none.
      final LongSparseArray<ArrayList<Members>> _collectionMembers = new LongSparseArray<ArrayList<Members>>();
      // First pass gathers group ids and creates member lists without building any episodes yet.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfGroupId)) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfGroupId);
          _collectionGroup.put(_tmpKey, null);
        }
        // The member list key is the episode's own id, matching member_table.episode_id in
        // loadMembers.
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          ArrayList<Members> _tmpMembersCollection = _collectionMembers.get(_tmpKey_1);
          if (_tmpMembersCollection == null) {
            _tmpMembersCollection = new ArrayList<Members>();
            _collectionMembers.put(_tmpKey_1, _tmpMembersCollection);
          }
        }
      }
      // Rewinds so the second pass starts again from the first episode row.
      _cursor.moveToPosition(-1);
      // Both relation loads must finish before the second pass, because building each
      // EpisodeTransaction reads their results from the two maps.
      loadGroups(_collectionGroup);
      loadMembers(_collectionMembers);
      // Second pass builds the episode objects and stores them into the caller's map.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
          // Only rows whose id the caller asked for are stored; others are skipped.
          if (_map.containsKey(_tmpKey_2)) {
            final EpisodeItem _tmpEpisodeItem;
            // An episode row whose 25 columns are all NULL yields a null EpisodeItem, yet the
            // transaction wrapping it is still stored.
            if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfMedicalCertificates) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfUnreadTimestamp) && _cursor.isNull(_cursorIndexOfSubject) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfReferringEpisodeId) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfConsultationDate) && _cursor.isNull(_cursorIndexOfMedicalCertificate) && _cursor.isNull(_cursorIndexOfStatusReason) && _cursor.isNull(_cursorIndexOfStatusBy) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfDeletedAt) && _cursor.isNull(_cursorIndexOfAvatarUrl) && _cursor.isNull(_cursorIndexOfGroupId) && _cursor.isNull(_cursorIndexOfPrescription) && _cursor.isNull(_cursorIndexOfIsChargeable) && _cursor.isNull(_cursorIndexOfStatusAt) && _cursor.isNull(_cursorIndexOfChatIdUsername) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfFeatureId) && _cursor.isNull(_cursorIndexOfArchive))) {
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
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfUnreadTimestamp)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfUnreadTimestamp);
              }
              _tmpUnreadTimestamp = __converters.longToDate(_tmp_1);
              final String _tmpSubject;
              if (_cursor.isNull(_cursorIndexOfSubject)) {
                _tmpSubject = null;
              } else {
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
              }
              // Episode created_at and updated_at are read as raw strings, unlike the episode's
              // other dates and the message timestamps, which go through longToDate.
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
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfConsultationDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfConsultationDate);
              }
              _tmpConsultationDate = __converters.longToDate(_tmp_2);
              // medical_certificate, prescription, is_chargeable and archive all map integers to
              // Boolean the same way: NULL to null, 0 to false, any other value to true.
              final Boolean _tmpMedicalCertificate;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfMedicalCertificate)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfMedicalCertificate);
              }
              if (_tmp_3 == null) {
                _tmpMedicalCertificate = null;
              } else {
                _tmpMedicalCertificate = _tmp_3 != 0;
              }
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
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfDeletedAt);
              }
              _tmpDeletedAt = __converters.longToDate(_tmp_4);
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
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPrescription)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfPrescription);
              }
              if (_tmp_5 == null) {
                _tmpPrescription = null;
              } else {
                _tmpPrescription = _tmp_5 != 0;
              }
              final Boolean _tmpIsChargeable;
              final Integer _tmp_6;
              if (_cursor.isNull(_cursorIndexOfIsChargeable)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsChargeable);
              }
              if (_tmp_6 == null) {
                _tmpIsChargeable = null;
              } else {
                _tmpIsChargeable = _tmp_6 != 0;
              }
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
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfArchive)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfArchive);
              }
              if (_tmp_7 == null) {
                _tmpArchive = null;
              } else {
                _tmpArchive = _tmp_7 != 0;
              }
              // Argument order must match the EpisodeItem constructor; it follows the column order
              // of the SELECT above.
              _tmpEpisodeItem = new EpisodeItem(_tmpId,_tmpMedicalCertificates,_tmpUnreadCount,_tmpUnreadTimestamp,_tmpSubject,_tmpCreatedAt,_tmpType,_tmpReferringEpisodeId,_tmpPassword,_tmpUpdatedAt,_tmpConsultationDate,_tmpMedicalCertificate,_tmpStatusReason,_tmpStatusBy,_tmpImageUrl,_tmpDeletedAt,_tmpAvatarUrl,_tmpGroupId,_tmpPrescription,_tmpIsChargeable,_tmpStatusAt,_tmpChatIdUsername,_tmpStatus,_tmpFeatureId,_tmpArchive);
            }  else  {
              _tmpEpisodeItem = null;
            }
            // The group is null when group_id is NULL or when loadGroups found no row for it and
            // left the placeholder null.
            final Group _tmpGroupItem;
            if (!_cursor.isNull(_cursorIndexOfGroupId)) {
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfGroupId);
              _tmpGroupItem = _collectionGroup.get(_tmpKey_3);
            }  else  {
              _tmpGroupItem = null;
            }
            final ArrayList<Members> _tmpMembersCollection_1;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpMembersCollection_1 = _collectionMembers.get(_tmpKey_4);
            }  else  {
              _tmpMembersCollection_1 = null;
            }
            // The member list is never null in the result: an episode row with a NULL id gets a
            // fresh empty list instead.
            ArrayList<Members> _tmpMembers = _tmpMembersCollection_1;
            if (_tmpMembers == null) {
              _tmpMembers = new ArrayList<Members>();
            }
            // Replaces the caller's null placeholder for this episode id with the finished
            // transaction.
            _map.put(_tmpKey_2, new EpisodeTransaction(_tmpEpisodeItem,_tmpGroupItem,_tmpMembers));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Appends Members rows to the lists already stored in the map, keyed by episode id; it never
   * replaces a list, and an empty map returns without querying.
   */
  private void loadMembers(final LongSparseArray<ArrayList<Members>> _map) {
    if(_map.isEmpty()) {
      return;
    }
    // Load in batches of 999 keys.
    if (_map.size() > 999) {
      // Same 999-key batching as the other loaders, so each query stays within the bound-parameter
      // limit.
      final LongSparseArray<ArrayList<Members>> _tmpInnerMap = new LongSparseArray<ArrayList<Members>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as the outer map, so members appended through
        // a batch land in the caller's lists and no copy-back is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          // Each full batch is loaded and then cleared so the inner map can take the next set of
          // keys.
          loadMembers(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadMembers(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on member_table.episode_id, so all members of each requested episode are returned,
    // several per episode when present.
    _stringBuilder.append("SELECT `id_member_episode`,`type`,`avatar_url`,`gender`,`updated_at`,`image_url`,`last_name`,`id`,`episode_id`,`title`,`first_name`,`username`,`chat_id_username`,`display_name` FROM `member_table` WHERE `episode_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an episode_id column, the method returns and every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "episode_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfIdMemberEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "id_member_episode");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfChatIdUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id_username");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      // Rows arrive in the order SQLite returns them, and members are appended in that order, so
      // list order is not defined by this query.
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose episode_id was not requested have no list and are skipped.
          final ArrayList<Members> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Members _item_1;
            final String _tmpIdMemberEpisode;
            if (_cursor.isNull(_cursorIndexOfIdMemberEpisode)) {
              _tmpIdMemberEpisode = null;
            } else {
              _tmpIdMemberEpisode = _cursor.getString(_cursorIndexOfIdMemberEpisode);
            }
            final List<String> _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // A member's type column holds JSON text and is decoded into a list with
            // jsonToStringList.
            _tmpType = __converters.jsonToStringList(_tmp);
            final String _tmpAvatarUrl;
            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
              _tmpAvatarUrl = null;
            } else {
              _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __converters.longToDate(_tmp_1);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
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
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpChatIdUsername;
            if (_cursor.isNull(_cursorIndexOfChatIdUsername)) {
              _tmpChatIdUsername = null;
            } else {
              _tmpChatIdUsername = _cursor.getString(_cursorIndexOfChatIdUsername);
            }
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _item_1 = new Members(_tmpIdMemberEpisode,_tmpType,_tmpAvatarUrl,_tmpGender,_tmpUpdatedAt,_tmpImageUrl,_tmpLastName,_tmpId,_tmpEpisodeId,_tmpTitle,_tmpFirstName,_tmpUsername,_tmpChatIdUsername,_tmpDisplayName);
            // Adds to the shared list, so the same list seen by loadEpisodeItems grows in place.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Replaces each null value with the Group whose id matches the key; ids with no group row keep
   * null, and an empty map returns without querying.
   */
  private void loadGroups(final LongSparseArray<Group> _map) {
    if(_map.isEmpty()) {
      return;
    }
    // Load in batches of 999 keys.
    if (_map.size() > 999) {
      // Batches of up to 999 keys, each loaded recursively and copied back with putAll, the same
      // way as loadEpisodeItems.
      final LongSparseArray<Group> _tmpInnerMap = new LongSparseArray<Group>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadGroups(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap.clear();
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadGroups(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Looks groups up by my_group_table.id, using the group ids collected from the episode rows.
    _stringBuilder.append("SELECT `id`,`name`,`short_description`,`description`,`short_name`,`logo`,`cover_image` FROM `my_group_table` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the cursor lacks an id column, the method returns and all placeholders stay null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "short_description");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "cover_image");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        if (!_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Only requested ids are stored; other rows are ignored.
          if (_map.containsKey(_tmpKey)) {
            final Group _item_1;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpShortDescription;
            if (_cursor.isNull(_cursorIndexOfShortDescription)) {
              _tmpShortDescription = null;
            } else {
              _tmpShortDescription = _cursor.getString(_cursorIndexOfShortDescription);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpShortName;
            if (_cursor.isNull(_cursorIndexOfShortName)) {
              _tmpShortName = null;
            } else {
              _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
            }
            final String _tmpLogo;
            if (_cursor.isNull(_cursorIndexOfLogo)) {
              _tmpLogo = null;
            } else {
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            }
            final String _tmpCoverImage;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmpCoverImage = null;
            } else {
              _tmpCoverImage = _cursor.getString(_cursorIndexOfCoverImage);
            }
            _item_1 = new Group(_tmpId,_tmpName,_tmpShortDescription,_tmpDescription,_tmpShortName,_tmpLogo,_tmpCoverImage);
            // Overwrites the null placeholder, so the episode pass can read the group by its id.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an immutable empty list of converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
