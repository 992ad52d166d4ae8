/*
 * Sends one trip activation change to the server. ActivarViaje puts the trip id to activate and
 * the one to deactivate into a JSON body, wraps it in a POST request to the activarFinalizarViaje
 * URL, and adds it to the shared Volley queue. The caller's listeners receive the response or the
 * error.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.trace_estado;

import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ViajeTraceEstado {
    /**
     * Fixes the HTTP method to POST and the URL built by RequestUtils.makeUrl, so callers supply
     * only the body and listeners.
     */
    private class ActivarFinalizarViajeReq extends JSONReq {

        public ActivarFinalizarViajeReq(JSONObject jsonObject, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("activarFinalizarViaje"), jsonObject, listener, errorListener);
        }
    }

    public void ActivarViaje(Integer idViajeActivar, Integer idViajeDesactivar, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        JSONObject jsonSend = new JSONObject();

        // A JSONException is only logged. The request is still sent with whatever keys were added
        // before the failure.
        try {
            jsonSend.put("IdViajeActivar", idViajeActivar);
            // With org.json, putting a null Integer removes the key, so a null id is left out of
            // the body instead of being sent as null.
            jsonSend.put("IdviajeDesactivar", idViajeDesactivar);
        } catch (JSONException e){
            Log.e("Error", e.getMessage());
        }

        ActivarFinalizarViajeReq activarFinalizarViajeReq = new ActivarFinalizarViajeReq(jsonSend, listener, errorListener);
        // With caching off, Volley neither answers from nor stores into its cache, so every call
        // reaches the network.
        activarFinalizarViajeReq.setShouldCache(false);
        RequestManager.getInstance().queue().add(activarFinalizarViajeReq);
    }
}
