/*
 * Keeps pending file records in the SQLite table "archivos_a_enviar" through MySQLiteHelper; each
 * row carries an entity name and id, a confirmed flag, a creation timestamp and a JSON payload.
 * Rows are inserted with the flag at 0. confirmFilesToSend sets it to 1 for one entity and starts
 * the SubirFotos service. getAllFilesPending returns only rows flagged 1, and deleteFilePending
 * removes a row by its _id. Every public method is synchronized and reopens the shared database
 * field when it is null or closed. All of them except confirmFilesToSend close it again in
 * finally, and failures are logged rather than thrown.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SubirFotos;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PendingFilesDataSource {
    /**
     * Cursor positions for reads; they must match the order of names in allColumns, because
     * getFile reads by index rather than by column name.
     */
    private final static int IDX_COLUMN_ID = 0;
    private final static int IDX_COLUMN_ID_ENTITY = 1;
    private final static int IDX_COLUMN_ENTITY = 2;
    private final static int IDX_COLUMN_CONFIRMED = 3;
    private final static int IDX_COLUMN_DATE_CREATION = 4;
    private final static int IDX_COLUMN_DATA = 5;
    private SQLiteDatabase database;
    private MySQLiteHelper dbHelper;
    private final String[] allColumns = {
            "_id", "id_entidad",
            "entidad", "confirmed",
            "fecha_creacion",
            "json_data"
    };

    public PendingFilesDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    /**
     * Rebuilds the helper from the application context if it is null, then takes a writable handle
     * that every method in this class uses.
     */
    public void open() throws SQLException {
        if (dbHelper == null)
            dbHelper = new MySQLiteHelper(UNIApp.getAppContext());
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the helper, which closes the database it handed out; any exception raised while
     * closing is discarded.
     */
    public void close() {
        try {
            if (dbHelper != null)
                dbHelper.close();
        } catch (Exception ex) {
        }
    }

    public synchronized void createFilePending(String data, String entity, int idEntity) {
        if (database == null || !database.isOpen()) {
            try {
                open();
            } catch (Exception e) {
                Log.d("createPending", "Reintenta abrir DB:" + e.getMessage());
            }

        }
        try {
            ContentValues values = new ContentValues();
            values.put("id_entidad", idEntity);
            values.put("entidad", entity);
            values.put("confirmed", 0);
            values.put("json_data", data);
            // Stored as the text of a java.sql.Timestamp, so it is a local date-time with
            // fractional seconds rather than epoch millis.
            values.put("fecha_creacion", "" + new Timestamp(new Date().getTime()));
            database.insert("archivos_a_enviar", null,
                    values);
        } catch (Exception e) {
            Log.e("createPending", "Error al eliminar:" + e.getMessage());
        } finally {
            database.close();
        }
    }

    public synchronized void deleteFilePending(ArchivoAEnviar archivo) {
        if (database == null || !database.isOpen()) {
            try {
                open();
            } catch (Exception e) {
                Log.d("deletePending", "Reintenta abrir DB:" + e.getMessage());
            }

        }
        try {
            long id = archivo.getId();
            System.out.println("Deleted with id: " + id);
            // The numeric id is concatenated into the where clause. A row with _id 7 becomes "_id
            // = 7", so no selection arguments are needed.
            database.delete("archivos_a_enviar", "_id"
                    + " = " + id, null);
        } catch (Exception e) {
            Log.e("deletePending", "Error al eliminar:" + e.getMessage());
        } finally {
            database.close();
        }
    }

    public synchronized List<ArchivoAEnviar> getAllFilesPending() {
        if (database == null || !database.isOpen()) {
            try {
                open();
            } catch (Exception e) {
                Log.d("getAllPending2", "Reintenta abrir DB:" + e.getMessage());
            }

        }
        List<ArchivoAEnviar> listFiles = new ArrayList<>();
        try {
            // Selects only rows whose flag is 1, meaning rows that confirmFilesToSend has marked.
            // Freshly created rows with flag 0 are not returned.
            String[] selectionArgs = {"1"};
            String whereClause = "confirmed" + "=?";
            Cursor cursor = database.query("archivos_a_enviar",
                    allColumns, whereClause, selectionArgs, null, null, null);

            // On an empty result moveToFirst fails and isAfterLast is true, so the loop body never
            // runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                ArchivoAEnviar file = getFile(cursor);
                listFiles.add(file);
                cursor.moveToNext();
            }
            // make sure to close the cursor
            cursor.close();

        } catch (Exception e) {
            // If reading fails partway, the list still holds the rows read before the failure and
            // is returned as is.
            Log.e("getAllPending2", "Error al obtener pendientes:" + e.getMessage());
        } finally {
            if (database != null) {
                database.close();
            }
        }
        return listFiles;
    }

    /**
     * Maps the current cursor row into an ArchivoAEnviar using the positional indexes. If the JSON
     * payload does not parse, the record is still returned with its data left unset.
     */
    private ArchivoAEnviar getFile(Cursor cursor) {
        if (database == null || !database.isOpen()) {
            try {
                open();
            } catch (Exception e) {
                Log.d("get", "Reintenta abrir DB:" + e.getMessage());
            }

        }
        ArchivoAEnviar archivo = new ArchivoAEnviar();
        archivo.setId(cursor.getInt(IDX_COLUMN_ID));
        archivo.setIdEntity(cursor.getInt(IDX_COLUMN_ID_ENTITY));
        archivo.setEntity(cursor.getString(IDX_COLUMN_ENTITY));
        archivo.setConfirmed(cursor.getInt(IDX_COLUMN_CONFIRMED));
        archivo.setDate(cursor.getString(IDX_COLUMN_DATE_CREATION));
        try {
            archivo.setData(new JSONObject(cursor.getString(IDX_COLUMN_DATA)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return archivo;
    }

    public synchronized void confirmFilesToSend(String entidad, int idEntidad) {
        if (database == null || !database.isOpen()) {
            try {
                open();
            } catch (Exception e) {
                Log.d("confirmFilesToSend", "Reintenta abrir DB:" + e.getMessage());
            }

        }
        try {

            ContentValues values = new ContentValues();
            values.put("confirmed", 1);
            String where = "id_entidad" + "=? and "
                    + "entidad" + "=?";
            // Both arguments are bound as strings, so an id of 42 is passed as "42" and compared
            // against id_entidad.
            String[] whereArgs = {"" + idEntidad, entidad};
            database.update("archivos_a_enviar", values, where, whereArgs);
        } catch (Exception e) {
            Log.e("confirmFilesToSend", "Error al confirmar:" + e.getMessage());
        } finally {
            // Because this runs in finally, the upload service is started even when the update
            // threw. It is skipped only when UNIApp reports it already running.
            if (!UNIApp.isMyServiceRunning(SubirFotos.class)) {
                Intent serviceIntent = new Intent(UNIApp.getAppContext(), SubirFotos.class);
                // On API 26 and later a service started from the background has to go through
                // startForegroundService; older versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    UNIApp.getAppContext().startForegroundService(serviceIntent);
                } else {
                    UNIApp.getAppContext().startService(serviceIntent);
                }
            }
        }
    }
}
