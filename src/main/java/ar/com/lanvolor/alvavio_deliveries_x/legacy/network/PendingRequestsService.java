/*
 * Stores pending state changes in a local data source and sends them to the server in the
 * background, one at a time. onStartCommand stores the change carried by the intent and starts a
 * worker thread if none is active. The thread reloads the store and sends the first item through
 * PendienteReq unless a request is already in flight, then repeats. A successful reply deletes the
 * item, confirms its files and may send the next one at once, while a failed or rejected reply
 * leaves it stored for a later pass; enviar sends one chosen item on demand.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.CambioEstadoPendiente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveyAnswerOfflineListResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveyLocalAnswersList;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Drains stored state changes. Each pass sends the first pending item, then sleeps 30 seconds.
 * Once the store is empty, it broadcasts ar.alvavio.REFRESH and stops itself.
 */
public class PendingRequestsService extends Service {
    private Handler handler;
    private boolean active;
    Thread thread;
    /**
     * Shared across instances and threads. It is true from callService until the response or error
     * listener runs, so the loop and sendPendings skip sending while a request is in flight.
     */
    public static volatile boolean processing_cep = false;
    /**
     * Passed to stopSelf(int), which stops the service only if no later start has arrived; a newer
     * start id keeps it running.
     */
    private int lastStartId;
    PendingDataSource mDataSource;
    /**
     * Overwritten with a fresh read of the store on each pass and in sendPendings.
     */
    List<CambioEstadoPendiente> pending = new ArrayList<>();

    private final Runnable task = new Runnable(){
        @Override
        public void run() {
            while(active){
                // Set by the interrupt in stop_my_service; ends the loop without sending.
                if(Thread.interrupted()){
                    active = false;
                    return;
                }
                pending = mDataSource.getAllPending();
                if(!pending.isEmpty()){
                    // The flag is checked and set under the class lock, the same lock sendPendings
                    // uses, so the two cannot both pass the check.
                    synchronized (PendingRequestsService.class) {
                        if(!processing_cep) callService(pending.get(0), true, null);
                    }
                } else {
                    Intent messageIntent = new Intent();
                    messageIntent.setAction("ar.alvavio.REFRESH");
                    getApplicationContext().sendBroadcast(messageIntent);
                    // This uses the same lock as onStartCommand, so an item inserted there is seen
                    // by the second read below. If active is already false at that point,
                    // onStartCommand starts a new thread instead.
                    synchronized (PendingRequestsService.this) {
                        if(mDataSource.getAllPending().isEmpty()){
                            active = false;
                            stopSelf(lastStartId);
                        }
                    }
                }

                try {
                    // Skipped once active is false, so a stopped loop exits without waiting.
                    if(active) Thread.sleep(TimeUnit.SECONDS.toMillis(30));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // An interrupt during the sleep also ends the loop.
                    active = false;
                }
            }
        }
    };

    private void callService(CambioEstadoPendiente tuple, boolean send_more, Context activity){
        // Set before queuing, so a pass that runs while the request is pending sees it.
        processing_cep = true;
        PendienteReq req = new PendienteReq(tuple, send_more, activity);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class PendienteReq extends JSONReq {

        @Override
        public Request.Priority getPriority() {
            // LOW lets other requests in the shared queue go first.
            return Request.Priority.LOW;
        }

        public PendienteReq(CambioEstadoPendiente pendiente, boolean send_more, Context context){
            // The service method name comes from RequestUtils.nombreMetodoCEP, given the payload
            // with otros_ids removed. cepJSON strips that key from the stored data object itself.
            super(Method.POST, RequestUtils.makeUrl(RequestUtils.nombreMetodoCEP(context, cepJSON(pendiente.getData()))), cepJSON(pendiente.getData()), response -> {
                    RequestUtils.check_response(response);
                JSONObject jResponse = response.optJSONObject("d");
                // Cleared before the item is handled, so sendPendings can chain the next send.
                processing_cep = false;
                if(jResponse != null){
                    int idParada = jResponse.optInt("IdParada");
                    surveyAnswersBackgroundUpload(jResponse, pendiente, idParada);
                    // The item is deleted only when onHandleIntent accepts the reply. Otherwise it
                    // stays and the loop resends it after 30 seconds.
                    if(onHandleIntent(jResponse, context)){
                        sendPendings(pendiente, idParada, send_more);
                        Utils.confirmPendings(getApplicationContext(), "Parada", idParada);
                    }
                } else Log.e("SOMETHING FAILED", ParseError.class.getSimpleName());
            }, error -> {
                String error_type;
                if(error instanceof TimeoutError || error instanceof NoConnectionError) { error_type = "TimeoutError or NoConnectionError";
                } else if(error instanceof AuthFailureError) { error_type = AuthFailureError.class.getSimpleName();
                } else if(error instanceof ServerError) { error_type = ServerError.class.getSimpleName();
                } else if(error instanceof NetworkError) { error_type = NetworkError.class.getSimpleName();
                } else if(error instanceof ParseError) { error_type = ParseError.class.getSimpleName();
                } else { error_type = "Different type of error";
                }
                Log.e("SOMETHING FAILED", error_type);
                // Clearing the flag lets the next 30-second pass resend the same item, which was
                // not deleted.
                processing_cep = false;
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mDataSource = new PendingDataSource(getApplicationContext());
        mDataSource.open();
        // Created but not started; onStartCommand replaces it with a new thread when it starts the
        // loop.
        thread = new Thread(task);
    }

    protected void stop_my_service(){
        Log.e("SERVICE STOPPED", "STOP...");
        // The thread sees the interrupt either in its Thread.interrupted check or as an
        // InterruptedException during the sleep.
        if (thread != null) { thread.interrupt(); }
        this.stopSelf();
    }

    @Override
    public ComponentName startService(Intent service) {
        ComponentName rv = super.startService(service);
        // Stores the intent's change right away, the same way onStartCommand does.
        insert_new(service);
        active = false;
        return rv;
    }

    private void insert_new(Intent intent){
        if(intent == null) return;
        String cambio_estado = intent.getStringExtra("cambio_estado");
        String files = intent.getStringExtra("files");
        // "[]" is an empty JSON array, so a change without files is stored with no files. Without
        // cambio_estado nothing is stored.
        if(files == null) files = "[]";
        if(cambio_estado != null) mDataSource.createPending(cambio_estado, files);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Created on the thread that runs onStartCommand, which is the service's main thread, so
        // toasts posted from onHandleIntent show there.
        handler = new Handler();
        // Stored before the thread starts, so its first pass finds it (a first pass that finds
        // nothing stops the service).
        synchronized (this) {
            lastStartId = startId;
            insert_new(intent);
            if(!active){
                thread = new Thread(task);
                active = true;
                thread.start();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private boolean onHandleIntent(JSONObject data, Context context) {

        // optInt gives 0 for a missing IdParada, which leads to the return false below.
        int idParada = data.optInt("IdParada");
        int idParadaTrace = data.optInt("IdParadaTraceEstado");
        String stringObservaciones = data.optString("Observaciones");
        boolean showMessageInUI = true;
        String msg_UI = "";

        // Example: IdParada 15 with IdParadaTraceEstado 0 and Observaciones "Sin stock" shows the
        // not-changed message plus that text and returns false, so the item is kept. With
        // Observaciones "Cambio OK" or any positive trace id, it returns true.
        if(idParada > 0){
            if(idParadaTrace > 0){
                msg_UI = getResources().getString(R.string.obj_parada) + " " + idParada +
                        " - " + getResources().getString(R.string.msg_estado_cambiado);
            } else if(!stringObservaciones.equals("Cambio OK")){
                msg_UI = getResources().getString(R.string.obj_parada) + " " + idParada +
                        " - " + getResources().getString(R.string.error_estado_no_cambiado) + "\n" + stringObservaciones;
                showMessageInUI = false;
            } else {
                msg_UI = getResources().getString(R.string.obj_parada) + " " + idParada +
                        " - " + getResources().getString(R.string.msg_estado_cambiado);
            }

        } else {
            return false;
        }

        // A caller context, as passed by enviar, shows the toast directly. The loop passes null,
        // so its toasts go through handler.
        if( context != null ) Toast.makeText(context, msg_UI, Toast.LENGTH_LONG).show();
        else {
            String finalMsg_UI = msg_UI;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), finalMsg_UI, Toast.LENGTH_LONG).show();
                }
            });
        }
        return showMessageInUI;
    }

    private void sendPendings(CambioEstadoPendiente tuple, int idParada, boolean send_more){
        new PendingFilesDataSource(UNIApp.getAppContext()).confirmFilesToSend("Parada", idParada);
        // Deleted before the reload, so the item just sent is not picked again.
        mDataSource.deletePending(tuple);
        pending = mDataSource.getAllPending();
        synchronized (PendingRequestsService.class) {
            // send_more is false for enviar, so a manual send never chains. From the loop, the
            // next item is sent right away instead of after 30 seconds.
            if(!pending.isEmpty() && send_more && !processing_cep) callService(pending.get(0), send_more, null);
        }
    }

    private JSONObject cepJSON(JSONObject objectCEP) {
        // Changes the stored object in place.
        if(objectCEP != null) objectCEP.remove("otros_ids");
        try {
            int id_encuesta = (int)objectCEP.get("id_encuesta");
        } catch (JSONException e) { e.printStackTrace(); }

        return objectCEP;
    }

    private void surveyAnswersBackgroundUpload(JSONObject data, CambioEstadoPendiente pendiente, int id_parada) {

        try {
            // This key must match the server reply and the model classes exactly, spelling
            // included.
            JSONArray result = data.optJSONArray("ListadoEncuestaSolcuionRespuesta");
            if(result != null){

                JSONObject parse = new JSONObject();
                parse.put("ListadoEncuestaSolcuionRespuesta", result);
                SurveyAnswerOfflineListResponse responses = new Gson().fromJson(parse.toString(), SurveyAnswerOfflineListResponse.class);

                JSONObject parse2 = new JSONObject();
                // Local answers come from the pending item's "respuestas" array, placed under the
                // same key so both parse with one field name. A missing key throws and is only
                // logged.
                parse2.put("ListadoEncuestaSolcuionRespuesta", (JSONArray) pendiente.getData().get("respuestas"));
                SurveyLocalAnswersList locals = new Gson().fromJson(parse2.toString(), SurveyLocalAnswersList.class);

                responses.filter(responses.getListadoEncuestaSolcuionRespuesta(), locals.getListadoEncuestaSolcuionRespuesta(), id_parada);
                Log.e("bkgSurveyResponse", parse.toString());
            }
        } catch (Exception e) {
            Log.e("bkgSurveyResponse", e.toString());
        }
    }

    public List<CambioEstadoPendiente> obtenerListadoParadaPendiente(Context context) {
        List<CambioEstadoPendiente> paradas = new ArrayList();
        try {
            // Lets a screen read the store without the service being started. The source is opened
            // on every call.
            if (mDataSource == null) {
                mDataSource = new PendingDataSource(context);
            }
            mDataSource.open();
            paradas = mDataSource.getAllPending();

        } catch (Exception e) {
            Log.e("E Paradas Pendientes", e.getMessage());
        }
        // On any failure this returns an empty list.
        return paradas;
    }

    public void enviar(Integer id, Context activity) {
        // Needs mDataSource to be set already, by onCreate or obtenerListadoParadaPendiente. It
        // returns quietly if the id is not found.
        CambioEstadoPendiente items = mDataSource.getPending("cambios_estado_pendientes", id);
        if (items == null) return;
        try {
            // Sends even if processing_cep is set, and passes send_more as false so nothing else
            // is chained.
            callService(items, false, activity);
        } catch (Exception e) { e.printStackTrace(); }
    }
}
