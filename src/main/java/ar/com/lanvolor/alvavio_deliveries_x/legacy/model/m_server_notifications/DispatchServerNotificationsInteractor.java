/*
 * Asks the server to send a signature link to an email address, and turns the result into a single
 * string for the listener. shareSignature sends the request through
 * DispatchServerNotificationsRequests. The success callback treats a true "HasError" inside "d" as
 * a failure. errorHandler maps Volley failures to localized messages. errorHandler reads the
 * context stored by shareSignature, so it relies on that call having run first.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_server_notifications;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class DispatchServerNotificationsInteractor {

    /**
     * Stored by shareSignature; errorHandler reads it, so it is only set after at least one
     * shareSignature call.
     */
    private Context context;

    public interface OnNotificationDispatchedListener {
        void onGetDataSuccess(String res);
        void onGetDataError(String err);
    }

    public void shareSignature(String email, String link, Context context, OnNotificationDispatchedListener listener) {
        this.context = context;

        DispatchServerNotificationsRequests.shareSignatureRequest(email, link, response -> {
            // A reply with HasError reaches onGetDataError, any other reply onGetDataSuccess.
            JSONObject dJo = response.optJSONObject("d");
            if (dJo.optBoolean("HasError", false)) {
                // The server's own ErrorMessage is preferred; the localized unknown-error text is
                // used only when that key is absent.
                listener.onGetDataError(dJo.optString("ErrorMessage", context.getResources().getString(R.string.error_unknow)));
            } else {
                // On success the whole "d" object is passed on as its JSON text.
                listener.onGetDataSuccess(dJo.toString());
            }
        }, error -> {
            errorHandler(error, listener);
        });
    }

    /**
     * A timeout with no HTTP reply gets the retry message; any other failure with no reply gets
     * "server unreachable"; an HTTP error reply gets the server-error text with Volley's message
     * appended, when there is one.
     */
    public void errorHandler(VolleyError error, OnNotificationDispatchedListener listener) {
        String errLog = "";
        if (error.networkResponse == null) {
            if (error.getClass().equals(TimeoutError.class)) {
                // Show timeout error message
                errLog = context.getResources().getString(R.string.error_no_network_retry);
            } else {
                errLog = context.getResources().getString(R.string.error_servidor_inalcanzable);
            }
        } else {
            errLog = context.getResources().getString(R.string.error_en_el_servidor);
            String message = error.getMessage();
            if (message != null) {
                errLog += error.getMessage();
            }
        }
        listener.onGetDataError(errLog);
    }
}
