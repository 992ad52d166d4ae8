package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One pending location event of table ubicaciones_pendientes: its id, creation date and the event
 * JSON that LocationPendingJob posts as it is.
 */
public class LocationObject {
    private int id;
    private String date;
    private JSONObject data = new JSONObject();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public JSONObject getData() {
        return data;
    }

    /**
     * Malformed JSON is only printed; data keeps its previous value (an empty object on a fresh
     * instance).
     */
    public void setData(String data) {
        try {
            this.data = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
