/*
 * Downloads stop details in blocks of UNIApp.paradasPorBloque ids taken from ViajeParadaItem,
 * chaining one job per block. Each job posts its slice of ids, stores the returned stops, then
 * enqueues itself at fromPos plus the block size. An empty slice saves everything offline, clears
 * isInProgress and reports to the listener. fromPos, the listener and isInProgress are static, so
 * they carry over between enqueue calls and job instances. Failed requests re-enqueue the same
 * block after 5 s.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PullJobObtenerParadasPorId extends JobIntentService {
    private final static int REQ_PARADA_POR_ID_JOB = 1003;
    private final static String TAG = "ObtParadasPorIdJOB";
    /**
     * These are static so the next job in the chain reads the values set by the enqueue call that
     * scheduled it.
     */
    private static int fromPos;
    private static IDownloadParadas iDownloadParadas;
    private static boolean isInProgress;

    /**
     * Skipped while a download is flagged. This form leaves isInProgress untouched, so the flag
     * becomes true only once a block succeeds and re-enqueues through the five-argument form.
     */
    public static void enqueueWork(Context context, Intent work, int fromPos, IDownloadParadas iDownloadParadas) {
        if (PullJobObtenerParadasPorId.isInProgress) {
            Log.d(TAG, "enqueueWork: Descarga en progreso! Return!");
            return;
        }
        Log.d(TAG, "enqueueWork");
        PullJobObtenerParadasPorId.fromPos = fromPos;
        PullJobObtenerParadasPorId.iDownloadParadas = iDownloadParadas;
        try {
            // Static fields are already overwritten before this call, so an enqueue failure is
            // only logged and leaves them pointing at the new start.
            enqueueWork(context, PullJobObtenerParadasPorId.class, REQ_PARADA_POR_ID_JOB, work);
        } catch (Exception e) {
            Log.d(TAG, "enqueueWork Error: " + e.getMessage());
        }
    }

    /**
     * Used by the chain itself: it sets the flag from its argument and never checks it, so chained
     * blocks proceed even while a download is marked as running.
     */
    public static void enqueueWork(Context context, Intent work, int fromPos, IDownloadParadas iDownloadParadas, boolean isInProgress) {
        Log.d(TAG, "enqueueWork");
        PullJobObtenerParadasPorId.isInProgress = isInProgress;
        PullJobObtenerParadasPorId.fromPos = fromPos;
        PullJobObtenerParadasPorId.iDownloadParadas = iDownloadParadas;
        try {
            enqueueWork(context, PullJobObtenerParadasPorId.class, REQ_PARADA_POR_ID_JOB, work);
        } catch (Exception e) {
            Log.d(TAG, "enqueueWork Error: " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reports the total id count and this block's start on every job creation, always with a
        // null message.
        if (iDownloadParadas != null)
            iDownloadParadas.onProgressNotify(ViajeParadaItem.getInstance().getIdsParadas().size(), fromPos, null);
        Log.d(TAG, "Se ha creado el JOB");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "JOB Finalizado");
        super.onDestroy();
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.d(TAG, "Handling Work");
        JSONArray idsParada = new JSONArray();
        // Takes ids from fromPos up to the block size or the list end. With 25 ids and a block of
        // 10, fromPos 20 takes ids 20 to 24, and fromPos 30 takes none, which finishes.
        for (int i = fromPos; i < fromPos + UNIApp.paradasPorBloque && i < ViajeParadaItem.getInstance().getIdsParadas().size(); i++) {
            idsParada.put(ViajeParadaItem.getInstance().getIdsParadas().get(i));
        }
        //consulto si hay algo mas que cargar
        if (idsParada.length() <= 0) {
            //agrupo y grabo todo
            ViajeParadaItem.getInstance().paradas2JsonOffLine();
            ViajeParadaItem.getInstance().paradaItems2JsonOffLine();
            // Here the flag is cleared, so a new outside call is accepted again.
            isInProgress = false;
            if (iDownloadParadas != null)
                iDownloadParadas.onProgressNotify(ViajeParadaItem.getInstance().getIdsParadas().size(), fromPos, null);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            // A JSON error is only printed, and the request is still sent without "Idsparada".
            data.put("Idsparada", idsParada);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestUtils.ObtenerParadas ob = new RequestUtils.ObtenerParadas(data, response -> {
            RequestUtils.check_response(response);
            JSONArray paradas = response.optJSONArray("d");
            // Without a "d" array the chain stops with no retry, and isInProgress is cleared.
            if (paradas == null) {
                isInProgress = false;
                return;
            }
            // The whole array goes to addParadaItems, and each element also goes to addParada. An
            // element that isn't an object is skipped only in this loop.
            ViajeParadaItem.getInstance().addParadaItems(paradas);
            for (int i = 0; i < paradas.length(); i++) {
                try {
                    ViajeParadaItem.getInstance().addParada(paradas.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Reuses the same intent with the service as Context and passes true, marking the
            // download as in progress for outside callers.
            enqueueWork(this, intent, fromPos + UNIApp.paradasPorBloque, iDownloadParadas, true);
        }, error -> {
            // Retries have no limit: a block that keeps failing is re-sent every 5 seconds.
            new Handler().postDelayed(() -> {
                // el reintento conserva el estado actual para no ser bloqueado por la descarga en curso
                enqueueWork(this, intent, fromPos, iDownloadParadas, isInProgress);
                Log.d(TAG, "onHandleWork: reTryin'");
            }, 5000);
        });
        ob.setShouldCache(false);
        RequestManager.getInstance().queue().add(ob);
    }

    public interface IDownloadParadas {
        /**
         * total is the number of stop ids and position is the block start. This class always
         * passes null for msg.
         */
        void onProgressNotify(int total, int position, BooleanResponse msg);
    }
}
