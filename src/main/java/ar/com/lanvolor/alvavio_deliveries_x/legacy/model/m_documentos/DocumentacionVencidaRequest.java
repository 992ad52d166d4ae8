/*
 * Builds and queues the three POST requests this documents module uses, each a JSONReq to an
 * endpoint URL from RequestUtils.makeUrl, added to the shared RequestManager queue. Calls return
 * at once; the caller's listeners receive the parsed JSON or the VolleyError later.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_documentos;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

public class DocumentacionVencidaRequest {

    /**
     * Sends the caller's body, which buscardocumentacion fills with the trip id, to
     * obtenerDocumentosViajeArchivo.
     */
    public static void buscarDocumentacionRequest (JSONObject jsonobject,
                                                     Response.Listener<JSONObject> response,
                                                     Response.ErrorListener errorListener){

        JSONReq req = new JSONReq(Request.Method.POST, ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils.makeUrl("obtenerDocumentosViajeArchivo"),jsonobject, response, errorListener);
        // Caching is turned off so each call reaches the server instead of reusing a stored reply.
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    public static void buscarDocumentacionPorVencerRequest (Response.Listener<JSONObject> response,
                                                            Response.ErrorListener errorListener){

        // Nothing but an empty JSON object is sent as the body.
        JSONObject jsonobject = new JSONObject();

        JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("obtenerDocumentosPorVencer"),jsonobject, response, errorListener);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Same pattern for the notificacionRecibidaConductor endpoint, also with an empty body.
     */
    public static void notificacionRecibidaConductorRequest (Response.Listener<JSONObject> response,
                                                            Response.ErrorListener errorListener){

        JSONObject jsonobject = new JSONObject();

        JSONReq req = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("notificacionRecibidaConductor"),jsonobject, response, errorListener);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

}
