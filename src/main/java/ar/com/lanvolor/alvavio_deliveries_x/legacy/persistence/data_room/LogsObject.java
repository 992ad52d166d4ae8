package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One stored log entry of table logs_objects: a category, the error message, its JSON detail and
 * the creation and last-update dates. Column names are those of Constants (COLUMN_CATEGORY,
 * COLUMN_MESSAGE_ERROR, COLUMN_JSON_DATA, COLUMN_CREATION_DATE, COLUMN_LAST_UPDATE).
 */
@Entity(tableName = "logs_objects")
public class LogsObject implements Serializable {

    /**
     * Stays 0 until Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id = 0;

    @ColumnInfo(name = "category")
    private String category;

    @ColumnInfo(name = "message_error")
    private String message_error;

    @ColumnInfo(name = "json_data")
    private String json_data;

    @ColumnInfo(name = "creation_date")
    private String creation_date;

    @ColumnInfo(name = "last_update")
    private String last_update;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMessage_error() {
        return message_error;
    }

    public void setMessage_error(String message_error) {
        this.message_error = message_error;
    }

    public String getJson_data() {
        return json_data;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }
}
