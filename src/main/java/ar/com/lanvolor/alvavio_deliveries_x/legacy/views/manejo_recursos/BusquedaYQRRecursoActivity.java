/*
 * Lets the user look up a trip, driver, vehicle, route or trip resource, show its fields, and then
 * act on it: change its state, hand in its resources, or assign it to the trip passed in. Input
 * arrives from a typed field, a dialog, or a barcode scan; parseTextInput and the search button
 * turn it into calls on BusquedaYQRRecursosPresenter. The presenter answers through the
 * BusquedaYQRRecursosView callbacks, which store the raw JSON in jsObjChangeStatus and fill two
 * parallel label/value columns. Every later action reads that shared JSON, so a search must
 * succeed before the state-change, hand-in or assign actions can work. In ASSIGN mode, choosing an
 * option in ChangeResourceDialogFragment sends a change request for mViaje, and a success ends the
 * screen with a result.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ShipmentDataClasss;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.RetrieveRouteResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor.ERecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ColombiaPDF417.ColombiaPDF417Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ColombiaPDF417.InfoTarjeta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_recursos.BusquedaYQRRecursosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ValidaRecursos;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.rutas.RouteStateActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.DetalleViajesActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.ListadoViajesGrid;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_recursos.BusquedaYQRRecursosPresenter;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that runs in one of two modes, chosen by BEHAVIOR_TYPE. NORMAL offers every tab and the
 * action menu. ASSIGN hides the search card and the menu, shows only the assign button, and drops
 * the trip tab.
 */
public class BusquedaYQRRecursoActivity extends BaseActivity implements BusquedaYQRRecursosView,
        ChangeResourceDialogFragment.OnListFragmentInteractionListener {

    /**
     * Expected first field of a pipe-separated scan such as "CONDUCTOR|15|url". parseTextInput
     * compares it exactly, so a different case or extra spaces do not match.
     */
    private static final String ERESOURCE_CONDUCTOR = "CONDUCTOR";
    private static final String ERESOURCE_VIAJE = "VIAJE";
    private static final String ERESOURCE_VEHICULO = "VEHICULO";
    private static final String ERESOURCE_RUTA = "RUTA";
    /**
     * Request codes tell the child screens apart in onActivityResult. 5 and the scanner codes 5000
     * and 5001 are used as literals further down.
     */
    private static final int CODE_CAMBIO_ESTADO_RECURSO = 88;
    private static final int CODE_CAMBIO_ESTADO_RUTA = 90;
    /**
     * Trip that resources are assigned to or created for, read from the "Viaje" extra. It may be
     * null, which onListFragmentInteraction checks before it sends a request.
     */
    private ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje mViaje;
    /**
     * Quantity put into the quantity field when a named resource type is picked. It is also the
     * starting value of cantidad before parsing.
     */
    private static final int CANTIDAD_DEFAULT_NOMINADO = 1;
    private EditText etReferencia, etDescripcion, etCantidad;
    private Spinner spTipoRecurso;
    private CheckBox cbMoverADepo;
    private Button btGuardar;

    /**
     * True from activityInit until the first setError or until a fragment choice. While true, the
     * next error clears the screen without showing a message.
     */
    private boolean firstRun;
    private TextView tvTipoRecurso;
    private BottomSheetDialog dialog;
    private static final int CODE_RENDICION_RECURSOS = 89;
    private LinearLayout llcampos, llvalores;
    private ar.com.lanvolor.alvavio_deliveries_x.presenter.p_recursos.BusquedaYQRRecursosPresenter presenter;
    private TabLayout
            tabLayout;
    private com.google.android.material.floatingactionbutton.FloatingActionButton btAsignarRecurso;
    private Toolbar
            toolbar;
    private com.getbase.floatingactionbutton.FloatingActionsMenu btActionsMenu;
    private TextInputLayout llJornada, llRecurso;
    private CardView cvBuscador;
    private ProgressBar progressBar;
    private EditText etRecurso, etJornada;
    /**
     * Server base URL read once in onCreate. A scanned code with three fields overrides it for
     * that one lookup only.
     */
    private String sUrl;
    /**
     * JSON of the last loaded entity. It is null until the first successful result and never null
     * after setResourceContent. Change-state, hand-in, assign, hydrateResource and
     * setSuccessChange all read it.
     */
    private JSONObject jsObjChangeStatus;
    private ScrollView scrollView;
    /**
     * Id of the scanned or resolved entity. setResourceContent fills it only while it is not
     * positive, and the change options in onListFragmentInteraction replace it with the vehicle or
     * driver id.
     */
    private int idEntityEscaneado;

    /**
     * Screen mode from the "Comportamiento" extra, defaulting to NORMAL. Tabs, visible buttons and
     * the starting resource type depend on it.
     */
    private BEHAVIOR_TYPE

            comportamiento;
    /**
     * Resource type being searched or shown. Change it only through setCurrentResourceType, which
     * also updates the title, hints and trip-day field.
     */
    private ERecurso

            currentResourceType;

    /**
     * Keeps the root content view in the inherited baseview field. activityInit calls it with the
     * layout's main LinearLayout.
     */
    @Override
    protected void setBaseview(View baseview) {

        this.baseview = baseview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busqueda_y_qr_recurso);
        // Both extras are optional. A missing behavior falls back to NORMAL, and a missing search
        // type falls back to TYPED, but only in ASSIGN mode.
        BEHAVIOR_TYPE tipo = (BEHAVIOR_TYPE) getIntent().getSerializableExtra("Comportamiento");
        SEARCH_TYPE tipoBusquedaExtra = (SEARCH_TYPE) getIntent().getSerializableExtra("tipo_busqueda");
        // comportamiento must be set before activityInit, because setTabsOptions and
        // setCurrentResourceType read it to decide tabs and visibility.
        comportamiento = tipo == null ? BEHAVIOR_TYPE.NORMAL : tipo;
        sUrl = RequestUtils.getServerUrl();
        mViaje = (Viaje) getIntent().getSerializableExtra("Viaje");
        // Inicialización del activity y vistas
        activityInit();
        // Instancia del presenter
        presenter = new BusquedaYQRRecursosPresenter(this, new BusquedaYQRRecursosInteractor());
        // ASSIGN mode asks for the resource straight away, by scan or by typed code, and returns
        // without the default content load below.
        if (comportamiento == BEHAVIOR_TYPE.ASSIGN) {
            progressBar.setVisibility(View.GONE);
            SEARCH_TYPE tipoBusqueda = tipoBusquedaExtra == null
                    ? SEARCH_TYPE.TYPED
                    : tipoBusquedaExtra;
            switch (tipoBusqueda) {
                case SCANNED:
                    // Scanner started with request code 5001 and limited to PDF417 and QR codes.
                    // Its result is handled in onActivityResult and passed to parseTextInput.
                    new IntentIntegrator(this)
                            .setPrompt(getResources().getString(R.string.msg_ingrese_etiqueta))
                            .setBeepEnabled(true)
                            .setRequestCode(5001)
                            .setDesiredBarcodeFormats("PDF_417", "QR_CODE")
                            .initiateScan();
                    break;
                case TYPED:
                    typeResource();
                    break;
            }
            return;
        }
        // Initial load with no id, no trip day and an empty reference. It uses SHIPMENT in NORMAL
        // mode and DRIVER otherwise, matching the first tab added in setTabsOptions.
        presenter.getActivityContent(
                context,
                -1,
                -1,
                "",
                sUrl,
                comportamiento == BEHAVIOR_TYPE.NORMAL ? ERecurso.SHIPMENT : ERecurso.DRIVER
        );
    }

    /**
     * Lets the user pick one route when a search returns several. Each row shows
     * "id-externalReference", for example "42-R17". Tapping row `which` loads the route at the
     * same index of rutas.
     */
    private void routeSelectionDialog(List<Ruta> rutas) {
        ArrayList<String> rutasStr = new ArrayList<>();
        for (Ruta ruta : rutas) {
            rutasStr.add(ruta.getIdRuta() + "-" + ruta.getReferenciaExterna());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                rutasStr
        );
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ruta));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list index equals the index in rutas because rutasStr was built in the same
                // order.
                presenter.obtenerRuta(rutas.get(which).getIdRuta(), ERecurso.ROUTE);
            }
        });
        builder.show();
    }

    /**
     * Dialog for typing a code in ASSIGN mode. Accept searches the text as a trip resource
     * (ERecurso.RESOURCE) with the default server URL, and Cancel just closes.
     */
    private void typeResource() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.codigo_a_buscar));
        final EditTextUNI et = new EditTextUNI(this);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        builder.setView(et);
        // Set up the buttons
        builder.setPositiveButton(getResources().getText(R.string.action_aceptar),
                (dialog, which) -> presenter.getActivityContent(context, -1,
                        -1,
                        et.getText().toString(), sUrl,
                        ERecurso.RESOURCE));
        builder.setNegativeButton(getResources().getText(R.string.cancelar), (dialog, which) -> {
            dialog.cancel();
        });
        builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // The refresh entry from the shared action-bar menu is hidden here, and the toolbar title
        // is set each time the menu is built.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);
        toolbar.setTitle(getResources().getString(R.string.menu_principal_buscar_recursos));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // All menu actions are handled by the shared MenuHelper.
        return MenuHelper.handleOnItemSelected(item, this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is the code set in onCreate. A null Intent means the scan gave nothing back, so the
        // method reports a cancelled scan and stops before the other branches.
        if (requestCode == 5000 ||
                requestCode == 5001) {
            if (data != null) {
                String activityResult = data.getStringExtra("SCAN_RESULT");
                parseTextInput(activityResult);
            } else {
                showMsg(getResources().getString(R.string.msg_escaneo_cancelado));
                return;
            }
        }
        // Back from CambioEstadoRecurso, the driver or vehicle is reloaded so the new state shows.
        // Id and reference come from top-level keys of jsObjChangeStatus, defaulting to -1 and "".
        if (requestCode == CODE_CAMBIO_ESTADO_RECURSO) {
            if (getCurrentResourceType() == ERecurso.DRIVER) {
                int idRecurso =
                        jsObjChangeStatus.optInt("IdConductor", -1);
                String refExt =
                        jsObjChangeStatus.optString("NroDocumento", "");
                presenter.getActivityContent(context,
                        idRecurso,
                        -1,
                        refExt,
                        sUrl,
                        getCurrentResourceType());
            } else if (getCurrentResourceType() == ERecurso.VEHICLE) {
                int idRecurso =
                        jsObjChangeStatus.optInt("IdVehiculo", -1);
                String refExt =
                        jsObjChangeStatus.optString("ReferenciaExterna", "");
                presenter.getActivityContent(context,
                        idRecurso,
                        -1,
                        refExt,
                        sUrl,
                        getCurrentResourceType());
            }
        } else if (requestCode == CODE_CAMBIO_ESTADO_RUTA) {
            // Back from RouteStateActivity, the stored JSON is read as a RetrieveRouteResponse.
            // The route id, sent as a text reference, reloads the route. Without a "d" payload
            // nothing is reloaded.
            RetrieveRouteResponse response = new Gson().fromJson(
                    jsObjChangeStatus.toString(),
                    RetrieveRouteResponse.class
            );
            if(response != null && response.getD() != null){
                presenter.getActivityContent(
                        context,
                        -1,
                        -1,
                        ""+ response.getD().getIdRuta(),
                        sUrl,
                        getCurrentResourceType()
                );
            }
        } else if (requestCode == CODE_RENDICION_RECURSOS) {
            // After resources are handed in, the trip is reloaded only when ValidaRecursos
            // returned a positive IdViaje and the trip tab is still active.
            if (data != null) {
                int idViaje = data.getIntExtra("IdViaje", -1);
                ERecurso tabMode = getCurrentResourceType();
                if (idViaje > 0 && tabMode == ERecurso.SHIPMENT)
                    presenter.getActivityContent(context, idViaje, -1, "", sUrl, tabMode);
            }
        }
    }

    private void parseTextInput(String activityResult) {
        InfoTarjeta tarjetaInfo = ColombiaPDF417Parser.parseDataCode(activityResult);
        if (tarjetaInfo != null) {
            presenter.getActivityContent(context,
                    -1, -1,
                    tarjetaInfo.getCedula(), sUrl, ERecurso.RESOURCE);
            return;
        }
        // The regex needs the pipe escaped, because a bare "|" would split between every
        // character.
        String[] datos = activityResult.split("\\|");
        int idViaje = -1;
        // Reset to NONE so that a three-field code with an unknown prefix, or a two-field code, is
        // caught by the SHIPMENT fallback below.
        setCurrentResourceType(ERecurso.NONE);
        // La URL leída del código solo se usa para esta búsqueda
        String url = sUrl;
        // Three or more fields: the prefix picks the type, field 1 must be a whole number, and
        // field 2 is the server URL. Fields after the third are ignored.
        if (datos.length >= 3) {
            if (datos[0].equals(ERESOURCE_CONDUCTOR)) setCurrentResourceType(ERecurso.DRIVER);
            if (datos[0].equals(ERESOURCE_VIAJE)) setCurrentResourceType(ERecurso.SHIPMENT);
            if (datos[0].equals(ERESOURCE_VEHICULO)) setCurrentResourceType(ERecurso.VEHICLE);
            if (datos[0].equals(ERESOURCE_RUTA)) setCurrentResourceType(ERecurso.ROUTE);
            try {
                // A non-numeric id, such as "VIAJE|abc|url", shows "not found" and stops before
                // any request is made.
                idViaje = Integer.parseInt(datos[1]);
            } catch (NumberFormatException e) {
                showMsg(getResources().getString(R.string.error_recurso_no_localizado));
                return;
            }
            url = datos[2];
        } else if (datos.length == 1) {
            String referencia = datos[0];
            presenter.getActivityContent(context, idViaje, -1, referencia, url, ERecurso.RESOURCE);
            return;
        }
        // For example, "XYZ|5|url" keeps NONE after the checks and is searched as trip 5.
        if (getCurrentResourceType() == ERecurso.NONE) setCurrentResourceType(ERecurso.SHIPMENT);
        idEntityEscaneado = idViaje;
        // Routes go through obtenerRuta with only the id. Every other type goes through
        // getActivityContent, using the URL taken from the code.
        if (getCurrentResourceType() == ERecurso.ROUTE) {
            presenter.obtenerRuta(idEntityEscaneado, ERecurso.ROUTE);
        } else {
            presenter.getActivityContent(context, idViaje, -1, "", url, getCurrentResourceType());
        }
    }

    /**
     * Binds every view and listener and sets the starting tab type. It must run before any
     * presenter callback, because those callbacks use the fields assigned here.
     */
    private void activityInit() {
        LinearLayout baseView = findViewById(R.id.busquedayqr_ll_content);
        com.getbase.floatingactionbutton.FloatingActionButton btBuscar = findViewById(R.id.busquedayqr_bt_buscar_manual);
        com.getbase.floatingactionbutton.FloatingActionButton btEscanear = findViewById(R.id.busquedayqr_bt_escanear);
        com.getbase.floatingactionbutton.FloatingActionButton btCambiarEstado = findViewById(R.id.busquedayqr_bt_cambiar_estado);
        com.getbase.floatingactionbutton.FloatingActionButton btRendirRecursos = findViewById(R.id.busquedayqr_bt_rendir_recursos);
        // The hand-in button appears only when RequestUtils.isMajor(10, 70, 17) holds and the
        // stored "PermiteRendicionRecursos" preference is true. Otherwise it stays gone.
        if (
                RequestUtils.isMajor(10, 70, 17) &&
                        SharedPreferencesHelper.getBoolean(context, "PermiteRendicionRecursos", false)
        ) {
            btRendirRecursos.setVisibility(View.VISIBLE);
        } else {
            btRendirRecursos.setVisibility(View.GONE);
        }
        firstRun = true;
        tabLayout = findViewById(R.id.busquedayqr_tl_solicitud);
        llJornada = findViewById(R.id.busquedayqr_ll_jornada);
        llRecurso = findViewById(R.id.busquedayqr_ll_recurso);
        llcampos = findViewById(R.id.content_detalle_page_info_field_names);
        llvalores = findViewById(R.id.content_detalle_page_info_field_values);
        etRecurso = findViewById(R.id.busquedayqr_ed_valor_a_buscar);
        etJornada = findViewById(R.id.busquedayqr_ed_jornada);
        btActionsMenu = findViewById(R.id.busquedayqr_menu_fab);
        tvTipoRecurso = findViewById(R.id.content_detalle_page_info_title);
        btAsignarRecurso = findViewById(R.id.busquedayqr_bt_asignar_recurso);
        toolbar = findViewById(R.id.busquedayqr_toolbar);
        progressBar = findViewById(R.id.content_busqueda_y_qr_progress);
        scrollView = findViewById(R.id.content_busqueda_y_qr_scrollview);
        cvBuscador = findViewById(R.id.busquedayqr_cv_buscador_manual);
        // Both text fields reject emoji through the shared filter.
        etRecurso.setFilters(new InputFilter[]{Utils.EMOJI_FILTER});
        etJornada.setFilters(new InputFilter[]{Utils.EMOJI_FILTER});
        setSupportActionBar(toolbar);
        setBaseview(baseView);
        // Tabs must exist before setCurrentResourceType runs, and the starting type SHIPMENT or
        // DRIVER matches tab 0 for each mode.
        setTabsOptions();
        setCurrentResourceType(comportamiento == BEHAVIOR_TYPE.NORMAL ? ERecurso.SHIPMENT : ERecurso.DRIVER);
        cvBuscador.setVisibility(View.VISIBLE);
        if (comportamiento == BEHAVIOR_TYPE.ASSIGN) {
            cvBuscador.setVisibility(View.GONE);
            btActionsMenu.setVisibility(View.GONE);
            btAsignarRecurso.setVisibility(View.VISIBLE);
        }
        // Treats a "*" as the end of input, as a scanner in keyboard mode might send. This fires
        // only when the first "*" is past position 0: "VIAJE|9|url*" is parsed as "VIAJE|9|url",
        // but "*abc" is not. Every asterisk is removed before parsing. Returning true consumes the
        // key event.
        etRecurso.setOnKeyListener((v, keyCode, event) -> {
            if (etRecurso.getText().toString().indexOf("*") > 0) {
                String activityResult = etRecurso.getText().toString().trim();
                if (!activityResult.equals("")) {
                    activityResult = activityResult.replace("*", "");
                    parseTextInput(activityResult);
                }
                return true;
            }
            return false;
        });
        btBuscar.setOnClickListener(v -> ejecutarBtnBusqueda());
        btEscanear.setOnClickListener(v -> ejecutabtnEscaneo());
        btCambiarEstado.setOnClickListener(v -> ejecutaBtnCambioEstado());
        btAsignarRecurso.setOnClickListener(v -> ejecutaBtnAsignarRecurso());
        btRendirRecursos.setOnClickListener(v -> ejecutarBtnRendirRecursos());
    }

    /**
     * Adds Trip (NORMAL only), Driver, Vehicle, and Route when RequestUtils.isMajor(10, 130)
     * holds. The selection listener depends on this exact order.
     */
    private void setTabsOptions() {
        if (comportamiento == BEHAVIOR_TYPE.NORMAL)
            tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tb_viaje)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tb_conductor)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.tb_vehiculo)));
        if (RequestUtils.isMajor(10, 130))
            tabLayout.addTab(tabLayout.newTab().setText(
                    getResources().getString(R.string.ruta)
            ));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to ERecurso by its declaration order. In NORMAL, position 0
                // reads values()[1]. In ASSIGN, the trip tab is missing, so position 0 reads
                // values()[2]. Adding or reordering tabs or enum constants shifts this mapping.
                int offset = comportamiento == BEHAVIOR_TYPE.NORMAL ? 1 : 2;
                ERecurso resourceType = ERecurso.values()[tab.getPosition() + offset];
                setCurrentResourceType(resourceType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Manual search. Text containing "|" is treated as a scanned code. A trip search with no valid
     * trip day goes by reference, and everything else calls getActivityContent with the day id,
     * which is -1 for other types.
     */
    private void ejecutarBtnBusqueda() {
        String busqueda = etRecurso.getText().toString();
        int idJornada = -1;
        try {
            // An empty or non-numeric trip day throws here, and the empty catch keeps idJornada at
            // -1, so "" or "abc" both lead to search by reference.
            idJornada = getCurrentResourceType() == ERecurso.SHIPMENT ? Integer.parseInt(etJornada.getText().toString()) : -1 ;
        } catch (Exception e) {

        }
        if (busqueda.contains("|")) {
            parseTextInput(busqueda);
            return;
        }
        if (idJornada == -1 && getCurrentResourceType() == ERecurso.SHIPMENT) {
            presenter.buscarObjViajePorReferencia(context, busqueda);
            return;
        }
        presenter.getActivityContent(context, -1, idJornada, busqueda, sUrl, getCurrentResourceType());

    }

    private void ejecutabtnEscaneo() {
        Utils.launchBarcodeScanner(this, getResources().getString(R.string.codigo_a_buscar));
    }

    /**
     * Needs a prior successful lookup. Driver and vehicle open CambioEstadoRecurso, trips open the
     * trip detail, and routes open the route state screen. RESOURCE and NONE do nothing.
     */
    private void ejecutaBtnCambioEstado() {
        if (jsObjChangeStatus == null) {
            showMsg(getResources().getString(R.string.error_recurso_no_localizado));
            return;
        }
        switch (getCurrentResourceType()) {
            case DRIVER:
            case VEHICLE:
                changeResourceStatus();
                break;
            case SHIPMENT:
                changeShipmentStatus();
                break;
            case ROUTE:
                changeRouteStatus();
                break;
        }
    }

    /**
     * Opens the option list for the current type. The chosen option comes back through
     * onListFragmentInteraction.
     */
    private void ejecutaBtnAsignarRecurso() {
        ChangeResourceDialogFragment
                .getInstance(context, getCurrentResourceType())
                .show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Validates the new-resource form and asks the presenter to create it for mViaje. Named types
     * take description and reference from their fields. Other types build both as "description -
     * quantity", for example "Pallet - 3". Quantity must be a whole number of at least 1. Empty,
     * zero or non-numeric input shows a toast and keeps the sheet open.
     */
    private void ejecutaBtnCrearRecurso() {
        // dialog is set only by nuevoRecurso, so this ignores a save before the sheet was built.
        if (dialog == null) return;
        TipoRecurso tipoRecurso = (TipoRecurso) (spTipoRecurso.getSelectedItem());
        String descripcion = tipoRecurso.getNominado() ? etDescripcion.getText().toString() : tipoRecurso.getDescripcion() + " - " + etCantidad.getText();
        String referencia = tipoRecurso.getNominado() ? etReferencia.getText().toString() : tipoRecurso.getDescripcion() + " - " + etCantidad.getText();
        int cantidad = CANTIDAD_DEFAULT_NOMINADO;
        try {
            if(etCantidad.getText().toString().equals("")){
                Toast.makeText(context,
                        getString(R.string.msg_error_ingresar_cantidad),
                        Toast.LENGTH_LONG).show();
                return;
            }
            cantidad = Integer.parseInt(etCantidad.getText().toString());
            if (cantidad < 1) {
                Toast.makeText(context,
                        getString(R.string.error_cantidad_no_valida),
                        Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception ignored) {
            Toast.makeText(context,
                    getString(R.string.error_cantidad_no_valida),
                    Toast.LENGTH_LONG).show();
            return;
        }
        presenter.createNewResource(context,
                tipoRecurso.getIdTipoRecurso(),
                descripcion,
                referencia,
                cantidad,
                cbMoverADepo.isChecked(),
                mViaje.getIdViaje(),
                sUrl);
        // The sheet is closed right after the request is sent, without waiting for the presenter's
        // answer.
        dialog.dismiss();
    }

    /**
     * Opens ValidaRecursos in mode 3 to hand in a trip's resources. The loaded JSON must hold a
     * "d" object with a positive IdViaje, and Maquina must report that the trip's state allows
     * hand-in. The result returns as CODE_RENDICION_RECURSOS.
     */
    private void ejecutarBtnRendirRecursos() {
        if (jsObjChangeStatus == null) {
            showMsg(getResources().getString(R.string.error_recurso_no_localizado));
            return;
        }
        JSONObject jResponse = jsObjChangeStatus.optJSONObject("d");
        if (jResponse != null && jResponse.optInt("IdViaje", -1) > 0) {
            Viaje viaje = new Gson().fromJson(jResponse.toString(), Viaje.class);

            Maquina.EstadoViaje estadoViaje = Maquina.getEstadoViaje(viaje.getIdEstadoViaje());
            // An unknown state id (null) is rejected the same way as a state that does not allow
            // hand-in.
            if (estadoViaje == null || !estadoViaje.isPermiteRendicionRecursos()) {
                Toast.makeText(
                        context,
                        getString(R.string.msg_error_estado_rendir_recursos),
                        Toast.LENGTH_LONG
                ).show();
                return;
            }

            Intent intent = new Intent(this, ValidaRecursos.class);
            intent.putExtra("Modo", 3);
            intent.putExtra("Viaje", viaje);
            startActivityForResult(intent, CODE_RENDICION_RECURSOS);
        } else {
            showMsg(getResources().getString(R.string.error_recurso_no_localizado));
        }
    }

    /**
     * Builds a bottom sheet to create a resource. The spinner lists only named types from
     * Maquina.tipos_recursos, and picking one switches between the description fields and the
     * quantity field. The save handler is attached when the sheet is shown.
     */
    private void nuevoRecurso() {
        View view = getLayoutInflater().inflate(R.layout.fragment_new_resource, null);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(view);
        etReferencia = view.findViewById(R.id.fragment_new_resource_referencia_ed);
        etDescripcion = view.findViewById(R.id.fragment_new_resource_descripcion_ed);
        etCantidad = view.findViewById(R.id.fragment_new_resource_cantidad);
        spTipoRecurso = view.findViewById(R.id.sp_tipo_recurso);
        cbMoverADepo = view.findViewById(R.id.cb_mover_a_deposito);
        btGuardar = view.findViewById(R.id.fragment_new_resource_bt_save);
        LinearLayout llDescripcion = view.findViewById(R.id.ll_descripcion_new_resource);
        TextInputLayout tilCantidad = view.findViewById(R.id.fragment_new_resource_ti_cantidad);
        tilCantidad.setVisibility(View.VISIBLE);
        spTipoRecurso.setVisibility(View.VISIBLE);
        cbMoverADepo.setVisibility(View.VISIBLE);
        spTipoRecurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TipoRecurso recurso = (TipoRecurso) (spTipoRecurso.getItemAtPosition(position));
                if (recurso == null) return;
                // Named types hide quantity and show description, because their quantity is fixed
                // at 1. The deposit checkbox is shown only for types with location control.
                tilCantidad.setVisibility(!recurso.getNominado() ? View.VISIBLE : View.GONE);
                llDescripcion.setVisibility(recurso.getNominado() ? View.VISIBLE : View.GONE);
                cbMoverADepo.setVisibility(recurso.getControlUbicacion() ? View.VISIBLE : View.GONE);
                if (recurso.getNominado())
                    etCantidad.setText(
                            String.format(
                            Locale.getDefault(), "%d", CANTIDAD_DEFAULT_NOMINADO));
                else
                    etCantidad.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        List<TipoRecurso> tipoRecursos = new ArrayList<>();
        // Walks the types by position with valueAt and keeps only named ones, in the order Maquina
        // holds them.
        for (int i = 0; i < Maquina.tipos_recursos.size(); i++) {
            TipoRecurso recurso = Maquina.tipos_recursos.valueAt(i);
            if (recurso.getNominado()) tipoRecursos.add(recurso);
        }
        ArrayAdapter<TipoRecurso> spinnerArrayAdapter
                = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tipoRecursos);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spTipoRecurso.setAdapter(spinnerArrayAdapter);
        dialog.setOnShowListener(di -> btGuardar.setOnClickListener(v -> ejecutaBtnCrearRecurso()));
        dialog.show();
    }

    /**
     * Shows a loaded entity: sets its type, clears both search fields and rebuilds the two
     * columns. llcampos and llvalores gain one view per pair, so row i of each stays aligned. An
     * empty list leaves both columns blank.
     */
    private void setValues(ERecurso resourceType, List<Pair<String, String>> items) {
        setCurrentResourceType(resourceType);
        etJornada.setText("");
        etRecurso.setText("");
        llcampos.removeAllViews();
        llvalores.removeAllViews();
        for (Pair<String, String> p : items) {
            TextView nombreCampo = new TextView(context);
            TextView valor = new TextView(context);
            // setTextAppearance(int) exists only from API 23, so older devices keep the default
            // style and get only the colours below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nombreCampo.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
                valor.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
            }
            nombreCampo.setTextColor(getResources().getColor(R.color.gris_oscuro));
            valor.setTextColor(getResources().getColor(R.color.gris_intermedio));
            nombreCampo.setText(p.first);
            valor.setText(p.second);
            llcampos.addView(nombreCampo);
            llvalores.addView(valor);
        }
        // Clears focus and hides the keyboard, then scrolls to the bottom so the new fields are
        // visible.
        View view = this.getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Clears the current result and resets buttons for the mode. The first error after
     * activityInit stops here without a message, and later errors replace the title with "not
     * found" and show the message.
     */
    @Override
    public void setError(String message) {
        etRecurso.setText("");
        etJornada.setText("");
        llcampos.removeAllViews();
        llvalores.removeAllViews();
        btActionsMenu.setVisibility(View.VISIBLE);
        btAsignarRecurso.hide();
        if(comportamiento == BEHAVIOR_TYPE.ASSIGN){
            cvBuscador.setVisibility(View.GONE);
            btActionsMenu.setVisibility(View.GONE);
            btAsignarRecurso.show();
        }
        if (firstRun) {
            firstRun = false;
            return;
        }
        tvTipoRecurso.setText(getResources().getString(R.string.error_recurso_no_localizado));
        showMsg(message);
    }

    @Override
    public void showError(String message) {
        showMsg(message);
    }

    @Override
    public void setContent(ERecurso getCurrentResourceType, List<Pair<String, String>> values, JSONObject jsObjRes) {
        setResourceContent(getCurrentResourceType, values, jsObjRes);
    }

    @Override
    public void setContent(List<Viaje> getCurrentResourceType) {
        if (getCurrentResourceType.size() > 0) {
            if (getCurrentResourceType.size() == 1) {
                try {
                    ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje viaje = getCurrentResourceType.get(0);
                    Gson g = new Gson();
                    // The trip is wrapped in ShipmentDataClasss and turned into JSON through Gson.
                    // This way jsObjChangeStatus has the same shape as server results that the
                    // change-state and hand-in actions read.
                    ShipmentDataClasss shipmentDataClasss = new ShipmentDataClasss(viaje);
                    JSONObject jsObjRes = new JSONObject(g.toJson(shipmentDataClasss,
                            ShipmentDataClasss.class));
                    setResourceContent(ERecurso.SHIPMENT,
                            BusquedaYQRRecursosInteractor
                                    .formatShipment(getCurrentResourceType.get(0), context),
                            jsObjRes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Intent intent = new Intent(this, ListadoViajesGrid.class);
                intent.putExtra("viajes", new ArrayList<>(getCurrentResourceType));
                startActivity(intent);
            }
        } else {
            showMsg(getResources().getString(R.string.error_no_se_encontraron_viajes));
        }
    }

    @Override
    public void setRoutesContent(List<Ruta> rutas) {
        if (rutas.size() == 1) {
            presenter.obtenerRuta(rutas.get(0).getIdRuta(), getCurrentResourceType());
        } else if (rutas.size() > 0) {
            routeSelectionDialog(rutas);
        } else {
            Toast.makeText(
                    this,
                    getString(R.string.without_results),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void setResourcesContent(List<RecursoW> getCurrentResourceType) {

    }

    @Override
    public void showWarning(String msg) {

    }

    /**
     * Shared path for showing any entity. It stores the JSON (an empty object if null), fills
     * idEntityEscaneado from the hydrated resource only when no positive id was scanned, and then
     * renders the values.
     */
    private void setResourceContent(ERecurso e_recurso, List<Pair<String, String>> values, JSONObject jsObjRes) {

        btActionsMenu.setVisibility(View.VISIBLE);
        btAsignarRecurso.hide();
        if (comportamiento == BEHAVIOR_TYPE.ASSIGN) {
            btActionsMenu.setVisibility(View.GONE);
            btAsignarRecurso.show();
        }
        // Must run before setValues, because setCurrentResourceType reads jsObjChangeStatus for
        // RESOURCE in ASSIGN mode.
        jsObjChangeStatus = jsObjRes == null ? new JSONObject() : jsObjRes;
        if (idEntityEscaneado <= 0)
            idEntityEscaneado = hydrateResource().getIdRecurso();
        setValues(e_recurso, values);

    }

    @Override
    public void setSuccessChange() {
        Toast.makeText(
                context,
                getResources().getString(R.string.msg_operacion_ok),
                Toast.LENGTH_SHORT
        ).show();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("recurso_agregado", jsObjChangeStatus.toString());
        // "objRecurso" names the nested object that holds the resource, the same keys
        // hydrateResource looks for. It is empty for trips and trip resources, and left out for
        // ROUTE and NONE.
        switch (currentResourceType) {
            case SHIPMENT:
                bundle.putString("objRecurso", "");
                break;
            case VEHICLE:
                bundle.putString("objRecurso", "VehiculoRecurso");
                break;
            case DRIVER:
                bundle.putString("objRecurso", "ConductorRecurso");
                break;
            case RESOURCE:
                bundle.putString("objRecurso", "");
                break;
            default:
                break;
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * How ASSIGN mode starts: TYPED opens the code dialog and SCANNED opens the scanner.
     */
    public enum SEARCH_TYPE {

        TYPED,
        SCANNED
    }

    /**
     * NORMAL is the full search screen. ASSIGN looks up a resource and links it to mViaje.
     */
    public enum BEHAVIOR_TYPE {

        NORMAL,
        ASSIGN
    }

    /**
     * Handles the option picked in ChangeResourceDialogFragment. It needs a loaded entity, a trip,
     * and either a scanned id or a resource id. Options are matched by their displayed text, so
     * they must equal these string resources exactly. Each change option sends its request code
     * with the vehicle or driver id read from the loaded JSON.
     */
    @Override
    public void onListFragmentInteraction(String item) {
        ChangeResourceDialogFragment
                .getInstance(context, getCurrentResourceType()).dismiss();

        if (jsObjChangeStatus == null) {
            showError(getString(R.string.error_recurso_no_localizado));
            return;
        }

        RecursoW recurso;
        recurso = hydrateResource();
        int changeType = 0;
        if (mViaje == null) {
            showMsg(getResources().getString(R.string.error_viaje_no_valido));
            return;
        }
        if (idEntityEscaneado <= 0 && recurso.getIdRecurso() <= 0) {
            showMsg(getResources().getString(R.string.error_recurso_no_localizado));
            return;
        }
        // Ends the first-run state so that any error after this choice is shown.
        firstRun = false;
        if (getResources().getString(R.string.agregar_recurso_nuevo).equals(item)) {
            nuevoRecurso();
            return;
        }
        if (getResources().getString(R.string.asignar_recurso_adicional).equals(item)) {
            // Adding an extra resource needs the hydrated resource id, not the scanned entity id.
            if (recurso.getIdRecurso() <= 0) {
                showMsg(getResources().getString(R.string.error_recurso_no_localizado));
                return;
            }
            presenter.changeResourceRequest(
                    context,
                    Constants.NUEVO_RECURSO_REQ,
                    recurso.getIdRecurso(), mViaje.getIdViaje(), sUrl);
            return;
        }
        if (getResources().getString(R.string.cambiar_vehiculo).equals(item)) {
            changeType = Constants.CAMBIAR_VEHICULO_REQ;
            // The id comes from the top-level IdVehiculo key. If the key is missing, -1 is sent as
            // the id.
            idEntityEscaneado = jsObjChangeStatus.optInt("IdVehiculo", -1);
        }
        if (getResources().getString(R.string.cambiar_vehiculo_secundario).equals(item)) {
            changeType = Constants.CAMBIAR_VEHICULO_2_REQ;
            idEntityEscaneado = jsObjChangeStatus.optInt("IdVehiculo", -1);
        }
        if (getResources().getString(R.string.cambiar_vehiculo_terciario).equals(item)) {
            changeType = Constants.CAMBIAR_VEHICULO_3_REQ;
            idEntityEscaneado = jsObjChangeStatus.optInt("IdVehiculo", -1);
        }
        if (getResources().getString(R.string.cambiar_conductor).equals(item)) {
            changeType = Constants.CAMBIAR_CONDUCTOR_REQ;
            idEntityEscaneado = jsObjChangeStatus.optInt("IdConductor", -1);
        }
        if (getResources().getString(R.string.cambiar_coconductor).equals(item)) {
            idEntityEscaneado = jsObjChangeStatus.optInt("IdConductor", -1);
            changeType = Constants.CAMBIAR_CO_CONDUCTOR_REQ;
        }
        // Sent with whichever change type matched above. changeType keeps its starting value 0
        // when no option text matched.
        presenter.changeResourceRequest(context, changeType,
                idEntityEscaneado, mViaje.getIdViaje(), sUrl);

    }

    /**
     * Opens CambioEstadoRecurso with the hydrated resource. It does nothing silently when no
     * resource id greater than 0 could be read.
     */
    private void changeResourceStatus() {
        RecursoW recurso = hydrateResource();
        if (recurso.getIdRecurso() <= 0) {
            return;
        }
        Intent intent = new Intent(context, CambioEstadoRecurso.class);
        intent.putExtra("recursoW", recurso);
        startActivityForResult(intent, CODE_CAMBIO_ESTADO_RECURSO);
    }

    /**
     * Opens the trip detail for the loaded trip with request code 5. It does nothing when "d" is
     * missing or its IdViaje is not positive.
     */
    private void changeShipmentStatus() {
        JSONObject jsRes1 = jsObjChangeStatus.optJSONObject("d");
        if (jsRes1 != null && jsRes1.optInt("IdViaje", -1) > 0) {
            ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje viaje =
                    new Gson().fromJson(jsRes1.toString(), ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje.class);
            Intent intent = new Intent(context, DetalleViajesActivity.class);
            intent.putExtra("Viaje", viaje);
            intent.putExtra("IdViajeActivo", 0);
            startActivityForResult(intent, 5);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Opens RouteStateActivity for the loaded route. The result, CODE_CAMBIO_ESTADO_RUTA, triggers
     * a reload in onActivityResult.
     */
    private void changeRouteStatus(){
        JSONObject jResponse = jsObjChangeStatus.optJSONObject("d");
        if(jResponse != null && jResponse.optInt("IdRuta", -1) > 0) {
            Ruta ruta = new Gson().fromJson(
                    jResponse.toString(),
                    Ruta.class
            );
            Intent intentRuta = new Intent(context, RouteStateActivity.class);
            intentRuta.putExtra("Ruta", ruta);
            startActivityForResult(intentRuta, CODE_CAMBIO_ESTADO_RUTA);
            intentRuta.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * Builds a RecursoW from jsObjChangeStatus, which must not be null. It reads the "d" object
     * or, if there is none, the root. Inside that it prefers a nested VehiculoRecurso, then
     * ConductorRecurso, and otherwise uses the object itself. Missing numbers become 0, missing
     * flags false, and missing texts empty strings, so an empty object gives a resource with id 0.
     */
    private RecursoW hydrateResource() {
        RecursoW recurso = new RecursoW();
        JSONObject jsObjRes = jsObjChangeStatus.optJSONObject("d");
        if (jsObjRes == null) jsObjRes = jsObjChangeStatus;
        if (jsObjRes == null) return recurso;
        JSONObject jsRes_vh =
                jsObjRes.optJSONObject("VehiculoRecurso");
        if (jsRes_vh != null) {
            jsObjRes = jsRes_vh;
        } else {
            JSONObject jsRes_dr =
                    jsObjRes.optJSONObject("ConductorRecurso");
            if (jsRes_dr != null) jsObjRes = jsRes_dr;
        }
        recurso.setIdRecurso(jsObjRes.optInt("IdRecurso", 0));
        recurso.setIdTipoRecurso(jsObjRes.optInt("IdTipoRecurso", 0));
        recurso.setIdEstado(jsObjRes.optInt("IdEstado", 0));
        recurso.setCalificacion(jsObjRes.optDouble("Calificacion", 0));
        recurso.setPrioridad(jsObjRes.optInt("Prioridad", 0));
        recurso.setCantidad(jsObjRes.optInt("Cantidad", 0));
        recurso.setCantidadUbicaciones(jsObjRes.optInt("CantidadUbicaciones", 0));
        recurso.setIdCliente(jsObjRes.optInt("IdCliente", 0));
        recurso.setHorasMaximaPeriodo(jsObjRes.optDouble("HorasMaximaPeriodo", 0));
        recurso.setIdTipo(jsObjRes.optInt("IdTipo", 0));
        recurso.setIdEstadoRecurso(jsObjRes.optInt("IdEstadoRecurso", 0));
        recurso.setEliminado(jsObjRes.optBoolean("Eliminado", false));
        recurso.setAutocreado(jsObjRes.optBoolean("Autocreado", false));
        recurso.setReferenciaExterna(jsObjRes.optString("ReferenciaExterna"));
        recurso.setDescripcion(jsObjRes.optString("Descripcion"));
        recurso.setProveedor(jsObjRes.optString("Proveedor"));
        recurso.setUbicacion(jsObjRes.optString("Ubicacion"));
        recurso.setTipoUbicacion(jsObjRes.optString("TipoUbicacion"));
        recurso.setTipo(jsObjRes.optString("Tipo"));
        return recurso;
    }

    /**
     * Returns the type of the last tab, scan or result. Callers use it to choose which reload or
     * action applies.
     */
    public ERecurso getCurrentResourceType() {
        return currentResourceType;
    }

    /**
     * Stores the type and updates the visible labels. The trip-day field is hidden first and shown
     * only for SHIPMENT, where it also gets focus. NONE has no case, so it only hides that field.
     */
    public void setCurrentResourceType(ERecurso currentResourceType) {
        this.currentResourceType = currentResourceType;
        llJornada.setVisibility(View.GONE);
        switch (currentResourceType) {
            case DRIVER:
                tvTipoRecurso.setText(getResources().getString(R.string.tb_conductor));
                llRecurso.setHint(getResources().getString(R.string.hint_driver).toLowerCase());
                break;
            case VEHICLE:
                tvTipoRecurso.setText(getResources().getString(R.string.tb_vehiculo));
                llRecurso.setHint(getResources().getString(R.string.hint_vehiculo).toLowerCase());
                break;
            case SHIPMENT:
                tvTipoRecurso.setText(getResources().getString(R.string.tb_viaje));
                llJornada.setVisibility(View.VISIBLE);
                etJornada.requestFocus();
                llJornada.setHint(getResources().getString(R.string.item_viaje_id_jornada).toLowerCase());
                llRecurso.setHint(getResources().getString(R.string.hint_viaje).toLowerCase());
                break;
            case ROUTE:
                tvTipoRecurso.setText(getResources().getString(R.string.ruta));
                llRecurso.setHint(getResources().getString(R.string.route_hint).toLowerCase());
                break;
            // For a trip resource in ASSIGN mode, the title becomes the Descripcion of
            // "d".TipoRecurso when that object exists, falling back to the generic label when
            // Descripcion is absent.
            case RESOURCE:
                tvTipoRecurso.setText(getResources().getString(R.string.recursos_del_viaje));
                if (comportamiento == BEHAVIOR_TYPE.ASSIGN) {
                    boolean isGenericResource;
                    JSONObject jsonObject = jsObjChangeStatus.optJSONObject("d");
                    JSONObject tipoRecursoJson = jsonObject == null ? null : jsonObject.optJSONObject("TipoRecurso");
                    isGenericResource = tipoRecursoJson != null;
                    if (isGenericResource) tvTipoRecurso.setText(
                            tipoRecursoJson.optString(
                                    "Descripcion",
                                    getResources().getString(R.string.recursos_del_viaje)
                            )
                    );
                }
        }
    }

}
