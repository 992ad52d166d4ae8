/*
 * Builds the {email, link} body and queues a ShareSignatureRequest with caching off on the shared
 * RequestManager queue. Results and failures reach only the Volley listeners passed in. Unlike the
 * label search, a JSONException here is printed and the request is still sent, carrying whatever
 * fields were put before the exception.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_server_notifications;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DispatchServerNotificationsRequests {

    public static void shareSignatureRequest(String email, String link, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject jo = new JSONObject();

        try {
            jo.put("email", email);
            jo.put("link", link);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        ShareSignatureRequest req = new ShareSignatureRequest(jo, listener, errorListener);

        req.setShouldCache(false);

        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Targets the endpoint that RequestUtils.makeUrl builds for "notificacionContacless"; no HTTP
     * method is passed, so JSONReq's shorter constructor decides it.
     */
    public static class ShareSignatureRequest extends JSONReq {
        public ShareSignatureRequest(JSONObject jo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(RequestUtils.makeUrl("notificacionContacless"), jo, listener, errorListener);
        }
    }


}
