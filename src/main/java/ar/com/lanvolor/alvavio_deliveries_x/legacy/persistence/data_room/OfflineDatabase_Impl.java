/*
 * Creates, opens and checks the SQLite file behind OfflineDatabase and hands out its DAOs.
 * createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite helper. For a new
 * file the delegate creates both tables and writes the schema hash. On opening it starts the
 * invalidation tracker, and on migration it compares the live schema with the expected one. The
 * DAO getters share this database and each builds its DAO lazily, once. clearAllTables empties
 * both tables and then compacts the file.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class as Room 2.3.0 generates it for OfflineDatabase (version 1): it creates and
 * validates the tables pending_requests (RequestsObject, the schema RequestsObjectDao_Impl reads and
 * writes) and logs_objects (LogsObject), keeps the schema's identity hash in room_master_table, and
 * hands out one DAO instance of each kind.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineDatabase_Impl extends OfflineDatabase {
  // volatile, so that a DAO built under the lock on one thread is fully visible to the unlocked
  // check on another thread.
  private volatile RequestsObjectDao _requestsObjectDao;

  // Same visibility rule as the requests DAO field, used by getLogsObjectDao.
  private volatile LogsObjectDao _logsObjectDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version. The two strings after the delegate are the
    // identity hash, which equals the value written into room_master_table below, and a legacy
    // hash that RoomOpenHelper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns declared NOT NULL here are the ones onValidateSchema marks with notNull
        // true; the two must change together, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pending_requests` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json_data` TEXT, `method_to_send` TEXT, `creation_date` TEXT, `priority` INTEGER NOT NULL, `confirmed` INTEGER NOT NULL, `MaxAttemps` INTEGER NOT NULL, `AttemptNumber` INTEGER NOT NULL, `entity_name` TEXT, `id_entity` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `logs_objects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT, `message_error` TEXT, `json_data` TEXT, `creation_date` TEXT, `last_update` TEXT)");
        // The table's one row holds the identity hash, and INSERT OR REPLACE keeps it a single row
        // if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '411dc54f676b7e02359d58231f7a7013')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: both tables and all their rows are lost, and the
        // registered callbacks are then told.
        _db.execSQL("DROP TABLE IF EXISTS `pending_requests`");
        _db.execSQL("DROP TABLE IF EXISTS `logs_objects`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks registered on the builder run after createAllTables, so the tables already
        // exist when they are called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first; internalInitInvalidationTracker then sets up change tracking on
        // this connection before any callback sees it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops FTS sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected pending_requests schema. Each Column gives name, SQL type, the not-null flag
        // and the primary-key position (1 for id, 0 for the rest), with no default value.
        final HashMap<String, TableInfo.Column> _columnsPendingRequests = new HashMap<String, TableInfo.Column>(10);
        _columnsPendingRequests.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("json_data", new TableInfo.Column("json_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("method_to_send", new TableInfo.Column("method_to_send", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("creation_date", new TableInfo.Column("creation_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("confirmed", new TableInfo.Column("confirmed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("MaxAttemps", new TableInfo.Column("MaxAttemps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("AttemptNumber", new TableInfo.Column("AttemptNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("entity_name", new TableInfo.Column("entity_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRequests.put("id_entity", new TableInfo.Column("id_entity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingRequests = new TableInfo("pending_requests", _columnsPendingRequests, _foreignKeysPendingRequests, _indicesPendingRequests);
        // TableInfo.read takes the table as it exists in the file; any difference in columns,
        // types, nullability, keys or indices makes equals fail.
        final TableInfo _existingPendingRequests = TableInfo.read(_db, "pending_requests");
        if (! _infoPendingRequests.equals(_existingPendingRequests)) {
          // An invalid result makes RoomOpenHelper refuse the database and throw, with this
          // expected-versus-found text in the error.
          return new RoomOpenHelper.ValidationResult(false, "pending_requests(ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject).\n"
                  + " Expected:\n" + _infoPendingRequests + "\n"
                  + " Found:\n" + _existingPendingRequests);
        }
        // Same check for logs_objects. pending_requests is checked first, so a file that is wrong
        // in both tables reports only pending_requests.
        final HashMap<String, TableInfo.Column> _columnsLogsObjects = new HashMap<String, TableInfo.Column>(6);
        _columnsLogsObjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogsObjects.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogsObjects.put("message_error", new TableInfo.Column("message_error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogsObjects.put("json_data", new TableInfo.Column("json_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogsObjects.put("creation_date", new TableInfo.Column("creation_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogsObjects.put("last_update", new TableInfo.Column("last_update", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogsObjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogsObjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogsObjects = new TableInfo("logs_objects", _columnsLogsObjects, _foreignKeysLogsObjects, _indicesLogsObjects);
        final TableInfo _existingLogsObjects = TableInfo.read(_db, "logs_objects");
        if (! _infoLogsObjects.equals(_existingLogsObjects)) {
          return new RoomOpenHelper.ValidationResult(false, "logs_objects(ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.LogsObject).\n"
                  + " Expected:\n" + _infoLogsObjects + "\n"
                  + " Found:\n" + _existingLogsObjects);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "411dc54f676b7e02359d58231f7a7013", "31d1205ca5a4d206578ce18cb3ed6200");
    // configuration.name is the name passed to Room.databaseBuilder; the callback above handles
    // create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory given in the configuration builds the real helper, which opens the file on first
    // use and not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, only the two real tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_requests","logs_objects");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes commit together or not at all.
      _db.execSQL("DELETE FROM `pending_requests`");
      _db.execSQL("DELETE FROM `logs_objects`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes the log back into the main file.
      // VACUUM then shrinks the file, but SQLite refuses VACUUM inside a transaction, so it is
      // skipped while a caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface; Room checks these lists against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RequestsObjectDao.class, RequestsObjectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogsObjectDao.class, LogsObjectDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RequestsObjectDao getRequestsObjectDao() {
    // Double-checked: once the DAO exists, the unlocked read returns it quickly, and the re-check
    // under the lock stops two threads from building two instances.
    if (_requestsObjectDao != null) {
      return _requestsObjectDao;
    } else {
      synchronized(this) {
        if(_requestsObjectDao == null) {
          _requestsObjectDao = new RequestsObjectDao_Impl(this);
        }
        return _requestsObjectDao;
      }
    }
  }

  @Override
  public LogsObjectDao getLogsObjectDao() {
    // The same lazy single instance for the logs DAO, guarded by the same lock on this object as
    // getRequestsObjectDao.
    if (_logsObjectDao != null) {
      return _logsObjectDao;
    } else {
      synchronized(this) {
        if(_logsObjectDao == null) {
          _logsObjectDao = new LogsObjectDao_Impl(this);
        }
        return _logsObjectDao;
      }
    }
  }
}
