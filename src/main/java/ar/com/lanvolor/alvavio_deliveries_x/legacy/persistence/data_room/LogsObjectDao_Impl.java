/*
 * Maps LogsObject to and from rows of logs_objects. Writes go through three adapters and one
 * shared DELETE statement, all built once in the constructor; each adapter binds the object's
 * getters to statement parameters in column order. Reads take a pooled query, walk the cursor and
 * copy each column through the setters, turning SQL NULL into a null String. Every method wraps
 * its work in beginTransaction, setTransactionSuccessful and endTransaction on the shared
 * RoomDatabase, so an exception thrown before setTransactionSuccessful rolls the change back.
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
 * Room data access for the logs_objects table, as Room 2.3.0 generates it from LogsObjectDao: each
 * method runs in its own transaction, after checking it is not inside a suspending one.
 */
@SuppressWarnings("unchecked")
public final class LogsObjectDao_Impl implements LogsObjectDao {
  /**
   * The same instance that OfflineDatabase_Impl also passes to RequestsObjectDao_Impl; every
   * transaction and statement here runs through it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles its INSERT once and reuses the statement on later calls to insert.
   */
  private final EntityInsertionAdapter<LogsObject> __insertionAdapterOfLogsObject;

  /**
   * Deletes by primary key only; the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter<LogsObject> __deletionAdapterOfLogsObject;

  /**
   * Writes every column of the row whose id equals the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<LogsObject> __updateAdapterOfLogsObject;

  /**
   * One compiled DELETE without a WHERE clause, lent out through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLogsObject;

  /**
   * OfflineDatabase_Impl builds one instance per database and hands it out from getLogsObjectDao.
   */
  public LogsObjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLogsObject = new EntityInsertionAdapter<LogsObject>(__db) {
      // OR ABORT makes an insert with an id that already exists fail with a constraint error,
      // which reaches addLogsObject before setTransactionSuccessful, so nothing is committed.
      @Override
      public String createQuery() {
        // nullif lets SQLite pick the next id for an object whose id is still 0.
        return "INSERT OR ABORT INTO `logs_objects` (`id`,`category`,`message_error`,`json_data`,`creation_date`,`last_update`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      // Parameters follow the column list: id, category, message_error, json_data, creation_date,
      // last_update. Example: a new object with id 0 and category "sync" binds 0 at position 1,
      // which nullif turns into NULL so SQLite assigns the id, and "sync" at position 2.
      @Override
      public void bind(SupportSQLiteStatement stmt, LogsObject value) {
        // The int id is widened to a long and needs no null check.
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so each nullable String column takes bindNull instead.
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getMessage_error() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage_error());
        }
        if (value.getJson_data() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJson_data());
        }
        if (value.getCreation_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreation_date());
        }
        if (value.getLast_update() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLast_update());
        }
      }
    };
    // handle binds the id and runs the DELETE; if no row has that id, nothing changes and nothing
    // fails.
    this.__deletionAdapterOfLogsObject = new EntityDeletionOrUpdateAdapter<LogsObject>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `logs_objects` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogsObject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfLogsObject = new EntityDeletionOrUpdateAdapter<LogsObject>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched in WHERE, so the row keeps its id. An object whose id
        // matches no row updates nothing.
        return "UPDATE OR ABORT `logs_objects` SET `id` = ?,`category` = ?,`message_error` = ?,`json_data` = ?,`creation_date` = ?,`last_update` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LogsObject value) {
        // Positions 1 to 6 are the SET values in column order, and position 7 is the WHERE id.
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getMessage_error() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage_error());
        }
        if (value.getJson_data() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJson_data());
        }
        if (value.getCreation_date() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreation_date());
        }
        if (value.getLast_update() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLast_update());
        }
        // The same id as position 1, so the row is found by the value that is written back into
        // it.
        stmt.bindLong(7, value.getId());
      }
    };
    // It has no arguments, so one compiled statement can serve every deleteAllLogsObject call.
    this.__preparedStmtOfDeleteAllLogsObject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM logs_objects";
        return _query;
      }
    };
  }

  /**
   * Inserts one row in its own transaction. The id SQLite assigns is not written back into the
   * object, so an object inserted with id 0 still reads 0 afterwards.
   */
  @Override
  public void addLogsObject(final LogsObject logsObject) {
    // Throws when called from a coroutine context inherited from a suspending transaction, where
    // this blocking call would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogsObject.insert(logsObject);
      // Reached only if the insert did not throw; otherwise endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths, committing or rolling back and closing the transaction.
      __db.endTransaction();
    }
  }

  /**
   * Only the id is used, so an object that carries just the right id is enough to remove the row.
   */
  @Override
  public void deleteLogsObject(final LogsObject logsObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfLogsObject.handle(logsObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces every column of the matching row. A field left null is written as NULL; the old value
   * is not kept.
   */
  @Override
  public void updateLogsObject(final LogsObject logsObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfLogsObject.handle(logsObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes every row. Because id is AUTOINCREMENT, SQLite keeps its counter, so later inserts go
   * on from the highest id ever used instead of starting again at 1.
   */
  @Override
  public void deleteAllLogsObject() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it is handed
    // back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLogsObject.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is returned by executeUpdateDelete but not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllLogsObject.release(_stmt);
    }
  }

  /**
   * Reads every row with no ORDER BY, so the order is whatever SQLite returns;
   * getOrderedLogsObjects gives creation order. An empty table gives an empty list, not null.
   */
  @Override
  public List<LogsObject> getLogsObjects() {
    final String _sql = "SELECT * FROM logs_objects";
    // A pooled statement with zero arguments; the inner finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Inside the transaction, the row count and the rows come from the same database state.
    __db.beginTransaction();
    try {
      // false uses the cursor as it is instead of copying it, and null means no cancellation
      // signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once per call; a missing column throws
        // IllegalArgumentException instead of reading the wrong field.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfMessageError = CursorUtil.getColumnIndexOrThrow(_cursor, "message_error");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
        // The capacity equals the row count, so the list does not grow while it fills.
        final List<LogsObject> _result = new ArrayList<LogsObject>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final LogsObject _item;
          _item = new LogsObject();
          final int _tmpId;
          // id is NOT NULL in the table, so it is read without a null check.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpCategory;
          // The check comes before getString so that SQL NULL maps to a Java null; the other text
          // columns follow the same pattern.
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          _item.setCategory(_tmpCategory);
          final String _tmpMessage_error;
          if (_cursor.isNull(_cursorIndexOfMessageError)) {
            _tmpMessage_error = null;
          } else {
            _tmpMessage_error = _cursor.getString(_cursorIndexOfMessageError);
          }
          _item.setMessage_error(_tmpMessage_error);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final String _tmpLast_update;
          if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
            _tmpLast_update = null;
          } else {
            _tmpLast_update = _cursor.getString(_cursorIndexOfLastUpdate);
          }
          _item.setLast_update(_tmpLast_update);
          _result.add(_item);
        }
        // A read still needs this, because without it endTransaction would end the transaction as
        // failed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before its statement returns to the pool, whether or not the loop
        // threw.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The same row mapping as getLogsObjects, ordered by creation_date text and then by id. Example:
   * two rows with equal creation_date and ids 5 and 3 come out as 3 first, then 5.
   */
  @Override
  public List<LogsObject> getOrderedLogsObjects() {
    final String _sql = "SELECT * FROM logs_objects ORDER BY creation_date, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened above, so the sort and the read see the same rows.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfMessageError = CursorUtil.getColumnIndexOrThrow(_cursor, "message_error");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
        final List<LogsObject> _result = new ArrayList<LogsObject>(_cursor.getCount());
        // The cursor starts before the first row, so the loop visits each row once and none at all
        // on an empty result.
        while(_cursor.moveToNext()) {
          final LogsObject _item;
          _item = new LogsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          _item.setCategory(_tmpCategory);
          final String _tmpMessage_error;
          if (_cursor.isNull(_cursorIndexOfMessageError)) {
            _tmpMessage_error = null;
          } else {
            _tmpMessage_error = _cursor.getString(_cursorIndexOfMessageError);
          }
          _item.setMessage_error(_tmpMessage_error);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final String _tmpLast_update;
          if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
            _tmpLast_update = null;
          } else {
            _tmpLast_update = _cursor.getString(_cursorIndexOfLastUpdate);
          }
          _item.setLast_update(_tmpLast_update);
          // Rows are appended in cursor order, which keeps the ORDER BY of the query.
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
   * At most one row can match because id is the primary key; with no match the result is null.
   */
  @Override
  public LogsObject getLogsObject(final int id) {
    final String _sql = "SELECT * FROM logs_objects WHERE id = ?";
    // Has one argument slot, filled with the id as a long before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfMessageError = CursorUtil.getColumnIndexOrThrow(_cursor, "message_error");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
        final LogsObject _result;
        // moveToFirst fails on an empty result, which leads to the null branch.
        if(_cursor.moveToFirst()) {
          _result = new LogsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _result.setId(_tmpId);
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          _result.setCategory(_tmpCategory);
          final String _tmpMessage_error;
          if (_cursor.isNull(_cursorIndexOfMessageError)) {
            _tmpMessage_error = null;
          } else {
            _tmpMessage_error = _cursor.getString(_cursorIndexOfMessageError);
          }
          _result.setMessage_error(_tmpMessage_error);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _result.setJson_data(_tmpJson_data);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _result.setCreation_date(_tmpCreation_date);
          final String _tmpLast_update;
          if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
            _tmpLast_update = null;
          } else {
            _tmpLast_update = _cursor.getString(_cursorIndexOfLastUpdate);
          }
          _result.setLast_update(_tmpLast_update);
        } else {
          // With no row found, the transaction still ends as successful and null is returned.
          _result = null;
        }
        __db.setTransactionSuccessful();
        // Returned only after the row is fully copied; the cursor is closed in the finally below.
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
   * Returns rows whose category equals the argument exactly, oldest first with id breaking ties. A
   * null argument binds NULL, and since category = NULL is never true in SQL, the result is then
   * empty, even for rows whose category is NULL.
   */
  @Override
  public List<LogsObject> getLogsObjectByCategory(final String category) {
    final String _sql = "SELECT * FROM logs_objects WHERE category = ? ORDER BY creation_date, id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // bindString rejects null, so a null argument takes bindNull.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfMessageError = CursorUtil.getColumnIndexOrThrow(_cursor, "message_error");
        final int _cursorIndexOfJsonData = CursorUtil.getColumnIndexOrThrow(_cursor, "json_data");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
        final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
        final List<LogsObject> _result = new ArrayList<LogsObject>(_cursor.getCount());
        // Rows come in the order of the query; an unknown category gives an empty list.
        while(_cursor.moveToNext()) {
          final LogsObject _item;
          _item = new LogsObject();
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          _item.setCategory(_tmpCategory);
          final String _tmpMessage_error;
          if (_cursor.isNull(_cursorIndexOfMessageError)) {
            _tmpMessage_error = null;
          } else {
            _tmpMessage_error = _cursor.getString(_cursorIndexOfMessageError);
          }
          _item.setMessage_error(_tmpMessage_error);
          final String _tmpJson_data;
          if (_cursor.isNull(_cursorIndexOfJsonData)) {
            _tmpJson_data = null;
          } else {
            _tmpJson_data = _cursor.getString(_cursorIndexOfJsonData);
          }
          _item.setJson_data(_tmpJson_data);
          final String _tmpCreation_date;
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _tmpCreation_date = null;
          } else {
            _tmpCreation_date = _cursor.getString(_cursorIndexOfCreationDate);
          }
          _item.setCreation_date(_tmpCreation_date);
          final String _tmpLast_update;
          if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
            _tmpLast_update = null;
          } else {
            _tmpLast_update = _cursor.getString(_cursorIndexOfLastUpdate);
          }
          _item.setLast_update(_tmpLast_update);
          _result.add(_item);
        }
        // Marks the read transaction as successful before returning, as the other read methods do.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Closes the transaction even if mapping the rows threw.
      __db.endTransaction();
    }
  }

  /**
   * Every stored field is a String or an int, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    // OfflineDatabase_Impl registers this empty list for LogsObjectDao in
    // getRequiredTypeConverters.
    return Collections.emptyList();
  }
}
