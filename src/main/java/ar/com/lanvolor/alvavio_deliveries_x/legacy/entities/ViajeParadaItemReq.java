/*
 * Sends a POST with an empty JSON body to the "viajeParadasItems" endpoint and handles both
 * outcomes. On success it checks the response, loads it into the ViajeParadaItem singleton and
 * stores it with a timestamp in ComplexPreferences. It then starts the per-id stop download job if
 * blocks are configured, and reports true. On failure it reports false, logs the message, and
 * forces a logout when the message mentions an SSL handshake.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import android.content.Intent;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobObtenerParadasPorId;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.Request;

import org.json.JSONObject;

public class ViajeParadaItemReq extends JSONReq {
    /**
     * Returned by getPriority, so Volley serves this request ahead of normal-priority ones.
     */
    private final Request.Priority priority = Request.Priority.HIGH;

    public ViajeParadaItemReq(final DataCallback callback, final PullJobObtenerParadasPorId.IDownloadParadas downloadParadas) {
        super(Request.Method.POST, RequestUtils.makeUrl("viajeParadasItems"), new JSONObject(),
                object -> {
                    // A null response or missing preferences returns before the callback, so the
                    // caller gets no result in those cases.
                    if (object == null) { return; }

                    ComplexPreferences complexPreferences = UNIApp.getComplexPreferences();
                    if (complexPreferences == null) { return; }

                    RequestUtils.check_response(object);
                    ViajeParadaItem.getInstance().hydrateArray(object);
                    // The response and its timestamp are written together and saved with a single
                    // commit.
                    complexPreferences.putJson("JsonOffLine", object);
                    complexPreferences.putObject("JsonOffLineDate", Utils.getCurrentTimeStamp());
                    complexPreferences.commit();
                    // The block download job runs only when paradasPorBloque is positive; 0 skips
                    // it.
                    if (UNIApp.paradasPorBloque > 0) {
						Intent intent = new Intent(UNIApp.getAppContext(), PullJobObtenerParadasPorId.class);
                        PullJobObtenerParadasPorId.enqueueWork(UNIApp.getAppContext(), intent, 0, downloadParadas);
                    }
                    callback.onSuccess(true);
                }, error -> {
        		// The callback gets false before the message is examined, even when the message is
        		// null.
        		callback.onSuccess(false);

        		String errorMessage;

        		if ((errorMessage = error.getMessage()) != null) {
        			if (errorMessage.contains("SSLHandshakeException")) {
        				new SessionManager(UNIApp.getAppContext()).forcedLogOut();
                    }
				}
        		Log.e("ViajeParadaItemReq", "Error: " + errorMessage);
                });
    }

    @Override
    public Request.Priority getPriority() {
        return priority;
    }
}
