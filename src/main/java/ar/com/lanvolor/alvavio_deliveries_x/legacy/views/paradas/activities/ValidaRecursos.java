/*
 * Lets the user choose which resources move at a stop or on a trip, and in what quantities, in one
 * of three modes: collection, delivery or rendition. onCreate reads the intent extras and the
 * session preferences, builds the row adapter and the list of allowed resource types, then calls
 * cargarRecursos. cargarRecursos fills dnl_recursosTransicion from the server, and load_recursos
 * builds from it the editable copy upl_recursosTransicion that the adapter shows. The scan, laser
 * and add-resource sheets collect pending marks, creations and moves in shared lists, and the
 * presenter answers through setContent or setError. Continue returns the checked rows to the
 * caller, except in rendition, which picks a trip state, may ask for a signature and sends
 * everything through the presenter.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.DestinoRecursoRendicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecursoMovimiento;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_recursos.BusquedaYQRRecursosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.StatesListAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SwipeToDeleteScannedResourcesCallback;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.RecursoTransicionAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ScanStopResourcesAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.EstadoListDialogFragment;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_recursos.BusquedaYQRRecursosPresenter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves three roles: the presenter's view, whose callbacks are setContent, setError and
 * showError; the row adapter's listener for photos, observations and selection counts; and the
 * receiver of the trip-state choice in onItemClick.
 */
public class ValidaRecursos extends BaseActivity implements BusquedaYQRRecursosView, RecursoTransicionAdapter.OnSelectResourcesListener, StatesListAdapter.OnItemClicked {
    /**
     * The mode comes from the "Modo" extra, defaulting to collection, and is returned in the
     * "modo" extra; nearly every branch below switches on it.
     */
    public static final int MODO_RECOLECCION = 1;
    public static final int MODO_ENTREGA = 2;
    public static final int MODO_RENDICION = 3;
    /**
     * Local non-nominated resources get ids counted down from this value (-10, -11, …), so an id
     * at or below it marks a resource that exists only on the device; scan-created resources use
     * -1 instead.
     */
    private static final int ID_RECURSO_NN_NUEVO = -10;
    /**
     * Quantity 1 is used for nominated resources: it is pre-filled in the new-resource form and
     * set on resources created from an unknown scan.
     */
    private static final int cantidad_default_nominado = 1;

    /**
     * load_recursos recomputes this as the sum of the quantities in dnl_recursosTransicion, and
     * ejecutarRendicionRecursos compares the amount being sent against it.
     */
    private int total_recursos;
    /**
     * Counted from the checked flags in load_recursos and actualizarCantidadSeleccionados;
     * pendientes is the number of loaded resources minus this count.
     */
    private int seleccionados;
    private int pendientes;
    private TextView tvSeleccionados;
    private TextView tvPendientes;
    private CheckBox cbMoverHaciaTransporte;
    /**
     * Comes from the "CantidadParadasViaje" extra, default -1; in delivery it decides whether the
     * sent count is compared with stop resources (more than one stop) or with all rows (exactly
     * one stop).
     */
    private int cantParadasViaje;
    /**
     * load_recursos increments this for every loaded resource flagged getEsRecursoParada, and the
     * delivery warning in on_click_continuar compares it with the number of rows sent.
     */
    private int cantidadRecursosParada;
    /**
     * Sum of the quantities in recursosAEnviar, rebuilt on each continue.
     */
    private int cantidad_total_enviar;
    private int modo;
    private RecursoTransicionAdapter mAdapter;
    private View mLoadingForm;
    private View mContentForm;
    private Parada mParada;
    private Viaje mViaje;
    private Toolbar toolbar;
    private TextView tvDestinoRendicion;
    private Spinner sp_destinos;
    /**
     * Remember which resource and row asked for photos, because the photo result arrives later in
     * onActivityResult; a second request before the result overwrites them.
     */
    private int idRecursoTransicion_aux;
    private RecursoTransicionAdapter.RecursoTransocionAdapterVH view_holder_aux;

    /**
     * dnl holds the resources as loaded, plus local non-nominated ones, with their available
     * quantities; upl holds one copy per row, starting at quantity 0, which the adapter edits and
     * continue reads.
     */
    private List<RecursoTransicion> dnl_recursosTransicion = new ArrayList<>();
    private List<RecursoTransicion> upl_recursosTransicion = new ArrayList<>();
    /**
     * Rebuilt from the checked rows on every continue; it is the list returned to the caller or
     * sent in a rendition.
     */
    private final ArrayList<RecursoTransicion> recursosAEnviar = new ArrayList<>();
    /**
     * What goes back to the transport in a rendition, computed by obtenerRecursosHaciaTransporte
     * or left empty when the transport checkbox is unchecked.
     */
    private ArrayList<RecursoTransicion> recursos_transporte = new ArrayList<>();
    /**
     * Pairs of resource id and photo name; one id may have many pairs, and on_click_continuar
     * attaches all of them to the matching row.
     */
    private List<Pair<Integer, String>> recursos_fotos;
    /**
     * Holds the signature path once the signature screen returns; while it is null or empty,
     * finalizarRendicionRecursos may launch that screen.
     */
    private String firma_rendicion_recursos = null;
    private Maquina.EstadoViaje estado_viaje_seleccionado = null;
    private List<TipoRecurso> tipos_recursos_permitidos = null;
    /**
     * Resources that the next load_recursos must check, with their quantities; scans, new
     * non-nominated resources and server responses fill it.
     */
    private List<RecursoTransicion> listaRecursosParaMarcar = null;
    /**
     * Unknown scanned references to create (id -1) and known resources not in the list to move;
     * the scan sheet's accept button sends both to the presenter.
     */
    private List<RecursoTransicion> listaRecursosACrear = null;
    private List<RecursoTransicion> listaRecursosAMover = null;
    /**
     * Snapshot of the checked rows taken before a reload; load_recursos checks them again
     * afterwards, and only for positive ids.
     */
    private List<RecursoTransicion> listaSeleccionadosBackup = null;
    /**
     * Non-nominated resources created on the device; each server reload appends them to the loaded
     * list again, so they survive it.
     */
    private List<RecursoTransicion> listaRecurosNoNominadosCreados = null;
    private ScanStopResourcesAdapter ssrAdapter = null;
    /**
     * Read in onCreateOptionsMenu, -1 when absent; setError uses a positive value that names an
     * allowed nominated type to create unknown scans without asking.
     */
    private int idTipoRecursoDefault;
    /**
     * The last reference read by camera or laser; setError uses it to build the resource to create
     * when the lookup fails.
     */
    private String refExternaRecursoEscaneada = "";
    private int idRecursoNNNuevo;
    /**
     * True while a create-or-move request for scanned resources is pending, so setContent treats
     * the answer as a list of resources rather than as a single lookup.
     */
    private boolean nuevos_recursos_a_crear = false;
    /**
     * Camera mode when true, laser mode when false; launchScanner uses it to decide whether to
     * reopen the camera or just clear the laser field.
     */
    private boolean marcar_por_scanner = false;
    /**
     * Set when a rendition request goes out, so setContent knows the answer is its result; cleared
     * there, or when the signature screen is cancelled.
     */
    private boolean rindiendo_recursos = false;
    /**
     * The default of true is always replaced in onCreate by the preference for the current mode,
     * whose own default is false.
     */
    private boolean puede_elegir_cantidad_mayor_disponible = true;
    /**
     * Set after a rendition that does not change the trip state, so that back then returns
     * RESULT_OK with the trip id.
     */
    private boolean finalizar_activity_back_pressed = false;

    private LinearLayout llScan;
    private LinearLayout llLaser;
    private EditTextUNI et_referencia;
    private BottomSheetDialog dialogScanner;
    private BottomSheetDialog dialogNewResource;
    private BusquedaYQRRecursosPresenter presenter;
    private Maquina.Transicion mTransicion;

    // Personalizar rendicion ----
    private boolean rr_puede_elegir_destino = false;
    /**
     * Rendition settings, read from the session preferences in onCreate only in rendition mode; in
     * the other modes they keep these defaults.
     */
    private boolean rr_habilitar_cb_transportes = false;
    private boolean rr_permitir_cambiar_estado_viaje = true;
    private boolean rr_tomar_fotos = false;
    private boolean rr_tomar_obs = false;
    private boolean rr_firmar_rendicion_transporte = false;

    @Override
    protected void setBaseview(View baseview) {
        super.baseview = baseview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_valida_recursos);
        mLoadingForm = findViewById(R.id.valida_recursos_loading_form);
        mContentForm = findViewById(R.id.valida_recursos_content_form);
        sp_destinos = findViewById(R.id.sp_destino_rendicion);
        toolbar = findViewById(R.id.activity_valida_recursos_toolbar);
        tvSeleccionados = findViewById(R.id.tv_valida_recursos_seleccionados);
        tvPendientes = findViewById(R.id.tv_valida_recursos_pendientes);
        cbMoverHaciaTransporte = findViewById(R.id.cb_mover_a_transporte);
        FloatingActionButton btnSave = findViewById(R.id.activity_valida_recursos_continuar);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        setSupportActionBar(toolbar);
        setBaseview(mContentForm);

        presenter = new BusquedaYQRRecursosPresenter(this, new BusquedaYQRRecursosInteractor());

        // Parada, Viaje and Transicion may be null; collection and delivery use mParada and
        // mTransicion in cargarRecursos, and rendition uses mViaje throughout.
        modo = getIntent().getIntExtra("Modo", MODO_RECOLECCION);
        mParada = (Parada) getIntent().getSerializableExtra("Parada");
        mViaje = (Viaje) getIntent().getSerializableExtra("Viaje");
        mTransicion = (Maquina.Transicion) getIntent().getSerializableExtra("Transicion");
        cantParadasViaje = getIntent().getIntExtra("CantidadParadasViaje", -1);

        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        SharedPreferences sp = getSharedPreferences("user_session", Activity.MODE_PRIVATE);
        // The rendition header and its settings are set up only when a trip was passed; without
        // one, rendition keeps the default flags.
        if (modo == MODO_RENDICION && mViaje != null) {
            tvDestinoRendicion = findViewById(R.id.tv_destino_rendicion);
            findViewById(R.id.ll_modo_rendicion_header).setVisibility(View.VISIBLE);

            rr_puede_elegir_destino = sp.getBoolean("PermiteSeleccionarDestinoRendicionRecursos", false);
            rr_habilitar_cb_transportes = sp.getBoolean("PermiteOpcionMoverRecursosNoRendidosTransporte", false);
            rr_permitir_cambiar_estado_viaje = sp.getBoolean("RendirRecursosYCambiarEstadoViaje", true);
            rr_tomar_fotos = sp.getBoolean("PermiteTomarFotosRendicionRecursos", false);
            rr_tomar_obs = sp.getBoolean("PermiteTomarObservacionesRendicionRecursos", false);
            rr_firmar_rendicion_transporte = sp.getBoolean("PermiteFirmarRendicionRecursosTransporte", false);
            puede_elegir_cantidad_mayor_disponible = sp.getBoolean("PermiteRendirCantidadMayorDisponibleRecursoNN", false);
            // The move-to-transport checkbox appears only when RequestUtils.isMajor(10, 80, 15)
            // holds and the session allows it; finalizarRendicionRecursos reads it only while it
            // is visible.
            cbMoverHaciaTransporte.setVisibility(
                    (!RequestUtils.isMajor(10, 80, 15)) || (!rr_habilitar_cb_transportes) ? View.GONE : View.VISIBLE);

            // With destination choice, the spinner is filled later by an asynchronous request;
            // otherwise the label names the trip's arrival depot and the spinner is hidden.
            if (RequestUtils.isMajor(10, 80, 15) && rr_puede_elegir_destino) {
                obtenerPosiblesDestinoRecursos();
            } else {
                String msg_destino = getString(R.string.mover_a_deposito) + ": " + mViaje.getDepositoLlegadaDescripcion();
                tvDestinoRendicion.setText(msg_destino);
                sp_destinos.setVisibility(View.GONE);
            }
        } else if (modo == MODO_ENTREGA) {
            // Delivery and collection each read their own preference for quantities above the
            // available amount of non-nominated resources.
            puede_elegir_cantidad_mayor_disponible = sp.getBoolean("PermiteEntregarCantidadMayorDisponibleRecursoNN", false);
        } else if (modo == MODO_RECOLECCION) {
            puede_elegir_cantidad_mayor_disponible = sp.getBoolean("PermiteRecolectarCantidadMayorDisponibleRecursoNN", false);
        }

        // Made once the rendition settings above are read, because its photo and observation
        // buttons depend on them.
        setRecursosAdapter();
        recyclerView.setAdapter(mAdapter);
        // The flag goes to the adapter, which applies it when quantities are edited.
        mAdapter.permitirIngresarCantidadMayorNoNominados(puede_elegir_cantidad_mayor_disponible);

        btnSave.setOnClickListener(view -> on_click_continuar());

        // Must run after the rendition flags are read, because the rendition filter depends on
        // rr_puede_elegir_destino; it returns null if the stored JSON cannot be parsed.
        tipos_recursos_permitidos = TiposMovimientosRecursosPermitidos();
        idRecursoNNNuevo = ID_RECURSO_NN_NUEVO;

        // List.sort is a default method only from API 24 (N), so on older devices the types keep
        // the order they were stored in; the sort is alphabetical by description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (tipos_recursos_permitidos != null) {
                tipos_recursos_permitidos.sort(new Comparator<TipoRecurso>() {
                    @Override
                    public int compare(TipoRecurso tipoRecurso, TipoRecurso t1) {
                        return tipoRecurso.getDescripcion().compareTo(t1.getDescripcion());
                    }
                });
            }
        }
        // First load, with no extra resources to mark and no newly created id.
        cargarRecursos(null, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_valida_recursos, menu);
        SharedPreferences sp = getSharedPreferences("user_session", Activity.MODE_PRIVATE);
        // Read here and not in onCreate; setError depends on this value being set when the menu is
        // built.
        idTipoRecursoDefault = sp.getInt("IdTipoRecursoDefault", -1);
        // Each item is shown only when its RequestUtils.isMajor check and its session flag both
        // pass; otherwise it keeps the visibility from the menu resource.
        if (RequestUtils.isMajor(10, 70, 1)) {
            MenuItem item = menu.findItem(R.id.menu_valida_recursos_scan);
            item.setVisible(sp.getBoolean("PermiteEscanearRecursosParada", false));
        }
        if (RequestUtils.isMajor(10, 70, 12)) {
            MenuItem item = menu.findItem(R.id.menu_valida_recursos_laser);
            item.setVisible(sp.getBoolean("PermiteLaserRecursosParada", false));
        }
        if (RequestUtils.isMajor(10, 70)) {
            MenuItem item = menu.findItem(R.id.menu_valida_recursos_agregar);
            // Adding resources that do not exist is offered only in collection and rendition.
            item.setVisible(sp.getBoolean("PermiteAgregarRecursosNoExistentes", false) && (modo == MODO_RECOLECCION || modo == MODO_RENDICION));
        }
        toolbar.setTitle(getTituloActividad());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delivery skips the type check; the other modes need a non-null, non-empty list of
        // allowed types, otherwise a message is shown and no sheet opens.
        if (modo != MODO_ENTREGA && !validarMovimientosPermitidos()) return false;

        if (item.getItemId() == R.id.menu_valida_recursos_scan) {
            // Camera mode: launchScanner reopens the camera after each accepted read, so scanning
            // goes on until the user cancels.
            marcar_por_scanner = true;
            View bottomSheetView = this.getLayoutInflater().inflate(R.layout.scan_resources, null);
            llScan = bottomSheetView.findViewById(R.id.ll_buttons_scan);
            llLaser = bottomSheetView.findViewById(R.id.ll_buttons_laser);
            Button btnAcceptResources = bottomSheetView.findViewById(R.id.btnAcceptResources);
            Button btnScanResources = bottomSheetView.findViewById(R.id.btnScanResources);
            TextView tvTitulo = bottomSheetView.findViewById(R.id.tvScanResourcesTitle);
            RecyclerView rvScannedResources = bottomSheetView.findViewById(R.id.rv_scanned);

            llScan.setVisibility(View.VISIBLE);
            llLaser.setVisibility(View.GONE);
            ejecutarBottomDialog(bottomSheetView, tvTitulo, rvScannedResources, btnAcceptResources, btnScanResources, null, null);
        }

        if (item.getItemId() == R.id.menu_valida_recursos_laser) {
            marcar_por_scanner = false;
            View bottomSheetView = this.getLayoutInflater().inflate(R.layout.scan_resources, null);
            llScan = bottomSheetView.findViewById(R.id.ll_buttons_scan);
            llLaser = bottomSheetView.findViewById(R.id.ll_buttons_laser);
            Button btnAcceptResources = bottomSheetView.findViewById(R.id.btnAcceptResources);
            Button btnFinalizarLaser = bottomSheetView.findViewById(R.id.valida_recursos_cerrar_escaneo);
            Button btnScanResources = bottomSheetView.findViewById(R.id.btnScanResources);
            TextView tvTitulo = bottomSheetView.findViewById(R.id.tvScanResourcesTitle);
            RecyclerView rvScannedResources = bottomSheetView.findViewById(R.id.rv_scanned);
            // Kept in a field so that launchScanner can clear it after each laser read.
            et_referencia = bottomSheetView.findViewById(R.id.valida_recursos_escaneo_laser);

            // Relabelling the button "laser" makes its click handler in ejecutarBottomDialog show
            // the laser panel instead of launching the camera, because the handler compares the
            // button text.
            btnScanResources.setText(getString(R.string.laser));
            llScan.setVisibility(View.GONE);
            llLaser.setVisibility(View.VISIBLE);

            ejecutarBottomDialog(bottomSheetView, tvTitulo, rvScannedResources, btnAcceptResources, btnScanResources, btnFinalizarLaser, et_referencia);
        }

        if (item.getItemId() == R.id.menu_valida_recursos_agregar) {
            marcar_por_scanner = false;

            View view = this.getLayoutInflater().inflate(R.layout.fragment_new_resource, null);

            TextView tvTituloTipo = view.findViewById(R.id.tv_tipo_recurso);
            Spinner spTipoRecurso = view.findViewById(R.id.sp_tipo_recurso);
            LinearLayout llDescProd = view.findViewById(R.id.ll_descripcion_new_resource);
            EditTextUNI etReferencia = view.findViewById(R.id.fragment_new_resource_referencia_ed);
            EditTextUNI etDescripcion = view.findViewById(R.id.fragment_new_resource_descripcion_ed);
            EditText etCantidad = view.findViewById(R.id.fragment_new_resource_cantidad);
            TextInputLayout til_cantidad = view.findViewById(R.id.fragment_new_resource_ti_cantidad);
            Button btSaveNewResource = view.findViewById(R.id.fragment_new_resource_bt_save);
            CheckBox cbMoverExistente = view.findViewById(R.id.cb_mover_existentes);

            // Nominated types hide the quantity, show the reference and description block and
            // pre-fill 1, and show "move existing" when RequestUtils.isMajor(10, 80, 40) holds;
            // non-nominated types clear the quantity and hide that checkbox.
            spTipoRecurso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    TipoRecurso tipoRecursoSel = (TipoRecurso) spTipoRecurso.getItemAtPosition(position);
                    if (tipoRecursoSel == null) return;
                    til_cantidad.setVisibility(tipoRecursoSel.getNominado() ? View.GONE : View.VISIBLE);
                    llDescProd.setVisibility(tipoRecursoSel.getNominado() ? View.VISIBLE : View.GONE);
                    if (tipoRecursoSel.getNominado()) {
                        etCantidad.setText(String.format(Locale.getDefault(), "%d", cantidad_default_nominado));
                        if (RequestUtils.isMajor(10, 80, 40)) {
                            cbMoverExistente.setVisibility(View.VISIBLE);
                        }
                    } else {
                        etCantidad.setText("");
                        cbMoverExistente.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            ArrayAdapter<TipoRecurso> dataAdapter = new ArrayAdapter<TipoRecurso>(this, android.R.layout.simple_spinner_item, tipos_recursos_permitidos);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spTipoRecurso.setAdapter(dataAdapter);

            tvTituloTipo.setVisibility(View.VISIBLE);
            spTipoRecurso.setVisibility(View.VISIBLE);
            til_cantidad.setVisibility(View.VISIBLE);

            dialogNewResource = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            dialogNewResource.setContentView(view);
            dialogNewResource.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    btSaveNewResource.setOnClickListener(view -> {
                        final TipoRecurso recursoSeleccionado = (TipoRecurso) spTipoRecurso.getSelectedItem();
                        Integer cantidad;
                        // A fresh marking list each time, so only this addition is checked on the
                        // next load.
                        listaRecursosParaMarcar = new ArrayList<>();

                        try {
                            // An empty field gives null and non-numeric text throws; both end with
                            // the same invalid-quantity message and nothing else changes.
                            cantidad = !etCantidad.getText().toString().equals("") ? Integer.parseInt(etCantidad.getText().toString()) : null;
                        } catch (Exception e) {
                            ValidaRecursos.this.showMsg(getString(R.string.error_cantidad_no_valida));
                            return;
                        }
                        if (cantidad == null) {
                            ValidaRecursos.this.showMsg(getString(R.string.error_cantidad_no_valida));
                            return;
                        }

                        // The current checks are saved before any reload, so the user's earlier
                        // picks are restored by load_recursos.
                        if (listaSeleccionadosBackup != null) {
                            listaSeleccionadosBackup.clear();
                        }
                        listaSeleccionadosBackup = mAdapter.getChekedResources();

                        // Non-nominated types are merged or created on the device with no server
                        // call, and that path closes the sheet itself.
                        if (!recursoSeleccionado.getNominado()) {
                            analizarCreacionRecursoNoNominado(recursoSeleccionado, cantidad, dialogNewResource);
                            return;
                        }

                        // Nominated types go to the server, by trip in rendition and by stop
                        // otherwise; "move existing" counts only while its checkbox is visible and
                        // checked.
                        if (modo == MODO_RENDICION) {
                            crearRecursoParaRendir(recursoSeleccionado, etReferencia.getText().toString(), etDescripcion.getText().toString(),
                                    cantidad, etCantidad.isEnabled(), cbMoverExistente.getVisibility() == View.VISIBLE && cbMoverExistente.isChecked());
                        } else
                            crearRecursoTransicionParada(recursoSeleccionado, etReferencia.getText().toString(), etDescripcion.getText().toString(),
                                    cantidad, etCantidad.isEnabled(), cbMoverExistente.getVisibility() == View.VISIBLE && cbMoverExistente.isChecked());
                    });
                }
            });

            // Selecting position 0 fires the type listener, which sets up the fields for the first
            // type.
            spTipoRecurso.setSelection(0);
            dataAdapter.notifyDataSetChanged();

            dialogNewResource.show();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // A result is set only after a rendition that kept the trip state; otherwise the activity
        // finishes without one, which Android reports as RESULT_CANCELED.
        if (finalizar_activity_back_pressed) {
            Intent intent = new Intent();
            if (mViaje != null)
                intent.putExtra("IdViaje", mViaje.getIdViaje());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setRecursosAdapter() {
        // Photo and observation buttons follow the rendition settings in rendition mode and the
        // transition's flags otherwise; with no transition both are off.
        if (modo == MODO_RENDICION) {
            mAdapter = new RecursoTransicionAdapter(this, this, modo, rr_tomar_fotos, rr_tomar_obs, upl_recursosTransicion, dnl_recursosTransicion);
        } else {
            boolean puede_tomar_fotos = mTransicion != null && mTransicion.isPermiteTomarFotosRecursos();
            boolean puede_tomar_obs = mTransicion != null && mTransicion.isPermiteObservacionesRecursos();
            mAdapter = new RecursoTransicionAdapter(this, this, modo, puede_tomar_fotos, puede_tomar_obs, upl_recursosTransicion, dnl_recursosTransicion);
        }
    }

    /**
     * Fills the destination spinner from the server for the current trip; the response is parsed
     * by DestinoRecursoRendicion.hydrateArray, and both a request error and a JSON error show the
     * generic message.
     */
    private void obtenerPosiblesDestinoRecursos() {
        try {
            String aux = getString(R.string.msg_mover_seleccionados_a) + ": ";
            tvDestinoRendicion.setText(aux);
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("IdViaje", mViaje.getIdViaje());
            mostrarCargando(true);
            JSONReq req = new JSONReq(RequestUtils.makeUrl("obtenerDestinosRendicionRecursos"), jsonRequest, res -> {
                List<DestinoRecursoRendicion> das_destinos = DestinoRecursoRendicion.hydrateArray(res);
                ArrayAdapter<DestinoRecursoRendicion> dataAdapterDep = new ArrayAdapter<>(this,
                        android.R.layout.simple_spinner_item, das_destinos);
                dataAdapterDep.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_destinos.setAdapter(dataAdapterDep);
            }, err -> showMsg(getString(R.string.error_al_procesar)));
            RequestManager.getInstance().queue().add(req);
        } catch (Exception e) {
            showMsg(getString(R.string.error_al_procesar));
        }
    }

    /**
     * Unknown modes give an empty title.
     */
    private String getTituloActividad() {
        String titulo = "";
        switch (modo) {
            case MODO_ENTREGA:
                titulo = getResources().getString(R.string.entrega_recursos);
                break;
            case MODO_RENDICION:
                titulo = getResources().getString(R.string.rendicion_recursos);
                break;
            case MODO_RECOLECCION:
                titulo = getResources().getString(R.string.recoleccion_recursos);
                break;
        }
        return titulo;
    }

    /**
     * Null means the stored movement types could not be parsed, which gives the generic error; an
     * empty list means none fit this mode and stop, which gives the configuration message.
     */
    private boolean validarMovimientosPermitidos() {
        if (tipos_recursos_permitidos == null) {
            showMsg(getString(R.string.error_al_procesar));
            return false;
        }
        if (tipos_recursos_permitidos.size() == 0) {
            showMsg(getResources().getString(R.string.msg_configurar_recursos_movimiento));
            return false;
        }
        return true;
    }

    private String getTituloBottomDialog() {
        String titulo = "";
        switch (modo) {
            case MODO_ENTREGA:
                titulo = getString(R.string.titulo_escaneo_recursos_entrega);
                break;
            case MODO_RENDICION:
                titulo = getString(R.string.titulo_escaneo_recurso_rendicion);
                break;
            case MODO_RECOLECCION:
                titulo = getString(R.string.titulo_escaneo_recursos_recolectar);
                break;
        }
        return titulo;
    }

    /**
     * Shared by the camera and laser sheets; the laser button and field arrive as null from the
     * camera path, and every listener below checks for that.
     */
    private void ejecutarBottomDialog(View bottomSheetView, TextView tvTitulo, RecyclerView rvScannedResources,
                                      Button btnAcceptResources, final Button btnScanResources, Button btnFinalizarLaser, final EditText et_referencia) {

        tvTitulo.setText(getTituloBottomDialog());

        // New lists on every opening; the scan adapter and its swipe-to-delete callback share
        // these same instances, so removing a row removes it from the pending lists.
        listaRecursosParaMarcar = new ArrayList<>();
        listaRecursosACrear = new ArrayList<>();
        listaRecursosAMover = new ArrayList<>();

        ssrAdapter = new ScanStopResourcesAdapter(this, listaRecursosParaMarcar, listaRecursosAMover, listaRecursosACrear);
        rvScannedResources.setAdapter(ssrAdapter);
        rvScannedResources.setLayoutManager(new LinearLayoutManager(this));
        SwipeToDeleteScannedResourcesCallback mCallback = new SwipeToDeleteScannedResourcesCallback(ssrAdapter);

        ItemTouchHelper helper = new ItemTouchHelper(mCallback);
        helper.attachToRecyclerView(rvScannedResources);

        final Activity me = this;

        dialogScanner = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        dialogScanner.setContentView(bottomSheetView);
        dialogScanner.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Listeners are attached only once the sheet is shown, and the pending create and
                // mark lists start empty each time.
                listaRecursosACrear.clear();
                listaRecursosParaMarcar.clear();
                ssrAdapter.notifyDataSetChanged();

                if (btnAcceptResources != null && btnAcceptResources.getVisibility() == View.VISIBLE) {
                    btnAcceptResources.setOnClickListener(view -> {
                        // Only marks and nothing to create or move: the scanned quantities are
                        // copied to the matching rows, which are checked and re-sorted with no
                        // server call, for example a scanned quantity of 4 sets that row to 4.
                        if (listaRecursosACrear.size() == 0 && listaRecursosAMover.size() == 0) {
                            for (RecursoTransicion rt_mark : listaRecursosParaMarcar) {
                                for (RecursoTransicion rt : upl_recursosTransicion) {
                                    if (rt_mark.getIdRecurso() == rt.getIdRecurso()) {
                                        rt.setCantidad(rt_mark.getCantidad());
                                        rt.setCheked(true);
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                            mAdapter.ordenar();
                            dialogScanner.dismiss();
                        } else {
                            // Collection and rendition send the creations and moves and keep the
                            // sheet open; setContent closes it after reloading. Delivery only
                            // closes the sheet.
                            if (modo == MODO_RECOLECCION || modo == MODO_RENDICION) {
                                String url_mensajes_servidor = (String) SharedPreferencesHelper.get("_app_server_url", "");
                                nuevos_recursos_a_crear = true;
                                if (listaSeleccionadosBackup != null) {
                                    listaSeleccionadosBackup.clear();
                                }
                                listaSeleccionadosBackup = mAdapter.getChekedResources();
                                if (modo == MODO_RECOLECCION) {
                                    presenter.createNewOrMoveScannedTransitionStopResources(context, listaRecursosACrear, listaRecursosAMover,
                                            mParada.getIdParada(), true, url_mensajes_servidor);
                                } else {
                                    presenter.createNewOrMoveScannedResourcesForHanding(context, listaRecursosACrear, listaRecursosAMover,
                                            mViaje.getIdViaje(), true, url_mensajes_servidor);
                                }
                            } else {
                                dialogScanner.dismiss();
                            }
                        }
                    });
                }

                if (btnScanResources != null && btnScanResources.getVisibility() == View.VISIBLE) {
                    btnScanResources.setOnClickListener(view -> {
                        // The button text decides the action: the scan label launches the camera,
                        // and any other label shows the laser panel.
                        if (btnScanResources.getText().equals(getString(R.string.txt_escanear))) {
                            launchScanner(me);
                        } else {
                            llLaser.setVisibility(View.VISIBLE);
                            llScan.setVisibility(View.GONE);
                        }
                    });
                }

                // Leaving laser mode goes back to the button panel and clears any partial read.
                if (btnFinalizarLaser != null && btnFinalizarLaser.getVisibility() == View.VISIBLE) {
                    btnFinalizarLaser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            llLaser.setVisibility(View.GONE);
                            llScan.setVisibility(View.VISIBLE);
                            if (et_referencia != null)
                                et_referencia.setText("");
                        }
                    });
                }

                if (et_referencia != null) {
                    et_referencia.setInputType(InputType.TYPE_CLASS_TEXT);
                    et_referencia.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View view, int i, KeyEvent keyEvent) {

                            // Se procesa con la tecla TAB o cuando la lectura contiene "*"
                            if ((i == 61) || (et_referencia.getText().toString().lastIndexOf("*") > 0)) {

                                // For TAB, only key-down (action 0) is processed, so the key-up of
                                // the same press returns false and does not send a second lookup.
                                if ((i == 61) && (keyEvent.getAction() != 0)) {
                                    return false;
                                }

                                if ((listaRecursosParaMarcar != null) && (ssrAdapter != null)) {

                                    refExternaRecursoEscaneada = et_referencia.getText().toString().trim();
                                    if (refExternaRecursoEscaneada.equals(""))
                                        return false;

                                    // Every '*' is removed before the length check, so the
                                    // terminator does not count toward the limit.
                                    refExternaRecursoEscaneada = refExternaRecursoEscaneada.replace("*", "");

                                    SharedPreferences sp = getSharedPreferences("user_session", Activity.MODE_PRIVATE);
                                    int maxCar = sp.getInt("MaximoCaracteresEscaneoRecursos", -1);
                                    boolean validarMax = sp.getBoolean("ValidarMaximoCaracteresEntregaRecursos", false);
                                    // A limit of -1 turns the check off, and in delivery it
                                    // applies only when ValidarMaximoCaracteresEntregaRecursos is
                                    // set; with a limit of 8, "ABCD12345" (9 characters) is
                                    // rejected.
                                    if ((maxCar >= 0) && (modo != MODO_ENTREGA || validarMax)) {
                                        if (refExternaRecursoEscaneada.length() > maxCar) {
                                            Toast.makeText(context, getResources().getString(R.string.msg_error_max_chars), Toast.LENGTH_LONG).show();
                                            return false;
                                        }
                                    }

                                    String url_mensajes_servidor = (String) SharedPreferencesHelper.get("_app_server_url", "");
                                    // The answer comes back asynchronously, to setContent when
                                    // found or to setError when not, and the field is cleared at
                                    // once for the next read.
                                    presenter.findScannedResource(context, refExternaRecursoEscaneada, url_mensajes_servidor);
                                    et_referencia.setText("");
                                }
                                // Returning true consumes the key, so TAB does not move focus out
                                // of the field.
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }
        });

        dialogScanner.show();
    }

    /**
     * Builds the resource types the user may move in this mode from the movement definitions
     * stored in the default preferences; any parse failure returns null instead of a partial list.
     */
    private List<TipoRecurso> TiposMovimientosRecursosPermitidos() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        // A missing key gives "", and new JSONObject("") throws, so a device with no stored
        // movements gets null.
        String rawResponse = sp.getString("TiposRecursoMovimientos", "");
        List<TipoRecursoMovimiento> mTiposMovimientos = new ArrayList<>();
        List<TipoRecurso> mTiposmarcados = new ArrayList<>();
        try {
            // Get the object of type JSONArray from the data JSONObject.
            JSONArray dataArray = new JSONObject(rawResponse).getJSONArray("d");
            for (int i = 0; i < dataArray.length(); i++) {
                TipoRecursoMovimiento trm = new TipoRecursoMovimiento();
                int IdTipoRecursoMovimiento = dataArray.optJSONObject(i).optInt("IdTipoRecursoMovimiento", -1);
                int IdTipoRecurso = dataArray.optJSONObject(i).optInt("IdTipoRecurso", -1);
                String TipoOrigen = dataArray.optJSONObject(i).optString("TipoOrigen", "");
                String TipoDestino = dataArray.optJSONObject(i).optString("TipoDestino", "");
                // Entries are kept only with positive ids and a type other than vehicle, driver or
                // container.
                if ((IdTipoRecursoMovimiento > 0) && (IdTipoRecurso > 0) && (IdTipoRecurso != Constants.TIPO_RECURSO_VEHICULO) && (IdTipoRecurso != Constants.TIPO_RECURSO_CONDUCTOR) && (IdTipoRecurso != Constants.TIPO_RECURSO_CONTENEDOR)) {
                    trm.setIdTipoRecursoMovimiento(IdTipoRecursoMovimiento);
                    trm.setIdTipoRecurso(IdTipoRecurso);
                    trm.setTipoOrigen(TipoOrigen);
                    trm.setTipoDestino(TipoDestino);
                    mTiposMovimientos.add(trm);
                }
            }

        } catch (Exception e) {
            return null;
        }

        for (TipoRecursoMovimiento trm : mTiposMovimientos) {
            TipoRecurso tr = Maquina.getTipoRecurso(trm.getIdTipoRecurso());
            // A type counts only if Maquina knows it (positive id) and it has location control,
            // and contains() keeps each type once.
            if (tr.getIdTipoRecurso() > 0) {
                // Collection allows Domicilio→Viaje at stops with an address order and
                // Deposito→Viaje at stops with a depot.
                if (modo == MODO_RECOLECCION) {
                    // Domicilio hacia Viaje, con parada en domicilio
                    if ((mParada.getIdDomicilioOrden() > 0) && (trm.getTipoOrigen().trim().equals("Domicilio")) && (trm.getTipoDestino().trim().equals("Viaje"))
                            && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion()))
                        mTiposmarcados.add(tr);
                        // Deposito hacia Viaje, con parada en depósito
                    else if ((mParada.getIdDeposito() > 0) && (trm.getTipoOrigen().trim().equals("Deposito")) && (trm.getTipoDestino().trim().equals("Viaje"))
                            && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion())) {
                        mTiposmarcados.add(tr);
                    }
                } else if (modo == MODO_ENTREGA) {
                    // Viaje hacia Domicilio, con parada en domicilio
                    if ((mParada.getIdDomicilioOrden() > 0) && (trm.getTipoOrigen().trim().equals("Viaje")) && (trm.getTipoDestino().trim().equals("Domicilio"))
                            && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion()))
                        mTiposmarcados.add(tr);
                        // Viaje hacia Deposito, con parada en depósito
                    else if ((mParada.getIdDeposito() > 0) && (trm.getTipoOrigen().trim().equals("Viaje")) && (trm.getTipoDestino().trim().equals("Deposito"))
                            && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion())) {
                        mTiposmarcados.add(tr);
                        // Parada hacia Domicilio
                    } else if ((trm.getTipoOrigen().trim().equals("Parada")) && (trm.getTipoDestino().trim().equals("Domicilio")) && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion())) {
                        mTiposmarcados.add(tr);
                        // Parada hacia Deposito
                    } else if ((trm.getTipoOrigen().trim().equals("Parada")) && (trm.getTipoDestino().trim().equals("Deposito")) && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion())) {
                        mTiposmarcados.add(tr);
                    }
                } else if (modo == MODO_RENDICION) {
                    // Viaje hacia Deposito
                    if ((trm.getTipoOrigen().trim().equals("Viaje")) && (trm.getTipoDestino().trim().equals("Deposito")) && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion()))
                        mTiposmarcados.add(tr);
                        // Viaje hacia Parada
                    else if (rr_puede_elegir_destino && (trm.getTipoOrigen().trim().equals("Viaje")) && (trm.getTipoDestino().trim().equals("Parada")) && (!mTiposmarcados.contains(tr)) && (tr.getControlUbicacion()))
                        mTiposmarcados.add(tr);
                }
            }
        }

        return mTiposmarcados;
    }

    /**
     * Adds to the first non-nominated resource of the same type already in the list, or creates a
     * local one, then rebuilds the rows so that it appears checked.
     */
    private void analizarCreacionRecursoNoNominado(final TipoRecurso tipoRecursoSel, final int cantidad, BottomSheetDialog dialog) {
        boolean recurso_encontrado = false;

        for (RecursoTransicion rec : dnl_recursosTransicion) {
            if (rec.isNominado()) {
                continue;
            }
            if (rec.getIdTipoRecurso() == tipoRecursoSel.getIdTipoRecurso()) {
                TipoRecurso tipoOld = Maquina.getTipoRecurso(rec.getIdTipoRecurso());
                // For a local resource, both the quantity and the initial quantity become the sum;
                // with 5 already there, adding 3 gives 8 and "Type - 8".
                if (rec.getIdRecurso() <= ID_RECURSO_NN_NUEVO) {
                    int aux = rec.getCantidad() + cantidad;
                    rec.setCantidad(aux);
                    rec.setDescripcion(tipoRecursoSel.getDescripcion() + " - " + aux);
                    rec.setCantidadInicialNuevoRecurso(aux);
                } else {
                    // For a server resource, cantidadAgregada keeps only the 3 just added while
                    // cantidad becomes 8, and the label uses the description of the stored type.
                    int aux = rec.getCantidad() + cantidad;
                    rec.setCantidadAgregada(cantidad);
                    rec.setDescripcion(tipoOld.getDescripcion() + " - " + aux);
                    rec.setCantidad(aux);
                }

                // It is the same object as in dnl, so load_recursos finds equal quantities and
                // checks the row with the full 8.
                listaRecursosParaMarcar.add(rec);
                recurso_encontrado = true;
                break;
            }
        }

        // A new local resource goes into dnl for this view and into the created list, so that the
        // next server reload adds it back.
        if (!recurso_encontrado) {
            RecursoTransicion rec = crearRecursoNoNominado(tipoRecursoSel, cantidad);
            listaRecursosParaMarcar.add(rec);
            dnl_recursosTransicion.add(rec);

            if (listaRecurosNoNominadosCreados == null) {
                listaRecurosNoNominadosCreados = new ArrayList<>();
            }

            listaRecurosNoNominadosCreados.add(rec);
        }

        load_recursos();
        dialog.dismiss();
    }

    private void crearRecursoParaRendir(TipoRecurso tipoRecursoSel, String referenciaExterna, String descripcion, Integer cantidad, boolean addQty, boolean mover_existente) {
        if (tipoRecursoSel == null) {
            showMsg(getString(R.string.error_tipo_recurso_no_seleccionado));
            return;
        }
        // The AndGetId variants are chosen when not moving and RequestUtils.isMajor(10, 70, 17)
        // holds, or when moving and isMajor(10, 80, 40) holds; their answer carries the new id,
        // which setContent uses to check the row.
        if ((!mover_existente && RequestUtils.isMajor(10, 70, 17))
                || (mover_existente && RequestUtils.isMajor(10, 80, 40))) {
            presenter.createNewResourceForHandingAndGetId(context, tipoRecursoSel.getIdTipoRecurso(),
                    descripcion, referenciaExterna, cantidad, RequestUtils.getServerUrl(), mViaje.getIdViaje(), addQty, mover_existente);
        } else {
            presenter.createNewResourceForHanding(context, tipoRecursoSel.getIdTipoRecurso(),
                    descripcion, referenciaExterna, cantidad, RequestUtils.getServerUrl(), mViaje.getIdViaje(), addQty);
        }
    }

    /**
     * Uses the current local id and then decrements it, so the first resource gets -10 and the
     * next -11.
     */
    private RecursoTransicion crearRecursoNoNominado(TipoRecurso recursoNoNominadoSel, int cantidad) {
        RecursoTransicion rec = new RecursoTransicion();
        rec.setIdRecurso(idRecursoNNNuevo);
        rec.setNominado(false);
        rec.setCantidad(cantidad);
        rec.setDescripcion(recursoNoNominadoSel.getDescripcion() + " - " + cantidad);
        rec.setIdTipoRecurso(recursoNoNominadoSel.getIdTipoRecurso());
        rec.setCantidadInicialNuevoRecurso(cantidad);

        idRecursoNNNuevo--;
        return rec;
    }

    private void crearRecursoTransicionParada(TipoRecurso tipoRecursoSel, String referenciaExterna,
                                              String descripcion, Integer cantidad, boolean addQty, boolean mover_existente) {
        if (tipoRecursoSel == null) {
            showMsg(getString(R.string.error_tipo_recurso_no_seleccionado));
            return;
        }
        int idParada = mParada.getIdParada();

        String url_mensajes_servidor = (String) SharedPreferencesHelper.get("_app_server_url", "");
        // Same variant choice as crearRecursoParaRendir, keyed to the stop instead of the trip.
        if ((!mover_existente && RequestUtils.isMajor(10, 70, 17))
                || (mover_existente && RequestUtils.isMajor(10, 80, 40))) {
            presenter.createNewTransitionStopResourceAndGetId(context, tipoRecursoSel.getIdTipoRecurso(),
                    descripcion, referenciaExterna, cantidad, idParada, addQty, mover_existente, url_mensajes_servidor);
        } else {
            presenter.createNewTransitionStopResource(context, tipoRecursoSel.getIdTipoRecurso(),
                    descripcion, referenciaExterna, cantidad, idParada, addQty, url_mensajes_servidor);
        }
    }

    private void on_click_continuar() {
        recursosAEnviar.clear();
        cantidad_total_enviar = 0;
        // Only checked rows are sent; non-nominated rows at 0 or below are skipped, while
        // nominated rows go whatever their quantity.
        for (RecursoTransicion r : upl_recursosTransicion) {
            if (r.isCheked()) {
                if (!r.isNominado() && r.getCantidad() <= 0) continue;
                cantidad_total_enviar += r.getCantidad();
                // Every photo stored under the row's id is attached, replacing the row's previous
                // photo list.
                if (recursos_fotos != null) {
                    List<String> fotos = new ArrayList<>();
                    for (Pair<Integer, String> pair : recursos_fotos) {
                        if (pair.first == r.getIdRecurso())
                            fotos.add(pair.second);
                    }
                    r.setFotos(fotos);
                }
                recursosAEnviar.add(r);
            }
        }
        if (modo == MODO_RENDICION) {
            ejecutarRendicionRecursos();
        } else if (((cantParadasViaje > 1 && recursosAEnviar.size() < cantidadRecursosParada) && modo == MODO_ENTREGA)
                || ((cantParadasViaje == 1 && recursosAEnviar.size() < upl_recursosTransicion.size()) && modo == MODO_ENTREGA)) {
            showDialogoWarningCantidades();
        } else {
            finalizarContinuar();
        }
    }

    /**
     * Returns the chosen rows under "recursos" and the mode under "modo" with RESULT_OK.
     */
    private void finalizarContinuar() {
        Intent i = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("recursos", recursosAEnviar);
        i.putExtras(mBundle);
        i.putExtra("modo", modo);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * An empty trip only shows a message; if less than the total is sent, for example 10 of 12,
     * the user must confirm first.
     */
    private void ejecutarRendicionRecursos() {
        if (total_recursos == 0) {
            showMsg(getString(R.string.msg_sin_recursos_rendir));
        } else {
            if (cantidad_total_enviar < total_recursos) {
                showDialogoWarningCantidades();
            } else {
                continuarRendicionRecursos();
            }
        }
    }

    /**
     * With a state change, the state picker opens and the flow continues in onItemClick; without
     * one, the rendition goes on directly.
     */
    private void continuarRendicionRecursos() {
        if (rr_permitir_cambiar_estado_viaje) {
            StatesListAdapter adapter = new StatesListAdapter(context, mViaje, this);
            EstadoListDialogFragment dialog = EstadoListDialogFragment.getInstance(adapter);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else {
            finalizarRendicionRecursos(true, true);
        }
    }

    private void showDialogoWarningCantidades() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.txt_warning));
        if (modo == MODO_RENDICION) {
            mBuilder.setMessage(getString(R.string.msg_rendicion_recursos_warning));
        } else {
            mBuilder.setMessage(getString(R.string.msg_entrega_recursos_warning));
        }
        mBuilder.setPositiveButton(getString(R.string.action_si), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // "Yes" continues on the path for the current mode, and "no" just closes the
                // dialog so the user can change the selection.
                if (modo == MODO_ENTREGA || modo == MODO_RECOLECCION) {
                    finalizarContinuar();
                } else if (modo == MODO_RENDICION) {
                    continuarRendicionRecursos();
                } else {
                    showMsg(getString(R.string.error_al_procesar));
                }
                dialogInterface.dismiss();
            }
        });
        mBuilder.setNegativeButton(getString(R.string.action_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        mBuilder.create().show();
    }

    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback() {
        return new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View view, int i) {
            }

            @Override
            public void onSlide(View view, float v) {
            }
        };
    }

    /**
     * Loads the list for the mode, first adding listaRecursosNuevos to the marks and remembering
     * idRecursoNuevo, so that both appear checked after the reload.
     */
    private void cargarRecursos(List<RecursoTransicion> listaRecursosNuevos, Integer idRecursoNuevo) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Collection and delivery need mParada and mTransicion, and rendition needs mViaje; a
            // JSON put failure is ignored and the request goes out anyway.
            if (modo == MODO_ENTREGA || modo == MODO_RECOLECCION) {
                jsonRequest.put("idParada", mParada.getIdParada());
                jsonRequest.put("idEstadoParadaTransicion", mTransicion.getIdEstadoParadaTransicion());
                jsonRequest.put("modo", modo);
            } else if (modo == MODO_RENDICION) {
                jsonRequest.put("IdViaje", mViaje.getIdViaje());
            } else {
                showMsg(getString(R.string.error_al_procesar));
                return;
            }
        } catch (Exception ignore) {
        }

        if (listaRecursosNuevos != null) {
            List<RecursoTransicion> recursosAAgregar = new ArrayList<>();
            // Resources returned by a create or move are added to the marks only if no mark with
            // the same id exists.
            for (RecursoTransicion rt : listaRecursosNuevos) {
                boolean existe = false;
                for (RecursoTransicion rnm : listaRecursosParaMarcar) {
                    if (rnm.getIdRecurso() == rt.getIdRecurso()) {
                        existe = true;
                        break;
                    }
                }
                if (!existe)
                    recursosAAgregar.add(rt);
            }
            if (recursosAAgregar.size() > 0)
                listaRecursosParaMarcar.addAll(recursosAAgregar);
        }

        if (modo == MODO_ENTREGA || modo == MODO_RECOLECCION) {
            mostrarCargando(true);
            JSONReq jsonReq = new JSONReq(RequestUtils.makeUrl("obtenerRecursosTransicion"), jsonRequest, respuesta -> {
                // The server list replaces dnl, then local non-nominated resources are added back
                // to both dnl and the marks before the rows are built.
                dnl_recursosTransicion = RecursoTransicion.hydrateArray(respuesta);
                if (listaRecurosNoNominadosCreados != null) {
                    dnl_recursosTransicion.addAll(listaRecurosNoNominadosCreados);
                    listaRecursosParaMarcar.addAll(listaRecurosNoNominadosCreados);
                }
                marcarRecursoNuevo(idRecursoNuevo);
                load_recursos();
                mostrarCargando(false);
            }, error -> {
                // On a request error, collection and delivery fall back to the lists carried in
                // the Parada extra.
                if (modo == MODO_RECOLECCION) {
                    dnl_recursosTransicion = mParada.getRecursoTransicion0();
                } else if (modo == MODO_ENTREGA) {
                    dnl_recursosTransicion = mParada.getRecursoTransicion1();
                }
                load_recursos();
                mostrarCargando(false);
            });
            RequestManager.getInstance().queue().add(jsonReq);
        } else if (modo == MODO_RENDICION) {
            // Rendition loads only when RequestUtils.isMajor(10, 70, 16) holds; otherwise it shows
            // the error_version_server message and loads nothing. Its errors have no fallback
            // list.
            if (RequestUtils.isMajor(10, 70, 16)) {
                mostrarCargando(true);
                JSONReq jsonReq = new JSONReq(RequestUtils.makeUrl("obtenerRecursosRendiblesViaje"), jsonRequest, respuesta -> {
                    dnl_recursosTransicion = RecursoTransicion.hydrateArray(respuesta);
                    if (listaRecurosNoNominadosCreados != null) {
                        dnl_recursosTransicion.addAll(listaRecurosNoNominadosCreados);
                        listaRecursosParaMarcar.addAll(listaRecurosNoNominadosCreados);
                    }
                    marcarRecursoNuevo(idRecursoNuevo);
                    load_recursos();
                    mostrarCargando(false);
                }, err -> {
                    Utils.manageErrorResponse(err, context);
                    mostrarCargando(false);
                });
                RequestManager.getInstance().queue().add(jsonReq);
            } else {
                showMsg(getString(R.string.error_version_server));
            }
        } else {
            showMsg(getString(R.string.error_al_procesar));
        }
    }

    /**
     * Every loaded entry with the new id adds a mark with that entry's full quantity, so the
     * created resource shows checked with all of it.
     */
    private void marcarRecursoNuevo(Integer idRecursoNuevo) {
        if (idRecursoNuevo != null) {
            for (RecursoTransicion recursoExistente : dnl_recursosTransicion) {
                if (recursoExistente.getIdRecurso() == idRecursoNuevo) {
                    RecursoTransicion recursoCreado = new RecursoTransicion();
                    recursoCreado.setIdRecurso(idRecursoNuevo);
                    recursoCreado.setCantidad(recursoExistente.getCantidad());
                    listaRecursosParaMarcar.add(recursoCreado);
                }
            }
        }
    }

    /**
     * Rebuilds the visible rows from dnl, applying the marks and then the saved selection, and
     * refreshes the counters; it runs after every load or local change.
     */
    private void load_recursos() {
        seleccionados = 0;
        pendientes = 0;
        total_recursos = 0;
        // An empty list only shows a toast; the rows are still rebuilt, which also clears them.
        if (dnl_recursosTransicion == null || dnl_recursosTransicion.size() <= 0) {
            Toast.makeText(getApplicationContext(), "No posee recursos disponibles", Toast.LENGTH_LONG).show();
        }
        upl_recursosTransicion = new ArrayList<>();

        for (RecursoTransicion r : dnl_recursosTransicion) {
            total_recursos += r.getCantidad();
            RecursoTransicion r1 = new RecursoTransicion();
            r1.setCheked(r.isCheked());
            // Each row starts at quantity 0 and takes its checked flag from the loaded entry.
            r1.setCantidad(0);
            r1.setDescripcion(r.getDescripcion());
            r1.setIdRecurso(r.getIdRecurso());
            r1.setIdUbicacion(r.getIdUbicacion());
            r1.setNominado(r.isNominado());
            r1.setEsRecursoParada(r.getEsRecursoParada());
            r1.setObservaciones(r.getObservaciones());
            r1.setCantidadAgregada(r.getCantidadAgregada());
            r1.setIdTipoRecurso(r.getIdTipoRecurso());
            r1.setCantidadInicialNuevoRecurso(r.getCantidadInicialNuevoRecurso());

            if (r1.getEsRecursoParada())
                cantidadRecursosParada++;

            if (r.isCheked()) {
                seleccionados++;
            }
            // The first mark with a matching id checks the row, and its quantity is copied only if
            // it is not above the available amount: 3 of 5 gives 3, while 7 of 5 leaves the row
            // checked at 0.
            if (listaRecursosParaMarcar != null && listaRecursosParaMarcar.size() > 0) {
                for (RecursoTransicion rec : listaRecursosParaMarcar) {
                    if (r.getIdRecurso() == rec.getIdRecurso()) {
                        r1.setCheked(true);
                        int cantOriginal = r.getCantidad();
                        int cantNueva = rec.getCantidad();
                        if (cantNueva <= cantOriginal)
                            r1.setCantidad(cantNueva);
                        break;
                    }
                }
            }
            upl_recursosTransicion.add(r1);
        }
        // The counters use only the loaded checked flags, so rows checked by marks or by the saved
        // selection are not counted here.
        pendientes = dnl_recursosTransicion.size() - seleccionados;
        // The saved selection is applied last and wins over marks, with no quantity cap; negative
        // ids are skipped, so local resources keep their marked quantity.
        if (listaSeleccionadosBackup != null && listaSeleccionadosBackup.size() > 0) {
            for (RecursoTransicion r : listaSeleccionadosBackup) {
                for (RecursoTransicion rnuevo : upl_recursosTransicion) {
                    int id = rnuevo.getIdRecurso();
                    if (id > 0 && r.getIdRecurso() == id) {
                        rnuevo.setCheked(true);
                        rnuevo.setCantidad(r.getCantidad());
                    }
                }
            }

        }
        mAdapter.setItems(upl_recursosTransicion, dnl_recursosTransicion);
        String aux = getString(R.string.txt_seleccionados) + ": " + seleccionados;
        tvSeleccionados.setText(aux);
        aux = getString(R.string.txt_no_seleccionados) + ": " + pendientes;
        tvPendientes.setText(aux);
    }

    /**
     * Handles a successful lookup of a scanned reference: it validates the type, then adds the
     * resource to move or to mark, asking for a quantity when it is non-nominated.
     */
    private void cargarRecursoEscaneado(JSONObject jsonResponse) {
        RecursoTransicion rt = new RecursoTransicion();
        JSONObject jsonObject;
        boolean esta_en_lista_recursos_parada = false;
        boolean esta_en_lista_seleccionados = false;
        int cantidad = 1;
        boolean es_tipo_permitido = false;
        boolean nominado = false;

        try {
            jsonObject = jsonResponse.getJSONObject("d");
        } catch (Exception e) {
            Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
            return;
        }
        // A missing or non-positive IdRecurso is treated as an error and nothing is added.
        if (jsonObject.optInt("IdRecurso", -1) <= 0) {
            Toast.makeText(context, "Error", Toast.LENGTH_LONG).show();
            return;
        }

        int IdRecurso = jsonObject.optInt("IdRecurso", -1);
        String ReferenciaExterna = jsonObject.optString("ReferenciaExterna", "");
        String Descripcion = jsonObject.optString("Descripcion", "");
        int IdTipoRecurso = jsonObject.optInt("IdTipoRecurso", -1);

        // The nominated flag comes from the allowed type, not from the response; a type outside
        // the allowed list is rejected.
        for (TipoRecurso tr : tipos_recursos_permitidos) {
            if (tr.getIdTipoRecurso() == IdTipoRecurso) {
                es_tipo_permitido = true;
                nominado = tr.getNominado();
                break;
            }
        }

        if (!es_tipo_permitido) {
            Toast.makeText(context, getString(R.string.msg_tipo_recurso_escaneado_invalido), Toast.LENGTH_LONG).show();
            return;
        }

        // If the resource is already listed, its available quantity becomes the default; otherwise
        // the default is 1.
        for (RecursoTransicion r : dnl_recursosTransicion) {
            if (r.getIdRecurso() == IdRecurso) {
                cantidad = r.getCantidad();
                esta_en_lista_recursos_parada = true;
                break;
            }
        }

        rt.setIdRecurso(IdRecurso);
        rt.setDescripcion(Descripcion);
        rt.setReferenciaExterna(ReferenciaExterna);
        rt.setCantidad(cantidad);
        rt.setIdTipoRecurso(IdTipoRecurso);
        rt.setNominado(nominado);

        // In collection and rendition, a resource that is not listed is a move; duplicates are
        // checked against the move list by id only.
        if ((modo == MODO_RECOLECCION || modo == MODO_RENDICION) && !esta_en_lista_recursos_parada) {
            for (RecursoTransicion r : listaRecursosAMover) {
                if (r.getIdRecurso() == rt.getIdRecurso()) {
                    esta_en_lista_seleccionados = true;
                    break;
                }
            }
            if (!esta_en_lista_seleccionados) {
                // Nominated resources are added at once and the scanner reopens; non-nominated
                // ones ask for a quantity with no upper bound, because there is no listed amount
                // to compare.
                if (rt.isNominado()) {
                    listaRecursosAMover.add(rt);
                    listaRecursosParaMarcar.add(rt);
                    ssrAdapter.notifyDataSetChanged();
                    launchScanner(this);
                } else {
                    View dialogView = getLayoutInflater().inflate(R.layout.dialog_ingresar_cantidad_no_nominado, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.msg_escanear_recursos));
                    builder.setView(dialogView);

                    TextView tvMsgDialog = dialogView.findViewById(R.id.tv_msg_ingresar_cantidades);
                    final EditText edCantidad = dialogView.findViewById(R.id.ingresar_cantidades_ed);
                    Button btnOk = dialogView.findViewById(R.id.btn_ok_dialog_ingresar_cantidades);
                    Button btnCancelar = dialogView.findViewById(R.id.btn_cancel_dialog_ingresar_cantidades);

                    tvMsgDialog.setText(getString(R.string.msg_ingresar_cant_mover));

                    final AlertDialog dialogCant = builder.create();

                    btnCancelar.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (dialogCant.isShowing()) {
                                dialogCant.dismiss();
                            }
                        }
                    });
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int cantidadIngresada;
                            try {
                                cantidadIngresada = Integer.parseInt(edCantidad.getText().toString());
                            } catch (NumberFormatException e) {
                                ValidaRecursos.this.showMsg(getString(R.string.error_cantidad_no_valida));
                                return;
                            }
                            rt.setCantidad(cantidadIngresada);
                            listaRecursosAMover.add(rt);
                            listaRecursosParaMarcar.add(rt);
                            ssrAdapter.notifyDataSetChanged();
                            dialogCant.dismiss();
                            launchScanner(ValidaRecursos.this);
                        }
                    });
                    dialogCant.show();
                }
            } else {
                Toast.makeText(context, getString(R.string.msg_recurso_no_parada_ya_escaneado), Toast.LENGTH_LONG).show();
                launchScanner(this);
            }
        } else if (modo != MODO_ENTREGA || esta_en_lista_recursos_parada) {
            boolean existeRef = false;
            for (RecursoTransicion r : listaRecursosParaMarcar) {
                if (r.getReferenciaExterna().equals(rt.getReferenciaExterna())) {
                    existeRef = true;
                    break;
                }
            }
            if (existeRef) {
                Toast.makeText(context, getString(R.string.msg_recurso_ya_escaneado), Toast.LENGTH_LONG).show();
                launchScanner(this);
                return;
            }

            // A non-nominated resource must be given a quantity no higher than the listed one, for
            // example 8 against 6 is refused; an empty entry shows a separate message.
            if (rt.isNominado()) {
                listaRecursosParaMarcar.add(rt);
                ssrAdapter.notifyDataSetChanged();
                launchScanner(this);
            } else {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_ingresar_cantidad_no_nominado, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.msg_escanear_recursos));
                builder.setView(dialogView);

                final EditText edCantidad = dialogView.findViewById(R.id.ingresar_cantidades_ed);
                Button btnOk = dialogView.findViewById(R.id.btn_ok_dialog_ingresar_cantidades);
                Button btnCancelar = dialogView.findViewById(R.id.btn_cancel_dialog_ingresar_cantidades);
                final AlertDialog dialog_cant = builder.create();

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (!edCantidad.getText().toString().equals("")) {
                                int cantidad = Integer.parseInt(edCantidad.getText().toString());
                                if (cantidad > rt.getCantidad()) {
                                    Toast.makeText(context, getString(R.string.msg_cantidad_superior), Toast.LENGTH_LONG).show();
                                } else {
                                    rt.setCantidad(cantidad);
                                    listaRecursosParaMarcar.add(rt);
                                    ssrAdapter.notifyDataSetChanged();
                                    dialog_cant.dismiss();
                                    launchScanner(ValidaRecursos.this);
                                }
                            } else {
                                Toast.makeText(context, getString(R.string.error_cantidad_invalida), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            ValidaRecursos.this.showMsg(getString(R.string.error_cantidad_no_valida));
                        }

                    }
                });
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog_cant.isShowing()) {
                            dialog_cant.dismiss();
                        }
                    }
                });

                dialog_cant.show();
            }
        } else {
            Toast.makeText(context, getString(R.string.msg_recurso_escaneado_no_parada_entrega), Toast.LENGTH_LONG).show();
            launchScanner(this);
        }
    }

    private void mostrarCargando(boolean mostrar) {
        UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogScanner != null && dialogScanner.isShowing()) dialogScanner.dismiss();
        if (dialogNewResource != null && dialogNewResource.isShowing()) dialogNewResource.dismiss();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setContent(List<Viaje> viajeList) {

    }

    @Override
    public void setRoutesContent(List<Ruta> routeList) {

    }

    @Override
    public void setResourcesContent(List<RecursoW> resources) {

    }

    @Override
    public void setSuccessChange() {

    }

    @Override
    public void setError(String error) {
        // Any failure clears the loading state and the pending-create flag, so a later answer is
        // treated as a lookup.
        mostrarCargando(false);
        nuevos_recursos_a_crear = false;
        // While the scan sheet is open in collection or rendition with allowed types, an error is
        // taken to mean the scanned reference was not found, and it leads to creating that
        // resource.
        if (dialogScanner != null && tipos_recursos_permitidos != null && tipos_recursos_permitidos.size() > 0 && dialogScanner.isShowing() && (modo == MODO_RECOLECCION || modo == MODO_RENDICION)) {
            TipoRecurso recursoNominado = null;

            // The default type is used only if it is both allowed and nominated.
            if (idTipoRecursoDefault > 0) {
                for (TipoRecurso tipoRecurso : tipos_recursos_permitidos) {
                    if (tipoRecurso.getIdTipoRecurso() == idTipoRecursoDefault && tipoRecurso.getNominado()) {
                        recursoNominado = tipoRecurso;
                        break;
                    }
                }
            }

            // With a default type, the reference is queued for creation at once with id -1 and
            // quantity 1, and no duplicate check is made.
            if (recursoNominado != null && recursoNominado.getNominado()) {
                RecursoTransicion rt = new RecursoTransicion();
                rt.setDescripcion(refExternaRecursoEscaneada);
                rt.setReferenciaExterna(refExternaRecursoEscaneada);
                rt.setCantidad(cantidad_default_nominado);
                rt.setIdRecurso(-1);
                rt.setIdTipoRecurso(recursoNominado.getIdTipoRecurso());
                listaRecursosACrear.add(rt);
                listaRecursosParaMarcar.add(rt);
                ssrAdapter.notifyDataSetChanged();
                launchScanner(this);
            } else {
                boolean existe_codigo_escaneo = false;
                for (RecursoTransicion r : listaRecursosACrear) {
                    // The same reference, ignoring case, is not queued twice for creation.
                    if (r.getReferenciaExterna().toLowerCase().equals(refExternaRecursoEscaneada.toLowerCase())) {
                        existe_codigo_escaneo = true;
                        break;
                    }
                }
                if (existe_codigo_escaneo) {
                    Toast.makeText(context, getString(R.string.msg_recurso_ya_escaneado), Toast.LENGTH_LONG).show();
                    launchScanner(this);
                    return;
                }

                List<TipoRecurso> tiposNominados = new ArrayList<>();
                if (recursoNominado != null) {
                    tiposNominados.add(recursoNominado);
                } else {
                    // Without a default, the user chooses among all allowed nominated types; if
                    // there are none, a message is shown and the scanner is not reopened.
                    for (TipoRecurso tipoRecurso : tipos_recursos_permitidos) {
                        if (tipoRecurso.getNominado()) {
                            tiposNominados.add(tipoRecurso);
                        }
                    }
                }

                if (tiposNominados.size() == 0) {
                    Toast.makeText(context, getString(R.string.err_recursos_permitidos_nominados_usuario), Toast.LENGTH_LONG).show();
                    return;
                }

                View dialogView = getLayoutInflater().inflate(R.layout.dialog_crear_nuevo_recurso, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogScanner.getContext());
                builder.setView(dialogView);
                builder.setTitle(getString(R.string.msg_escanear_recursos));

                Button btnOk = dialogView.findViewById(R.id.btn_ok_dialog_new_resource);
                Button btnCancelar = dialogView.findViewById(R.id.btn_cancel_dialog_new_resource);
                TextView tvReferencia = dialogView.findViewById(R.id.tv_dialog_recurso_ref);
                final Spinner sp_new = dialogView.findViewById(R.id.sp_dialog_new_resource);

                final EditText et_qty = dialogView.findViewById(R.id.et_new_resource_qty);
                final TextInputLayout et_ly = dialogView.findViewById(R.id.et_new_resource_tit);

                // The quantity field shows only for non-nominated types, and OK reads it only
                // while it is visible; otherwise the quantity stays 1.
                sp_new.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        TipoRecurso itemSelected = (TipoRecurso) adapterView.getItemAtPosition(i);
                        boolean esNominado = itemSelected.getNominado();
                        et_ly.setVisibility(esNominado ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

                tvReferencia.setText(String.format("%s: %s", getString(R.string.referencia_del_recurso), refExternaRecursoEscaneada));

                ArrayAdapter<TipoRecurso> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tiposNominados);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                sp_new.setAdapter(dataAdapter);

                final AlertDialog dialogo = builder.create();
                dialogo.show();

                final Activity a = this;
                btnCancelar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialogo.isShowing()) {
                            dialogo.dismiss();
                            launchScanner(a);
                        }
                    }
                });

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds the resource to create with id -1 and the reference as its
                        // description, queues it, and reopens the scanner.
                        RecursoTransicion rt = new RecursoTransicion();
                        int cantidad = 1;
                        TipoRecurso nuevoTipoRecurso = (TipoRecurso) sp_new.getSelectedItem();
                        if (et_ly.getVisibility() == View.VISIBLE) {
                            cantidad = Integer.parseInt(et_qty.getText().toString());
                        }

                        rt.setDescripcion(refExternaRecursoEscaneada);
                        rt.setReferenciaExterna(refExternaRecursoEscaneada);
                        rt.setCantidad(cantidad);
                        rt.setIdTipoRecurso(nuevoTipoRecurso.getIdTipoRecurso());
                        rt.setNominado(nuevoTipoRecurso.getNominado());
                        rt.setCantidadInicialNuevoRecurso(cantidad);
                        rt.setIdRecurso(-1);
                        listaRecursosACrear.add(rt);
                        listaRecursosParaMarcar.add(rt);
                        ssrAdapter.notifyDataSetChanged();
                        dialogo.dismiss();
                        launchScanner(a);
                    }
                });
            }

        } else {
            // Outside the scan sheet, or in delivery, the error is only shown.
            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showError(String error) {
        mostrarCargando(false);
        nuevos_recursos_a_crear = false;
        Toast.makeText(context, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void setContent(BusquedaYQRRecursosInteractor.ERecurso tipo, List<Pair<String, String>> opcionesQR, JSONObject jsonResponse) {
        // The answer is routed by what is open: first the new-resource sheet, then the scan sheet,
        // then a pending rendition.
        if (dialogNewResource != null && dialogNewResource.isShowing()) {
            int idRecursoCreado = -1;
            if (jsonResponse != null) {
                // A missing "d" gives 0, so only a positive id is passed on to be checked.
                idRecursoCreado = jsonResponse.optInt("d");
            }
            dialogNewResource.dismiss();
            cargarRecursos(null, idRecursoCreado > 0 ? idRecursoCreado : null);
        } else if (dialogScanner != null && dialogScanner.isShowing()) {
            if (nuevos_recursos_a_crear && jsonResponse != null) {
                // A create-or-move answer is a "d" array of resources to mark; a missing array
                // still reloads, just with no new marks.
                JSONArray dataArray = jsonResponse.optJSONArray("d");
                List<RecursoTransicion> listaRecursosNuevos = new ArrayList<>();
                if (dataArray != null) {
                    try {
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject recObj = dataArray.getJSONObject(i);
                            RecursoTransicion rt = new RecursoTransicion();
                            int idRecurso = recObj.optInt("IdRecurso", -1);
                            int idTipoRecurso = recObj.optInt("IdTipoRecurso", -1);
                            String referenciaExterna = recObj.optString("ReferenciaExterna", "");
                            String descripcion = recObj.optString("Descripcion", "");
                            boolean isChecked = recObj.optBoolean("Chequeado", false);
                            int cantidad = recObj.optInt("Cantidad", 0);
                            boolean nominado = recObj.optBoolean("Nominado", false);
                            int idDepositoRecurso = recObj.optInt("IdUbicacion", -1);

                            rt.setIdRecurso(idRecurso);
                            rt.setIdTipoRecurso(idTipoRecurso);
                            rt.setReferenciaExterna(referenciaExterna);
                            rt.setDescripcion(descripcion);
                            rt.setCheked(isChecked);
                            rt.setCantidad(cantidad);
                            rt.setNominado(nominado);
                            rt.setIdUbicacion(idDepositoRecurso);
                            listaRecursosNuevos.add(rt);
                        }
                    } catch (Exception e) {
                        showMsg(getString(R.string.error_al_procesar));
                        return;
                    }
                }

                // The flag is cleared before reloading, so that the next answer on this sheet is
                // read as a lookup again.
                nuevos_recursos_a_crear = false;
                cargarRecursos(listaRecursosNuevos, null);
                dialogScanner.dismiss();
            } else {
                cargarRecursoEscaneado(jsonResponse);
            }
        } else if (rindiendo_recursos) {
            rindiendo_recursos = false;
            // A rendition that changed the trip state closes with the trip id; otherwise the list
            // is reloaded and back returns RESULT_OK later.
            if (rr_permitir_cambiar_estado_viaje) {
                Toast.makeText(context, getString(R.string.msg_rendicion_correcta), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, getString(R.string.msg_recursos_movidos_ok), Toast.LENGTH_LONG).show();
            }
            mostrarCargando(false);
            if (mViaje != null) {
                if (rr_permitir_cambiar_estado_viaje) {
                    Intent i = new Intent();
                    i.putExtra("IdViaje", mViaje.getIdViaje());
                    setResult(RESULT_OK, i);
                    finish();
                } else {
                    finalizar_activity_back_pressed = true;
                    cargarRecursos(null, null);
                }
            } else {
                showMsg(getString(R.string.error_unknow));
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5001 is read as a barcode result: no data means cancelled, otherwise the
        // SCAN_RESULT extra goes through the same length check as a laser read before the lookup.
        if (requestCode == 5001) {
            if (data == null) {
                Toast.makeText(context, getResources().getString(R.string.msg_escaneo_cancelado), Toast.LENGTH_SHORT).show();
            } else if ((listaRecursosParaMarcar != null) && (ssrAdapter != null)) {
                refExternaRecursoEscaneada = data.getStringExtra("SCAN_RESULT");
                SharedPreferences sp = getSharedPreferences("user_session", Activity.MODE_PRIVATE);
                int maxCar = sp.getInt("MaximoCaracteresEscaneoRecursos", -1);
                boolean validarMax = sp.getBoolean("ValidarMaximoCaracteresEntregaRecursos", false);
                if ((maxCar >= 0) && (modo != MODO_ENTREGA || validarMax)) {
                    if (refExternaRecursoEscaneada.length() > maxCar) {
                        Toast.makeText(context, getResources().getString(R.string.msg_error_max_chars), Toast.LENGTH_LONG).show();
                        // A read that is too long reopens the camera instead of looking it up.
                        launchScanner(this);
                        return;
                    }
                }
                String url_mensajes_servidor = (String) SharedPreferencesHelper.get("_app_server_url", "");
                presenter.findScannedResource(context, refExternaRecursoEscaneada, url_mensajes_servidor);
            }
        } else if (requestCode == Constants.REQ_ACTIVITY_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Each returned photo is stored under the remembered resource id, and the row
                // switches to its delete button; a cancelled photo switches it back to take.
                List<String> fotos = Utils.getListadoFotosAsStringList(data.getStringArrayListExtra("listado_fotos"));
                if (recursos_fotos == null) {
                    recursos_fotos = new ArrayList<>();
                }
                for (String nombre_foto : fotos) {
                    recursos_fotos.add(new Pair<>(idRecursoTransicion_aux, nombre_foto));
                }
                view_holder_aux.visibilizarBotonEliminarFoto();
            } else {
                view_holder_aux.visibilizarBotonTomarFoto();
            }
        } else if (modo == MODO_RENDICION && requestCode == Constants.REQ_TAKE_SIGNATURE) {
            // Anything other than CODE_CONTINUE with data cancels the rendition in progress and
            // hides the loading state.
            if (resultCode != Constants.CODE_CONTINUE || data == null) {
                rindiendo_recursos = false;
                mostrarCargando(false);
                return;
            }
            firma_rendicion_recursos = data.getStringExtra("PATH_FIRMA");
            // Called with both flags false, so the transport list from the first call is kept and
            // the signature check is skipped.
            finalizarRendicionRecursos(false, false);
        }
    }

    // Lanza el escaner de barras o limpia el campo de lectura laser
    private void launchScanner(Activity activity) {
        // Camera mode reopens the scanner; laser mode only clears the field for the next read.
        if (marcar_por_scanner) {
            Utils.launchBarcodeScanner(activity, getString(R.string.ingresar_recursos));
        } else {
            if (et_referencia != null) {
                et_referencia.setText("");
            }
        }
    }

    @Override
    public void onItemClick(Maquina.EstadoViaje estadoViaje) {
        // The chosen state is kept for finalizarRendicionRecursos, which fails with a message
        // while it is null.
        estado_viaje_seleccionado = estadoViaje;
        finalizarRendicionRecursos(true, true);
    }

    /**
     * Builds what goes back to the transport in a rendition. Unsent resources go entirely. For
     * each sent non-nominated resource the leftover goes: original 10, sent 7 gives 3. A copy of
     * the original dnl item goes with 3 while the original keeps 10, so a rendition confirmed
     * again after a failed request gives the same list; the sent item records 7 as its initial
     * quantity. Nominated resources that were sent are never included.
     */
    private ArrayList<RecursoTransicion> obtenerRecursosHaciaTransporte() {
        ArrayList<RecursoTransicion> salida = new ArrayList<>();
        for (RecursoTransicion recOriginal : dnl_recursosTransicion) {
            boolean FueSeleccionado = false;
            for (RecursoTransicion r : recursosAEnviar) {
                if (r.getIdRecurso() == recOriginal.getIdRecurso()) {
                    FueSeleccionado = true;
                    break;
                }
            }
            if (!FueSeleccionado) {
                // The loaded object itself is added, not a copy, so it keeps its full quantity and
                // its observations.
                salida.add(recOriginal);
            }
        }
        for (RecursoTransicion r : recursosAEnviar) {
            boolean consolidar = true;
            if (r.isNominado())
                consolidar = false;
            if (consolidar) {
                for (RecursoTransicion recOriginal : dnl_recursosTransicion) {
                    if (r.getIdRecurso() == recOriginal.getIdRecurso()) {
                        int cantidadHaciaTransporte = recOriginal.getCantidad() - r.getCantidad();
                        // A leftover of 0 or less, for example 10 sent of 10, or 12 sent of 10
                        // where larger quantities are allowed, adds nothing.
                        if (cantidadHaciaTransporte > 0) {
                            RecursoTransicion recTransporte = new RecursoTransicion();
                            recTransporte.setIdRecurso(recOriginal.getIdRecurso());
                            recTransporte.setIdTipoRecurso(recOriginal.getIdTipoRecurso());
                            recTransporte.setDescripcion(recOriginal.getDescripcion());
                            recTransporte.setReferenciaExterna(recOriginal.getReferenciaExterna());
                            recTransporte.setIdUbicacion(recOriginal.getIdUbicacion());
                            recTransporte.setObservaciones(recOriginal.getObservaciones());
                            recTransporte.setCantidadAgregada(recOriginal.getCantidadAgregada());
                            recTransporte.setCantidad(cantidadHaciaTransporte);
                            recTransporte.setCantidadInicialNuevoRecurso(cantidadHaciaTransporte);
                            r.setCantidadInicialNuevoRecurso(r.getCantidad());
                            salida.add(recTransporte);
                        }
                        break;
                    }
                }
            }
        }

        return salida;
    }

    @Override
    public void tomarFotos(int IdRecursoTransicion, RecursoTransicionAdapter.RecursoTransocionAdapterVH rtvh) {
        Intent i = new Intent(this, TomarFotoActivity.class);
        // Only one photo request is tracked at a time; onActivityResult uses these fields.
        view_holder_aux = rtvh;
        idRecursoTransicion_aux = IdRecursoTransicion;
        startActivityForResult(i, Constants.REQ_ACTIVITY_PHOTO);
    }

    @Override
    public void eliminarFotos(final int IdRecursoTransicion, RecursoTransicionAdapter.RecursoTransocionAdapterVH rtvh) {
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        mbuilder.setTitle(getString(R.string.msg_confirmar_eliminar_foto_recurso));
        mbuilder.setPositiveButton(getString(R.string.action_si), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                if (recursos_fotos != null) {
                    boolean eliminar = false;
                    // After confirmation, every photo of the resource is removed; the row's button
                    // returns to "take" only if something was removed.
                    Iterator<Pair<Integer, String>> it = recursos_fotos.iterator();
                    while (it.hasNext()) {
                        if (it.next().first == IdRecursoTransicion) {
                            it.remove();
                            eliminar = true;
                        }
                    }
                    if (eliminar)
                        rtvh.visibilizarBotonTomarFoto();
                }
                dialogInterface.dismiss();
            }
        });
        mbuilder.setNegativeButton(getString(R.string.action_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        mbuilder.create().show();
    }

    @Override
    public boolean tieneFotos(int IdRecursoTransicion) {
        // True as soon as any stored photo belongs to the id.
        if (recursos_fotos != null) {
            for (Pair<Integer, String> pair : recursos_fotos) {
                if (pair.first == IdRecursoTransicion) return true;
            }
        }
        return false;
    }

    @Override
    public void tomarObservaciones(final int IdRecursoTransicion) {
        // The field is pre-filled from the loaded entry, and saving writes the text to the first
        // matching entry in both lists, so the loaded list and the visible rows agree.
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(context);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_observaciones_recursos, null);
        final EditText etObs = dialogView.findViewById(R.id.ti_obs_recursos);
        Button btnCancelar = dialogView.findViewById(R.id.btn_cancel_dialog_obs_recursos);
        Button btnGuardarObs = dialogView.findViewById(R.id.btn_ok_dialog_obs_recursos);
        mbuilder.setView(dialogView);
        mbuilder.setTitle(context.getString(R.string.txt_observaciones));
        final AlertDialog dialogObs = mbuilder.create();

        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogObs.isShowing()) {
                    dialogObs.dismiss();
                }
            }
        });

        btnGuardarObs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (RecursoTransicion r : dnl_recursosTransicion) {
                    if (r.getIdRecurso() == IdRecursoTransicion) {
                        r.setObservaciones(etObs.getText().toString());
                        break;
                    }
                }
                for (RecursoTransicion r : upl_recursosTransicion) {
                    if (r.getIdRecurso() == IdRecursoTransicion) {
                        r.setObservaciones(etObs.getText().toString());
                        break;
                    }
                }
                dialogObs.dismiss();
            }
        });

        for (RecursoTransicion r : dnl_recursosTransicion) {
            if (r.getIdRecurso() == IdRecursoTransicion) {
                etObs.setText(r.getObservaciones());
                break;
            }
        }

        dialogObs.show();
    }

    /**
     * Called twice when a transport signature is needed. The first call has both flags true and
     * may launch the signature screen instead of sending. When the signature returns, the call is
     * (false, false). The transport list computed the first time is then kept.
     */
    private void finalizarRendicionRecursos(boolean verificar_transicion_recursos, boolean verificarFirma) {
        // With the transport option visible but unchecked, nothing goes to the transport;
        // otherwise the list is computed only on the first call.
        if (rr_habilitar_cb_transportes && cbMoverHaciaTransporte.getVisibility() == View.VISIBLE && !cbMoverHaciaTransporte.isChecked()) {
            recursos_transporte = new ArrayList<>();
        } else if (verificar_transicion_recursos) {
            recursos_transporte = obtenerRecursosHaciaTransporte();
        }
        // With a state change, both the state and a destination selection, when destinations may
        // be chosen, are required before sending.
        if (rr_permitir_cambiar_estado_viaje) {
            if (estado_viaje_seleccionado == null) {
                Toast.makeText(context, getString(R.string.error_proporcionar_ev), Toast.LENGTH_LONG).show();
                return;
            }

            // Loading and rindiendo_recursos are set before the signature may launch, which is why
            // cancelling the signature clears them in onActivityResult.
            rindiendo_recursos = true;
            mostrarCargando(true);
            if (rr_puede_elegir_destino) {
                if (sp_destinos.getSelectedItem() == null) {
                    mostrarCargando(false);
                    showMsg(getString(R.string.error_seleccionar_deposito));
                    return;
                } else {
                    // The signature is asked for only on the first call, when
                    // RequestUtils.isMajor(10, 80, 36) holds, something goes to the transport, the
                    // session requires it and no signature exists yet.
                    if (verificarFirma && RequestUtils.isMajor(10, 80, 36)
                            && (recursos_transporte.size() > 0) && rr_firmar_rendicion_transporte
                            && Utils.stringIsNullOrEmpty(firma_rendicion_recursos)) {
                        launchFirmarRendicionRecursosTransporte(recursos_transporte);

                    } else {

                        DestinoRecursoRendicion dds = (DestinoRecursoRendicion) sp_destinos.getSelectedItem();
                        presenter.cambiarEstadoViajeYMoverRecursosADestino(context, mViaje.getIdViaje(), estado_viaje_seleccionado.getIdEstadoViaje(),
                                dds, mViaje.getIdTransporte(), recursosAEnviar, recursos_transporte, firma_rendicion_recursos, RequestUtils.getServerUrl());
                    }
                }
            } else {
                // Without the transport option, the trip's current and new state and its arrival
                // depot go through cambiarEstadoViajeYMoverRecursos.
                if (!rr_habilitar_cb_transportes) {
                    if (verificarFirma && RequestUtils.isMajor(10, 80, 36)
                            && (recursos_transporte.size() > 0) && rr_firmar_rendicion_transporte
                            && Utils.stringIsNullOrEmpty(firma_rendicion_recursos)) {
                        launchFirmarRendicionRecursosTransporte(recursos_transporte);
                    } else {
                        presenter.cambiarEstadoViajeYMoverRecursos(context, recursosAEnviar, recursos_transporte, mViaje.getIdViaje(),
                                mViaje.getIdEstadoViaje(), estado_viaje_seleccionado.getIdEstadoViaje(), mViaje.getIdDepositoLlegada(),
                                mViaje.getIdTransporte(), firma_rendicion_recursos, RequestUtils.getServerUrl());
                    }
                } else {
                    // With the transport option, the arrival depot is sent as the destination,
                    // with stop -1.
                    DestinoRecursoRendicion dds = new DestinoRecursoRendicion();
                    dds.setIdDeposito(mViaje.getIdDepositoLlegada());
                    dds.setIdParada(-1);
                    if (verificarFirma && RequestUtils.isMajor(10, 80, 36)
                            && (recursos_transporte.size() > 0) && rr_firmar_rendicion_transporte
                            && Utils.stringIsNullOrEmpty(firma_rendicion_recursos)) {
                        launchFirmarRendicionRecursosTransporte(recursos_transporte);
                    } else {
                        presenter.cambiarEstadoViajeYMoverRecursosADestino(context, mViaje.getIdViaje(),
                                estado_viaje_seleccionado.getIdEstadoViaje(), dds, mViaje.getIdTransporte(), recursosAEnviar,
                                recursos_transporte, firma_rendicion_recursos, RequestUtils.getServerUrl());
                    }
                }
            }
        } else {
            // Without a state change, the resources go to the chosen destination or to the arrival
            // depot, and rindiendo_recursos is set only when the request is really sent.
            DestinoRecursoRendicion dds;
            if (rr_puede_elegir_destino) {
                dds = (DestinoRecursoRendicion) sp_destinos.getSelectedItem();
                if (dds == null) {
                    showMsg(getString(R.string.error_seleccionar_deposito));
                    return;
                }
            } else {
                dds = new DestinoRecursoRendicion();
                dds.setIdDeposito(mViaje.getIdDepositoLlegada());
                dds.setIdParada(-1);
            }
            if (verificarFirma && RequestUtils.isMajor(10, 80, 36)
                    && (recursos_transporte.size() > 0) && rr_firmar_rendicion_transporte
                    && Utils.stringIsNullOrEmpty(firma_rendicion_recursos)) {
                launchFirmarRendicionRecursosTransporte(recursos_transporte);
            } else {
                rindiendo_recursos = true;
                mostrarCargando(true);
                presenter.rendirRecursosEnDestino(context, mViaje.getIdViaje(), dds,
                        mViaje.getIdTransporte(), recursosAEnviar, recursos_transporte, firma_rendicion_recursos, RequestUtils.getServerUrl());
            }
        }
    }

    /**
     * Starts the Firma activity with the transport list and two session flags; the result comes
     * back as REQ_TAKE_SIGNATURE.
     */
    private void launchFirmarRendicionRecursosTransporte(ArrayList<RecursoTransicion> recursos_transporte) {
        Intent i = new Intent(this, Firma.class);
        SharedPreferences sp = getSharedPreferences("user_session", Activity.MODE_PRIVATE);
        boolean textoEnFirma = sp.getBoolean("TextoEnFirma", false);
        boolean capturarReceptor = sp.getBoolean("CapturarReceptorFirma", false);
        i.putExtra("RecursosMoverTransporte", recursos_transporte);
        i.putExtra("nombreFirma", capturarReceptor);
        i.putExtra("textoFirma", textoEnFirma);
        startActivityForResult(i, Constants.REQ_TAKE_SIGNATURE);
    }

    @Override
    public void actualizarCantidadSeleccionados() {
        // Recounts the checks from the visible rows when the adapter reports a change; pendientes
        // is still based on the number of loaded resources.
        seleccionados = 0;
        pendientes = 0;
        for (RecursoTransicion r : upl_recursosTransicion) {
            if (r.isCheked())
                seleccionados++;
        }
        pendientes = dnl_recursosTransicion.size() - seleccionados;
        String aux = getString(R.string.txt_seleccionados) + ": " + seleccionados;
        tvSeleccionados.setText(aux);
        aux = getString(R.string.txt_no_seleccionados) + ": " + pendientes;
        tvPendientes.setText(aux);
    }

}
