/*
 * Loads a trip's summary with two chained POST requests: first the totals by quantity, then the
 * credit payments, and it reports both lists in a single success callback. GetSumary creates new
 * lists on the instance and only starts the payments request once the totals reply has been
 * parsed. A row that fails to parse is logged and skipped, and a missing top-level array yields an
 * empty list instead of an error. Either request failing ends the chain through onGetDataError.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional;

import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TotalCantidad;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransaccionalResumenInteractor {

    /**
     * Filled by the response callbacks and passed together to onGetDataSuccess.
     */
    private List<TotalCantidad> cantidades;
    private List<Liquidacion> pagos;

    public interface OnTransaccionalFinishedListener{
        void onGetDataSuccess(List<TotalCantidad> cantidades, List<Liquidacion> pagos);
        void onGetDataError(String message);
    }

    /**
     * Creates new lists, then sends the totals request; its success handler calls getPagos, so the
     * listener succeeds only after both replies.
     */
    public void GetSumary (int IdViaje, final OnTransaccionalFinishedListener listener){

        cantidades = new ArrayList<>();
        pagos = new ArrayList<>();

        obtenerTotalesCantidadViajeReq req = new obtenerTotalesCantidadViajeReq(
                makeJsonTotalesCantidad(IdViaje),
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject jsonObject) {
                        RequestUtils.check_response(jsonObject);

                        // If "d" is missing or is not an array, the empty array stays in place, no
                        // totals are added, and payments are still requested.
                        JSONArray ret_d = new JSONArray();
                        try {
                            ret_d = jsonObject.getJSONArray("d");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject row;
                        // Each row becomes a TotalCantidad; a row that fails to parse is skipped
                        // and the rest continue.
                        for(int i = 0; i < ret_d.length(); i++){
                            try {
                                row= ret_d.getJSONObject(i);
                                TotalCantidad cant = new TotalCantidad(row);
                                cantidades.add(cant);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        getPagos(IdViaje, listener);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and connection failures give a short "cannot connect" message; any
                // other error says the totals could not be obtained.
                if (error instanceof TimeoutError || error instanceof NetworkError) {
                    /*If NoConnection */
                    Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                    listener.onGetDataError("No puede conectar.");
                } else {
                    listener.onGetDataError("Ocurrio un error en el servidor\nImposible obtener totales.");
                }
            }
        });
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Second request in the chain; it reads the credits under d.creditos and then reports both
     * lists.
     */
    private void getPagos (int IdViaje, final OnTransaccionalFinishedListener listener){

        obtenerDetalleViajeReq req = new obtenerDetalleViajeReq(
                makeJsonPagosViaje(IdViaje),
                new Response.Listener<JSONObject>() {
                    public void onResponse(JSONObject jsonObject) {
                        RequestUtils.check_response(jsonObject);

                        // d - Object JSON
                        // creditos - Array JSON -> item {IdCuenta, IdMedioPago, Valor}

                        JSONObject ret_d = new JSONObject();
                        // If "d" or "creditos" is missing, this empty array stays in place and the
                        // success callback gets an empty payment list.
                        JSONArray creditos = new JSONArray();

                        try {
                            ret_d = jsonObject.getJSONObject("d");
                            creditos = ret_d.getJSONArray("creditos");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject row;
                        Liquidacion item;
                        for (int i = 0; i < creditos.length(); i++){
                            // The description defaults to "Otro" and is replaced by the payment
                            // method's description when UNIApp knows that IdMedioPago.
                            item = new Liquidacion();
                            try {
                                row = creditos.getJSONObject(i);

                                item.setIdCuenta(row.getInt("IdCuenta"));
                                item.setIdMedioPago(row.getInt("IdMedioPago"));
                                item.setCantidadPactada(row.getDouble("Valor"));
                                item.setDescripcion("Otro");

                                MedioPago medio = UNIApp.getMedioPago(row.getInt("IdMedioPago"));
                                if(medio != null) item.setDescripcion(medio.getDescripcion());

                                // A row missing IdCuenta, IdMedioPago or Valor throws before this
                                // line, so it is left out of the list.
                                pagos.add(item);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // Totals from the first reply and payments from this one are delivered
                        // together.
                        listener.onGetDataSuccess(cantidades, pagos);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof TimeoutError || error instanceof NetworkError) {
                    /*If NoConnection */
                    Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                    listener.onGetDataError("No puede conectar.");
                } else {
                    listener.onGetDataError(UNIApp.getAppContext().getString(R.string.txt_error_servidor_imposible_obtener_informacion_pagos));
                }
            }
        });
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);

    }
    //region JSON
    private JSONObject makeJsonTotalesCantidad(int mIdViaje) {
        // The body is {"IdViaje": id}; if it cannot be built, an empty object is sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IdViaje", mIdViaje);
        } catch (JSONException e1) {
            e1.printStackTrace();
            return new JSONObject();
        }
        return jsonObject;
    }

    private JSONObject makeJsonPagosViaje(int mIdViaje) {
        // Asks only for credits of account 1. For example, trip 42 gives
        // {"IdViaje":42,"Ordenes":false,"Creditos":true,"Debitos":false,"IdCuentas":[1]}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("IdViaje", mIdViaje);
            jsonObject.put("Ordenes", false);
            jsonObject.put("Creditos", true);
            jsonObject.put("Debitos", false);
            JSONArray ACuentas = new JSONArray();
            ACuentas.put(1);
            jsonObject.put("IdCuentas", ACuentas);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
        return jsonObject;
    }

    //endregion

    //region REQ

    private class obtenerTotalesCantidadViajeReq extends JSONReq {
        /**
         * POSTs to the URL that RequestUtils.makeUrl builds from the method name.
         */
        public obtenerTotalesCantidadViajeReq(JSONObject object, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerTotalesCantidadViaje"), object, listener, errorListener);
        }
    }

    private class obtenerDetalleViajeReq extends JSONReq {
        /**
         * Same request type as above, pointed at the trip detail method.
         */
        public obtenerDetalleViajeReq(JSONObject object, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerDetalleViaje"), object, listener, errorListener);
        }
    }

    //endregion
}
