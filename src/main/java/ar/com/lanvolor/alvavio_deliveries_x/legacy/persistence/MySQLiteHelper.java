/*
 * Defines the table and column names and the create statements for the local SQLite store of
 * pending data, and the data-source classes refer to its tables and columns through these
 * constants. The framework calls onCreate on a fresh database, which runs all five create
 * statements. A DATABASE_VERSION higher than the stored version makes the framework call
 * onUpgrade, which drops each table and rebuilds the empty schema, so stored rows are lost.
 * clearPendigData empties the tables without dropping them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Owns alvavio_mobile.db with five pending-data tables. OfflineDataSource and PendingDataSource
 * each create their own instance.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    public static final String TABLE_CAMBIO_ESTADO = "cambios_estado_pendientes";
    public static final String TABLE_UBICACIONES = "ubicaciones_pendientes";
    public static final String TABLE_FILES_BACKUP = "files_backup";
    public static final String TABLE_ARCHIVOS_ENVIAR = "archivos_a_enviar";
    public static final String TABLE_PENDING_TO_SEND = "datos_a_enviar";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_DATA = "json_data";
    public static final String COLUMN_DATE_CREATION = "fecha_creacion";
    public static final String COLUMN_FILES = "files";
    /**
     * Remote method name; OfflineDataSource passes it to RequestUtils.makeUrl when a request is
     * sent at once.
     */
    public static final String COLUMN_METHOD = "method_to_send";
    /**
     * Lower values are read first, because OfflineDataSource orders its queue by priority and then
     * id, both ascending.
     */
    public static final String COLUMN_PRIORITY = "priority";
    public static final String COLUMN_ID_ENTITY = "id_entidad";
    public static final String COLUMN_ENTITY = "entidad";
    /**
     * Queue listings in OfflineDataSource skip rows whose value here isn't 1.
     */
    public static final String COLUMN_CONFIRMED = "confirmed";
    /**
     * Same layout as files_backup below, so PendingDataSource can read either table with one
     * column list.
     */
    private static final String DATABASE_CREATE = "create table " + TABLE_CAMBIO_ESTADO + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_DATA
            + " text not null, " + COLUMN_DATE_CREATION
            + " text not null, " + COLUMN_FILES
            + " text not null);";
    private static final String DATABASE_U_CREATE = "create table " + TABLE_UBICACIONES + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_DATE_CREATION
            + " text not null, " + COLUMN_DATA
            + " text not null); ";
    private static final String DATABASE_FB_CREATE = "create table " + TABLE_FILES_BACKUP + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_DATA
            + " text not null, " + COLUMN_DATE_CREATION
            + " text not null, " + COLUMN_FILES
            + " text not null);";
    /**
     * Rows tie a JSON payload to an entity by id and name; this class only creates, empties and
     * drops the table.
     */
    private static final String DATABASE_ARCHIVOS_CREATE = "create table " + TABLE_ARCHIVOS_ENVIAR + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_ID_ENTITY
            + " integer not null, "+ COLUMN_ENTITY
            + " text not null, " + COLUMN_CONFIRMED
            + " integer not null, " + COLUMN_DATE_CREATION
            + " text not null, " + COLUMN_DATA
            + " text not null); ";
    /**
     * Layout that OfflineDataSource's default constructor expects: its column list names exactly
     * these six columns.
     */
    private static final String DATABASE_PERSISTENCE_CREATE = "create table " + TABLE_PENDING_TO_SEND + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_DATA
            + "    text not null, " + COLUMN_METHOD
            + "    text not null, " + COLUMN_PRIORITY
            + " integer not null, " + COLUMN_DATE_CREATION
            + " text not null, " + COLUMN_CONFIRMED
            + " integer not null " + " ); ";
    private static final String DATABASE_NAME = "alvavio_mobile.db";
    /**
     * Raising this number makes the next open run onUpgrade, which discards all stored rows.
     */
    private static final int DATABASE_VERSION = 6;

    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Deletes every row of all five tables, then closes the database passed in, so the caller must
     * obtain a new handle before using it again.
     */
    public void clearPendigData(SQLiteDatabase db) {
        db.delete(MySQLiteHelper.TABLE_ARCHIVOS_ENVIAR, null, null);
        db.delete(MySQLiteHelper.TABLE_CAMBIO_ESTADO, null, null);
        db.delete(MySQLiteHelper.TABLE_FILES_BACKUP, null, null);
        db.delete(MySQLiteHelper.TABLE_PENDING_TO_SEND, null, null);
        db.delete(MySQLiteHelper.TABLE_UBICACIONES, null, null);
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
        db.execSQL(DATABASE_U_CREATE);
        db.execSQL(DATABASE_FB_CREATE);
        db.execSQL(DATABASE_ARCHIVOS_CREATE);
        db.execSQL(DATABASE_PERSISTENCE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MySQLiteHelper.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // IF EXISTS keeps a drop from failing on a table that the stored schema doesn't have.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CAMBIO_ESTADO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_UBICACIONES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FILES_BACKUP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ARCHIVOS_ENVIAR);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PENDING_TO_SEND);
        // Recreates the five tables, empty and in the current layout.
        onCreate(db);
    }
}
