/*
 * Looks up a single order on the server by numeric id or external reference, and turns the reply
 * into label/value rows for display. findOrderBase first checks that the given destination URL
 * matches the configured server URL, ignoring case, and stops there if they differ. Otherwise it
 * builds a JSON body and posts it through BuscarPedidoReq on the shared RequestManager queue. The
 * Volley callbacks report either a row list, a not-found message or a transport error to the
 * listener. mContext is overwritten on every call and read inside those callbacks, so overlapping
 * calls share the latest context.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BusquedaYQRPedidosInteractor {
    /**
     * Set at the start of each findOrderBase call; the success callback and manageErrorResponse
     * read their strings through it.
     */
    private Context mContext;


    public void findOrderBase(final Context context,
                              final int IdPedido,
                              final String refExt,
                              final boolean useRefExt,
                              String urlDestino,
                              final OnTransaccionalFinishedListener listener) {
        mContext = context;


        // The slash is added before comparing, so a destination written without one can still
        // equal a server URL that ends in one.
        if (!urlDestino.endsWith("/")) {
            urlDestino = urlDestino + "/";
        }
        String server = RequestUtils.getServerUrl().toLowerCase();
        String url = urlDestino.toLowerCase().trim();

        // A mismatch is reported through onGetDataError and no request is sent.
        if (!server.equals(url)) {

            listener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }

        JSONObject postParams = new JSONObject();

        // The listener is notified on failure, but the method does not return, so the request
        // below is still built and queued.
        try {
            postParams.put("IdPedido", IdPedido);
            postParams.put("ReferenciaExterna", refExt);
            postParams.put("compararConReferencia", useRefExt);
        } catch (Exception e) {

            listener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));

            e.printStackTrace();
        }


        JSONReq req = new BuscarPedidoReq(postParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                RequestUtils.check_response(response);

                // A reply with no object under "d" is treated as "order not located".
                JSONObject resJo;
                try {
                    resJo = response.getJSONObject("d");
                } catch (Exception e) {
                    listener.onGetDataError(context.getString(R.string.error_pedido_no_localizado));
                    return;
                }

                // A missing IdPedido defaults to -1, so a missing, zero or negative id all count
                // as not found.
                if ((resJo.optInt("IdPedido", -1) <= 0) ) {
                    listener.onGetDataError(context.getString(R.string.error_pedido_no_localizado));
                    return;
                }

                // Rows always come in this order: reference, description, state, departure depot,
                // arrival depot, address and operation, then the three numbers; a missing text
                // field becomes "".
                List<Pair<String, String>> items = new ArrayList<>();
                items.add(new Pair<>(mContext.getResources().getString(R.string.referencia_pedido), resJo.optString("ReferenciaExterna", "")));
                items.add(new Pair<>(mContext.getResources().getString(R.string.descripcion_pedido), resJo.optString("Descripcion", "")));
                items.add(new Pair<>(context.getString(R.string.estado_pedido), resJo.optString("EstadoPedido", "")));
                items.add(new Pair<>(mContext.getResources().getString(R.string.txt_deposito_salida), resJo.optString("DepositoSalida", "")));
                items.add(new Pair<>(mContext.getResources().getString(R.string.txt_deposito_llegada), resJo.optString("DepositoLlegada", "")));
                items.add(new Pair<>(mContext.getResources().getString(R.string.domicilio_pedido), resJo.optString("Domicilio", "")));
                items.add(new Pair<>(mContext.getResources().getString(R.string.operacion_pedido), resJo.optString("Operacion", "")));

                // Missing numbers default to 0, and Double.toString always shows a decimal, so 3
                // packages display as "3.0" and a missing value as "0.0".
                double bultos = resJo.optDouble("Bultos", 0);
                double volumen = resJo.optDouble("Volumen", 0);
                double peso = resJo.optDouble("Peso", 0);
                items.add(new Pair<>(mContext.getResources().getString(R.string.Bultos), Double.toString(bultos)));
                items.add(new Pair<>(mContext.getResources().getString(R.string.volumen_pedido), Double.toString(volumen)));
                items.add(new Pair<>(mContext.getResources().getString(R.string.peso_pedido), Double.toString(peso)));
                // The raw reply is passed along too, so the listener can use fields that are not
                // in the rows.
                listener.onGetDataSuccess(items, response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                manageErrorResponse(error, listener);
            }
        });
        // Caching is off, so each search asks the server again.
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);

    }





    /**
     * TimeoutError and NetworkError (Volley's NoConnectionError extends NetworkError) get the
     * retry message; any other failure, including HTTP error replies, gets the generic server
     * message, sent through onErrorShow rather than onGetDataError.
     */
    private void manageErrorResponse(VolleyError error, OnTransaccionalFinishedListener listener) {
        if (error instanceof TimeoutError || error instanceof NetworkError) {
            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
            listener.onErrorShow(mContext.getResources().getString(R.string.error_no_network_retry));
        } else {
            listener.onErrorShow(mContext.getResources().getString(R.string.error_en_el_servidor));
        }
    }

    /**
     * Lookup and validation problems arrive through onGetDataError, and transport failures through
     * onErrorShow.
     */
    public interface OnTransaccionalFinishedListener {
        void onGetDataSuccess(List<Pair<String, String>> result, JSONObject fullResponse);

        void onGetChangeOrderBaseSuccess();

        void onGetDataError(String err);


        void onErrorShow(String errorMessage);

    }

    private static class BuscarPedidoReq extends JSONReq {
        public BuscarPedidoReq(JSONObject jo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            // Posts the body to the endpoint that RequestUtils.makeUrl builds for
            // "obtenerPedidoPorIdOReferencia".
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerPedidoPorIdOReferencia"), jo, listener, errorListener);
        }
    }


}
