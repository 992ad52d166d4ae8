/*
 * Polls the server's "tieneFirma" check from the JobIntentService worker thread, keeping only one
 * request in flight at a time. onHandleWork loops: when retry is set, it counts an attempt and
 * calls validaFirma, which clears retry and queues an asynchronous request. The callbacks either
 * set finished (on a true "d") or set retry again (on false or an error). While neither flag is
 * set, the loop sleeps one second at a time. The volatile flags are the only link between the
 * Volley callbacks and this loop.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks "tieneFirma" about the stop in "IdParada" (or the entity in "IdEntidad"/"Entidad", e.g. an
 * order) until the server answers true, then broadcasts SIGNATURE_PULL_JOB_OK.
 */
public class PullJobIntentService extends JobIntentService {

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 1000;
    private static final String TAG = "PullJobIntentService";
    final Handler mHandler = new Handler();
    private volatile boolean finished;
    private volatile boolean retry;
    private int idParada;
    private int idEntidad;
    private String entidad;

    public PullJobIntentService() {
    }

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, PullJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // A missing extra gives -1, so the loop sends nothing. With 3, requests go out at intento
        // 1 to 4, and the loop leaves right after the fourth without waiting for its reply.
        int maxintento = intent.getIntExtra("maxCountValue", -1);
        // The flags and ids are reset for each work item because one service instance can handle
        // several items in turn.
        finished = false;
        retry = true;
        idParada = intent.getIntExtra("IdParada", -1);
        idEntidad = intent.getIntExtra("IdEntidad", -1);
        entidad = intent.getStringExtra("Entidad");
        int intento = 0;
        while (!finished && intento <= maxintento) {
            if (retry) {
                intento++;
                Log.d(TAG, "onHandleWork: (intento): " + intento);
                validaFirma();
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears retry before sending, so the worker loop sleeps until a callback sets it again or
     * sets finished.
     */
    private synchronized void validaFirma() {
        retry = false;
        JSONObject data = new JSONObject();
        try {
            data.put("IdParada", idParada);
            // The entity fields go out only for a positive IdEntidad. The default of -1 leaves
            // just IdParada.
            if (idEntidad > 0) {
                data.put("IdEntidad", idEntidad);
                data.put("Entidad", entidad);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("tieneFirma"), data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // optBoolean treats a missing or non-boolean "d" as false, which schedules another
                // attempt.
                if (response.optBoolean("d", false)) {
                    finished = true;
                    Intent bi = new Intent();
                    // The broadcast carries only this action, with no extras. Listeners learn only
                    // that a signature now exists.
                    bi.setAction("ar.com.lanvolor.alvavio_deliveries.SIGNATURE_PULL_JOB_OK");
                    getApplicationContext().sendBroadcast(bi);
                } else {
                    retry = true;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                retry = true;
            }
        });
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }
}
