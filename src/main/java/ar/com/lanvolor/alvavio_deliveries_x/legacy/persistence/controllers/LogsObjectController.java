/*
 * Process-wide singleton giving access to log records in the Room database "db_deliveries_x_logs",
 * where every method forwards straight to LogsObjectDao. The first get call builds the database
 * from the application context. It allows queries on the main thread and drops and recreates the
 * database when a migration is missing, losing stored logs. Later calls return the same instance
 * whatever context they pass.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers;

import android.content.Context;

import androidx.room.Room;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.LogsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.LogsObjectDao;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.OfflineDatabase;

import java.util.List;

public class LogsObjectController {
    private static LogsObjectController mLogsObjectController;
    private final LogsObjectDao mLogsObjectDao;

    /**
     * Uses the application context so the singleton never keeps a reference to the caller's
     * activity or service.
     */
    private LogsObjectController(Context context) {
        OfflineDatabase database = Room.databaseBuilder(context.getApplicationContext(),
                        OfflineDatabase.class, "db_deliveries_x_logs")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
        mLogsObjectDao = database.getLogsObjectDao();
    }

    /**
     * Only the first call's context is used; after that the argument is ignored.
     */
    public static LogsObjectController get(Context context) {
        if (mLogsObjectController == null)
            mLogsObjectController = new LogsObjectController(context);
        return mLogsObjectController;
    }

    public List<LogsObject> getLogsObjects() {
        return mLogsObjectDao.getLogsObjects();
    }

    /**
     * Ordering is whatever the DAO query defines; this method adds none of its own.
     */
    public List<LogsObject> getOrderedLogsObjects() {
        return mLogsObjectDao.getOrderedLogsObjects();
    }

    public LogsObject getLogsObject(int id) {
        return mLogsObjectDao.getLogsObject(id);
    }

    public void addLogsObject(LogsObject LogsObject) {
        mLogsObjectDao.addLogsObject(LogsObject);
    }

    public void updateLogsObject(LogsObject LogsObject) {
        mLogsObjectDao.updateLogsObject(LogsObject);
    }

    public void deleteLogsObject(LogsObject LogsObject) {
        mLogsObjectDao.deleteLogsObject(LogsObject);
    }

    public void deleteAllLogsObject() {
        mLogsObjectDao.deleteAllLogsObject();
    }

    /**
     * Filtering by category is done entirely by the DAO query.
     */
    public List<LogsObject> getLogsObjectByCategory(String category) {
        return mLogsObjectDao.getLogsObjectByCategory(category);
    }
}
