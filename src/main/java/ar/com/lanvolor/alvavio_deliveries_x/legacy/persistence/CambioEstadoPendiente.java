/*
 * Holds one row read back from a pending-data table: its row id, creation timestamp text, the data
 * column parsed into a JSON object and the files column parsed into a JSON array.
 * PendingDataSource fills it column by column through the setters, and toString gives back the
 * data JSON text.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CambioEstadoPendiente implements Serializable {
    private int id;
    private String date;
    private JSONObject data;
    private JSONArray files;

    public int getId() {
        return this.id;
    }

    public String toString() {
        return this.data.toString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFiles(String files) {
        // If the text isn't a valid JSON array, the exception is only printed and the previous
        // files value stays.
        try {
            this.files = new JSONArray(files);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData(String data) {
        try {
            this.data = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getData() {
        return this.data;
    }

    public JSONArray getFiles() {
        return this.files;
    }
}
