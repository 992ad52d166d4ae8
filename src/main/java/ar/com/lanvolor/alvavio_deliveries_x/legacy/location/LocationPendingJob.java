/*
 * Sends the stored pending location events to the server in the background and then schedules
 * itself to run again. When the job starts, a worker thread reads every pending row from
 * LocationDataSource. It skips rows that repeat the row queued just before, and queues each other
 * row as a low-priority Volley POST. Rows are deleted from the response and error callbacks, not
 * while the loop runs. The delay before the next run comes from the "_gps_send_timer" preference
 * read in onCreate.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class LocationPendingJob extends JobService {
    /**
     * Opened once in onCreate and shared by sendLocation and the request callbacks, which delete
     * rows from it.
     */
    private LocationDataSource mDataSource;
    /**
     * Seconds between runs, kept as text; an empty value means the 60-second default in
     * sendLocation.
     */
    private String gps_send_timer;

    /**
     * Key of the last row queued; it lasts across loop iterations and across later runs in this
     * service instance.
     */
    private String lastEventHashSended = "";

    @Override
    public void onCreate() {
        super.onCreate();
        gps_send_timer = (String) SharedPreferencesHelper.get("_gps_send_timer", "");

        mDataSource = LocationDataSource.getInstance(getApplicationContext());
        mDataSource.open();
    }


    @Override
    public boolean onStartJob(final JobParameters params) {
        // The work runs off the main thread, and jobFinished is called once sendLocation returns.
        // Requests may still be in flight at that point.
        new Thread(new Runnable() {
            @Override public void run() {
                sendLocation();
                Log.d(TAG, "Job Finished");
                try {
                    jobFinished(params, true);
                }catch (NullPointerException ignored) {}
            }
        }).start();
       // Returning true tells the system the job is still working after this method returns, until
       // jobFinished is called.
       return true;
    }

    /**
     * Joins latitude, longitude, event time, altitude and speed into one comparison key. Two rows
     * that differ only in other fields, such as Codigo, get the same key.
     */
    public String validador(LocationObject txt_location) {
        String aux;

        aux =  " - " + txt_location.getData().optString("Latitud");
        aux += " - " + txt_location.getData().optString("Longitud");
        aux += " - " + txt_location.getData().optString("FechaHoraEvento");
        aux += " - " + txt_location.getData().optString("Altitud");
        aux += " - " + txt_location.getData().optString("Velocidad");

        return aux;
    }

    private void sendLocation() {

        List<LocationObject> listaPendientes = mDataSource.getAllPending();

        if (!listaPendientes.isEmpty()) {
            Log.d(TAG, "sendLocation: Buscando pendientes " + listaPendientes.size());
            for (final LocationObject cep : listaPendientes) {
                Log.d(TAG, "sendLocation: " + cep.getData().toString());

                String hash = validador(cep);

                // Only the row queued just before is compared, so only back-to-back identical rows
                // are dropped; a matching row is deleted without being sent.
                if (lastEventHashSended.equals(hash)) {
                    mDataSource.deletePending(cep);
                } else {
                    LocationPendienteReq reqCEP = new LocationPendienteReq(cep);
                    reqCEP.setShouldCache(false);
                    // Volley sends the request asynchronously, so the row stays in the database
                    // until one of the callbacks below deletes it.
                    RequestManager.getInstance().queue().add(reqCEP);
                    Log.d(TAG, "sendLocation: enviado " + hash);
                    lastEventHashSended = hash;
                }
            }
        }

        Context applicationContext = getApplicationContext();
        // For example, a timer of "30" gives 30 * 1000 = 30000 ms, and an empty timer gives 60000
        // ms. A value that is not a number makes parseInt throw.
        int schedule = gps_send_timer.isEmpty() ? 60000 : Integer.parseInt(gps_send_timer) * 1000;
        UNIApp.scheduleJob(applicationContext, LocationPendingJob.class, Constants.LOCATION_PENDING_JOB, schedule);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means the work is not retried when the system stops the job early.
        return false;
    }


    /**
     * POSTs one row's JSON to the insert-event URL and decides from the outcome whether the row is
     * removed.
     */
    private class LocationPendienteReq extends JSONReq {

        LocationPendienteReq(final LocationObject cep) {
            super(Request.Method.POST,
                    RequestUtils.makeLocationUrl(RequestUtils.nombreMetodoInsertarEvento()),
                    cep.getData(),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Si hay respuesta borro los datos pendientes del envio.
                            mDataSource.deletePending(cep);
                            Log.d(TAG, "onResponse: Se han borrado pendientes");

                            Log.d(TAG, "LocationPandingJob, reclendarizado.");
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    // The row is kept after a timeout or after any error that carries a server
                    // response, so a later run sends it again. Other errors with no response
                    // delete it.
                    if (error.networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            Log.e("Time Error", "TimeoutError LocationPendingService");
                        } else {
                            mDataSource.deletePending(cep);
                        }
                    }
                }
            });
        }

        @Override
        public Priority getPriority() {
            return Priority.LOW;
        }
    }
}
