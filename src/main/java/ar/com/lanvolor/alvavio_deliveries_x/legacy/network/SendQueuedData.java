/*
 * A started service that empties the OfflineDataSource queue one row at a time. A timer ticks
 * every second, and when no send is in flight it POSTs the first queued row through the shared
 * Volley queue. The row is deleted when the response says it succeeded. Rows with no date, or
 * whose date Utils.isYesterday accepts, are deleted without being sent. isRunning is the only link
 * between the timer thread and the request callbacks. onDestroy cancels the timer.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineData;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.sql.Timestamp;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendQueuedData extends Service {
    private OfflineDataSource mDatasource = null;
    /**
     * Volatile because it is set on the timer thread and cleared from the request callbacks.
     */
    public volatile boolean isRunning = false;
    private TimerTask timerTask;
    private Timer timer;

    @Override
    public void onCreate() {
        Log.d("ContentValues", "Servicio iniciado...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start keeps the existing timer, so each service instance runs only one
        // polling loop.
        if (timer != null) {
            return START_STICKY;
        }
        timer = new Timer();
        mDatasource = new OfflineDataSource(getApplicationContext());

        timerTask = new TimerTask() {
            @Override public void run() {
                // Cleared only when the queue is empty or a send fails or is refused. On success the
                // next row is sent directly.
                if (isRunning) {
                    return;
                }
                isRunning = true;
                sendRequest();
            }
        };
        // The first tick runs at once and then every 1000 ms. Ticks that find isRunning set do
        // nothing, so only one queued request is in flight.
        timer.scheduleAtFixedRate(timerTask, 0, 1000);

        return START_STICKY;
    }

    public void sendRequest() {
        // The data source is reopened before each read; this method runs both on the timer thread
        // and inside response callbacks.
        mDatasource.close();
        mDatasource.open();
        OfflineData ods = mDatasource.getFirstQueuedReq();
        if (ods == null) {
            isRunning = false;
            return;
        }
        String dateLLE = ods.getDate();
        // An undated or stale row is deleted and the next row is tried at once, one recursive call
        // per such row. Timestamp.valueOf accepts only the "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form
        // and throws IllegalArgumentException on anything else.
        if (dateLLE == null || dateLLE.equals("") || Utils.isYesterday(Timestamp.valueOf(dateLLE).getTime())) {
            mDatasource.deleteQueuedReq(ods.getId());
            sendRequest();
        } else {
            String method = ods.getMethod_to_send();
            JSONObject jro = ods.getData();
            QueuedRequest qr = new QueuedRequest(method, jro, ods.getId());
            // Keeps Volley from storing this POST's response in its cache.
            qr.setShouldCache(false);
            RequestManager.getInstance().queue().add(qr);
        }
    }

    @Override
    public void onDestroy() {
        Log.d("ContentValues", "Destruyendo servicio...");
        // Only future ticks stop; a request already in the Volley queue still delivers its
        // callback.
        if(timerTask!=null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        Log.d("ContentValues", "Servicio destruido...");
    }

    @Override
    public IBinder onBind(Intent mapIntent) {
        // Used only as a started service; binding returns no interface.
        return null;
    }

    /**
     * The response counts as success when "d" is true, when it is an object whose "HasError" is
     * false, or when it is any array. Anything else leaves borrar false, including "d" being
     * false, missing, or some other type. check_response runs first and may open the login screen,
     * but the row is still handled afterwards.
     */
    private class QueuedRequest extends JSONReq {
        public QueuedRequest(String method, JSONObject data, int id) {
            super(Request.Method.POST, RequestUtils.makeUrl(method), data,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        boolean borrar = false;
                        try {
                            borrar = response.getBoolean("d");
                        } catch (JSONException jsone) {
                            try {
                                JSONObject jsoBorrar = response.getJSONObject("d");
                                if (!jsoBorrar.getBoolean("HasError")) {
                                    borrar = true;
                                }
                            } catch (JSONException jsoerr) {
                                try {
                                    JSONArray jsoBorrar = response.getJSONArray("d");
                                    if (jsoBorrar != null) {
                                        borrar = true;
                                    }
                                } catch (JSONException jsoerr2) {}
                            }
                        }

                        if (borrar) {
                            // Se pudo synchronizar el registro
                            mDatasource.deleteQueuedReq(id);
                            sendRequest();
                        } else {
                            // A refused row is tried again on a later tick, behind the other rows,
                            // as after an error.
                            mDatasource.changePriorityQueued(id, 2);
                            isRunning = false;
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed send sets the same priority as a refusal and releases
                        // isRunning, so a later tick starts again from the first queued row.
                        mDatasource.changePriorityQueued(id, 2);
                        isRunning = false;
                    }
                }
            );
        }
    }
}
