package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

/**
 * The Room database behind RequestsObjectController ("db_deliveries_x") and LogsObjectController
 * ("db_deliveries_x_logs"): both files hold both tables. Room.databaseBuilder loads
 * OfflineDatabase_Impl for it.
 */
@Database(entities = {RequestsObject.class, LogsObject.class}, version = 1, exportSchema = false)
public abstract class OfflineDatabase extends RoomDatabase {
    public abstract RequestsObjectDao getRequestsObjectDao();

    public abstract LogsObjectDao getLogsObjectDao();
}
