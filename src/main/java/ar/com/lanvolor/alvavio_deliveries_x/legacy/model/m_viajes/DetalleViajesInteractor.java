/*
 * Drives trip details and trip state changes against the server and reports the results through
 * one listener interface. CambiarEstadoViaje sends the transition. Only after the server answers d
 * = true does it delete local trip and survey photos, restart paused per-stop requests, and then
 * either log out or notify the listener. CambiarReferenciaViaje and the id-based DetalleViaje read
 * the common d envelope, while errorHandler maps Volley failures to localized messages. Each
 * request-sending method first stores its context in a shared field, which the asynchronous
 * callbacks read when the reply arrives.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes;

import android.content.Context;
import android.content.Intent;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;

import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetalleViajesInteractor {
    /**
     * Each public method overwrites this field, and callbacks read it at reply time, so they use
     * the context stored by the most recent call.
     */
    private Context context;
    public interface OnDetalleViajesInteractorFinishedListener {
        void onGetDataSuccess(String a);
        void onGetDataSuccess(Viaje viaje);
        void onGetDataError(String a);
        void onStateChangedSuccess(String a, int idEstadoViaje);
    }

    /**
     * Makes no request: it reports "oK" synchronously, and an exception thrown by that success
     * callback is passed to onGetDataError.
     */
    public void DetalleViaje(Context context, final OnDetalleViajesInteractorFinishedListener listener) {
        this.context = context;

        try {
            listener.onGetDataSuccess("oK");
        } catch (Exception e) {
            listener.onGetDataError(e.getMessage());
        }

    }

    /**
     * fotosViajePath must be non-null, because the success path iterates it. When the state is
     * finished and logout is enabled, the listener gets no callback; the login screen replaces the
     * task instead.
     */
    public void CambiarEstadoViaje(Context context, int motivo, Viaje viaje, ArrayList<String> fotosViajePath,
                                   Maquina.EstadoViaje estadoViaje,
                                   Maquina.EstadoViajeTransicion estadoTransicion,
                                   Parada.ParadaEncuestaSolucion encuestaSolucion,
                                   final OnDetalleViajesInteractorFinishedListener listener) {
        this.context = context;
        DetalleViajesInteractorRequests.CambiarEstadoViajeREQ(motivo, viaje, fotosViajePath, estadoViaje, estadoTransicion, encuestaSolucion,
                response -> {
                    RequestUtils.check_response(response);
                    try {
                        int idEstadoViaje = estadoViaje.getIdEstadoViaje();
                        int idEstadoSeguimiento = estadoViaje.getIdSeguimientoEstado();
                        // getBoolean throws if d is missing or is not a boolean; the catch below
                        // then reports the generic failure.
                        if (response.getBoolean("d")) {

                            // Photos are deleted only after the server confirms the change, so a
                            // rejected or failed request leaves them on disk.
                            for (String imgPath : fotosViajePath) {
                                File fichero = new File(imgPath);
                                if (fichero.exists()) {
                                    fichero.delete();
                                }
                            }

                            //Borro fotos de encuestas.
                            if (encuestaSolucion != null) {
                                if (encuestaSolucion.Respuestas != null) {
                                    for (Parada.ParadaEncuestaRespuesta solucion : encuestaSolucion.Respuestas) {
                                        if (solucion.FotosEncuestaPath != null) {
                                            for (String s : solucion.FotosEncuestaPath) {
                                                File fichero = new File(s);
                                                if (fichero.exists()) {
                                                    fichero.delete();
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //Safe restart jobs.
                            List<Parada> paradas = ViajeParadaItem.getInstance().getParadasByIdViaje(viaje.getIdViaje());
                            // For each stop of this trip, the paused requests tied to that Parada
                            // are restarted and SendDataJob is enqueued once per stop.
                            for (Parada p : paradas) {
                                int id = p.getIdParada();
                                RequestsObjectController roc = RequestsObjectController.get(context);
                                roc.restartPausedRequestsByIdEntity("Parada", id);
                                SendDataJob.enqueueWork(context, new Intent(context, SendDataJob.class));
                               }

                            if (idEstadoSeguimiento == Constants.ESTADO_SEGUIMIENTO_FINALIZADO) {
                                if (UNIApp.LogoutAlFinalizarViaje()) {
                                    UNIApp.logout();
                                    Intent loginIntent = new Intent(context, LoginActivity.class);
                                    // NEW_TASK lets a non-Activity context start the screen, and
                                    // CLEAR_TASK drops the existing back stack so the login screen
                                    // is the only one left.
                                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    context.startActivity(loginIntent);
                                } else {
                                    //No se cierra la sesion.
                                    listener.onStateChangedSuccess(context.getResources().getString(R.string.msg_operacion_ok), idEstadoViaje);
                                }
                            } else {

                                // Entering the active tracking state can switch GPS to the trip's
                                // vehicle domain, depending on the app setting.
                                if (idEstadoSeguimiento == Constants.ESTADO_SEGUIMIENTO_ACTIVO) {
                                    //Aplica el dominio del vehiculo para el GPS si corresponde.
                                    if (UNIApp.GpsAlActivarViaje()) {
                                        LoginActivity.aplicarDominio(context, viaje.getVehiculoDominio());
                                    }
                                }
                                listener.onStateChangedSuccess(context.getResources().getString(R.string.msg_operacion_ok), idEstadoViaje);
                            }
                        } else {
                            // GenericPOSTReq captures the server's ErrorMessage header in a static
                            // field; if that value is absent or empty, the generic failure text is
                            // used.
                            if (DetalleViajesInteractorRequests.GenericPOSTReq.ErrorMessage != null && !DetalleViajesInteractorRequests.GenericPOSTReq.ErrorMessage.isEmpty())
                                listener.onGetDataError(DetalleViajesInteractorRequests.GenericPOSTReq.ErrorMessage);
                            else
                                listener.onGetDataError(context.getResources().getString(R.string.msg_operacion_no_ok));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.onGetDataError(context.getResources().getString(R.string.msg_operacion_no_ok));
                    }
                }, error -> errorHandler(error, listener));
    }

    public void CambiarReferenciaViaje(Context context, int idViaje, String refExterna,
                                   final OnDetalleViajesInteractorFinishedListener listener) {
        this.context = context;
        DetalleViajesInteractorRequests.CambiarReferenciaViajeREQ(idViaje, refExterna,
                response -> {
                    RequestUtils.check_response(response);
                    // Uses the same envelope as trip creation: no d object means a server error,
                    // and HasError true without an ErrorMessage reports "Desconocido".
                    JSONObject data = response.optJSONObject("d");
                    if (data == null) {
                        listener.onGetDataError("Server error");
                        return;
                    }
                    boolean hasError = data.optBoolean("HasError", false);
                    if (hasError) {
                        listener.onGetDataError(data.optString("ErrorMessage","Desconocido"));
                    } else {
                        String contMsg =  context.getResources().getString(R.string.referencia_modificada);
                        listener.onGetDataSuccess(contMsg);
                    }
                }, error -> {
                    errorHandler(error, listener);
                });
    }



    /**
     * Posts an empty payload, gets back a list of trips and picks the first one whose id equals
     * idViaje. If none matches, onGetDataSuccess still fires with a newly constructed Viaje rather
     * than null.
     */
    public void DetalleViaje(int idViaje, Context context, final OnDetalleViajesInteractorFinishedListener listener) {
        this.context = context;
        JSONObject postPayload = new JSONObject();
        DetalleViajesInteractorRequests.DetalleViajeREQ(postPayload,
                response -> {
                    JSONArray jsonArr = response.optJSONArray("d");
                    if (jsonArr != null) {
                        List<Viaje> viajes = Viaje.hydrateArray(jsonArr);
                        Viaje v = new Viaje();
                        for (Viaje vi : viajes) {
                            if (vi.getIdViaje() == idViaje) {
                                v = vi;
                                break;
                            }
                        }
                        listener.onGetDataSuccess(v);
                    } else {
                        // Reached when d is absent or is not an array.
                        listener.onGetDataError(context.getResources().getString(R.string.msg_operacion_no_ok));
                    }
                },
                error -> {
                    errorHandler(error, listener);
                });
    }


    /**
     * Does the same three-way mapping as CrearViajesInteractor: a timeout without a response, any
     * other failure without a response, or the server-error text with Volley's message appended.
     */
    public void errorHandler(VolleyError error, final OnDetalleViajesInteractorFinishedListener listener) {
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



}
