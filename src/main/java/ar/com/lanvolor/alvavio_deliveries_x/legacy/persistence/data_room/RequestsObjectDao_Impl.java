/*
 * Stores and reads RequestsObject rows in the pending_requests table of a Room database. The
 * constructor builds an insert helper, a delete-by-id helper, an update helper and two reusable
 * bulk-delete statements, all tied to one RoomDatabase. Every DAO method runs its single SQL
 * statement inside its own transaction on that database. It marks the transaction successful only
 * after the work completes and always ends it in a finally block. Read methods bind their
 * arguments into a pooled query and copy each cursor row into a new RequestsObject. They close the
 * cursor and release the query before ending the transaction. The same ten column names appear in
 * the insert, the update and every row-reading method, so a change to the table must be made in
 * all of them together.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements RequestsObjectDao for the pending_requests table. The instance holds one RoomDatabase
 * and the statement helpers built from it, and each DAO call opens its own transaction on that
 * database.
 */
@SuppressWarnings("unchecked")
public final class RequestsObjectDao_Impl implements RequestsObjectDao {
  /**
   * Database that every statement and transaction in this class runs against. The adapters and
   * shared statements below are all built from this same instance, so it must be the database that
   * holds pending_requests.
   */
  private final RoomDatabase __db;

  /**
   * Insert helper whose SQL and bind order are fixed in the constructor; addRequestsObject is its
   * only user.
   */
  private final EntityInsertionAdapter<RequestsObject> __insertionAdapterOfRequestsObject;

  /**
   * Delete helper that matches on the id column alone; only deleteRequestsObject uses it.
   */
  private final EntityDeletionOrUpdateAdapter<RequestsObject> __deletionAdapterOfRequestsObject;

  /**
   * Update helper that rewrites all ten columns of the row whose id matches; only
   * updateRequestsObject uses it.
   */
  private final EntityDeletionOrUpdateAdapter<RequestsObject> __updateAdapterOfRequestsObject;

  /**
   * Reusable statement that deletes every row of one entity_name and id_entity pair. It must be
   * acquired before binding and released after use, as deleteAllRequestsObjectByIdEntity does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRequestsObjectByIdEntity;

  /**
   * Reusable statement that empties the table; it takes no parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRequestsObject;

  /**
   * Builds the five statement helpers once, all bound to the given database. Only the SQL text and
   * the binding code are fixed here; the DAO methods below drive the helpers later.
   */
  public RequestsObjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestsObject = new EntityInsertionAdapter<RequestsObject>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list left to right, so bind index 1 is id and index 10 is
        // id_entity. The id placeholder is wrapped in nullif(?, 0): an object whose id is 0
        // reaches the database as NULL, while any other id, say 7, is inserted as 7. OR ABORT
        // makes a constraint clash fail the insert instead of replacing the existing row.
        return "INSERT OR ABORT INTO `pending_requests` (`id`,`json_data`,`method_to_send`,`creation_date`,`priority`,`confirmed`,`MaxAttemps`,`AttemptNumber`,`entity_name`,`id_entity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestsObject value) {
        // These indexes must stay aligned with the column list in createQuery. Swapping two of
        // them would store each value in the other's column.
        stmt.bindLong(1, value.getId());
        // String fields are checked for null and bound as SQL NULL explicitly. The int fields
        // below have no null case and are always bound as numbers.
        if (value.getJson_data() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson_data());
        }
        if (value.getMethod_to_send() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMethod_to_send());
        }
        if (value.getCreation_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreation_date());
        }
        // priority, confirmed, max attempts and attempt number are ints widened to long for
        // bindLong, so every Java int value fits.
        stmt.bindLong(5, value.getPriority());
        stmt.bindLong(6, value.getConfirmed());
        stmt.bindLong(7, value.getMax_attempts());
        stmt.bindLong(8, value.getAttempt_number());
        if (value.getEntity_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEntity_name());
        }
        // id_entity is the tenth and last placeholder, directly after entity_name.
        stmt.bindLong(10, value.getId_entity());
      }
    };
    this.__deletionAdapterOfRequestsObject = new EntityDeletionOrUpdateAdapter<RequestsObject>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to remove, and every other field of the passed object is
        // ignored. An object whose id matches no row deletes nothing.
        return "DELETE FROM `pending_requests` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestsObject value) {
        // Binds the single placeholder; handle() then runs the statement once for the given
        // object.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRequestsObject = new EntityDeletionOrUpdateAdapter<RequestsObject>(__db) {
      @Override
      public String createQuery() {
        // There are eleven placeholders: ten SET values in column order, then the id again for the
        // WHERE clause. Both come from getId, so the row keeps its id and an update cannot move a
        // row to a new id. A row that does not exist is not created; the statement simply changes
        // nothing.
        return "UPDATE OR ABORT `pending_requests` SET `id` = ?,`json_data` = ?,`method_to_send` = ?,`creation_date` = ?,`priority` = ?,`confirmed` = ?,`MaxAttemps` = ?,`AttemptNumber` = ?,`entity_name` = ?,`id_entity` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestsObject value) {
        // Indexes 1 to 10 follow the same order as the insert binding, so the two blocks must be
        // changed together.
        stmt.bindLong(1, value.getId());
        if (value.getJson_data() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson_data());
        }
        if (value.getMethod_to_send() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMethod_to_send());
        }
        if (value.getCreation_date() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreation_date());
        }
        stmt.bindLong(5, value.getPriority());
        stmt.bindLong(6, value.getConfirmed());
        stmt.bindLong(7, value.getMax_attempts());
        stmt.bindLong(8, value.getAttempt_number());
        if (value.getEntity_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEntity_name());
        }
        stmt.bindLong(10, value.getId_entity());
        // Index 11 feeds the WHERE clause. With an id of 12, both index 1 and index 11 receive 12,
        // so the row with id 12 is rewritten in place.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllRequestsObjectByIdEntity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on both the name and the number, so a row with the same id_entity but
        // another entity_name is kept.
        final String _query = "DELETE FROM pending_requests WHERE entity_name = ?  AND id_entity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRequestsObject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed whatever its confirmed value.
        final String _query = "DELETE FROM pending_requests";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction. If the insert throws, setTransactionSuccessful is
   * skipped, and endTransaction in the finally ends the transaction without committing, leaving
   * the table unchanged.
   */
  @Override
  public void addRequestsObject(final RequestsObject requestsObject) {
    // Checked before beginTransaction, so a call from a context Room rejects fails before any
    // statement runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds every field of the object through the insertion adapter and executes it once.
      // Nothing is returned, so the id the row ends up with is not handed back to the caller.
      __insertionAdapterOfRequestsObject.insert(requestsObject);
      // Marking success only after the insert returns is what lets endTransaction commit; ending
      // without this mark discards the insert.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals the object's id, in its own transaction.
   */
  @Override
  public void deleteRequestsObject(final RequestsObject object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; matching no row is not treated as an error.
      __deletionAdapterOfRequestsObject.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every stored column of the row with the object's id, in its own transaction. Fields
   * left null on the object become NULL in the row rather than keeping their old values.
   */
  @Override
  public void updateRequestsObject(final RequestsObject object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with the delete, finding no row with that id leaves the table unchanged and raises
      // nothing.
      __updateAdapterOfRequestsObject.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes all rows for one entity_name and id_entity pair. A null entity_name binds NULL, and
   * because entity_name = NULL is never true in SQL, such a call deletes nothing.
   */
  @Override
  public void deleteAllRequestsObjectByIdEntity(final String entity_name, final int id_entity) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and each acquire must be matched by a
    // release. The finally below guarantees the release even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRequestsObjectByIdEntity.acquire();
    int _argIndex = 1;
    if (entity_name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, entity_name);
    }
    // Index 2 is id_entity, matching the second placeholder of the shared query.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id_entity);
    __db.beginTransaction();
    try {
      // The affected-row count returned by executeUpdateDelete is discarded, so callers cannot
      // tell how many rows went.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays held for the whole transaction and
      // goes back to its helper on every path.
      __preparedStmtOfDeleteAllRequestsObjectByIdEntity.release(_stmt);
    }
  }

  /**
   * Empties pending_requests in one transaction, using the parameterless shared statement.
   */
  @Override
  public void deleteAllRequestsObject() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRequestsObject.acquire();
    __db.beginTransaction();
    try {
      // Either all rows are removed or, if this throws, the transaction ends unmarked and none
      // are.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRequestsObject.release(_stmt);
    }
  }

  /**
   * Returns every row of the table as new RequestsObject instances, in no order fixed by the
   * query. An empty table yields an empty list, not null.
   */
  @Override
  public List<RequestsObject> getRequestsObjects() {
    final String _sql = "SELECT * FROM pending_requests";
    // Pooled query object; the 0 is its bind-argument count. It must be released in the inner
    // finally to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, and success is marked only after the last row has been
    // copied.
    __db.beginTransaction();
    try {
      // Runs the query with no cancellation signal; the inner finally closes the returned cursor.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
        // throws if a name is absent, so a renamed column that these strings do not follow fails
        // on the first read instead of reading the wrong data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        // Pre-sized from the cursor's row count so the list does not grow while rows are appended.
        final List<RequestsObject> _result = new ArrayList<RequestsObject>(_cursor.getCount());
        // The cursor starts before the first row, so each pass reads exactly one row and the loop
        // ends after the last. With no rows, the body never runs.
        while(_cursor.moveToNext()) {
          final RequestsObject _item;
          // A fresh object is created for each row and filled through its setters, so no two list
          // entries share an instance.
          _item = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpJson_data;
          // Nullable text columns are tested with isNull first, so a NULL is copied as Java null
          // rather than read through getString.
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _item.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          // Integer columns are read with getInt directly, without the null test used for text
          // columns.
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _item.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _item.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _item.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _item.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _item.setId_entity(_tmpId_entity);
          _result.add(_item);
        }
        // Marked successful only after every row is copied; if building an item throws, the
        // transaction ends without this mark.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // The cursor and query are freed before the outer finally ends the transaction, on both
        // the return path and the exception path.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one row by id and returns null when no row has that id.
   */
  @Override
  public RequestsObject getRequestsObject(final int id) {
    final String _sql = "SELECT * FROM pending_requests WHERE id = ?";
    // One bind argument: the id at index 1, bound as a long.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        final RequestsObject _result;
        // Only the first row is read, even if the cursor holds more than one.
        if(_cursor.moveToFirst()) {
          _result = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _result.setId(_tmpId);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _result.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _result.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _result.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _result.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _result.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _result.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _result.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _result.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _result.setId_entity(_tmpId_entity);
        } else {
          // With no matching row the result is null rather than an empty object, so callers must
          // check before use.
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows of one entity_name and id_entity pair whose confirmed value is anything but
   * 1, lowest priority first.
   */
  @Override
  public List<RequestsObject> getUnconfirmedRequestsObjectsByIdEntity(final String entity_name,
      final int id_entity) {
    // confirmed != 1 keeps rows holding 0, 2 or any value other than 1. A row with NULL in
    // confirmed is not returned, because NULL != 1 is not true in SQL. The list is sorted by
    // priority ascending, then id ascending: rows (priority 2, id 5), (1, 9) and (1, 3) come back
    // as (1, 3), (1, 9), (2, 5).
    final String _sql = "SELECT * FROM pending_requests WHERE confirmed != 1 AND entity_name = ?  AND id_entity = ? ORDER BY priority, id ASC";
    // Two bind arguments: entity_name at index 1 and id_entity at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null entity_name binds NULL, and entity_name = NULL never matches, so such a call returns
    // an empty list.
    if (entity_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entity_name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, id_entity);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        // The copy loop below is the same row mapping used by the other list queries, so a column
        // change must be repeated here.
        final List<RequestsObject> _result = new ArrayList<RequestsObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RequestsObject _item;
          _item = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _item.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _item.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _item.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _item.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _item.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _item.setId_entity(_tmpId_entity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns only rows whose confirmed value is exactly 1, sorted by priority, then id, both
   * ascending, across all entities.
   */
  @Override
  public List<RequestsObject> getOrderedRequestsObjects() {
    // Among rows of equal priority, the lower id comes first.
    final String _sql = "SELECT * FROM pending_requests WHERE confirmed = 1 ORDER BY priority, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        final List<RequestsObject> _result = new ArrayList<RequestsObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RequestsObject _item;
          _item = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _item.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _item.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _item.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _item.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _item.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _item.setId_entity(_tmpId_entity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns only rows whose confirmed value is exactly 0, sorted by priority, then id, both
   * ascending. Unlike getUnconfirmedRequestsObjectsByIdEntity, it leaves out a row with confirmed
   * 2 and applies no entity filter.
   */
  @Override
  public List<RequestsObject> getOrderedPendingRequests() {
    // confirmed = 0 excludes 1, every other value and NULL alike.
    final String _sql = "SELECT * FROM pending_requests WHERE confirmed = 0 ORDER BY priority, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        final List<RequestsObject> _result = new ArrayList<RequestsObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RequestsObject _item;
          _item = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _item.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _item.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _item.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _item.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _item.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _item.setId_entity(_tmpId_entity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns rows with confirmed = 0 whose method_to_send equals the fixed literal in the query.
   */
  @Override
  public List<RequestsObject> getSMSPendingActions() {
    // DESC applies to id alone, and priority keeps its default ascending order. Rows (priority 1,
    // id 3), (1, 9) and (2, 5) come back as (1, 9), (1, 3), (2, 5): the highest id comes first
    // within each priority, and priority 1 still precedes priority 2.
    final String _sql = "SELECT * FROM pending_requests WHERE method_to_send = 'com.moez.QKSMS.CUSTOM_SEND' AND confirmed = 0  ORDER BY priority, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        final List<RequestsObject> _result = new ArrayList<RequestsObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RequestsObject _item;
          _item = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _item.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _item.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _item.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _item.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _item.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _item.setId_entity(_tmpId_entity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same filter and ordering as getSMSPendingActions, but the caller supplies the method_to_send
   * value.
   */
  @Override
  public List<RequestsObject> getOlderUnconfirmedRequests(final String method_to_send) {
    // Priority is sorted ascending, then id descending within each priority, so the first element
    // is the highest id of the lowest priority.
    final String _sql = "SELECT * FROM pending_requests WHERE confirmed = 0  AND method_to_send = ? ORDER BY priority, id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and method_to_send = NULL matches no row, so the result is an
    // empty list.
    if (method_to_send == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, method_to_send);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        final List<RequestsObject> _result = new ArrayList<RequestsObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RequestsObject _item;
          _item = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _item.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _item.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _item.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _item.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _item.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _item.setId_entity(_tmpId_entity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the largest id in the table as an int.
   */
  @Override
  public int getMax() {
    // An aggregate without GROUP BY always yields exactly one row, even on an empty table, where
    // MAX(id) is NULL. The first row is therefore present, and the else branch below covers only a
    // cursor with no rows.
    final String _sql = "SELECT MAX(id) FROM pending_requests";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        if(_cursor.moveToFirst()) {
          // Column 0 is the single MAX(id) value; it is read as an int with no null check.
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows matching one entity_name, one id_entity and one confirmed value passed as
   * status.
   */
  @Override
  public List<RequestsObject> getRequestsByStatusAndIdEntity(final String entityName,
      final int idEntity, final int status) {
    // There is no ORDER BY, so unlike the other filtered reads, the order of the returned list is
    // not fixed by the query.
    final String _sql = "SELECT * FROM pending_requests WHERE entity_name = ?  AND id_entity = ? AND confirmed =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (entityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, entityName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, idEntity);
    _argIndex = 3;
    // status is bound to the confirmed column. Passing 0 selects the state
    // getOrderedPendingRequests reads, and 1 the state getOrderedRequestsObjects reads, both
    // limited here to one entity.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfMethodToSend = CursorUtil.getColumnIndexOrThrow(_cursor, "method_to_send");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
        final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
        final int _cursorIndexOfMaxAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "MaxAttemps");
        final int _cursorIndexOfAttemptNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "AttemptNumber");
        final int _cursorIndexOfEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_name");
        final int _cursorIndexOfIdEntity = CursorUtil.getColumnIndexOrThrow(_cursor, "id_entity");
        final List<RequestsObject> _result = new ArrayList<RequestsObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final RequestsObject _item;
          _item = new RequestsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpMethod_to_send;
          if (_cursor.isNull(_cursorIndexOfMethodToSend)) {
            _tmpMethod_to_send = null;
          } else {
            _tmpMethod_to_send = _cursor.getString(_cursorIndexOfMethodToSend);
          }
          _item.setMethod_to_send(_tmpMethod_to_send);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final int _tmpPriority;
          _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
          _item.setPriority(_tmpPriority);
          final int _tmpConfirmed;
          _tmpConfirmed = _cursor.getInt(_cursorIndexOfConfirmed);
          _item.setConfirmed(_tmpConfirmed);
          final int _tmpMax_attempts;
          _tmpMax_attempts = _cursor.getInt(_cursorIndexOfMaxAttempts);
          _item.setMax_attempts(_tmpMax_attempts);
          final int _tmpAttempt_number;
          _tmpAttempt_number = _cursor.getInt(_cursorIndexOfAttemptNumber);
          _item.setAttempt_number(_tmpAttempt_number);
          final String _tmpEntity_name;
          if (_cursor.isNull(_cursorIndexOfEntityName)) {
            _tmpEntity_name = null;
          } else {
            _tmpEntity_name = _cursor.getString(_cursorIndexOfEntityName);
          }
          _item.setEntity_name(_tmpEntity_name);
          final int _tmpId_entity;
          _tmpId_entity = _cursor.getInt(_cursorIndexOfIdEntity);
          _item.setId_entity(_tmpId_entity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports the type converters this DAO depends on. The list is empty, since every column here is
   * read and written directly as a string or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
