package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.MySQLiteHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads and writes the pending location events of MySQLiteHelper's table ubicaciones_pendientes.
 * One instance serves the whole process (LocationSave stores, LocationPendingJob sends and deletes
 * from its worker thread and the response callbacks), so its methods are synchronized.
 */
public class LocationDataSource {
    private static final String TAG = "LocationDataSource";
    private static LocationDataSource instance;

    private SQLiteDatabase database;
    private final MySQLiteHelper dbHelper;
    private final String[] allColumns = {MySQLiteHelper.COLUMN_ID,
            MySQLiteHelper.COLUMN_DATE_CREATION, MySQLiteHelper.COLUMN_DATA};

    private LocationDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context.getApplicationContext());
    }

    public static synchronized LocationDataSource getInstance(Context context) {
        if (instance == null)
            instance = new LocationDataSource(context);
        return instance;
    }

    /**
     * Opens the database unless it is already open, so every caller may call it.
     */
    public synchronized void open() throws SQLException {
        if (database == null || !database.isOpen())
            database = dbHelper.getWritableDatabase();
    }

    public synchronized void close() {
        dbHelper.close();
    }

    /**
     * Stores one event (the JSON built by LocationSave for the given location and event code).
     * Returns false when the row could not be inserted.
     */
    public synchronized boolean createPending(String codigo, Location location, String json) {
        open();
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_DATE_CREATION, "" + new java.sql.Timestamp(new Date().getTime()));
        values.put(MySQLiteHelper.COLUMN_DATA, json);
        long id = database.insert(MySQLiteHelper.TABLE_UBICACIONES, null, values);
        Log.d(TAG, "createPending: " + codigo + " " + location.getLatitude() + "," + location.getLongitude() + " id " + id);
        return id != -1;
    }

    public synchronized void deletePending(LocationObject pending) {
        open();
        database.delete(MySQLiteHelper.TABLE_UBICACIONES, MySQLiteHelper.COLUMN_ID + " = ?",
                new String[]{"" + pending.getId()});
    }

    /**
     * The stored events, oldest first; an empty table gives an empty list.
     */
    public synchronized List<LocationObject> getAllPending() {
        open();
        List<LocationObject> pendings = new ArrayList<>();
        Cursor cursor = database.query(MySQLiteHelper.TABLE_UBICACIONES,
                allColumns, null, null, null, null, MySQLiteHelper.COLUMN_ID + " ASC");
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                LocationObject pending = new LocationObject();
                pending.setId(cursor.getInt(0));
                pending.setDate(cursor.getString(1));
                pending.setData(cursor.getString(2));
                pendings.add(pending);
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return pendings;
    }
}
