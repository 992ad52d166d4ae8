/*
 * Sends a POST to the "obtenerItems" endpoint with one stop id in the body and hands the parsed
 * item list to a caller-supplied callback. The constructor wires everything. makeJson builds the
 * body, the success listener validates the response and hydrates ParadaItem objects for the
 * callback, and the error listener only shows a short toast. The constructor builds the request
 * but does not add it to any queue.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas;

import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ParadaItemReq extends JSONReq {
    /**
     * Receives the list that ParadaItem.hydrateArray builds from a successful response.
     */
    public interface ICargarItems {
        void cargarItems(List<ParadaItem> paradaItem);
    }

    public interface IOnErr {
        void on_error();
    }

    public ParadaItemReq(int IdParada, final ICargarItems on_carga) {
        super(Request.Method.POST, RequestUtils.makeUrl("obtenerItems"), makeJson(IdParada),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The response goes through check_response first, and only then does
                        // hydrateArray turn it into the list handed to on_carga.
                        RequestUtils.check_response(response);
                        on_carga.cargarItems(ParadaItem.hydrateArray(response));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null networkResponse means no HTTP answer arrived. Only the timeout
                        // case shows a toast, and any other failure of this kind passes without
                        // feedback.
                        if (error.networkResponse == null) {
                            //Si era un timeout lanzo un mensaje y no hago nada mas
                            if (error.getClass().equals(TimeoutError.class)) {
                                Toast.makeText(UNIApp.getAppContext(), UNIApp.getAppContext().getResources().getString((R.string.error_no_network_retry)), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            String mensaje;
                            // When the server did answer, the toast shows "Error" plus Volley's
                            // message if there is one, otherwise the generic server-error string.
                            if (error.getMessage() != null) {
                                mensaje = "Error\n" + error.getMessage();
                            }
                            else {
                                mensaje = UNIApp.getAppContext().getResources().getString(R.string.error_en_el_servidor);
                            }

                            Toast.makeText(UNIApp.getAppContext(), mensaje, Toast.LENGTH_SHORT).show();

                        }
                    }
                });
    }

    /**
     * Produces a body like {"IdParada": 42}. A JSONException is printed and the object is returned
     * as it stands.
     */
    private static JSONObject makeJson(int IdParada) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("IdParada", IdParada);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
