/*
 * Fetches vehicle data for trips and the plan's event positions, and parses the server replies for
 * the listener. BuscarVehiculosViaje maps each object in the d array to a Vehiculo using Gson.
 * obtenerEventosPlanPorViaje flattens nested event lists into map coordinates. Both methods store
 * the context first and read it in their callbacks for message strings. Their error lambdas map
 * Volley failures the same way: timeout, unreachable server, or server-error text with Volley's
 * message appended.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.VehiculoViajes;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VehiculosViajesInteractor {
    /**
     * Each call replaces this field, and callbacks read it when the reply arrives, so they use the
     * context from the latest call.
     */
    private Context context;
    public interface OnVehiculosViajesInteractorFinishedListener {
        void onGetDataSuccess(ArrayList<VehiculoViajes.Vehiculo> vehiculos);
        void onGetDataArraySuccess(ArrayList<LatLng> eventos);
        void onGetDataError(String a);
    }

    public void BuscarVehiculosViaje(Context context, final OnVehiculosViajesInteractorFinishedListener listener) {
        this.context = context;
        VehiculosViajesInteractorRequests.buscarVehiculosViajesREQ(
                (JSONObject response) -> {
                    RequestUtils.check_response(response);
                    JSONArray jsonArray = response.optJSONArray("d");
                    ArrayList<VehiculoViajes.Vehiculo> vehiculos = new ArrayList<VehiculoViajes.Vehiculo>();
                    // A missing d or an empty array produces no callback at all; success is
                    // reported only when the array has at least one element.
                    if (jsonArray != null) {
                        try {
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String jsonInString = jsonArray.getJSONObject(i).toString();
                                    // Each element is turned back into a string and parsed by a
                                    // new Gson instance. A JSON access error reports its own
                                    // message, and any other exception, including Gson's, reports
                                    // "Error no esperado" plus the exception.
                                    VehiculoViajes.Vehiculo vehiculo = new Gson().fromJson(jsonInString, VehiculoViajes.Vehiculo.class);
                                    vehiculos.add(vehiculo);
                                }
                                listener.onGetDataSuccess(vehiculos);
                            }

                        } catch (JSONException e) {
                            listener.onGetDataError(e.getMessage());
                        } catch (Exception e) {
                            listener.onGetDataError("Error no esperado " + e.toString());
                        }
                    }
                },
                error -> {
                    String errorMsg = "";
                    if (error.networkResponse == null) {
                        if (error.getClass().equals(TimeoutError.class)) {
                            errorMsg = context.getResources().getString(R.string.error_no_network_retry);
                        } else {
                            errorMsg = context.getResources().getString(R.string.error_servidor_inalcanzable);
                        }
                    } else {
                        errorMsg = context.getResources().getString(R.string.error_en_el_servidor);
                        if (error.getMessage() != null) {
                            errorMsg = errorMsg + error.getMessage();
                        }
                    }
                    listener.onGetDataError(errorMsg);
                });
    }

    public void obtenerEventosPlanPorViaje(int vehiculo, Context context, final OnVehiculosViajesInteractorFinishedListener listener) {
        this.context = context;
        VehiculosViajesInteractorRequests.obtenerEventosPlanPorViajeREQ(vehiculo,
                (JSONObject response) -> {
                        RequestUtils.check_response(response);
                        JSONObject jsonObject = response.optJSONObject("d");
                        // HasError defaults to true here, unlike the other replies in this
                        // package, so a d object without the flag is treated as a failure.
                        boolean fallida = jsonObject == null || (jsonObject.optBoolean("HasError", true));
                        try {
                            ArrayList<LatLng> listado = new ArrayList<>();
                            if (fallida) {
                                // When d is present but has no ErrorMessage, getString throws, and
                                // the catch reports the JSONException's message instead.
                                listener.onGetDataError(jsonObject == null ? context.getResources().getString(R.string.error_en_el_servidor) : jsonObject.getString("ErrorMessage"));
                            } else {
                                // Expects entity.data to be an array of objects whose second field
                                // holds a list of events; a missing entity or data throws into the
                                // same catch.
                                JSONObject ac = jsonObject.getJSONObject("entity");
                                JSONArray array = ac.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // A null second entry is skipped. For example, data
                                    // [{second:[e1,e2]}, {second:null}, {second:[e3]}] gives three
                                    // points in that order.
                                    if (object.isNull("second"))
                                        continue;
                                    JSONArray eventosInternal = object.getJSONArray("second");
                                    for (int j = 0; j < eventosInternal.length(); j++) {
                                        JSONObject evento = eventosInternal.getJSONObject(j);
                                        // An event without coordinates becomes the point 0.0, 0.0
                                        // instead of being dropped.
                                        double lat = evento.optDouble("Latitud", 0.0);
                                        double lng = evento.optDouble("Longitud", 0.0);
                                        LatLng obj = new LatLng(lat, lng);
                                        listado.add(obj);
                                    }
                                }
                                listener.onGetDataArraySuccess(listado);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            listener.onGetDataError(e.getMessage());
                        }
                    },
                    error -> {
                        // Maps failures the same way as the vehicle search: retry text for a
                        // timeout, unreachable-server text for other failures without a response,
                        // otherwise the server-error text plus Volley's message.
                        String errorMsg = "";
                        if (error.networkResponse == null) {
                            if (error.getClass().equals(TimeoutError.class)) {
                                errorMsg = context.getResources().getString(R.string.error_no_network_retry);
                            } else {
                                errorMsg = context.getResources().getString(R.string.error_servidor_inalcanzable);
                            }
                        } else {
                            errorMsg = context.getResources().getString(R.string.error_en_el_servidor);
                            if (error.getMessage() != null) {
                                errorMsg = errorMsg + error.getMessage();
                            }
                        }
                        listener.onGetDataError(errorMsg);
                    });
    }


}
