/*
 * Builds a trip-creation request from a vehicle domain, departure and arrival depot ids and an
 * operation type, then turns the server's reply into a user-facing message. CrearViaje stores the
 * context and sends the payload through DetalleViajesInteractorRequests.CrearViajeREQ. The reply
 * goes to successHandler or errorHandler, and both read the stored context for string resources,
 * so CrearViaje must run before either handler.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class CrearViajesInteractor {
    /**
     * Null until CrearViaje runs; both handlers read it when the reply arrives.
     */
    private Context context;

    public interface OnCrearViajesInteractorFinishedListener {
        void onGetDataSuccess(String a);
        void onGetDataError(String a);
    }

    public void CrearViaje(Context context, final OnCrearViajesInteractorFinishedListener listener,
                           String dom, int idDepositoSalisa, int idDepositoLlegada, String tipoOp) {
        this.context = context;
        JSONObject postPayload = new JSONObject();
        // A JSONException is only printed, and the request is still sent with the fields added so
        // far.
        try {
            postPayload.put("Dominio", dom);
            postPayload.put("IdDepositoSalida", idDepositoSalisa);
            postPayload.put("IdDepositoLlegada", idDepositoLlegada);
            postPayload.put("TipoOperacion", tipoOp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DetalleViajesInteractorRequests.CrearViajeREQ(postPayload,
                response -> successHandler(response, listener),
                error -> errorHandler(error, listener));
    }



    /**
     * No network response plus a TimeoutError gives the retry message, and any other failure
     * without a response gives the unreachable-server message. A response with an error status
     * gives the server-error text with Volley's message appended directly, with no separator.
     */
    public void errorHandler(VolleyError error, final OnCrearViajesInteractorFinishedListener listener) {
        String errorMsg;
        if (error.networkResponse == null) {
            if (error.getClass().equals(TimeoutError.class)) {
                errorMsg = context.getResources().getString(R.string.error_no_network_retry);
            } else {
                errorMsg = context.getResources().getString(R.string.error_servidor_inalcanzable);
            }
        } else {
            errorMsg = context.getResources().getString(R.string.error_en_el_servidor);
            if (error.getMessage() != null) {
                errorMsg += error.getMessage();
            }
        }
        listener.onGetDataError(errorMsg);
    }

    /**
     * HasError defaults to false, so a missing flag counts as success. With entity.IdViaje = 42
     * the message is the created text plus ", ID: 42"; a missing entity or an id of 0 or less adds
     * nothing.
     */
    public void successHandler(JSONObject response, final OnCrearViajesInteractorFinishedListener listener) {
        RequestUtils.check_response(response);
        JSONObject data = response.optJSONObject("d");
        if (data == null) {
            listener.onGetDataError("Server error");
            return;
        }
        boolean hasError = data.optBoolean("HasError", false);
        if (hasError) {
            listener.onGetDataError(data.optString("ErrorMessage","Desconocido"));
        } else {
            JSONObject entity  = data.optJSONObject("entity");
            String msg;
            int id;
            String additional;
            if (entity != null && (id = entity.optInt("IdViaje",-1)) > 0) {
                additional = ", ID: "+id;
            } else {
                additional = "";
            }
            msg = context.getResources().getString(R.string.msg_creado_exitosamente) + additional;
            listener.onGetDataSuccess(msg);
        }
    }

}
