/*
 * Builds the label-search body (etiqueta, sucursal, operacion) and posts it, uncached, to the
 * "buscarEtiqueta" endpoint on the shared RequestManager queue. The results arrive only through
 * the given Volley listeners.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PedidosEtiquetasInteractorRequest {

    public static void buscarEtiquetaOrdenRequest(String etiqueta, String sucursal, String operacion, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A JSONException is printed and nothing is queued, so neither listener is ever called for
        // that call.
        try {

            JSONObject jo = new JSONObject();
            jo.put("etiqueta", etiqueta);
            jo.put("sucursal", sucursal);
            jo.put("operacion", operacion);

            // The body goes out as a POST, and caching is off, so repeated searches always reach
            // the server.
            JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("buscarEtiqueta"), jo, listener, errorListener);
            req.setShouldCache(false);
            RequestManager.getInstance().queue().add(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
