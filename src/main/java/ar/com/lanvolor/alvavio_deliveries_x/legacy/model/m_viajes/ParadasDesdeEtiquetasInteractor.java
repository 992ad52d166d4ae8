/*
 * Collects scanned label ids in the ScannedToSend singleton list and uploads them for a trip.
 * AgregarEtiqueta appends to that list, subirEtiquetas copies it into a payload and queues
 * SubirEtiquetas, and the upload callbacks clear the list only when the server reports success.
 * Every listener callback receives that same shared list, so callers see its current contents,
 * which are empty after a successful upload.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ScannedToSend;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParadasDesdeEtiquetasInteractor {
    public interface OnParadasDesdeEtiquetasFinishedListener {
        void onGetDataSuccess(List<String> etiquetas, String a);
        void onUplDataSuccess(List<String> etiquetas, String a);
        void onGetDataError(List<String> etiquetas, String a);
    }

    /**
     * id must be non-null. A blank or whitespace-only id adds nothing but still reports success
     * with the current list. If adding throws, the error callback gets the list and the
     * exception's message.
     */
    public void AgregarEtiqueta(String id, final OnParadasDesdeEtiquetasFinishedListener listener) {
        if (id.trim().equals("")) {
            listener.onGetDataSuccess(ScannedToSend.getInstance().getScanned(), "Ok");
            return;
        }
        try {
            ScannedToSend.getInstance().getScanned().add(id);
            listener.onGetDataSuccess(ScannedToSend.getInstance().getScanned(), "Ok");
        } catch (Exception e) {
            listener.onGetDataError(ScannedToSend.getInstance().getScanned(), e.getMessage());
        }
    }

    /**
     * Posts to "guardarViajeEtiqueta". The scanned list is cleared only when d.HasError is
     * missing or false. A null response calls no listener.
     */
    private static class SubirEtiquetas extends JSONReq {
        public SubirEtiquetas(
                final Context context, JSONObject postPayload,
                final OnParadasDesdeEtiquetasFinishedListener listener) {
            super(Request.Method.POST, RequestUtils.makeUrl("guardarViajeEtiqueta"), postPayload,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response != null) {
                                 // A missing d or a true d.HasError counts as failure. The error
                                 // text is then d.ErrorMessage, or an empty string when d is
                                 // absent.
                                 boolean error = response.optJSONObject("d") == null || response.optJSONObject("d").optBoolean("HasError");
                                if (!error) {
                                    // The list is cleared before the callback, so onUplDataSuccess
                                    // receives the now-empty list.
                                    ScannedToSend.getInstance().getScanned().clear();
                                    listener.onUplDataSuccess(ScannedToSend.getInstance().getScanned(), context.getResources().getString(R.string.msg_operacion_ok));
                                } else {
                                    listener.onGetDataError(ScannedToSend.getInstance().getScanned(), response.optJSONObject("d") == null ? "" : response.optJSONObject("d").optString("ErrorMessage"));
                                }
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            String errorMsg;
                            // A timeout gives "Error\n" plus Volley's message, and any other
                            // failure without a response gives an empty message. A response with
                            // an error status gives Volley's message, or the unknown-error text if
                            // there is none.
                            if (error.networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    errorMsg = "Error\n" + error.getMessage();
                                } else {
                                    errorMsg = "";
                                }
                            } else {
                                errorMsg = error.getMessage() != null ? "Error\n"+ error.getMessage() :"Error - " +
                                        context.getResources().getString(R.string.error_unknow);
                            }
                            listener.onGetDataError(ScannedToSend.getInstance().getScanned(), errorMsg);
                        }
                    });
        }
    }

    /**
     * Sends the whole scanned list, in order, together with idViaje; an empty list still goes out
     * as an empty Etiquetas array. A JSONException reports incomplete data and queues nothing.
     */
    public void subirEtiquetas(final Context context, int idViaje, final OnParadasDesdeEtiquetasFinishedListener listener) {
        JSONObject postPayload = new JSONObject();
        JSONArray etiquetas = new JSONArray();
        try {
            for (String e : ScannedToSend.getInstance().getScanned()) {
                etiquetas.put(e);
            }
            postPayload.put("IdViaje", idViaje);
            postPayload.put("Etiquetas", etiquetas);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onGetDataError(ScannedToSend.getInstance().getScanned(), context.getResources().getString(R.string.error_datos_incompletos));
            return;
        }
        SubirEtiquetas req = new SubirEtiquetas(context, postPayload, listener);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }
}
