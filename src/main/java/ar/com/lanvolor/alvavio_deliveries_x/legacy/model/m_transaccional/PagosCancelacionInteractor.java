/*
 * Runs a change request for a stop (cancellation, redelivery, cash to check or check to cash) in
 * steps chosen by the caller. SolicitaCodigo saves the context, stop, trip, request and listener,
 * then, depending on the step number, it loads option lists on a background task, posts the
 * request to the server, or checks the code that came back. After a successful post, or a server
 * reply containing "error10", a broadcast receiver is registered and a background job is enqueued.
 * When that job broadcasts, UpdateReceiver copies folio, code, state and reason into the shared
 * request and notifies the listener. The request, step, listener, receiver and catalogs are
 * static, so every callback acts on whatever the latest SolicitaCodigo call stored.
 * RealizarCambioEstado then compares the received code and decides how the process ends.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OperacionConfiguracionCustom;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_BancosHardCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_TipoSolicitud;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.Z_Job_ValidationCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PagosCancelacionInteractor {


    /**
     * Step number saved by SolicitaCodigo and read by CargaCatalogos.onPostExecute when it runs,
     * not when the task started.
     */
    private static int paso;

    /**
     * Static so UpdateReceiver, which has no reference to an instance, can write the response into
     * it and reach the listener.
     */
    public static Z_TipoSolicitud solicitud;
    public static OnPagosCancelacionFinishedListener mListener;

    /**
     * Filled by CargaCatalogos; validaCode passes on whatever the last load left here, which is
     * empty lists if no load has run.
     */
    private static List<Z_BancosHardCode.BancoItem> motivos = new ArrayList<>();
    private static List<Z_BancosHardCode.BancoItem> bancos = new ArrayList<>();
    private static List<Z_BancosHardCode.BancoItem> chequeras = new ArrayList<>();

    /**
     * Survey snapshot read by obtenerCatalogo; it stays null until CargaCatalogos has run.
     */
    private static List<Maquina.Encuesta> Encuestas;

    private Parada parada;
    private Viaje viaje;
    private Context context;

    /**
     * Receiver currently registered; aEsperarCodigoOnline replaces it, and UpdateReceiver clears
     * it after the first broadcast it handles.
     */
    public static BroadcastReceiver receiver = null;
    /**
     * Question ids that obtenerCatalogo matches against each option's IdEncuestaPregunta.
     */
    private static final int ID_ENCUESTA_CATALOGO_BANCOS = 1;
    private static final int ID_ENCUESTA_CATALOGO_CHEQUERA = 9;
    private static final int ID_ENCUESTA_MOTIVOS_CANCELACION = 10;
    private static final int ID_ENCUESTA_MOTIVOS_REENTREGA = 11;
    private static final int ID_ENCUESTA_MOTIVOS_EFECTIVO_A_CHEQUE = 12;
    private static final int ID_ENCUESTA_MOTIVOS_CHEQUE_A_EFECTIVO = 13;

    /**
     * Read only while JSONReq's static fields are being initialized, so its configuration comes
     * from the trip that was set before the first request was built.
     */
    private static Viaje viajefinal;

    /**
     * In each callback, the int argument is the step number reported back to the caller.
     */
    public interface OnPagosCancelacionFinishedListener{

        void onFinishProcess(int p);

        void onGetFolioSuccess(int p, BroadcastReceiver rcv);
        void onGetDataError(String message, int p);

        void onGetDataSuccess(int p, List<Z_BancosHardCode.BancoItem> bancos, List<Z_BancosHardCode.BancoItem> chequeras, List<Z_BancosHardCode.BancoItem> motivos);

        void onGetDataWaiting(String p, int c, BroadcastReceiver rcv);
    }

    //region Busqueda
    private static class CargaCatalogos extends AsyncTask<PagosCancelacionInteractor.OnPagosCancelacionFinishedListener, Void, PagosCancelacionInteractor.OnPagosCancelacionFinishedListener> {

        /**
         * Resets bancos and chequeras, so every type except EFECTIVO_A_CHEQUE reports them empty;
         * motivos is only replaced inside the matching case.
         */
        @Override
        protected PagosCancelacionInteractor.OnPagosCancelacionFinishedListener doInBackground(PagosCancelacionInteractor.OnPagosCancelacionFinishedListener... onPagosCancelacionFinishedListeners) {
            bancos = new ArrayList<>();
            chequeras = new ArrayList<>();
            Encuestas = UNIApp.getEncuestasSinTransacciones();
            switch (solicitud.getTipoSolicitud()){
                case CHEQUE_A_EFECTIVO:
                    motivos = obtenerCatalogo(ID_ENCUESTA_MOTIVOS_CHEQUE_A_EFECTIVO);
                    break;
                case EFECTIVO_A_CHEQUE:
                    motivos = obtenerCatalogo(ID_ENCUESTA_MOTIVOS_EFECTIVO_A_CHEQUE);
                    bancos = obtenerCatalogo(ID_ENCUESTA_CATALOGO_BANCOS);
                    chequeras = obtenerCatalogo(ID_ENCUESTA_CATALOGO_CHEQUERA);
                    break;
                case REENTREGA:
                    motivos = obtenerCatalogo(ID_ENCUESTA_MOTIVOS_REENTREGA);
                    break;
                case CANCELACION:
                    motivos = obtenerCatalogo(ID_ENCUESTA_MOTIVOS_CANCELACION);
                    break;
            }
            // Returns the first listener passed to execute, so onPostExecute can call it on the
            // main thread.
            return onPagosCancelacionFinishedListeners[0];
        }

        @Override
        protected void onPostExecute(PagosCancelacionInteractor.OnPagosCancelacionFinishedListener onPagosCancelacionFinishedListener) {
            onPagosCancelacionFinishedListener.onGetDataSuccess(paso, bancos, chequeras, motivos);
        }

    }

    //endregion

    public void RealizarCambioEstado(Z_TipoSolicitud solicitud, OnPagosCancelacionFinishedListener listener) {

        // Uses the context from the last SolicitaCodigo call; a code mismatch is reported as an
        // error at step 3.
        if (!solicitud.getResp_codigo().equals(solicitud.getAuthValidationCode())) {
            listener.onGetDataError(context.getString(R.string.txt_codigo_incorrecto), 3);
        } else {

            // An offline request finishes with -1. So does an online request whose state, trimmed
            // and lowercased, equals "autorizada" (for example " Autorizada "). Any other online
            // state finishes with 0.
            if (!solicitud.isReq_online()) {
                listener.onFinishProcess(-1);
            } else {
                if (solicitud.getResp_estado().trim().toLowerCase().equals("autorizada")) {
                    listener.onFinishProcess(-1);
                } else {
                    listener.onFinishProcess(0);
                }
            }

        }

    }

    /**
     * The assignments go to static fields. Step 2 posts the request, step 3 checks the code, and
     * any other value (for example 1) loads the catalogs.
     */
    public void SolicitaCodigo(Context context, Parada parada, Viaje viaje, Z_TipoSolicitud solicitud, int paso, final PagosCancelacionInteractor.OnPagosCancelacionFinishedListener listener) {

        this.context = context;
        this.parada = parada;
        this.viaje = viaje;
        this.viajefinal=viaje;
        this.solicitud = solicitud;
        this.paso = paso;
        this.mListener = listener;

        switch (paso) {
            case 2:
                solicitaCode(listener);
                break;
            case 3:
                validaCode(listener);
                break;
            default:
                new CargaCatalogos().execute(listener);
                break;
        }
    }

    /**
     * Builds the body from the fields the request has in common, then adds the fields specific to
     * its type.
     */
    private void solicitaCode(final PagosCancelacionInteractor.OnPagosCancelacionFinishedListener listener) {
        JSONObject data = new JSONObject();
        try {
            data.put("typeRequest", solicitud.getTipoSolicitudReq());
            data.put("order", solicitud.getOrden());
            data.put("reason", solicitud.getCve_motivo());
            data.put("agreedDate", solicitud.getAgreedDate());
            // An unknown type throws IllegalStateException, which the JSONException handler does
            // not catch, so it reaches the caller.
            switch (solicitud.getTipoSolicitud()){
                case EFECTIVO_A_CHEQUE:
                    data.put("bank", solicitud.getCve_banco());
                    data.put("check", solicitud.getCheque());
                    data.put("bankAccount", solicitud.getCuenta());
                    data.put("bankBranch", solicitud.getSucursal());
                    data.put("typeOfCheck", solicitud.getCve_chequera());
                    data.put("amount", solicitud.getImporte());
                    break;
                case CHEQUE_A_EFECTIVO:
                    data.put("amount", solicitud.getImporte());
                    break;
                case REENTREGA:
                    break;
                case CANCELACION:
                    break;
                default:
                    throw new IllegalStateException("Unexpected value TipoSolicitud: " + solicitud.getTipoSolicitud());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onGetDataError("Error al generar la solicitud", 1);
            return;
        }

        // Set to false before sending; only aEsperarCodigoOnline sets it back to true, so any
        // failure leaves the request offline and RealizarCambioEstado finishes with -1.
        solicitud.setReq_online(false);
        JSONReq req = new JSONReq(viaje, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                // A missing or false "status" counts as a rejection and is reported at step 2.
                if (obj.optBoolean("status", false)) {
                    aEsperarCodigoOnline(listener, 9999);
                } else {
                    listener.onGetDataError(context.getResources().getString(R.string.error_respuesta_intente_otro_medio), 2);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts and connection failures are reported at step 2 with a message that
                // suggests another channel.
                if (error instanceof TimeoutError || error instanceof NetworkError) {
                    listener.onGetDataError(context.getResources().getString(R.string.error_no_puede_conectar_intente_otro_medio), 2);
                } else {
                    NetworkResponse response = error.networkResponse;

                    // For a server error that has a body, the body is decoded using the charset
                    // from its headers (utf-8 if none is given), and its "object" text is read.
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                            JSONObject obj = new JSONObject(res);
                            String errorMessage = obj.optString("object");

                            // "error10" in the response means the request already exists: wait for the code
                            if(errorMessage.toLowerCase().contains("error10")) aEsperarCodigoOnline(listener, 9999);
                            else listener.onGetDataError(errorMessage, 1);

                        } catch (UnsupportedEncodingException | JSONException e1) {
                            // A body that cannot be decoded or is not valid JSON is reported like
                            // a bad reply, at step 2.
                            e1.printStackTrace();
                            listener.onGetDataError(context.getResources().getString(R.string.error_respuesta_intente_otro_medio), 2);
                        }
                    } else {
                        // Any other error, or a server error without a response, is treated as a
                        // connection failure.
                        listener.onGetDataError(context.getResources().getString(R.string.error_no_puede_conectar_intente_otro_medio), 2);
                    }
                }
            }
        });
        // Caching is turned off so every send reaches the server.
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Replaces any receiver still registered, starts the job that waits for the code, and tells
     * the caller it is waiting at step 2.
     */
    private void aEsperarCodigoOnline(final PagosCancelacionInteractor.OnPagosCancelacionFinishedListener listener, int maxCountValue) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ar.com.lanvolor.alvavio_deliveries.PAGOS_CANCELACIONES_REENTREGA_GET_FOLIO");

        // An IllegalArgumentException from a receiver that was already unregistered is logged and
        // ignored.
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
        }
        receiver = new UpdateReceiver();
        Utils.registerReceiverNotExported(context, receiver, filter);

        // The job receives the limit (9999 from solicitaCode) and the stop id as extras.
        Intent service = new Intent(context, Z_Job_ValidationCode.class);
        service.putExtra("maxCountValue", maxCountValue);
        service.putExtra("IdParada", parada.getIdParada());

        Z_Job_ValidationCode.enqueueWork(context, service);

        this.solicitud.setReq_online(true);

        // Passes the new receiver so the caller can unregister it.
        listener.onGetDataWaiting("OK", 2, receiver);
    }

    /**
     * Compares the same two fields as RealizarCambioEstado; on a match it reports step 3 with the
     * catalogs already loaded.
     */
    private void validaCode(final PagosCancelacionInteractor.OnPagosCancelacionFinishedListener listener) {
        if (!solicitud.getResp_codigo().equals(solicitud.getAuthValidationCode())) {
            listener.onGetDataError(context.getResources().getString(R.string.error_codigo_invalido), 2);
        } else {
            listener.onGetDataSuccess(3, bancos, chequeras, motivos);
        }
    }

    /**
     * Scans every question of every survey, skips questions without options, and turns each option
     * whose question id matches into an item. For example, "12|Banco" gives key "12" and text
     * "Banco". "A|B|C" splits into three parts, so it keeps the key "" and the whole string as
     * text, the same as text with no pipe.
     */
    private static List<Z_BancosHardCode.BancoItem> obtenerCatalogo(int idpregunta) {
        List<Z_BancosHardCode.BancoItem> ret = new ArrayList<>();
        String[] find;
        String des, cve;
        for (Maquina.Encuesta enc : Encuestas) {
            for (Maquina.EncuestaPregunta preg : enc.Preguntas) {
                if (preg.Opciones == null) continue;
                for (Maquina.EncuestaPreguntaOpcionRespuesta op : preg.Opciones) {
                    if (op.IdEncuestaPregunta == idpregunta) {
                        // Options come as "clave|descripcion"
                        cve = "";
                        des = op.OpcionRespuesta;
                        find = op.OpcionRespuesta.split("\\|");
                        if(find.length == 2){
                            cve = find[0];
                            des = find[1];
                        }
                        ret.add(Z_BancosHardCode.createBancoItem(cve, des));
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Handles the broadcast from the job started in aEsperarCodigoOnline and writes the result
     * into the static request.
     */
    public static class UpdateReceiver extends BroadcastReceiver {
        public UpdateReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Unregisters on the first broadcast so later ones are not delivered; any
                // exception is logged and processing continues.
                if (receiver != null) {
                    context.unregisterReceiver(receiver);
                    receiver = null;
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }

            // A missing extra leaves the matching field null.
            solicitud.setResp_folio(intent.getStringExtra("Folio"));
            solicitud.setResp_codigo(intent.getStringExtra("Codigo"));
            solicitud.setResp_estado(intent.getStringExtra("Estado"));
            solicitud.setResp_motivo(intent.getStringExtra("Motivo"));

            // The receiver passed here is null whenever the unregister above succeeded.
            mListener.onGetFolioSuccess(3, receiver);
        }
    }

    /**
     * POSTs the change request; the target and headers come from the trip's custom configuration,
     * or from fixed defaults when it has none.
     */
    private static class JSONReq extends JsonObjectRequest {
        private static final int METHOD = Request.Method.POST;

        /**
         * Evaluated once, when the class is first initialized; later trips do not change the
         * configuration or the constants below.
         */
        private static OperacionConfiguracionCustom opcc = opConfigCustom(PagosCancelacionInteractor.viajefinal);

        private static final String AUTH = opcc == null ? "YOUR_AUTH_TOKEN" : opcc.getAuth();
        private static final String HOST = opcc == null ? "tracking-back" : opcc.getHost();
        private static final String UA = opcc == null ? "alvavio" : opcc.getUa();

        private static final String URL = opcc == null ? "https://api.example/tracking/prod/alvavio/orders/changeRequest" : opcc.getUrl();


        public JSONReq(Viaje viaje, JSONObject JSONRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(METHOD, URL, JSONRequest, listener, errorListener);
            // The timeout is UNIApp.time_out_service seconds times 1000 ms, with zero retries and
            // no backoff.
            setRetryPolicy(new DefaultRetryPolicy(UNIApp.time_out_service * 1000, 0, 0.0F));
        }

        /**
         * Parses the trip's custom configuration JSON with Gson; returns null when the trip is
         * null.
         */
        public  static OperacionConfiguracionCustom opConfigCustom(Viaje viaje) {
            Gson gson = new Gson();
            if (viaje != null && viaje.getConfiguracionCustom() != "")
                return gson.fromJson(viaje.getConfiguracionCustom(), OperacionConfiguracionCustom.class);
            else return null;
        }

        /**
         * Adds the authorization, host and user agent headers only while a user is logged in;
         * otherwise it sends no extra headers.
         */
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            Map<String, String> headers = new HashMap<>();
            if (UNIApp.isLogged()) {
                headers.put("Authorization", AUTH);
                headers.put("Host", HOST);
                headers.put("User-Agent", UA);
            }
            return headers;
        }
    }
}
