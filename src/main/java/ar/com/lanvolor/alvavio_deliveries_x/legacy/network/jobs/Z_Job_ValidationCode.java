/*
 * Polls the obtenerParadaDyn service for one stop until its reply carries a non-empty Codigo
 * value, then broadcasts the first four name/value pairs of that reply inside the app's own
 * package. onHandleWork runs a loop on the job's worker thread that sends one request at a time
 * through validaCode and sleeps in one-second steps while it waits. The Volley listeners hand
 * control back through the static volatile retry and finished flags, and killCurrentWork stops the
 * loop from any thread.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.JobIntentService;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Z_Job_ValidationCode extends JobIntentService {

    private static final String TAG = "Z_Job_ValidationCode";
    private static final int JOB_ID = 1001;

    /**
     * Static and volatile so that killCurrentWork and the response listeners, which run on other
     * threads, can stop the worker loop.
     */
    private static volatile boolean finished;
    /**
     * True means no request is in flight: validaCode clears it, and both listeners set it again
     * unless a code was found.
     */
    private static volatile boolean retry;
    private int idParada;

    final Handler mHandler = new Handler();

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, Z_Job_ValidationCode.class, JOB_ID, intent);
    }

    public static void killCurrentWork() {
        finished = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // With the default of -1 the loop never starts, since count 0 already exceeds it.
        final int maxCountValue = intent.getIntExtra("maxCountValue", -1);
        idParada = intent.getIntExtra("IdParada", -1);

        finished = false;
        retry = true;
        int count = 0;

        // Up to maxCountValue + 1 requests go out. For maxCountValue 2, requests are numbered 1, 2
        // and 3, and the loop exits right after sending the last one without waiting for its
        // reply, so that reply may arrive after onHandleWork has returned.
        while (!finished && count <= maxCountValue) {
            if (!retry) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                count++;
                Log.d(TAG, "onHandleWork: " + "(intento): " + count);
                validaCode();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "Destroyin' Job");
        super.onDestroy();
    }

    /**
     * Clearing retry before the request is queued keeps the loop sleeping until a listener
     * answers.
     */
    private synchronized void validaCode() {
        retry = false;
        JSONObject req = new JSONObject();
        try {
            req.put("IdParada", idParada);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONReq jsObjectRequest = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("obtenerParadaDyn"), req,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        JSONArray jsa_data = response.optJSONArray("d");
                        if (jsa_data != null) {
                            for (int i = 0; i < jsa_data.length(); i++) {
                                JSONObject task = jsa_data.optJSONObject(i);
                                // Any entry named Codigo with a value ends polling, but the extras
                                // are taken from entries 0 to 3 by position, not from the matching
                                // entry.
                                if (task.optString("Name").equals("Codigo") && !task.optString("Value").equals("")) {
                                    finished = true;
                                    Intent intent = new Intent();
                                    intent.putExtra(jsa_data.optJSONObject(0).optString("Name"), jsa_data.optJSONObject(0).optString("Value"));
                                    intent.putExtra(jsa_data.optJSONObject(1).optString("Name"), jsa_data.optJSONObject(1).optString("Value"));
                                    intent.putExtra(jsa_data.optJSONObject(2).optString("Name"), jsa_data.optJSONObject(2).optString("Value"));
                                    intent.putExtra(jsa_data.optJSONObject(3).optString("Name"), jsa_data.optJSONObject(3).optString("Value"));
                                    intent.setAction("ar.com.lanvolor.alvavio_deliveries.PAGOS_CANCELACIONES_REENTREGA_GET_FOLIO");
                                    intent.setPackage(getApplicationContext().getPackageName());
                                    getApplicationContext().sendBroadcast(intent);
                                    return;
                                }
                            }
                        }
                        retry = true;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                retry = true;
            }
        });

        jsObjectRequest.setShouldCache(false);

        RequestManager.getInstance().queue().add(jsObjectRequest);
    }
}
