/*
 * Volley request that POSTs ParadaArchivosInteractor's JSON body to the given URL and routes the
 * reply to the supplied success and error listeners, logging the URL when each request is built.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_parada_archivos;

import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;

import com.android.volley.Response;

import org.json.JSONObject;

public class ParadaArchivosRequests {
    public static class ParadaArchivoRequest extends JSONReq {
        public ParadaArchivoRequest(JSONObject json, String url,
                                    Response.Listener<JSONObject> successResponse,
                                    Response.ErrorListener errorResponse) {
            // 1 = POST
            super(1, url, json, successResponse, errorResponse);
            Log.e("Archivos", url);
        }
    }
}
