/*
 * Builds POST requests for two trip services and adds them to the shared RequestManager queue,
 * with replies going to the caller's listeners. Each call puts its JSON body in GenericPOSTReq,
 * which turns the service name into a URL through RequestUtils.makeUrl. Caching is turned off, so
 * every call reaches the server.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class VehiculosViajesInteractorRequests {
    public static void buscarVehiculosViajesREQ(Response.Listener<JSONObject> listener, Response.ErrorListener listenerError) {
        JSONObject data = new JSONObject();
        GenericPOSTReq req = new GenericPOSTReq(data,"buscarVehiculosViajes",listener, listenerError);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    public static void obtenerEventosPlanPorViajeREQ(int IdViaje,Response.Listener<JSONObject> listener, Response.ErrorListener listenerError) {
        JSONObject data = new JSONObject();
        JSONObject viaje = new JSONObject();
        try {
            // If put fails, the exception is only printed and the request is still sent with an
            // empty body.
            data.put("IdViaje", IdViaje);
        } catch (JSONException e) { e.printStackTrace();}
        GenericPOSTReq req = new GenericPOSTReq(data,"obtenerEventosPlanPorViaje",listener, listenerError);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    public static class GenericPOSTReq extends JSONReq {
        /**
         * Shared by every instance and call. Each response with an ErrorMessage header overwrites
         * it, and a response without that header leaves the old value in place.
         */
        public static String ErrorMessage = "";
        public GenericPOSTReq(JSONObject data, String method, Response.Listener<JSONObject> listener, Response.ErrorListener listenerError){
            super(Method.POST, RequestUtils.makeUrl(method), data, listener, listenerError);
        }
        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            // The header is read before super parses, because the gzip path in JSONReq rebuilds
            // the response without its headers.
            if(response.headers != null && response.headers.containsKey("ErrorMessage")) GenericPOSTReq.ErrorMessage = response.headers.get("ErrorMessage");
            return super.parseNetworkResponse(response);
        }
    }
}
