package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * NOTA: Cuando agregues una nueva entidad al paquete "entities",
 * hazlo también en este archivo
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    // name of the database file for your application
    private static final String DATABASE_NAME = "alvavio_mobile_orm.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 2;

    // the DAO objects we use to access the Mensaje table
    private Dao<Mensaje, Integer> mensajeDao = null;
    private RuntimeExceptionDao<Mensaje, Integer> mensajeRuntimeDao = null;

    /**
     * Raising DATABASE_VERSION makes Android call onUpgrade on existing installs, which drops the
     * Mensaje table and its rows.
     */
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This is called when the database is first created.
     * Usually you should call createTable statements here to create
     * the tables that will store your data.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        Log.i(DatabaseHelper.class.getSimpleName(), "onCreate()");
        try {
            // Only Mensaje gets a table; each new entity needs its own createTable here and its
            // own drop in onUpgrade.
            TableUtils.createTable(connectionSource, Mensaje.class);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }

    /**
     * This is called when your application is upgraded and it has a higher version available of your database.
     * We simply destroy the existing data and call {@link #onCreate} to fire the new schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        Log.i(DatabaseHelper.class.getSimpleName(), "onUpdate()");
        try {
            // The true flag makes ORMLite ignore errors from the drop, so a missing table does not
            // stop the upgrade.
            TableUtils.dropTable(connectionSource, Mensaje.class, true);
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        // Recreate the schema after dropping; every version change discards all stored Mensaje
        // rows.
        onCreate(sqLiteDatabase, connectionSource);
    }

    @Override
    public void close() {
        super.close();

        // Clearing the cached DAOs makes the getters fetch new ones once the helper is used again
        // after close().
        mensajeRuntimeDao = null;
        mensajeDao = null;
    }

    /** ORMLite Mensaje entity handler
     * @return a Data Object
     */
    public Dao<Mensaje, Integer> getMensajeDao() throws SQLException {
        // Created on first use and cached until close().
        if (mensajeDao == null)
            mensajeDao = getDao(Mensaje.class);
        return mensajeDao;
    }

    /**
     * Cached separately from mensajeDao, though both work on the Mensaje table.
     */
    public RuntimeExceptionDao<Mensaje, Integer> getRuntimeExceptionDao() throws SQLException {
        if (mensajeRuntimeDao == null)
            mensajeRuntimeDao = getRuntimeExceptionDao(Mensaje.class);
        return mensajeRuntimeDao;
    }
}
