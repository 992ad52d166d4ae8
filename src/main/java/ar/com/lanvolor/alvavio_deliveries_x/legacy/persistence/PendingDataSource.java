/*
 * Stores and reads rows of data, files and creation date, in cambios_estado_pendientes by default
 * or in another table with that layout, and can clear files_backup. Once open has provided the
 * writable database, createPending inserts rows, getAllPending and getPending rebuild
 * CambioEstadoPendiente objects, and deletions work by row id. Every query and write uses the
 * database field directly, so open must come first.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PendingDataSource {

    // Database fields
    private SQLiteDatabase database;
    private final MySQLiteHelper dbHelper;
    /**
     * Order matters, because getPending(Cursor) reads these columns by position 0 to 3.
     */
    private final String[] allColumns = {MySQLiteHelper.COLUMN_ID,
    		MySQLiteHelper.COLUMN_DATA, MySQLiteHelper.COLUMN_DATE_CREATION, MySQLiteHelper.COLUMN_FILES};

    public PendingDataSource(Context context) {
        dbHelper = new MySQLiteHelper(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public synchronized void createPending(String data, String file) {
        createPending(data, file, MySQLiteHelper.TABLE_CAMBIO_ESTADO);
    }

    /**
     * The target table needs data, files and creation-date columns, as cambios_estado_pendientes
     * and files_backup have.
     */
    public synchronized void createPending(String data, String file, String table) {
		ContentValues values = new ContentValues();
		values.put(MySQLiteHelper.COLUMN_DATA, data);
		values.put(MySQLiteHelper.COLUMN_FILES, file);
		values.put(MySQLiteHelper.COLUMN_DATE_CREATION,""+new java.sql.Timestamp(new Date().getTime()));
		database.insert(table, null, values);
	}

    /**
     * Always deletes from cambios_estado_pendientes, whatever table the record was read from.
     */
    public synchronized void deletePending(CambioEstadoPendiente pending) {
        long id = pending.getId();
        System.out.println("Deleted with id: " + id);
        database.delete(MySQLiteHelper.TABLE_CAMBIO_ESTADO, MySQLiteHelper.COLUMN_ID
                + " = " + id, null);
    }

	public synchronized List<CambioEstadoPendiente> getAllPending() {
        return getAllPending(MySQLiteHelper.TABLE_CAMBIO_ESTADO);
    }

	public synchronized List<CambioEstadoPendiente> getAllPending(String table){
		List<CambioEstadoPendiente> pendings = new ArrayList<>();
		
		// Ordered by the autoincrement id, so rows come back in insertion order.
		Cursor cursor = database.query(table,
                allColumns, null, null, null, null, MySQLiteHelper.COLUMN_ID + " ASC");
		
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			CambioEstadoPendiente pending = getPending(cursor);
			pendings.add(pending);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return pendings;
	}

	public synchronized CambioEstadoPendiente getPending(String table, int id) {
		Cursor cursor = database.query(table,
				allColumns, MySQLiteHelper.COLUMN_ID + " = " + id, null,
				null, null, null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		CambioEstadoPendiente pending = getPending(cursor);
		cursor.close();
		return pending;
	}

	/**
	 * Invalid JSON in the data or files column leaves that field null, because the setters only
	 * print the error.
	 */
	private CambioEstadoPendiente getPending(Cursor cursor) {
		CambioEstadoPendiente pending = new CambioEstadoPendiente();
		pending.setId(cursor.getInt(0));
		pending.setData(cursor.getString(1));
		pending.setDate(cursor.getString(2));
		pending.setFiles(cursor.getString(3));
		return pending;
	}

    /**
     * Empties files_backup, and skips the delete when the count query shows no rows.
     */
    public void deleteBackup() {
        if (!checkTableNull()) {
            database.delete(MySQLiteHelper.TABLE_FILES_BACKUP, null, null);
        }
    }

	/**
	 * Deletes one files_backup row by id; the count check only skips the call when the table is
	 * empty.
	 */
	public synchronized void deletePendingBackup(int id) {
		if (!checkTableNull()) {
			database.delete(MySQLiteHelper.TABLE_FILES_BACKUP, MySQLiteHelper.COLUMN_ID + " = " + id, null);
		}
	}

    // true when the files_backup table has no rows
    private boolean checkTableNull() {
        String qry = "SELECT COUNT(*) FROM " + MySQLiteHelper.TABLE_FILES_BACKUP;
		Cursor c = database.rawQuery(qry, null);
        // Starts true, so a count query that returns no row is treated as an empty table.
        boolean res = true;

        if (c != null && c.moveToFirst()) {
            res = (c.getInt(0) == 0);
        }
        if (c != null) {
            c.close();
        }
        return res;
    }
}
