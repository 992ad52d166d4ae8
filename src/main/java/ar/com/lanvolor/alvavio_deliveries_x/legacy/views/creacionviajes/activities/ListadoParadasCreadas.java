/*
 * Screen that builds the list of stops for a new trip and submits it to the server. Stops live in
 * the shared list returned by ParadasACrear.getInstance, which every path reads and changes in
 * place. Stops can be added from AgregarParadaActivity's result, or from a barcode scan that runs
 * in order: look up the order, confirm it in a dialog, create the stop on the server, then parse
 * and append it. Stops can be edited through an activity result and removed by swipe with a
 * six-second undo. crearViaje can validate the list first, then serializes it and POSTs it; a
 * returned trip id clears the list and opens CreacionViajesActivity. Each request shows the
 * loading form and hides it again in its listeners.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.ParadasACrear;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SwipeToDeleteCallback;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.AgregarParadaActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadasAdapter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListadoParadasCreadas extends BaseActivity  {

    /**
     * Request codes for activity results; onActivityResult branches on these three plus the
     * literal 5001, which it handles as a scan result.
     */
    public final static int CREAR_PARADA_REQUEST = 1;
    public final static int ACT_ITEMS_CREADOS = 2;
    public final static int EDITAR_PARADA_REQUEST = 3;
    /**
     * Endpoint name given to RequestUtils.makeUrl by ObtenerOrdenREQ. The order dialog also
     * switches on it to decide which reference it shows, so it must hold one of the two names set
     * in onCreate.
     */
    private String metodoEscaneoOrden;
    private TextView paradas_status_message;
    private RecyclerView recycler;
    /**
     * Stays false until the first cargarParadas call, so the swipe helper is attached to the
     * RecyclerView only once even though the adapter is rebuilt on every reload.
     */
    private boolean swipeHabilitado;

    private View mContentForm;
    private View mLoadingForm;
    /**
     * Replaced by every cargarParadas call; the swipe callback and onActivityResult read this
     * field when they run, so they always use the current adapter.
     */
    ParadasAdapter mAdapter;

    /**
     * One builder shared by every scanned-order dialog; setView and setTitle overwrite the
     * previous dialog's content before each create.
     */
    AlertDialog.Builder builder;
    /**
     * Read only by cargarParadas, which scrolls to it when it is nonzero.
     */
    int index;
    int idJornada;
    int idViaje;
    /**
     * Read from the crear_viaje_deposito extra and sent as IdDepositoSalida in the create-trip
     * request.
     */
    int idDepositoLlegada;
    int idTipoOperacion;
    String tipoOperacion;
    String domicilioOrden;
    String dominio;


    /**
     * The user_session preferences, used here only for boolean feature flags read with a default
     * of false.
     */
    SharedPreferences pref;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_paradas);
        pref = getSharedPreferences("user_session", Context.MODE_PRIVATE);

        // Decide qué función de escaneo usar
        metodoEscaneoOrden = "obtenerOrdenPorReferenciaExterna";
        // True when the first RequestUtils.isMajor check passes, or when any of the paired checks
        // has its lower bound passing and its upper bound failing. The last pair uses the
        // four-argument overload.
        boolean currentBuildSupportsRefAdicional = RequestUtils.isMajor(10, 233, 0) ||
                (RequestUtils.isMajor(10, 230, 4) && !RequestUtils.isMajor(10, 240, 0)) ||
                (RequestUtils.isMajor(10, 220, 14) && !RequestUtils.isMajor(10, 230, 0)) ||
                (RequestUtils.isMajor(10, 210, 23) && !RequestUtils.isMajor(10, 220, 0)) ||
                (RequestUtils.isMajor(10, 200, 29) && !RequestUtils.isMajor(10, 210, 0)) ||
                (RequestUtils.isMajor(10, 200, 23, 2) && !RequestUtils.isMajor(10, 200, 24));
        // The additional-reference lookup needs both the build check and the
        // ObtenerOrdenEscaneadaPorRefAdicional preference; if either is false, the
        // external-reference endpoint set above stays in use.
        if (currentBuildSupportsRefAdicional && pref.getBoolean("ObtenerOrdenEscaneadaPorRefAdicional", false)) {
            metodoEscaneoOrden = "obtenerOrdenPorReferenciaAdicional";
        }

        /** CONFIG TOOLBAR **/

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_listado_paradas_toolbar);
        // The toolbar must become the support action bar before onCreateOptionsMenu can inflate
        // main_action_bar into it.
        setSupportActionBar(toolbar);


        FloatingActionButton fab_ordenar = (FloatingActionButton) findViewById(R.id.activity_listado_paradas_ordenar);
        FloatingActionButton fab_calcular_paradas = (FloatingActionButton) findViewById(R.id.activity_listado_paradas_calcular);






        /** OCULTA OPCIONES NO APLICABLES PARA CREAR VIAJE **/

        fab_ordenar.setVisibility(View.GONE);
        fab_calcular_paradas.setVisibility(View.GONE);



        /** FIN OCULTA OPCIONES NO APLICABLES PARA CREAR VIAJE **/

        Button agregar_parada = (Button) findViewById(R.id.agregar_parada_button);
        Button scan_order = (Button) findViewById(R.id.scan_order_button);
        Button crear_viaje = (Button) findViewById(R.id.crear_viaje_boton);

        mLoadingForm = findViewById(R.id.paradas_loading_form);
        mContentForm = findViewById(R.id.paradas_content_form);
        paradas_status_message = findViewById(R.id.paradas_status_message);

        builder = new AlertDialog.Builder(this);

        /** CONFIG BOTONES **/

        /** AGREGAR PARADA **/ // FIXME: verificar si moldeamos el layout de crear viajes
        agregar_parada.setVisibility(View.VISIBLE);
        agregar_parada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agregaParada();
            }
        });

        /** SCAN ORDER **/
        if (RequestUtils.isMajor(10, 70, 4))  {
            // The scan button appears and gets its listener only when this build check passes;
            // otherwise it keeps its layout visibility and has no click handler. The scan result
            // comes back through onActivityResult.
            scan_order.setVisibility(View.VISIBLE);
            scan_order.setOnClickListener(v ->
                Utils.launchBarcodeScanner(this, getResources().getString(R.string.txt_ingrese_orden))
            );
        }


        /** CREAR VIAJE **/
        crear_viaje.setVisibility(View.VISIBLE);
        crear_viaje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crearViaje();
            }
        });



        Intent intent = getIntent();

        // Missing int extras fall back to the given defaults (0 for depot and operation type), and
        // missing string extras come back null. tipoOperacion is passed on to the adapter and to
        // AgregarParadaActivity.
        idDepositoLlegada = intent.getIntExtra("crear_viaje_deposito", 0);
        idViaje = intent.getIntExtra("IdViaje", 270);
        idJornada = intent.getIntExtra("IdJornada", 270);
        idTipoOperacion = intent.getIntExtra("crear_viaje_id_tipo_operacion", 0);
        tipoOperacion = intent.getStringExtra("crear_viaje_tipo_operacion");
        domicilioOrden = intent.getStringExtra("DomicilioOrden");
        dominio = intent.getStringExtra("crear_viaje_dominio");


        // The list starts with whatever the shared ParadasACrear instance already holds, so stops
        // added earlier and not yet submitted show up again.
        List<Parada> paradas = ParadasACrear.getInstance(this);
        cargarParadas(paradas);


        // Sets the default loading text; procesarOrden and crearParadaDesdeOrden overwrite it, and
        // mostrarCargando(true) restores it.
        paradas_status_message.setText(getResources().getString(R.string.msg_creando_viaje));





        /** FIN CONFIG BOTONES **/

        // Setear el Toolbar
        toolbar.setTitle(R.string.paradas_a_crear_title);

    }


    @Override
    protected void setBaseview(View baseview) {
        this.baseview = baseview;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = this.getMenuInflater();
        inflater.inflate(R.menu.main_action_bar, menu);

        MenuItem refresh = menu.findItem(R.id.action_bar_refresh);
        // The refresh action from the shared menu is hidden because this screen has no reload.
        refresh.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every toolbar item is delegated to MenuHelper, which decides whether the selection was
        // handled.
        return MenuHelper.handleOnItemSelected(item, this);
    }


    private void agregaParada() {

        Intent intent = new Intent(this, AgregarParadaActivity.class);

        intent.putExtra("crear_viaje_tipo_operacion", this.tipoOperacion);
        // The operation type is forwarded so the add-stop screen can use it. The stop comes back
        // under CREAR_PARADA_REQUEST in onActivityResult.
        startActivityForResult(intent, CREAR_PARADA_REQUEST);



    }

    private void crearViaje() {

        // Validation runs only when the CrearParadasDatosObligatorios preference is true;
        // otherwise every stop is sent as it is.
        if (pref.getBoolean("CrearParadasDatosObligatorios", false)) {
            // Each stop's error flag is cleared before it is checked, and the loop stops at the
            // first incomplete stop. For example, with three stops where the second has an empty
            // Email, the first is cleared, the second is flagged, the third keeps its previous
            // flag, and no request is sent.
            for (Parada parada : ParadasACrear.getInstance(this)) {
                parada.setHasError(false);
                mAdapter.notifyDataSetChanged();

                // Any empty required text field fails the check, and so does a negative weight,
                // package count or volume. Zero is accepted for the numbers.
                if (parada.getReferencia().equals("") || parada.getDireccion().equals("") || parada.getDescripcion().equals("") ||
                        parada.getLocalidad().equals("") || parada.getProvincia().equals("") || parada.getPais().equals("") ||
                        parada.getTipoParada().equals("") || parada.getTelefono().equals("") || parada.getEmail().equals("") ||
                        parada.getPeso() < 0 || parada.getBultos() < 0 || parada.getVolumen() < 0) {

                    Toast.makeText(this, getResources().getString(R.string.error_datos_incompletos), Toast.LENGTH_SHORT).show();

                    parada.setHasError(true);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }


        JSONObject paradasJSON = new JSONObject();
        // The URL is built before the loading form is shown; from here on, the listeners below are
        // what hide it again.
        String reqUrl = RequestUtils.makeUrl("crearViajeMobile");

        mostrarCargando(true);

        try {

            // Recorrer las paradas para generar el request
            JSONArray paradasArray = new JSONArray();
            // One JSON object per stop, in list order, so the server gets the stops in the order
            // the screen shows them.
            for (Parada unaParada : ParadasACrear.getInstance(this)) {

                JSONObject unaParadaJSONObject = new JSONObject();
                unaParadaJSONObject.put("Descripcion", unaParada.getDescripcion());
                unaParadaJSONObject.put("ReferenciaExterna", unaParada.getReferencia());
                unaParadaJSONObject.put("Direccion", unaParada.getDireccion());
                unaParadaJSONObject.put("Localidad", unaParada.getLocalidad());
                unaParadaJSONObject.put("Peso", unaParada.getPeso());
                unaParadaJSONObject.put("Volumen", unaParada.getVolumen());
                unaParadaJSONObject.put("Bultos", unaParada.getBultos());
                unaParadaJSONObject.put("Telefono", unaParada.getTelefono());
                unaParadaJSONObject.put("Latitud", unaParada.getLatitud());
                unaParadaJSONObject.put("Longitud", unaParada.getLongitud());
                unaParadaJSONObject.put("Partido", unaParada.getPartido());
                unaParadaJSONObject.put("Provincia", unaParada.getProvincia());
                unaParadaJSONObject.put("Pais", unaParada.getPais());
                unaParadaJSONObject.put("Email", unaParada.getEmail());
                unaParadaJSONObject.put("IdDomicilioOrden", unaParada.getIdDomicilioOrden());
                unaParadaJSONObject.put("IsDomicilioOrdenBatch", unaParada.isDomicilioOrdenBatch);
                unaParadaJSONObject.put("IdPedido", unaParada.getIdPedido());
                // IdTipoParada is left out entirely when the id is zero or negative, not sent as
                // zero.
                if (unaParada.getIdTipoParada() > 0) unaParadaJSONObject.put("IdTipoParada", unaParada.getIdTipoParada());


                // Recorrer los items de la una parada para generar el request
                JSONArray paradaItemsArray = new JSONArray();
                // ParadaItems is always present on each stop: an empty array when the stop has no
                // item list, otherwise one object per item with its reference, description, weight
                // and quantity.
                if (unaParada.paradaItems != null) {

                    HashMap<Integer, Integer> realCantidad = new HashMap<>();

                    for (ParadaItem paradaItem : unaParada.paradaItems) {
                        JSONObject paradaItemJSONObject = new JSONObject();

                        paradaItemJSONObject.put("ReferenciaExterna", paradaItem.getReferenciaExterna());
                        paradaItemJSONObject.put("Descripcion", paradaItem.getDescripcion());
                        paradaItemJSONObject.put("Peso", paradaItem.getPeso());
                        paradaItemJSONObject.put("Cantidad", paradaItem.getCantidad());

                        if (realCantidad.containsKey(paradaItem.getIdParada())) {
                            realCantidad.put(paradaItem.getIdParada(), realCantidad.get(paradaItem.getIdParada()) + 1);
                        } else {
                            realCantidad.put(paradaItem.getIdParada(), 1);
                        }

                        paradaItemsArray.put(paradaItemJSONObject);
                    }
                }
                unaParadaJSONObject.put("ParadaItems", paradaItemsArray);

                paradasArray.put(unaParadaJSONObject);
            }

            paradasJSON.put("Dominio", this.dominio);
            // The depot read from crear_viaje_deposito goes out under the key IdDepositoSalida.
            paradasJSON.put("IdDepositoSalida", this.idDepositoLlegada);
            paradasJSON.put("TipoOperacion", this.tipoOperacion);
            paradasJSON.put("paradas", paradasArray);


        } catch (JSONException e) {
            Log.e("Parameters Error", Objects.requireNonNull(e.getMessage()));

        }

        Response.Listener<JSONObject> listener = response -> {

            mostrarCargando(false);

            // makeresponse returns the new trip id only when d.entity.IdViaje exists, and null
            // otherwise.
            String IdNuevoViaje = makeresponse(response);

            try {
                // A server-reported error only shows its message here; whether the screen moves on
                // depends on the trip id below, so both toasts can appear for one response.
                if (response.getJSONObject("d").getBoolean("HasError")) {
                    Toast.makeText(getApplicationContext(), response.getJSONObject("d").getString("ErrorMessage"), Toast.LENGTH_LONG).show();
                }

                // On success the shared list is cleared before CreacionViajesActivity starts, so
                // the next trip begins with no stops.
                if (IdNuevoViaje != null) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.obj_viaje) + " " + IdNuevoViaje + " " + getResources().getString(R.string.msg_creado_exitosamente), Toast.LENGTH_LONG).show();
                    ParadasACrear.getInstance(this).clear();

                    Intent intent = new Intent(this, CreacionViajesActivity.class);
                    startActivity(intent);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        };

        // Hides the loading form on a network or server failure and shows the error's message, or
        // the generic processing error when there is none.
        Response.ErrorListener response_error = error -> {

            mostrarCargando(false);

            // A failure without a message shows the generic processing error.
            if (error.getMessage() == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_al_procesar), Toast.LENGTH_SHORT).show();
            } else {
                Log.e("Parameters Error", error.getMessage());
                Toast.makeText(getApplicationContext(), error.getMessage(), Toast.LENGTH_SHORT).show();


            }

        };

        // The POST body is the paradasJSON object built above; JSONReq receives both listeners.
        JSONReq requester = new JSONReq(Request.Method.POST, reqUrl, paradasJSON, listener, response_error);

        // Caching is off so that each submission reaches the server instead of getting a stored
        // response.
        requester.setShouldCache(false);
        RequestManager.getInstance().queue().add(requester);


    }

    /**
     * The stop swiped is removed from the shared list of stops to create wherever it is when the
     * countdown finishes; one already gone is left alone.
     */
    private void eliminaParada(Parada parada) {
        // The existing javadoc covers the lookup. After the removal, orden is renumbered from 1 in
        // list order; for example, removing the second of four stops leaves orders 1, 2, 3.
        int posicion = ParadasACrear.getInstance(this).indexOf(parada);
        if (posicion < 0) return;

        ParadasACrear.getInstance(this).remove(posicion);

        int orden = 1;
        for (Parada paradaAlterada : ParadasACrear.getInstance(this)) {
            paradaAlterada.setOrden(orden);
            orden++;
        }
    }

    /**
     * Show/Hide the loading form.
     */
    private void mostrarCargando(final boolean show) {
        // Showing the form also resets the status text, because the scan requests leave their own
        // messages in it.
        if (show) paradas_status_message.setText(getString(R.string.msg_creando_viaje));
        UI.mostrarCargando(show, this, mLoadingForm, mContentForm);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();

        SessionManager session;
        session = new SessionManager(getApplicationContext());
        // The session is checked each time the screen becomes visible, not only when it is
        // created.
        session.check_login();
    }

    private void cargarParadas(List<Parada> paradas) {

        recycler = findViewById(R.id.list_paradas_main);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built over the given list on every call. This is how additions and
        // edits become visible, since those paths call this method instead of notifying the
        // adapter.
        mAdapter = new ParadasAdapter(this, paradas, false, false, true, tipoOperacion);

        recycler.setAdapter(mAdapter);
        // The scroll is skipped when index is 0, which is already the top of the list.
        if (index != 0)
            recycler.scrollToPosition(index);

        // Swipe-to-delete is attached once; later reloads reuse it.
        if (!swipeHabilitado) {
            enableSwipeToDeleteAndUndo();
            swipeHabilitado = true;
        }


    }


    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this) {
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                // The swiped stop is taken from the adapter at its current position. The row stays
                // swiped away until one of the notifyDataSetChanged calls below redraws the list.
                final Parada paradaEliminada = mAdapter.getParada(viewHolder.getAdapterPosition());


                // The snackbar lasts 6000 ms, the same as the countdown, so the undo action is
                // offered for the whole time before the stop is removed.
                final Snackbar snackbar =
                                Snackbar.make(mContentForm,
                                getResources().getString(R.string.msg_parada_eliminada),
                                6000);



                // La parada se elimina recién al terminar la cuenta regresiva, salvo que se deshaga
                CountDownTimer timer =
                        new CountDownTimer(6000, 1000) {
                            @Override
                            public void onTick(long l) {

                                // The tick callback gets the milliseconds left; integer division
                                // shows whole seconds, for example 4800 becomes "(4)".
                                snackbar.setText(getResources().getString(R.string.msg_parada_eliminada) +
                                        " (" + (l / 1000) + ")");
                            }

                            @Override
                            public void onFinish() {
                                // Removal from the shared list and renumbering happen in
                                // eliminaParada; the adapter is then refreshed so the row is gone
                                // for good.
                                eliminaParada(paradaEliminada);
                                mAdapter.notifyDataSetChanged();
                            }


                        };

                timer.start();

                // Undo cancels the timer so onFinish never runs, then redraws the list so the
                // swiped row comes back. The stop was never removed from the list.
                snackbar.setAction(getResources().getString(R.string.action_deshacer).toUpperCase(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timer.cancel();
                        mAdapter.notifyDataSetChanged();
                    }
                });

                // getColor(int) is the Resources overload without a theme argument.
                snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow_x));

                snackbar.show();

            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recycler);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch reads the result only when it is RESULT_OK; other result codes leave the
        // list unchanged, except under request code 5001.
        if (requestCode == CREAR_PARADA_REQUEST) {

            if (resultCode == RESULT_OK) {
                // The new stop is numbered with the shared list's nextConsec and appended, then
                // the list is rebound.
                Parada parada = (Parada) data.getExtras().getSerializable("parada");
                if (parada != null) {
                    parada.setOrden(ParadasACrear.getInstance(this).nextConsec());
                    ParadasACrear.getInstance(this).add(parada);
                    cargarParadas(ParadasACrear.getInstance(this));

                }
            }
        } else if (requestCode == ACT_ITEMS_CREADOS) {

            if (resultCode == RESULT_OK) {

                // The target stop is found by its adapter position, so the position must still
                // match the list the adapter shows.
                int paradaPosition = data.getExtras().getInt("paradaPosition");
                Parada parada = mAdapter.getParada(paradaPosition);

                List<String> items = data.getStringArrayListExtra("items");
                // The stop's items are replaced, not merged. Each returned string becomes one
                // item, used as both description and external reference, with quantity 1 and zero
                // weight and volume. No rebind follows here.
                parada.paradaItems = new ArrayList<ParadaItem>();

                for (String item : items) {
                    ParadaItem paradaItem = new ParadaItem();
                    paradaItem.setDescripcion(item);
                    paradaItem.setReferenciaExterna(item);
                    paradaItem.setCantidad(1.0);
                    paradaItem.setVolumen(0.0);
                    paradaItem.setPeso(0.0);

                    parada.paradaItems.add(paradaItem);
                }
            }


        } else if (requestCode == EDITAR_PARADA_REQUEST) {

            if (resultCode == RESULT_OK) {
                // A missing position extra comes through as -1 to editaParada; the list is rebound
                // only when a stop was returned.
                int position = data.getIntExtra("position", -1);
                Parada parada = (Parada) data.getExtras().getSerializable("parada");
                if (parada != null) {
                    ParadasACrear.getInstance(this).editaParada(position, parada);
                    cargarParadas(ParadasACrear.getInstance(this));

                }
            }
        } else if (requestCode == 5001) {
            // A null data intent counts as a cancelled scan. Otherwise the SCAN_RESULT text starts
            // the order lookup; this branch does not check resultCode.
            if (data == null) {
                Toast.makeText(this.getBaseContext(), getResources().getString(R.string.msg_escaneo_cancelado), Toast.LENGTH_LONG).show();
                return;
            }

            String referencia = data.getStringExtra("SCAN_RESULT");
            procesarOrden(referencia);

        }


    }

    /**
     * Because getJSONObject throws when a key is missing or not an object, a response without d or
     * entity ends in the catch and returns null. For example, {"d":{"entity":{"IdViaje":1234}}}
     * returns "1234", since getString gives the value's text form.
     */
    private String makeresponse(JSONObject response) {

        try {

            if (response == null
                    || response.getJSONObject("d") == null) return null;
            JSONObject d = response.getJSONObject("d");

            if (d == null || d.getJSONObject("entity") == null) return null;

            String ErrorMessage = "";
            if (!d.isNull("ErrorMessage") && !d.isNull("ErrorMessage") && !d.getString("ErrorMessage").isEmpty())
                ErrorMessage = d.getString("ErrorMessage");

            JSONObject entidad = d.getJSONObject("entity");
            return entidad.getString("IdViaje");

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

    }

    private void procesarOrden(String referencia) {
        // The lookup body carries the scanned reference and the operation type from the intent.
        // The endpoint comes from metodoEscaneoOrden when the request is built.
        JSONObject paradaJSON = new JSONObject();

        paradas_status_message.setText(getString(R.string.obteniendo_orden));
        // This is UI.mostrarCargando, not this class's method, so the obteniendo_orden text set
        // just above stays on screen.
        UI.mostrarCargando(true, this, mLoadingForm, mContentForm);


        try {
            paradaJSON.put("referencia", referencia);
            paradaJSON.put("IdTipoOperacion", this.idTipoOperacion);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());

            UI.mostrarCargando(false, this, mLoadingForm, mContentForm);

            return;
        }
        // The response handler in ObtenerOrdenREQ hides the loading form on every path it takes.
        ObtenerOrdenREQ obtenerOrdenREQ = new ObtenerOrdenREQ(paradaJSON, this);
        obtenerOrdenREQ.setShouldCache(false);
        RequestManager.getInstance().queue().add(obtenerOrdenREQ);
    }

    /**
     * Called only from the scanned-order dialog's OK button with the body {IdOrden, offsetMS}; the
     * stop is appended in CrearParadaDesdeOrdenREQ's listener.
     */
    private void crearParadaDesdeOrden(JSONObject paradaJSON) {
        paradas_status_message.setText(getString(R.string.creando_parada));
        UI.mostrarCargando(true, this, mLoadingForm, mContentForm);

        CrearParadaDesdeOrdenREQ crearParadaDesdeOrdenREQ = new CrearParadaDesdeOrdenREQ(paradaJSON, this);
        crearParadaDesdeOrdenREQ.setShouldCache(false);
        RequestManager.getInstance().queue().add(crearParadaDesdeOrdenREQ);
    }

    /**
     * Returns true, with a generic toast, for a null response. Otherwise it returns the HasError
     * value and toasts ErrorMessage when that value is true. A missing HasError or entity key
     * throws into the catch and leaves the result true. For example,
     * {"HasError":false,"entity":{}} gives false, while {"HasError":false} gives true with no
     * toast.
     */
    private static boolean hasBooleanResponseError(JSONObject response, Context context) {
        boolean hasError = true;

        try {
            if (response == null) {
                Toast.makeText(context,
                        context.getString(R.string.error_al_procesar),
                        Toast.LENGTH_LONG).show();
                return hasError;
            }

            if (response.getBoolean("HasError")) {
                String errorMessage = response.getString("ErrorMessage");
                Toast.makeText(context,
                        errorMessage,
                        Toast.LENGTH_LONG).show();
            }

            // The entity lookup only serves as a presence check; when it throws, hasError is never
            // reassigned from its initial true.
            JSONObject entity = response.getJSONObject("entity");
            hasError = response.getBoolean("HasError");
        } catch (Exception ignored) {}

        return hasError;
    }

    /**
     * Builds a Parada from the server's stop object, using 0 or "" for each missing key. orden is
     * not set here; callers assign it with nextConsec.
     */
    private static Parada parseJSONParada(JSONObject jsonParada) {
        Parada parada = new Parada();

        int idViaje = jsonParada.optInt("IdViaje", 0);
        int idDomicilioOrden = jsonParada.optInt("IdDomicilioOrden", 0);
        long idOrden = jsonParada.optLong("IdOrden", 0);

        String referencia = jsonParada.optString("ReferenciaExterna", "");
        String direccion = jsonParada.optString("Direccion", "");
        String descripcion = jsonParada.optString("Descripcion", "");
        String localidad = jsonParada.optString("Localidad", "");
        String provincia = jsonParada.optString("Provincia", "");
        String partido = jsonParada.optString("Partido", "");
        String pais = jsonParada.optString("Pais", "");
        // The email is read from the key EMail, while crearViaje sends it back as Email.
        String email = jsonParada.optString("EMail", "");
        String telefono = jsonParada.optString("Telefono", "");

        double latitud = jsonParada.optDouble("Latitud", 0);
        double longitud = jsonParada.optDouble("Longitud", 0);
        double peso = jsonParada.optDouble("Peso", 0);
        double bultos = jsonParada.optDouble("Bultos", 0);
        double volumen = jsonParada.optDouble("Volumen", 0);

        // Items is hydrated only when the key holds an array; otherwise paradaItems keeps whatever
        // a new Parada starts with.
        JSONArray jsonItems = jsonParada.optJSONArray("Items");
        if (jsonItems != null) {
            parada.paradaItems = ParadaItem.hydrateArray(jsonItems);
        }

        parada.setIdViaje(idViaje);
        parada.setIdDomicilioOrden(idDomicilioOrden);
        parada.setReferencia(referencia);
        parada.setDireccion(direccion);
        parada.setDescripcion(descripcion);
        parada.setLocalidad(localidad);
        parada.setProvincia(provincia);
        parada.setPartido(partido);
        parada.setPais(pais);
        parada.setEmail(email);
        parada.setTelefono(telefono);
        parada.setLatitud(latitud);
        parada.setLongitud(longitud);
        parada.setPeso(peso);
        parada.setBultos(bultos);
        parada.setVolumen(volumen);
        parada.setIdOrden(idOrden);
        parada.setIdPedido(jsonParada.optInt("IdPedido", 0));

        return parada;
    }

    /**
     * Inner, non-static request, so its listeners can read the activity's fields and call its
     * methods. The URL is fixed from metodoEscaneoOrden when the request is built.
     */
    private class ObtenerOrdenREQ extends JSONReq {

        ObtenerOrdenREQ(JSONObject json, final Activity activity) {
            super(Request.Method.POST, RequestUtils.makeUrl(metodoEscaneoOrden),
                    json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // A one-element array so the OK-button listener created later can
                                // read the order id from inside an anonymous class.
                                final int[] IdOrden = new int[1];

                                JSONObject d = response.getJSONObject("d");

                                // On a server error, hasBooleanResponseError has already shown the
                                // message. The early return skips the hide call at the end, so the
                                // form is hidden here.
                                boolean hasError = hasBooleanResponseError(d, getApplicationContext());
                                if (hasError) {
                                    UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                                    return;
                                }

                                JSONObject entity = d.getJSONObject("entity");
                                // A missing IdOrden becomes 0, which the OK button later rejects
                                // with error_orden.
                                IdOrden[0] = entity.optInt("IdOrden", 0);


                                ArrayList<Parada> ordenesEscaneadas = ParadasACrear.getInstance(activity);


                                boolean ordenYaEscaneada = false;
                               // The duplicate check runs only when the
                               // CreacionViajeVerificarOrdenesYaEscaneadas preference is true, and
                               // matches only positive ids. Stops without an order (id 0)
                               // therefore never count as the same order.
                               if (pref.getBoolean("CreacionViajeVerificarOrdenesYaEscaneadas", false)) {
                                  for (Parada o : ordenesEscaneadas){
                                      if(o.getIdOrden() > 0 && o.getIdOrden() == IdOrden[0]){
                                          ordenYaEscaneada = true;
                                          break;
                                      }
                                  }
                               }



                                if(ordenYaEscaneada) {
                                    Toast.makeText(context, getString(R.string.err_orden_ya_escaneada), Toast.LENGTH_LONG).show();
                                    UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                                    return;
                                }



                                String estadoOrden = entity.optString("EstadoOrden__Descripcion", "-");
                                String refOrdenExterna = entity.optString("RefOrdenExterna", "-");
                                String referenciaAdicional = entity.optString("ReferenciaAdicional", "-");
                                String descripcion = entity.optString("Descripcion", "-");
                                String direccion = entity.optString("Direccion", "-");
                                String localidad = entity.optString("Localidad", "-");

                                /** Se muestran los datos de la orden en un DIALOG para confirmar la creación de la parada **/
                                LayoutInflater inflater = getLayoutInflater();
                                // A fresh view is inflated for each scan and set on the shared
                                // builder, so the button and text lookups below refer to this
                                // dialog only.
                                View formulario = inflater.inflate(R.layout.dialog_orden_escaneada_creacion_viaje, null);
                                builder.setView(formulario);
                                builder.setTitle(getString(R.string.scan_order));

                                final Button ok = formulario.findViewById(R.id.btn_ok_dialog_new_stop);
                                final Button cancel = formulario.findViewById(R.id.btn_cancel_dialog_new_stop);

                                final TextView tvRefOrden = (TextView) formulario.findViewById(R.id.tv_dialog_orden_escaneada_ref_orden);
                                final TextView tvIdOrden = (TextView) formulario.findViewById(R.id.tv_dialog_orden_escaneada_id_orden);
                                final TextView tvDescripcion = (TextView) formulario.findViewById(R.id.tv_dialog_orden_escaneada_descripcion);
                                final TextView tvEstadoOrden = (TextView) formulario.findViewById(R.id.tv_dialog_orden_escaneada_estado_orden);
                                final TextView tvDireccion = (TextView) formulario.findViewById(R.id.tv_dialog_orden_escaneada_direccion);
                                final TextView tvLocalidad = (TextView) formulario.findViewById(R.id.tv_dialog_orden_escaneada_estado_localidad);

                                String refOrdenStr = "Ref: "; //Prefijo por defecto. Se agrega el valor ya sea de referencia externa o adicional.
                                // The reference line shows the external or the additional
                                // reference, whichever endpoint did the lookup. Missing values
                                // show "-".
                                switch (metodoEscaneoOrden) {
                                    case "obtenerOrdenPorReferenciaExterna":
                                        refOrdenStr += refOrdenExterna;
                                        break;
                                    case "obtenerOrdenPorReferenciaAdicional":
                                        refOrdenStr += referenciaAdicional;
                                        break;
                                }


                                // Locale-aware formatting of the order id, for example "ID: 1502".
                                String IdOrdenStr = "ID: " + String.format(Locale.getDefault(), "%d", IdOrden[0]);
                                String descripcionStr = activity.getString(R.string.item_viaje_detalle_descripcion) + ": " + descripcion;
                                String estadoOrdenStr = activity.getString(R.string.settings_estado_title) + ": " + estadoOrden;
                                String direccionStr = activity.getString(R.string.txt_direccion) + ": " + direccion;
                                String localidadStr = activity.getString(R.string.txt_localidd) + ": " + localidad;

                                tvRefOrden.setText(refOrdenStr);
                                tvIdOrden.setText(IdOrdenStr);
                                tvDescripcion.setText(descripcionStr);
                                tvEstadoOrden.setText(estadoOrdenStr);
                                tvDireccion.setText(direccionStr);
                                tvLocalidad.setText(localidadStr);


                                // The dialog is shown before the button listeners are attached;
                                // they are in place by the time the user can tap.
                                final AlertDialog dialogo = builder.create();
                                dialogo.show();


                                cancel.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        dialogo.dismiss();
                                    }
                                });

                                ok.setOnClickListener(new View.OnClickListener() {


                                    @Override
                                    public void onClick(View v) {
                                        // Only a positive order id leads to creating the stop.
                                        // Either way the dialog is dismissed after the tap, unless
                                        // building the body throws.
                                        if (IdOrden[0] > 0) {

                                            JSONObject paradaJSON = new JSONObject();
                                            TimeZone timeZone = TimeZone.getDefault();
                                            Date now = new Date();
                                            // The device's UTC offset in milliseconds at this
                                            // moment, daylight saving included; for example, a
                                            // UTC-3 zone gives -10800000. It is sent as offsetMS.
                                            int offset = timeZone.getOffset(now.getTime());

                                            try {
                                                paradaJSON.put("IdOrden", IdOrden[0]);
                                                paradaJSON.put("offsetMS", offset);

                                            } catch (Exception e) {
                                                Log.e("Error", Objects.requireNonNull(e.getMessage()));
                                                e.printStackTrace();
                                                return;
                                            }

                                            ((ListadoParadasCreadas) activity).crearParadaDesdeOrden(paradaJSON);

                                        } else {
                                            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_orden), Toast.LENGTH_LONG).show();
                                        }

                                        dialogo.dismiss();
                                    }
                                });



                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reached after the dialog is shown, or after an exception; the
                            // loading form is hidden while the user decides in the dialog.
                            UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                        }
                    },
                    /* Response Error Listener */
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Utils.manageErrorResponse(error, activity.getApplicationContext());
                            UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                        }
                    });


        }
    }

    /**
     * Inner request that turns a confirmed order into a stop on the server and appends the
     * returned stop to the shared list.
     */
    private class CrearParadaDesdeOrdenREQ extends JSONReq {

        CrearParadaDesdeOrdenREQ(JSONObject json, final Activity activity) {
            // The endpoint name is fixed here, unlike ObtenerOrdenREQ, which depends on the scan
            // method chosen in onCreate.
            super(Request.Method.POST, RequestUtils.makeUrl("crearParadaDesdeOrden"),
                    json,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                JSONObject d = response.getJSONObject("d");

                                boolean hasError = hasBooleanResponseError(d, getApplicationContext());
                                // Only a response with HasError false and an entity adds a stop;
                                // errors have already been toasted by hasBooleanResponseError.
                                if (!hasError) {
                                    JSONObject entity = d.getJSONObject("entity");

                                    Parada parada = parseJSONParada(entity);
                                    // Numbered like a manually added stop, then appended and
                                    // rebound through cargarParadas.
                                    parada.setOrden(ParadasACrear.getInstance(activity).nextConsec());
                                    ParadasACrear.getInstance(activity).add(parada);

                                    cargarParadas(ParadasACrear.getInstance(activity));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Runs whether the stop was added, rejected or failed to parse, so the
                            // loading form never stays up after a response.
                            UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                        }
                    },
                    /* Response Error Listener */
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network or HTTP failures are reported through
                            // Utils.manageErrorResponse, then the loading form is hidden.
                            Utils.manageErrorResponse(error, activity.getApplicationContext());
                            UI.mostrarCargando(false, activity, mLoadingForm, mContentForm);
                        }
                    });
        }
    }
}
