/*
 * Runs one stop state change: it posts the stop's new state to the server and returns the outcome
 * to the calling screen. onCreate reads the stop, the transition and an optional trace JSON from
 * the intent, and checks the cash collection. It then loads the last stored location and calls
 * makeRequest, which builds the payload in makeJson and queues a CambiarEstadoReq. The response
 * listener chooses one of three endings: a queued job (Encolado), a confirmed change
 * (estadoCambiado, which branches to grouped, online or offline handling), or an error. On timeout
 * or network failure the stop is flagged locally and, when the transition allows offline use, the
 * payload goes to PendingRequestsService. mParada, otras_paradas_modif and lastStoredlocation are
 * shared by these methods, and every ending sets a result and finishes.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.data.repository.LocationPreferencesRepositoryImpl;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.DataCallback;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FormaPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FotoCategorizada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.PendingRequestsService;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.SurveyAnswerListResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.SMSSendActivity;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.FlowCollector;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hilt fills the injected field during super.onCreate, so onCreate calls super first and only then
 * uses the repository in configureLocationListeners.
 */
@AndroidEntryPoint
public class CambiarEstado extends Hilt_CambiarEstado {

    /**
     * Provider label for the placeholder Location that holds coordinates read from location
     * preferences.
     */
    private static final String DUMMY_PROVIDER = "dummy_provider";
    /**
     * Para guardar la parada y el estado a cambiar.
     */
    private Parada mParada;
    /**
     * Transition chosen by the caller. It supplies the transition id, the SMS template, whether
     * offline saving is allowed, and whether stops at the same address are included.
     */
    private Maquina.Transicion mTransicion;

    @Inject
    LocationPreferencesRepositoryImpl locationPreferencesRepository;
    /**
     * Set to the default preferences in onCreate and replaced by the private "user_session" file
     * when a request fails.
     */
    private SharedPreferences sharedPref;
    /**
     * Parsed from the "ParadaTraceEstado" extra and left null when that extra is missing or empty.
     * makeJson sends it as "pte" when its conditions hold.
     */
    private JSONObject paradaTraceEstado= null;
    /**
     * Last coordinates known from location preferences. makeJson uses them as the final fallback
     * when the intent and UNIApp give no usable position.
     */
    private Location lastStoredlocation;
    /**
     * Para que el usuario sepa que su pedido está siendo procesado.
     */
    private View mLoadingForm;
    private View mContentForm;
    /**
     * Ids of other stops changed together with this one. They come from the server's
     * "IdsOtrasParadasModificadasEnCEP" list or from otras_paradas_aplicar, are returned to the
     * caller as "otras_paradas_ok", and drive sincronizarOffline.
     */
    private List<Integer> otras_paradas_modif = new ArrayList<Integer>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cambiar_estado);

        mLoadingForm = findViewById(R.id.cambiar_estado_loading);
        mContentForm = findViewById(R.id.cambiar_estado_form);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());

        // Obtener la parada y el estado nuevo.
        Intent intent = getIntent();
        // Every later method dereferences mParada, so the caller must always pass a "Parada"
        // extra. "Transicion" is also read in the response listener.
        mParada = (Parada)intent.getSerializableExtra("Parada");
        mTransicion = (Maquina.Transicion)intent.getSerializableExtra("Transicion");
        try {
            JSONObject jPTE = null;
            // A missing extra becomes an empty string, so the isEmpty check skips parsing and
            // validation entirely.
            String ParadaTraceEstado = getIntent().getStringExtra("ParadaTraceEstado") != null ? getIntent().getStringExtra("ParadaTraceEstado") : "";
            if (!ParadaTraceEstado.isEmpty()) {
                jPTE = new JSONObject(ParadaTraceEstado);
                paradaTraceEstado = jPTE;
                JSONObject cobroCumplimiento = jPTE.optJSONObject("detalleCobro");
                // A failed cash check ends the screen with RES_ERROR_COBRANZA_CONTADO. The return
                // makes sure no location is loaded and no request is sent.
                if (!validarCobroAlContadoSegunFormaPago(cobroCumplimiento)) {
                    setResult(Constants.RES_ERROR_COBRANZA_CONTADO);
                    finish();
                    return;
                }
            }
        } catch (JSONException e) {
            // A malformed trace string is only logged: paradaTraceEstado stays null, the cash
            // check is skipped and the request still goes out.
            e.printStackTrace();
        }
        // Runs before makeRequest so that lastStoredlocation already exists when makeJson falls
        // back to it.
        configureLocationListeners();
         makeRequest();
    }

    /**
     * Returns false only when four things are all true: the payment method requires payment, the
     * exact-total preference is on, the amount due is positive, and the amount collected differs
     * from it. For example, ValorACobrar 150 with ValorCobrado 140 fails, while 150 with 150
     * passes. A null object, or any field that is missing, passes.
     */
    private boolean validarCobroAlContadoSegunFormaPago(JSONObject cobroCumplimiento) {

        if (cobroCumplimiento == null)
            return true;
        double valorACobrar = cobroCumplimiento.optDouble("ValorACobrar", -1);
        double valorCobrado = cobroCumplimiento.optDouble("ValorCobrado", -1);
        int idFormaPago = cobroCumplimiento.optInt("IdFormaPago", -1);

       // The optX defaults of -1 mark a field as absent, and any absent field skips validation.
       if (valorACobrar < 0 || valorCobrado < 0 || idFormaPago < 0)
           return true;
       FormaPago formaPago = UNIApp.getMaquina().getFormaPago(idFormaPago);
        // The preference defaults to true when it is unset, so the exact-amount rule applies
        // unless it was turned off explicitly.
        boolean cobrarValorTotalExacto = SharedPreferencesHelper.getBoolean(this,
                "CobrarValorTotalExactoCalculadoEnParada", true);
       // The amounts are compared as doubles with exact equality. An amount due of 0 never blocks,
       // and an unknown payment method (null) never blocks.
       if (formaPago != null && formaPago.isRequiereFormaPago() && cobrarValorTotalExacto && valorACobrar > 0 && valorCobrado != valorACobrar){
           return false;
       }
        return true;
    }

    /**
     * Creates the placeholder Location when none exists, then collects the latitude flow. For each
     * latitude it receives, it starts collecting the longitude flow and writes both values into
     * lastStoredlocation.
     */
    private void configureLocationListeners() {
        if (lastStoredlocation == null) {
            lastStoredlocation = new Location(DUMMY_PROVIDER);
        }
        // Both collections get a continuation with an empty context and a resumeWith that does
        // nothing, so any completion or failure result is discarded.
        locationPreferencesRepository.getLastKnownLat().collect(new FlowCollector<Double>() {
            @Override
            public Object emit(Double lat, Continuation<? super Unit> continuation) {
                Log.e("ContentValues", "getLastStoredLatitude:" + lat);
                lastStoredlocation.setLatitude(lat);
                locationPreferencesRepository.getLastKnownLng().collect(new FlowCollector<Double>() {
                    @Override
                    public Object emit(Double lng, Continuation<? super Unit> continuation) {
                        Log.e("ContentValues", "getLastStoredLng:" + lng);
                        lastStoredlocation.setLongitude(lng);
                        return null;
                    }
                }, new Continuation<Unit>() {
                    @Override
                    public CoroutineContext getContext() {
                        return EmptyCoroutineContext.INSTANCE;
                    }

                    @Override
                    public void resumeWith(Object result) {
                    }
                });
                return null;
            }
        }, new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });


    }

    /**
     * The login session is checked each time the screen becomes visible.
     */
    protected void onStart() {
        super.onStart();
        SessionManager session = new SessionManager(getApplicationContext());
        session.check_login();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu selections are handled by the shared MenuHelper.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a REQ_CHANGE_STATE result with RESULT_OK finishes as an online success. Every other
        // result, including the SMS screen's REQ_SEND_SMS, goes straight to super.
        if (requestCode == Constants.REQ_CHANGE_STATE) {
            if (resultCode == RESULT_OK) {
                estadoCambiadoOnLine();
            }
        }

        super.onActivityResult(requestCode,resultCode,data);
    }

    private void mostrarCargando(boolean cargando) {
        UI.mostrarCargando(cargando, CambiarEstado.this, mLoadingForm, mContentForm);
    }

    /**
     * Ends with RESULT_CANCELED and an "ErrMsg" extra, which is null when the response had no "d"
     * object. "ErrYNuevoEstado" is added only for a positive state id.
     */
    private void error(String errorMsg, int Nuevoestado) {
        Intent data = new Intent();
        data.putExtra("ErrMsg", errorMsg);
        if (Nuevoestado > 0)
            data.putExtra("ErrYNuevoEstado", Nuevoestado);
        setResult(RESULT_CANCELED, data);
        finish();
    }

    /**
     * Success result used when the server queued the change as a job. Unlike estadoCambiadoOnLine,
     * it sends no "otras_paradas_ok" list.
     */
    private void Encolado() {
        Intent data = new Intent();
        data.putExtra("Parada", mParada);
        data.putExtra("Exitoso", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Applies the new state to the shared stop list without the server. Stops listed in
     * otras_paradas_modif take the new state and are flagged for update; the entry with mParada's
     * id does the same and also flags mParada. Example: mParada 10, otras_paradas_modif [11, 12],
     * list [10, 11, 12, 13]. Stops 11 and 12 match in the inner loop, 10 matches in the second
     * branch, and 13 is left unchanged.
     */
    private void sincronizarOffline() {
        List<Parada> paradas = ViajeParadaItem.getInstance().getParadas();
        // With no loaded list nothing is synced, yet the callers still finish with a success
        // result.
        if (paradas == null) return;

        for (int j = 0; j < paradas.size(); j++) {
            int idPInLoop = mParada.getIdParada();
            Parada p = paradas.get(j);

            boolean encontrado = false;

            for (int i = 0; i < otras_paradas_modif.size(); i++) {
                int idParadaModifLoop = otras_paradas_modif.get(i);

                if (p.getIdParada() == idParadaModifLoop) {
                    //Sincronizar la otra parada si se tildaron las paradas agrupadas
                    p.setActualizar(true);
                    p.setIdEstadoParada(mParada.IdEstadoParadaNuevo);

                    encontrado = true;
                    break;
                }
            }

            // The encontrado guard keeps a stop that was already updated as an "other" stop from
            // also flagging mParada.
            if (!encontrado && p.getIdParada() == idPInLoop) {
                mParada.setActualizar(true);
                p.setActualizar(true);
                p.setIdEstadoParada(mParada.IdEstadoParadaNuevo);
            }
        }
    }

    /**
     * Picks how to confirm a change the server accepted. With grouped stops it syncs locally and
     * returns with "actualizar_otras". Otherwise, on "4G" or "WIFI" it asks ViajeParadaItemReq to
     * refresh, and a successful refresh takes the online path while a failed one takes the offline
     * path. Any other network class goes offline at once.
     */
    private void estadoCambiado() {
        if (UNIApp.paradasAgrupadas) {
            mostrarCargando(false);
            sincronizarOffline();

            Intent data = new Intent();
            data.putExtra("Parada", mParada);
            data.putExtra("Exitoso", true);
            data.putIntegerArrayListExtra("otras_paradas_ok", new ArrayList<Integer>(otras_paradas_modif));
            data.putExtra("actualizar_otras", true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            String networkClass = Utils.getNetworkClass(CambiarEstado.this);
            // Every network class string other than exactly "4G" or "WIFI" is treated like being
            // offline.
            if (!networkClass.equals("4G") && !networkClass.equals("WIFI")) {
                mostrarCargando(false);
                estadoCambiadoOffline();
            } else {
                // The callback's success flag alone decides between the online and offline
                // endings. The second constructor argument is null here.
                ViajeParadaItemReq vp_item_req = new ViajeParadaItemReq(new DataCallback() {

                    @Override
                    public void onSuccess(boolean success) {

                        if (success)
                            estadoCambiadoOnLine();
                        else{

                            mostrarCargando(false);
                            estadoCambiadoOffline();
                        }
                    }

                }, null);

                // The loading view stays visible until the callback resolves, because only the
                // offline branch hides it.
                RequestManager.getInstance().queue().add(vp_item_req);
            }
        }
    }

    /**
     * Updates only mParada's state, not the shared stop list, and returns "otras_paradas_ok" so
     * the caller can apply the other stops.
     */
    private void estadoCambiadoOnLine(){
        mParada.setIdEstadoParada(mParada.IdEstadoParadaNuevo);

        Intent data = new Intent();
        data.putExtra("Parada", mParada);
        data.putExtra("Exitoso", true);
        data.putIntegerArrayListExtra("otras_paradas_ok", new ArrayList<Integer>(otras_paradas_modif));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Writes the new state into the shared stop list through sincronizarOffline, then returns
     * success without an "otras_paradas_ok" list.
     */
    private void estadoCambiadoOffline(){
        sincronizarOffline();
        Intent data = new Intent();
        data.putExtra("Parada", mParada);
        data.putExtra("Exitoso", true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Shows the loading view and sends the state change. Survey photos are embedded as Base64
     * unless the intent marks this as a shipment stop transition.
     */
    private void makeRequest() {

        mostrarCargando(true);

        boolean shipShipmentStopTransition =  getIntent().getBooleanExtra("isShipmentStopTransition", false);


        // Passing null leaves "otros_ids" out of the live request. Only the pending copy built in
        // callPendingRequest carries them.
        CambiarEstadoReq req = new CambiarEstadoReq(makeJson(!shipShipmentStopTransition, null));


        // Volley caches nothing for this POST.
        req.setShouldCache(false);

        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Lists the stop's files in a fixed order: photo paths, then categorized photo paths, then the
     * signature. The signature is added as an object with its classification, description and
     * path, so the array mixes strings with one object. mParada.Fotos is iterated without a null
     * check and must be non-null.
     */
    private JSONArray getFilesPath(){
        JSONArray files = new JSONArray();
        /**
         * Fotos de la parada.
         */
        for (Imagen img: mParada.Fotos) {
            files.put(img.getPath());
        }
        /**
         * Fotos categorizadas de la parada.
         */
        if(mParada.getFotosCategorizadas() != null){
            for (FotoCategorizada img: mParada.getFotosCategorizadas()) {
                files.put(img.getPath());
            }
        }
        /**
         * Por último la firma.
         */
        if(mParada.Firma != null) {
            JSONObject firma = new JSONObject();
            try {
                firma.put("Clasificacion", mParada.Firma.getClasificacion());
                firma.put("Descripcion", mParada.Firma.getDescripcion());
                firma.put("Path",mParada.Firma.getPath());
            } catch (JSONException e) {
                // A signature field that fails to serialize is only logged, and the partly filled
                // object is still appended.
                e.printStackTrace();
            }
            files.put(firma);
        }

        return files;
    }

    /**
     * Builds the state change payload from mParada, the intent extras and the transition. A
     * JSONException at any step is logged, and the object is returned holding whatever keys were
     * set before the failure.
     */
    private JSONObject makeJson(Boolean incluirFotos, List<Integer> otros_parod_ids){

        int idParada = mParada.getIdParada();
        int estadoNuevoParada = mParada.IdEstadoParadaNuevo;
        int motivo = mParada.IdMotivo;

        String observaciones = mParada.obtener_observaciones_cambio_estado();
        List<Parada.ParadaItemCantidad> lista_cantidades = mParada.obtener_cantidades_validadas();

        JSONObject jo = new JSONObject();
        try {Date selectedDate;
            // Defaults to the current time in epoch milliseconds. When the caller passed
            // "selectedDate", that date's milliseconds replace it.
            DateTime dt = DateTime.now(DateTimeZone.UTC);
            long l = dt.getMillis();
            if ((selectedDate = (Date)getIntent().getSerializableExtra("selectedDate")) != null) {
                dt = new DateTime(selectedDate);
                l = dt.getMillis();
            }
            jo.put("IdParada", idParada);
            jo.put("IdEstado", estadoNuevoParada);
            jo.put("IdMotivo", motivo);
            jo.put("observaciones", observaciones);
            // The literal string "null" is sent as an empty string.
            if(!mParada.obtener_valor_control().equals("null")) {
                jo.put("valor_control", mParada.obtener_valor_control());
            }else{
                jo.put("valor_control", "");
            }

            jo.put("ticks_utc", l);

            Double latitudFin = null;
            Double longitudFin = null;

            // A non-Double extra throws a ClassCastException, which is caught and shown as a
            // toast. The coordinates then stay null and the fallbacks below apply.
            try {
                latitudFin = (Double) getIntent().getSerializableExtra("Latitud");
                longitudFin = (Double) getIntent().getSerializableExtra("Longitud");
                jo.put("longitud", longitudFin);
                jo.put("latitud", latitudFin);
            }catch (Exception e){
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Sin coordenadas propias se usan las últimas conocidas por la app.
            if (  (latitudFin == null || longitudFin == null) ||
                    ((latitudFin == 0.0 && longitudFin == 0.0) && (UNIApp.latitud != 0.0 && UNIApp.longitud != 0.0))) {
                latitudFin = UNIApp.latitud;
                longitudFin = UNIApp.longitud;
                jo.put("longitud", longitudFin);
                jo.put("latitud", latitudFin);
            }

            // Si siguen vacías, se usa la última ubicación guardada.
            if        (  (latitudFin == null || longitudFin == null) ||
                    ((latitudFin == 0.0 && longitudFin == 0.0))) {
                jo.put("longitud", lastStoredlocation.getLongitude());
                jo.put("latitud", lastStoredlocation.getLatitude());
            }

            Parada.ParadaEncuestaSolucion encuesta = mParada.solucion_encuesta();
            int IdEncuesta = -1;
            JSONArray respuestas = new JSONArray();
            if(encuesta != null) {
                IdEncuesta = encuesta.IdEncuesta;
                /**Recorremos para obtener cada respuesta*/
                for (Parada.ParadaEncuestaRespuesta r : encuesta.Respuestas) {
                    List<String> encuestaFotos64 = new ArrayList<String>();
                    // Each photo is decoded from disk, re-encoded as JPEG at quality 100 and
                    // Base64-encoded with DEFAULT flags. Files that cannot be decoded yield a null
                    // bitmap and are skipped.
                    if (incluirFotos && r.FotosEncuestaPath != null) {
                        for (String filePath : r.FotosEncuestaPath) {
                            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                            if (bitmap == null) continue;
                            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayBitmapStream);
                            byte[] b = byteArrayBitmapStream.toByteArray();
                            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

                            encuestaFotos64.add(encodedImage);
                        }
                    }
                    JSONArray FotosEncuesta = new JSONArray(encuestaFotos64);
                    // Paths are sent even when incluirFotos is false, so the pending request still
                    // names the files.
                    JSONArray FotosEncuestaPath = new JSONArray(r.FotosEncuestaPath);
                    JSONObject respuesta = new JSONObject();
                    respuesta.put("IdEncuestaPregunta", r.IdPregunta);
                    respuesta.put("IdEncuestaPreguntaOrigen", r.IdEncuestaPreguntaOrigen);
                    respuesta.put("Iteracion", r.Iteracion);
                    respuesta.put("Respuesta", r.Respuesta);
                    respuesta.put("Observaciones", r.Observaciones);
                    respuesta.put("FotosEncuestaPath", FotosEncuestaPath);
                    respuesta.put("FotosEncuesta", FotosEncuesta);
                    respuestas.put(respuesta);
                }
            }
            // Without a survey, id_encuesta is -1 and respuestas is an empty array.
            jo.put("id_encuesta", IdEncuesta);
            jo.put("respuestas", respuestas);

            JSONArray pics = new JSONArray();

            // "pics" holds one entry per validated item quantity: item id, quantity and reason.
            for (Parada.ParadaItemCantidad paradaItem : lista_cantidades) {

                JSONObject json = new JSONObject();
                json.put("IdParadaItem", paradaItem.idParadaItem);
                json.put("Cantidad", paradaItem.cantidadEntregada);
                json.put("IdMotivo", paradaItem.idMotivo);
                // The secondary quantity and unit fields are added only when
                // RequestUtils.isMajor(10, 95, 0) holds, and "ValorCobrado" only when isMajor(10,
                // 103, 0) holds.
                if (RequestUtils.isMajor(10, 95, 0)) {
                    json.put("CantidadSecundaria", paradaItem.cantidadSecundaria);
                    json.put("IdUnidadMedida", paradaItem.idUnidadMedida);
                    json.put("IdUnidadMedidaSecundaria", paradaItem.idUnidadMedidaSecundaria);
                }
                if(RequestUtils.isMajor(10,103,0))
                    json.put("ValorCobrado",paradaItem.valorACobrar);
                pics.put(json);
            }

            jo.put("pics", pics);

            // Without extras, bultos is 0 and etiquetas is an empty array.
            int bultos = getIntent().getIntExtra("bul", 0);
            ArrayList<String> etiquetas = getIntent().getStringArrayListExtra("etiquetas");
            JSONArray etiquetasJson = new JSONArray();

            if(etiquetas != null && etiquetas.size()> 0) {
                for (String et : etiquetas) {
                    etiquetasJson.put(et);
                }
            }
            jo.put("etiquetas", etiquetasJson);
            jo.put("bultos", bultos);

            // Collected and delivered resources are serialized with the same fields. A null or
            // empty list gives an empty array.
            JSONArray recursosInJson = new JSONArray();
            if(mParada.recursosRecoleccion != null && mParada.recursosRecoleccion.size() > 0){
                for(RecursoTransicion rin : mParada.recursosRecoleccion){
                    JSONObject recursoIn = new JSONObject();
                    recursoIn.put("IdUbicacion", rin.getIdUbicacion());
                    recursoIn.put("IdRecurso", rin.getIdRecurso());
                    recursoIn.put("Nominado", rin.isNominado());
                    recursoIn.put("Descripcion", rin.getDescripcion());
                    recursoIn.put("Cantidad", rin.getCantidad());
                    recursoIn.put("Observaciones", rin.getObservaciones());
                    recursoIn.put("IdTipoRecurso", rin.getIdTipoRecurso());
                    recursoIn.put("CantidadAgregada", rin.getCantidadAgregada());
                    recursoIn.put("CantidadInicialNuevoRecurso", rin.getCantidadInicialNuevoRecurso());
                    recursoIn.put("Fotos", new JSONArray(rin.getFotos()));
                    recursosInJson.put(recursoIn);
                }
            }

            JSONArray recursosOutJson = new JSONArray();
            if(mParada.recursosEntrega != null && mParada.recursosEntrega.size() > 0){
                for(RecursoTransicion rout : mParada.recursosEntrega){
                    JSONObject recursoOut = new JSONObject();
                    recursoOut.put("IdUbicacion", rout.getIdUbicacion());
                    recursoOut.put("IdRecurso", rout.getIdRecurso());
                    recursoOut.put("Nominado", rout.isNominado());
                    recursoOut.put("Descripcion", rout.getDescripcion());
                    recursoOut.put("Cantidad", rout.getCantidad());
                    recursoOut.put("Observaciones", rout.getObservaciones());
                    recursoOut.put("IdTipoRecurso", rout.getIdTipoRecurso());
                    recursoOut.put("CantidadAgregada", rout.getCantidadAgregada());
                    recursoOut.put("CantidadInicialNuevoRecurso", rout.getCantidadInicialNuevoRecurso());
                    recursoOut.put("Fotos", new JSONArray(rout.getFotos()));
                    recursosOutJson.put(recursoOut);
                }
            }

            jo.put("recursosIn",recursosInJson);
            jo.put("recursosOut",recursosOutJson);

            // When this check holds, mTransicion must be non-null, since it is dereferenced here.
            if (RequestUtils.isMajor(10, 70, 4)) {
                jo.put("idTransicionEstadoParada", mTransicion.getIdEstadoParadaTransicion());
            }

            if (RequestUtils.isMajor(10, 87) && paradaTraceEstado != null && !paradaTraceEstado.equals(new JSONObject())) {
                jo.put("pte", paradaTraceEstado);
            }

            // "otros_ids" appears only for a non-empty list, which in practice means the pending
            // copy built on network failure.
            if (otros_parod_ids != null && otros_parod_ids.size() > 0) {
                JSONArray list = new JSONArray();
                for (Integer id : otros_parod_ids) list.put(id);

                jo.put("otros_ids", list);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * POST request whose URL RequestUtils picks from the payload itself. Its listeners keep the
     * payload so it can be logged and reused for the offline copy.
     */
    private class CambiarEstadoReq extends JSONReq {
        public CambiarEstadoReq(final JSONObject jsonRequest) {

            super(  Method.POST,
                    RequestUtils.makeUrl(RequestUtils.nombreMetodoCEP(CambiarEstado.this.getApplicationContext(), jsonRequest)),
                    jsonRequest,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject raiz) {
                            JSONObject detalle = raiz.optJSONObject("d");
                            Log.d(TAG,"JSONRequest: " + jsonRequest.toString());
                            Log.d(TAG,"JSONResponse: " + (detalle != null ? detalle.toString() : ""));

                            // check_response runs on every response before the payload is
                            // examined; its return value is not used here.
                            RequestUtils.check_response(raiz);

                            JSONObject d = raiz.optJSONObject("d");
                            // A response without "d" ends as a cancel with a null message.
                            if (d == null) {
                                error(null, 0);
                                return;
                            }
                            // Matches the server's survey answers against the stop's local
                            // answers. Any failure, including a stop with no survey, is only
                            // logged and does not stop the flow.
                            JSONArray surveyResponseArray = d.optJSONArray("ListadoEncuestaSolcuionRespuesta");
                            if (surveyResponseArray != null) {
                                try {
                                    JSONObject surveyAnswerListResponseJsonObj = new JSONObject();
                                    surveyAnswerListResponseJsonObj.put("ListadoEncuestaSolcuionRespuesta", surveyResponseArray);

                                    SurveyAnswerListResponse surveyAnswerListResponse = new Gson().fromJson(surveyAnswerListResponseJsonObj.toString(), SurveyAnswerListResponse.class);
                                    List<Parada.ParadaEncuestaRespuesta> mParadaEncuestaRespuestaList = mParada.solucion_encuesta().Respuestas;
                                    surveyAnswerListResponse.filter(surveyAnswerListResponse.getListadoEncuestaSolcuionRespuesta(),
                                                                    mParadaEncuestaRespuestaList,
                                                                    mParada.getIdParada());
                                    Log.e("bkgSurveyResponse", surveyAnswerListResponse.toString());
                                } catch (Exception e) {
                                    Log.e("bkgSurveyResponse", e.toString());
                                }
                            }

                            /**
                             * Una vez guardada la encuesta podemos confirmar las imagenes pendientes a enviar.
                             */
                            Utils.confirmPendings(getApplicationContext(),"Parada",mParada.getIdParada());


                            /**
                             * Si el estado requiere notificación automatica por SMS teniendo un mensaje configurado
                             * enviamos el mensaje.
                             */
                            if (!mTransicion.getTemplateNotificacionMovil().equals("")) {
                                String numTelefono;
                                try{
                                    // Preguntar en las preferencias donde tiene configurado el telefono que quiere usar.
                                    int TelefonoSMS = 0;
                                    TelefonoSMS = (int) SharedPreferencesHelper.get(CambiarEstado.this,"TelefonoSMS", 0);
                                    if(TelefonoSMS == 1) {
                                        numTelefono = mParada.getTelefonoLlamada();
                                    } else
                                        if(TelefonoSMS == 2) {
                                            numTelefono = mParada.getTelefonoLlamada2();
                                        } else
                                            if(TelefonoSMS == 3) {
                                                numTelefono = mParada.getTelefonoLlamada3();
                                            } else numTelefono = "";
                                } catch (Exception e) {
                                    numTelefono = "";
                                }
                                if (!numTelefono.equals("")) {
                                    Intent intent = new Intent(CambiarEstado.this, SMSSendActivity.class);
                                    intent.putExtra("parada", mParada);
                                    intent.putExtra("num_telefono", numTelefono);
                                    intent.putExtra("transicion", mTransicion.getIdEstadoParadaTransicion());
                                    intent.putExtra("mensaje", mTransicion.getTemplateNotificacionMovil());
                                    startActivityForResult(intent, Constants.REQ_SEND_SMS);
                                }
                            }

                            int IdJob = d.optInt("IdJob");
                            // A positive IdJob means the server queued the change. The matching
                            // entry in the shared list takes the new state and the job id, and the
                            // screen ends through Encolado without computing other stops.
                            if (IdJob > 0) {
                                /* Si Manda IdJob, efectivamente quedó encolado para procesar */
                                List<Parada> paradas = ViajeParadaItem.getInstance().getParadas();
                                if (paradas != null) {
                                    for (int i = 0; i < paradas.size(); i++) {
                                        int idPInLoop = mParada.getIdParada();
                                        Parada p = paradas.get(i);

                                        if (p.getIdParada() == idPInLoop) {
                                            mParada.setActualizar(true);
                                            p.setIdEstadoParada(mParada.IdEstadoParadaNuevo);
                                            p.setJobId(IdJob);
                                        }
                                    }
                                }

                                Encolado();
                                return;
                            }

                            int IdParadaTraceEstado = d.optInt("IdParadaTraceEstado");
                            JSONArray oprm = d.optJSONArray("IdsOtrasParadasModificadasEnCEP");
                            // The server's list takes priority, and entries that are zero,
                            // negative or not integers (default -1) are dropped. Without that
                            // list, the related stops are computed locally from the shared stop
                            // list.
                            if (oprm != null) {
                                for (int i = 0; i < oprm.length(); i++) {
                                    int ido = oprm.optInt(i, -1);
                                    if (ido > 0) otras_paradas_modif.add(ido);
                                }
                            } else {
                                List<Parada> paradas = ViajeParadaItem.getInstance().getParadas();
                                otras_paradas_modif = otras_paradas_aplicar(mTransicion, mParada, paradas);
                            }

                            // optInt returns 0 when the key is missing. In that case only the
                            // exact text "Cambio OK" counts as success; any other text, or "Error"
                            // when empty, is returned together with the destination state.
                            if (IdParadaTraceEstado == 0) {

                                String s = d.optString("Observaciones", "");

                                if (s.equals("Cambio OK")) {
                                    estadoCambiado();
                                    return;
                                }

                                if (s.isEmpty()) s = "Error";
                                int Nuevoestado = d.optInt("IdEstadoParadaDestino", 0);
                                error(s, Nuevoestado);

                            }  else {
                                // A nonzero trace id confirms the stop's pending files through
                                // PendingFilesDataSource before the change is confirmed.
                                PendingFilesDataSource pendingFilesDataSource = new PendingFilesDataSource(CambiarEstado.this);
                                pendingFilesDataSource.confirmFilesToSend("Parada",mParada.getIdParada());
                                estadoCambiado();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            sharedPref = getSharedPreferences("user_session",MODE_PRIVATE);


                            /**
                             * Sin conexión o timeout: se marca la parada como a actualizar y,
                             * si la transición lo permite, se deja el cambio pendiente para más tarde.
                             */
                            if (error instanceof TimeoutError || error instanceof NetworkError) {
                                Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                                try {
                                    jsonRequest.put("id_encuesta", 1);
                                } catch (JSONException e) {
                                    mostrarCargando(false);
                                    e.printStackTrace();
                                }
                                List<Parada> paradas = ViajeParadaItem.getInstance().getParadas();
                                List<Integer> modif = new ArrayList<Integer>();
                                // The matching stop takes the new state and both copies are
                                // flagged. The related stops are computed from the shared list,
                                // and modif stays empty when the stop is not in that list.
                                for (int i = 0; paradas != null && i < paradas.size(); i++) {
                                    int idPInLoop = mParada.getIdParada();
                                    Parada p = paradas.get(i);

                                    if (p.getIdParada() == idPInLoop) {
                                        mParada.setActualizar(true);
                                        p.setIdEstadoParada(mParada.IdEstadoParadaNuevo);
                                        p.setActualizar(true);
                                        modif = otras_paradas_aplicar(mTransicion, mParada, paradas);
                                    }
                                }
                                // Either way the caller receives RESULT_CANCELED with a message.
                                // Only transitions that allow offline use hand the payload to the
                                // pending service first.
                                if (mTransicion != null && mTransicion.isPermiteOffline()) {
                                    callPendingRequest(modif);

                                    error(getResources().getString(R.string.error_no_conecta_guardo_para_mas_tarde), 0);
                                } else {
                                    error(getResources().getString(R.string.error_no_connection) + "\n" + getResources().getString(R.string.error_estado_no_cambiado),0);
                                }
                            } else {

                                error(getResources().getString(R.string.error_en_el_servidor) + "\n" + getResources().getString(R.string.error_estado_no_cambiado),0);
                            }
                            mostrarCargando(false);
                        }
                    }
            );

        }


        /**
         * HIGH makes Volley dispatch this request ahead of normal-priority requests waiting in the
         * same queue.
         */
        @Override
        public Priority getPriority() {
            return Priority.HIGH;
        }
    }

    /**
     * Rebuilds the payload without Base64 survey photos but with "otros_ids", adds the file list,
     * and passes both as strings to PendingRequestsService. Any exception is only logged, so the
     * caller still sees the "saved for later" message.
     */
    private void callPendingRequest(List<Integer> modif) {

        try {
            Intent intent = new Intent(getApplicationContext(), PendingRequestsService.class);
            intent.putExtra("cambio_estado", makeJson(false, modif).toString());
            intent.putExtra("files",getFilesPath().toString());
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the other stops that share this stop's address, but only when the transition considers
     * addresses and IdDomicilioOrden is positive. A stop qualifies if it has the same trip, the
     * same address order and the transition's origin state, and a different id. Example: mParada
     * 10 in trip 3 with address 7; stop 11 in trip 3, address 7, origin state is included, and
     * stop 12 in a different state is not. When the condition holds, paradas must be non-null.
     */
    private static List<Integer> otras_paradas_aplicar(Maquina.Transicion mTransicion, Parada mParada, List<Parada> paradas) {
        List<Integer> aplicadas = new ArrayList<Integer>();

        if (mTransicion != null && mTransicion.isConsiderarDomicilios() && mParada.getIdDomicilioOrden() > 0) {
            for (int i = 0; i < paradas.size(); i++) {
                Parada comparar = paradas.get(i);
                if (comparar.getIdViaje() == mParada.getIdViaje()                   &&
                        comparar.getIdDomicilioOrden() == mParada.getIdDomicilioOrden() &&
                        comparar.getIdEstadoParada() == mTransicion.getIdEstadoParadaOrigen() &&
                        comparar.getIdParada() != mParada.getIdParada()) {
                    aplicadas.add(comparar.getIdParada());
                }
            }
        }

        return aplicadas;
    }

}
