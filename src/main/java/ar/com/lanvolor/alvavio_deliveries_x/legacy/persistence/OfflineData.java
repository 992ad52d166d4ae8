package ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence;

import org.json.JSONObject;

/**
 * One row of datos_a_enviar as OfflineDataSource reads it: the JSON body, the server method it is
 * posted to, its priority (lower goes first), whether it is confirmed (1 = ready to send) and its
 * creation date as Timestamp text.
 */
public class OfflineData {
    private int id;
    private JSONObject data;
    private String method_to_send;
    private int priority;
    private int confirmed;
    private String date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getMethod_to_send() {
        return method_to_send;
    }

    public void setMethod_to_send(String method_to_send) {
        this.method_to_send = method_to_send;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getConfirmed() {
        return confirmed;
    }

    public void setConfirmed(int confirmed) {
        this.confirmed = confirmed;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
