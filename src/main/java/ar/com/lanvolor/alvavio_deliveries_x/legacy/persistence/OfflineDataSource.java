/*
 * Keeps outgoing requests as a queue in one SQLite table, by default datos_a_enviar, and reads
 * them back in send order. A caller builds the object, calls open to get the writable database,
 * and then uses the newQueuedReq overloads to insert rows. getFirstQueuedReq and getAllQueuedReq
 * read confirmed rows ordered by priority and then id, and the delete and update methods work by
 * row id. Each row is turned into an OfflineData by get. Synchronized methods share this
 * instance's handle, but every instance opens its own helper on the same file.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDataSource {
    private static final  String TAG = "OfflineDS";
    // Database fields
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    /**
     * get looks up id, method, priority, confirmed, creation date and data by name, so allColumns
     * must include all of them for this table.
     */
    private String DBTable;
    private String[] allColumns;

    /**
     * Lets the same queue logic run on another table, given a column list that fits it.
     */
    public OfflineDataSource(Context context, String DBTable, String[] allColumns) {
        dbHelper = new MySQLiteHelper(context);
        this.DBTable = DBTable;
        this.allColumns = allColumns;
    }

    public OfflineDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
        this.DBTable = MySQLiteHelper.TABLE_PENDING_TO_SEND;
        this.allColumns = new String[]{MySQLiteHelper.COLUMN_ID,
                MySQLiteHelper.COLUMN_DATA, MySQLiteHelper.COLUMN_METHOD, MySQLiteHelper.COLUMN_PRIORITY,
                MySQLiteHelper.COLUMN_DATE_CREATION, MySQLiteHelper.COLUMN_CONFIRMED};
    }

    /**
     * Call this before anything else: inserts, queries, updates and deletes use database directly,
     * and only openQuery reopens a closed handle.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    /**
     * Genera un OfflineData
     * Si es un request sincrono lo envía de inmediato
     * En todos los casos lo agrega a la cola
     *
     * @param offlineReq
     * @return offlineData or null
     */
    public synchronized OfflineData newQueuedReq(OfflineRequest offlineReq) {
        if (offlineReq == null)
            return null;
        // A send-now request is posted once through the shared Volley queue. The callbacks only
        // log, so the row is stored either way and stays queued after a successful send.
        if (offlineReq.sendNow) {
            try {
                JSONReq request = new JSONReq(Request.Method.POST, RequestUtils.makeUrl(offlineReq.method), new JSONObject(offlineReq.data),
                        response -> Log.e(TAG, "newQueuedReq: " + offlineReq.method + " - Success " ),
                        error -> Log.e(TAG, "newQueuedReq: " + offlineReq.method + " - Error " )
                );
                RequestManager.getInstance().queue().add(request);
            } catch (JSONException jsonException) {
                return null;
            } catch (Exception e) {
                Log.e(TAG, "newQueuedReq: " + offlineReq.method + " - " + e.getMessage());
                return null;
            }
        }
        // Uses the three-argument overload, so the stored row has confirmed set to 1 and appears
        // in the queue listings.
        return newQueuedReq(offlineReq.data, offlineReq.method, offlineReq.priority);
    }

    /**
     * Genera un OfflineData
     * Devuelve el objeto para poder formar nuevas redes usando su id
     * Si al final de su construicion se decide tirarlo el llamado a
     * deleteQueuedReq(id) lo borrara de la base de datos
     *
     * @param data data
     * @param method method
     * @param priority 0 for web request / 1 for queued req
     * @param confirmed 1
     * @return OfflineData instance
     */
    public synchronized OfflineData newQueuedReq(String data, String method, int priority, int confirmed) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_DATA, data);
        values.put(MySQLiteHelper.COLUMN_METHOD, method);
        values.put(MySQLiteHelper.COLUMN_PRIORITY, priority);
        // Stored as Timestamp text for reference only; the send order uses priority and id, not
        // this value.
        values.put(MySQLiteHelper.COLUMN_DATE_CREATION, "" + new java.sql.Timestamp(new Date().getTime()));
        // A value other than 1 keeps the row out of the queue listings until confirmQueued sets it
        // to 1.
        values.put(MySQLiteHelper.COLUMN_CONFIRMED, confirmed);
        return insertQueued(values);
    }

    public synchronized OfflineData newQueuedReq(String data, String method, int priority) {
        return newQueuedReq(data, method, priority, 1);
    }

    /**
     * Defaults priority to 1, so the row sorts after any priority 0 rows.
     */
    public synchronized OfflineData newQueuedReq(String data, String method) {
        return newQueuedReq(data, method, 1, 1);
    }

    /**
     * Inserts the row and then reads it back by the returned id, so the caller gets the stored
     * values, including the generated id and the creation date.
     */
    private synchronized OfflineData insertQueued(ContentValues values) {
        long insertId = database.insert(DBTable, null,
                values);
        Cursor cursor = database.query(DBTable,
                allColumns, MySQLiteHelper.COLUMN_ID + " = " + insertId, null,
                null, null, null);
        OfflineData record = null;
        try {
            cursor.moveToFirst();
            record = get(cursor);
        } finally {
            //noinspection ConstantConditions
            cursor.close();
        }
        return record;
    }

    /**
     * If json_data is not valid JSON, the error is only printed and the result has no data set.
     */
    private OfflineData get(Cursor cursor) {
        // Finds each column by name, so the order of allColumns doesn't matter here.
        OfflineData offlineData = new OfflineData();
        offlineData.setId(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.COLUMN_ID)));
        offlineData.setMethod_to_send(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_METHOD)));
        offlineData.setPriority(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.COLUMN_PRIORITY)));
        offlineData.setConfirmed(cursor.getInt(cursor.getColumnIndex(MySQLiteHelper.COLUMN_CONFIRMED)));
        offlineData.setDate(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_DATE_CREATION)));
        try {
            offlineData.setData(new JSONObject(cursor.getString(cursor.getColumnIndex(MySQLiteHelper.COLUMN_DATA))));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return offlineData;
    }

    public synchronized void delQueuedReq(OfflineData offlineData) {
        long id = offlineData.getId();
        database.delete(DBTable, MySQLiteHelper.COLUMN_ID
                + " = " + id, null);
        System.out.println("Deleted with id: " + id);
    }

    /**
     * Collects every confirmed row in send order. Example: rows (id 5, priority 0) and (id 2,
     * priority 1) come back as 5 then 2.
     */
    public synchronized List<OfflineData> getAllQueuedReq() {
        List<OfflineData> mReqs = new ArrayList<>();

        Cursor cursor = openQuery();
        try {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                mReqs.add(get(cursor));
                cursor.moveToNext();
            }
        } finally {
            cursor.close();
        }
        return mReqs;
    }

    /**
     * Returns the next row to send, by the same ordering as getAllQueuedReq, or null when no
     * confirmed rows remain.
     */
    public synchronized OfflineData getFirstQueuedReq() {
        Cursor cursor = openQuery();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    return get(cursor);
                }
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Reopens a closed handle first, ignoring failures. It then selects only rows with confirmed =
     * 1, lowest priority first and lowest id within a priority.
     */
    private Cursor openQuery() {
        if (!database.isOpen()) {
            try {
                open();
            } catch (Exception ignored) {
            }
        }
        String where = MySQLiteHelper.COLUMN_CONFIRMED + "=?";
        String[] args = {"1"};
        return database.query(DBTable,
                allColumns, where, args, null, null, MySQLiteHelper.COLUMN_PRIORITY + " ASC, " + MySQLiteHelper.COLUMN_ID + " ASC");
    }

    /**
     * Looks up a row by id whatever its confirmed value; returns null when no row has that id.
     */
    public synchronized OfflineData getQueuedReq(int id) {
        Cursor cursor = database.query(DBTable,
                allColumns, MySQLiteHelper.COLUMN_ID + " = " + id, null,
                null, null, null);
        OfflineData offlineData = null;
        try {
            if (cursor.moveToFirst())
                offlineData = get(cursor);
        } finally {
            //noinspection ConstantConditions
            cursor.close();
        }
        return offlineData;
    }

    /**
     * Same delete as delQueuedReq, but it takes the id directly.
     */
    public synchronized void deleteQueuedReq(int id) {
        System.out.println("Deleted with id: " + id);
        database.delete(DBTable, MySQLiteHelper.COLUMN_ID
                + " = " + id, null);
    }

    /**
     * Empties this instance's table, unconfirmed rows included.
     */
    public void deleteAlQueuedReq() {
        database.delete(DBTable, null, null);
    }

    /**
     * Sets confirmed to 1, which makes a row inserted with another value visible to the queue
     * listings.
     */
    public synchronized void confirmQueued(int id) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_CONFIRMED, 1);
        database.update(DBTable, values, MySQLiteHelper.COLUMN_ID + "=" + id, null);
    }

    /**
     * Moves a row within the send order; lower values are read first.
     */
    public synchronized void changePriorityQueued(int id, int priority) {
        ContentValues values = new ContentValues();
        values.put(MySQLiteHelper.COLUMN_PRIORITY, priority);
        database.update(DBTable, values, MySQLiteHelper.COLUMN_ID + "=" + id, null);
    }

    /**
     * Arguments for newQueuedReq(OfflineRequest): data must be JSON object text, method goes to
     * RequestUtils.makeUrl, and sendNow adds an immediate POST on top of queuing.
     */
    public static class OfflineRequest {
        private String data;
        private String method;
        private int priority;
        private boolean sendNow;

        public OfflineRequest(String data, String method, int priority, boolean sendNow) {
            this.data = data;
            this.method = method;
            this.priority = priority;
            this.sendNow = sendNow;
        }

        public void setSendNow(boolean sendNow) {
            this.sendNow = sendNow;
        }
    }
}
