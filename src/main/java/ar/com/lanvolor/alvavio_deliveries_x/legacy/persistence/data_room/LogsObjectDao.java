/*
 * Declares the reads and writes on logs_objects that LogsObjectDao_Impl implements; each call is
 * blocking and returns only after its database work has finished.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Storage operations for LogsObject rows (table logs_objects).
 */
@Dao
public interface LogsObjectDao {
    @Query("SELECT * FROM logs_objects")
    public List<LogsObject> getLogsObjects();

    /**
     * Oldest first, with id breaking ties. creation_date is TEXT, so it sorts as text, and a NULL
     * date sorts before every other row.
     */
    @Query("SELECT * FROM logs_objects ORDER BY creation_date, id ASC")
    public List<LogsObject> getOrderedLogsObjects();

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM logs_objects WHERE id = :id")
    public LogsObject getLogsObject(int id);

    @Insert
    public void addLogsObject(LogsObject logsObject);

    @Update
    public void updateLogsObject(LogsObject logsObject);

    @Delete
    public void deleteLogsObject(LogsObject logsObject);

    @Query("DELETE FROM logs_objects")
    public void deleteAllLogsObject();

    @Query("SELECT * FROM logs_objects WHERE category = :category ORDER BY creation_date, id ASC")
    public List<LogsObject> getLogsObjectByCategory(String category);
}
