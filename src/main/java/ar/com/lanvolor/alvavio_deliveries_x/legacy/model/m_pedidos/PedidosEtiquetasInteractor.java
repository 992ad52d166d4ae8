/*
 * Searches for orders by label, branch and operation, and returns the matches as
 * IdentificacionResultado objects. buscarPedido hands the query to
 * PedidosEtiquetasInteractorRequest, which posts it. The success callback maps each element of the
 * "d" array with Gson. The error callback picks a localized message by failure kind. The context
 * is stored per call and read when the error callback runs.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.IdentificacionResultado;

import com.android.volley.TimeoutError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PedidosEtiquetasInteractor {


    /**
     * Replaced on each buscarPedido call; the error callback reads its strings through it.
     */
    private Context context;

    public PedidosEtiquetasInteractor() {
    }

    public interface OnPedidosEtiquetasInteractorFinishedListener {
        void onGetDataSuccess(List<IdentificacionResultado> res);

        void onGetDataError(String err);
    }

    public void buscarPedido(String etiqueta, String sucursal, String operacion, Context context, final OnPedidosEtiquetasInteractorFinishedListener listener) {
        this.context = context;

        PedidosEtiquetasInteractorRequest.buscarEtiquetaOrdenRequest(etiqueta, sucursal, operacion, response -> {
            List<IdentificacionResultado> res = new ArrayList<>();
            JSONArray dJa = response.optJSONArray("d");
            // A missing or non-array "d" still counts as success and gives an empty list.
            if (dJa != null) {
                for (int i = 0; i < dJa.length(); i++) {
                    JSONObject jo = dJa.optJSONObject(i);

                    // Each element is serialized back to text and mapped by field name, so JSON
                    // keys must match IdentificacionResultado's fields.
                    IdentificacionResultado r = new Gson().fromJson(jo.toString(), IdentificacionResultado.class);
                    res.add(r);
                }
            }
            listener.onGetDataSuccess(res);
        }, error -> {
            String errLog = "";

            // No HTTP reply means the failure happened before the server answered: a timeout gets
            // the retry message, and any other such failure gets "server unreachable".
            if (error.networkResponse == null) {
                if (error.getClass().equals(TimeoutError.class)) {
                    // Show timeout error message
                    errLog = context.getResources().getString(R.string.error_no_network_retry);
                } else {
                    errLog = context.getResources().getString(R.string.error_servidor_inalcanzable);
                }

            } else {
                // The Volley message is appended directly after the localized text, with no
                // separator.
                errLog = context.getResources().getString(R.string.error_en_el_servidor);
                String message = error.getMessage();
                if (message != null) {
                    errLog += error.getMessage();
                }
            }
            listener.onGetDataError(errLog);
        });
    }


}
