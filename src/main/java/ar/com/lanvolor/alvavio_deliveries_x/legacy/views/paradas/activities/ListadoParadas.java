package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation.ParadaItemsActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaVisita;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.GPSUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.LocationSave;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobObtenerParadasPorId;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.CambioEstadoPendiente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper.OnStartDragListener;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.swipe_helper.SimpleItemTouchHelperCallback;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.ItemClickListener;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadasAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.Z_ParadasAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities.DetalleViajesActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the activity, this class serves three callbacks: onStartDrag for drag handles in the
 * list, onProgressNotify for download progress of stop jobs, and onItemClick for rows of the
 * Z_ParadasAdapter list.
 */
public class ListadoParadas extends Hilt_ListadoParadas implements OnStartDragListener, PullJobObtenerParadasPorId.IDownloadParadas, ItemClickListener {

    /**
     * Guards the spacing decoration so it is added at most once. It is also set true at the end of
     * onCreate, so only a default list built during onCreate gets the decoration.
     */
    private boolean isMargin = false;
    /**
     * When true, buscar_paradas asks the server for stops instead of using the cached ones. It is
     * always false when found stops were passed in.
     */
    private boolean esNotificacion = false;

    /**
     * Reorder mode, toggled from the menu and turned off again after the new order has been saved.
     */
    private boolean ordenandoParadas;
    /**
     * Follows the loading indicator through mostrarCargando; buscar_paradas_online returns at once
     * while it is true, so two full refreshes never overlap.
     */
    private boolean isLoading;

    /**
     * cuParadas is only used in the toolbar title. When the intent lacks these extras, the ints
     * fall back to 270.
     */
    private int IdViaje, IdJornada, cuParadas;
    private String TipoOperacion;
    /**
     * Size of the list currently shown, set by cargarParadas. The map menu item does nothing while
     * it is zero, and the value is passed to the stop detail screen.
     */
    private int contadorParadas;
    /**
     * Read from the session preference PermiteCrearParadas; it gates the "add stop" menu item.
     */
    private boolean crearParadas;
    private SharedPreferences pref;
    private View mLoadingForm;
    private View mVacioForm;
    private View mContentForm;
    private RecyclerView recycler;
    /**
     * Visit estimates keyed by IdParada. The recalculation response fills this map, and every new
     * ParadasAdapter receives it, so estimates survive list reloads until the next recalculation
     * clears it.
     */
    private final HashMap<Integer, ParadaVisita> paradasVisitaMap = new HashMap<>();
    private Toolbar toolbar;
    /**
     * Save-order button; it is shown only after a recalculation succeeds, so a new order can only
     * be saved after estimates were computed for it.
     */
    private FloatingActionButton btnReordenar;
    /**
     * Recalculate button, shown on entering reorder mode and hidden once estimates arrive.
     */
    private FloatingActionButton btnCalcularTiempos;
    private ParadasAdapter mAdapter;
    /**
     * Only created when the CustomListadoParadas preference is 1001; onItemClick reads stops from
     * it.
     */
    private Z_ParadasAdapter mZAdapter;
    /**
     * Non-null only in reorder mode with a default adapter; onStartDrag uses it to start the drag.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Opened lazily on the first full refresh and then kept for later refreshes.
     */
    private PendingDataSource mDataSource;
    /**
     * Static, so one opened instance is shared by every ListadoParadas created afterwards.
     */
    private static PendingFilesDataSource mFilesDatasource;
    /**
     * First visible row saved when a stop is opened; initDefaultList scrolls back to it when it is
     * nonzero.
     */
    private int index;
    private SharedPreferences prefs;
    private ChipGroup chipGroup;
    /**
     * The list on screen. Select-all, the mass state change, saving the order and the
     * recalculation request all read it. It starts empty so the menu subtitle code can run before
     * the first load.
     */
    private List<Parada> paradaFilter = new ArrayList<>();

    /**
     * Non-null when the activity was opened with found stops. In that mode most menu items are
     * hidden and the list shows exactly these stops instead of reading the singleton.
     */
    private List<Parada> foundedParadas = null;

    /**
     * Kept in a field so the OK handler of the search dialog can read the text typed in it.
     */
    private EditText input;
    /**
     * Read from the ViajeParadaItem singleton by IdViaje; replaced after the trip detail screen
     * returns and the trips are fetched again.
     */
    private Viaje viaje;
    /**
     * Address used to select grouped stops when UNIApp.paradasAgrupadas is set; -1 when the extra
     * is missing.
     */
    private int idDomicilioOrden;
    /**
     * Updated by the GPSUtils callback and by the GPS request result.
     */
    private boolean isGPS;
    /**
     * Target state chosen in the mass change dialog; -1 means nothing chosen yet. It is sent as
     * IdEstado.
     */
    private int idEdoDestino;
    private boolean isNFCReaded = false;
    /**
     * Transition picked in the mass change dialog.
     */
    private Maquina.Transicion curr_trans;
    /**
     * Distinct target transitions allowed for the selected stops; the dialog's item positions
     * index into this list.
     */
    private List<Maquina.Transicion> trans_masivo = null;

    /**
     * Checks the session first, then binds the location service for as long as the activity is
     * visible. onStop undoes the binding.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new SessionManager(this.getApplicationContext()).check_login();
        Intent service = new Intent(this, ForegroundLocationService.class);

        bindService(service, serviceConnection, Activity.BIND_AUTO_CREATE);
    }

    /**
     * The same injected connection object is used both to bind and to unbind, which is what pairs
     * onStart with onStop.
     */
    @Inject
    ForegroundLocationServiceConnection serviceConnection;

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(serviceConnection);
    }

    /**
     * Always starts from a neutral state: both buttons hidden and the touch helper dropped. Only
     * in reorder mode with a default adapter does it show the recalculate button and attach a new
     * ItemTouchHelper. The final redraw lets the rows show or hide their reorder controls.
     */
    public void setOrdenandoParadas(boolean ordenandoParadas) {
        this.ordenandoParadas = ordenandoParadas;
        if (mAdapter != null)
            mAdapter.setOrdenando(ordenandoParadas);
        btnReordenar.hide();
        btnCalcularTiempos.hide();
        mItemTouchHelper = null;
        if (ordenandoParadas && mAdapter != null) {
            btnCalcularTiempos.show();
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(recycler);
        }
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This session preference is read here for PermiteCrearParadas and later for URL_PDF.
        pref = getSharedPreferences("user_session", MODE_PRIVATE);
        // The static files data source is created and opened once and shared by all instances.
        if (mFilesDatasource == null) {
            mFilesDatasource = new PendingFilesDataSource(this.getApplicationContext());
            mFilesDatasource.open();
        }
        // The refresh receiver is registered before the layout is set and stays registered until
        // onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ar.alvavio.REFRESH");
        receiver = new UpdateReceiver();
        Utils.registerReceiverNotExported(this, receiver, intentFilter);
        // The layout must be set before any findViewById below, or every view lookup would return
        // null.
        setContentView(R.layout.activity_listado_paradas);
        contadorParadas = 0;
        PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
        Settings.checkearURLServidor(this);
        /*
         * Setup UI references
         */
        mLoadingForm = findViewById(R.id.paradas_loading_form);
        mContentForm = findViewById(R.id.paradas_content_form);
        mVacioForm = findViewById(R.id.paradas_content_vacio);
        toolbar = findViewById(R.id.activity_listado_paradas_toolbar);
        btnReordenar = findViewById(R.id.activity_listado_paradas_ordenar);
        btnCalcularTiempos = findViewById(R.id.activity_listado_paradas_calcular);

        //Recibo las paradas encontradas, si las hay
        foundedParadas = (List<Parada>) getIntent().getSerializableExtra("founded_paradas");

        isNFCReaded = getIntent().getBooleanExtra("is_nfc_readed", false);
        // In found-stops mode the trip, journey and operation type come from the first found
        // stop's trip, and cuParadas counts the found stops.
        if (foundedParadas != null && foundedParadas.size() >= 1) {
            Parada parada = foundedParadas.get(0);
            IdViaje = parada.getIdViaje();
            viaje = ViajeParadaItem.getInstance().getViaje(IdViaje);
            IdJornada = viaje.getIdJornada();
            TipoOperacion = viaje.getTipoOperacion() != null ? viaje.getTipoOperacion() : "";
            cuParadas = foundedParadas.size();
            idDomicilioOrden = parada.getIdDomicilioOrden();
            this.esNotificacion = false;
        } else {
            // Normal mode: every value comes from intent extras, and missing ints fall back to
            // 270, or to -1 for the address.
            IdViaje = getIntent().getIntExtra("IdViaje", 270);
            IdJornada = getIntent().getIntExtra("IdJornada", 270);
            TipoOperacion = getIntent().getStringExtra("TipoOperacion");
            cuParadas = getIntent().getIntExtra("cantidad_paradas", 270);
            this.idDomicilioOrden = getIntent().getIntExtra("IdDomicilioOrden", -1);
            this.esNotificacion = getIntent().getBooleanExtra("es_notificacion", false);
        }
        // Read again for both branches, so viaje always matches the final IdViaje.
        viaje = ViajeParadaItem.getInstance().getViaje(IdViaje);
        // getStringExtra returns null when the extra is missing; the empty string keeps "null" out
        // of the toolbar subtitle.
        if (TipoOperacion == null)
            TipoOperacion = "";
        crearParadas = pref.getBoolean("PermiteCrearParadas", false);
        prefs = getSharedPreferences("user_filter_stops", MODE_PRIVATE);
        setBaseview(mContentForm);
        setSupportActionBar(toolbar);

        // No adapter exists yet, so this call only hides both buttons and leaves the touch helper
        // null.
        setOrdenandoParadas(false);

        // The save button sends the current order; the calculate button asks the server for new
        // estimates.
        btnReordenar.setOnClickListener((v) -> guardarParadasRequest());
        btnCalcularTiempos.setOnClickListener((v) -> recalcular_estimados(true));
        // Si no existen estados de parada reales no muestro nada
        if (!Maquina.isExistEstadoValido()) {
            // Returning here leaves the list unloaded.
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_estado_parada_disponible), Toast.LENGTH_LONG).show();
            return;
        }
        // Passed-in stops are shown as they are, without any fetch; otherwise the normal load path
        // runs.
        if (foundedParadas == null)
            this.buscar_paradas("");
        else
            this.cargarParadas();


        isMargin = true;
    }

    /**
     * Keeps the content form as the base view field that this override assigns.
     */
    @Override
    protected void setBaseview(View baseview) {
        this.baseview = baseview;
    }


    /**
     * The receiver is set to null after unregistering, so it is never unregistered twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private BroadcastReceiver receiver = null;

    /**
     * Reacts to the "ar.alvavio.REFRESH" broadcasts sent from onActivityResult by doing a full
     * server refresh.
     */
    public class UpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs a full refresh with empty criteria. Since buscar_paradas_online returns while
            // isLoading is set, a broadcast that arrives during a load is ignored.
            buscar_paradas_online("");
        }
    }

    /**
     * Hides almost every action in found-stops mode, then builds the title from the stop count and
     * trip description, and the subtitle from the journey, operation type and, when present, the
     * Transporte field of the first shown stop.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_action_bar, menu);
        MenuItem item = menu.findItem(R.id.action_bar_alarma);
        item.setVisible(foundedParadas == null);
        MenuItem bar_search = menu.findItem(R.id.action_search);
        bar_search.setVisible(foundedParadas == null);
        if (foundedParadas == null)
            bar_search.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        MenuItem bar_search_CB = menu.findItem(R.id.action_search_CB);
        bar_search_CB.setVisible(foundedParadas == null);

        MenuItem admMapa = menu.findItem(R.id.action_bar_mapa);
        admMapa.setVisible(foundedParadas == null);

        MenuItem estadoParada = menu.findItem(R.id.action_EstadoParada);
        if (foundedParadas == null)
            estadoParada.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        estadoParada.setVisible(foundedParadas == null);
        menu.findItem(R.id.action_Exportar).setVisible(foundedParadas == null);
        // Adding a stop needs both the session permission and normal mode.
        menu.findItem(R.id.action_agregar_parada).setVisible(crearParadas && foundedParadas == null);

        // These two items are always hidden on this screen.
        menu.findItem(R.id.backup_archivos).setVisible(false);
        menu.findItem(R.id.cambios_pendientes).setVisible(false);
        menu.findItem(R.id.action_Ordenar_Paradas).setVisible(foundedParadas == null);

        MenuItem select_all = menu.findItem(R.id.action_select_all);
        // Select-all and mass sending only exist when stops are grouped by address.
        if (UNIApp.paradasAgrupadas)
            select_all.setVisible(foundedParadas == null);
        else
            select_all.setVisible(false);

        MenuItem send_CEP = menu.findItem(R.id.action_send_cep);
        if (UNIApp.paradasAgrupadas)
            send_CEP.setVisible(foundedParadas == null);
        else
            send_CEP.setVisible(false);

        boolean verDocs = SharedPreferencesHelper.getBoolean(this, "VerDocumentosViaje", false);
        // The documents item is only made visible here, when the version check, the
        // VerDocumentosViaje preference and normal mode all hold; otherwise it keeps the
        // visibility the menu resource gives it.
        if (RequestUtils.isMajor(10, 70, 20) && verDocs && foundedParadas == null)
            menu.findItem(R.id.action_ver_documentos).setVisible(true);

        pref = getSharedPreferences("user_session", MODE_PRIVATE);

        // This replaces the visibility set for the same item a few lines above, so reordering also
        // needs UNIApp.reordenarParadas.
        menu.findItem(R.id.action_Ordenar_Paradas).setVisible(UNIApp.reordenarParadas && foundedParadas == null);

        menu.findItem(R.id.action_items_by_viaje).setVisible(foundedParadas == null);
        menu.findItem(R.id.action_ver_viaje).setVisible(foundedParadas == null);
        Resources res = getResources();
        // For a trip with 12 stops the title reads as the item_list_parada text, then " # 12 - ",
        // then the trip description.
        toolbar.setTitle(res.getString(R.string.item_list_parada) + " # " + cuParadas + " - " + viaje.getDescripcion(context) + " ");
        String txtSubtitle = res.getString(R.string.item_list_parada_jornada) + ": " + IdJornada + " " + TipoOperacion;
        String transporte_val = "";
        // paradaFilter starts as an empty list, so before the first load the subtitle simply has
        // no Transporte part.
        if (paradaFilter.size() > 0) {
            transporte_val = paradaFilter.get(0).valorCampoOrdenDyn("Transporte", "");
        }
        if (!transporte_val.equals("")) {
            txtSubtitle += "  Transporte: " + transporte_val;
        }
        toolbar.setSubtitle(txtSubtitle);
        // A tap on the toolbar shows the whole title and subtitle joined by " / " through showMsg.
        toolbar.setOnClickListener(v -> {
            showMsg(toolbar.getTitle() + " / " + toolbar.getSubtitle());
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Clicking the search-criteria chip reopens the search dialog.
     */
    private void onClick(View view) {
        showCriteriaDialog();
    }

    /**
     * Rebuilds the chip row from the shared filter state in ViajeParadaItem on every load: one
     * chip for the search text and one per shown state. The "apply filter" label is visible only
     * while at least one chip exists.
     */
    private void renderFilters() {
        chipGroup = findViewById(R.id.filter_row_chip_group);
        TextView applyFilter = findViewById(R.id.textViewApplyFilter);
        applyFilter.setVisibility(View.GONE);

        chipGroup.removeAllViews();
        String criteriaFilter = ViajeParadaItem.getFinderText();
        if (!criteriaFilter.equals("")) {
            addChipView(getResources().getString(R.string.buscar) + " '" + criteriaFilter + "'", Constants.EFILTER_TYPE.EF_CRITERIA);
        }
        List<String> stateFilter = ViajeParadaItem.getShowedStates();
        // The shown-state list may be null, in which case no state chips are added.
        if (stateFilter != null) {
            for (String state : stateFilter)
                addChipView(state, Constants.EFILTER_TYPE.EF_STATE_SHOWED);
        }

        if (chipGroup.getChildCount() > 0) {
            applyFilter.setVisibility(View.VISIBLE);
        }
    }




    /**
     * The chip tag records which filter the chip represents. Closing a chip clears that part of
     * the shared filter and reloads, and the reload rebuilds the whole chip row.
     */
    private void addChipView(String chipValue, Constants.EFILTER_TYPE chipTag) {
        Chip chip = new Chip(this.context);
        chip.setTag(chipTag);
        chip.setText(chipValue);
        chip.setClickable(true);
        chip.setFocusable(true);
        chip.setCloseIconVisible(true);
        chip.setCloseIconTintResource(R.color.colorBlue_x);

        // Only the search-criteria chip reacts to a plain click; state chips can only be closed.
        if (chip.getTag().equals(Constants.EFILTER_TYPE.EF_CRITERIA)) {
            chip.setOnClickListener(v -> onClick(v));
        }

        chip.setOnCloseIconClickListener((v) -> {
            if (v instanceof Chip) {
                Chip tempChip = (Chip) v;
                chipGroup.removeView(tempChip);
                if (tempChip.getTag().equals(Constants.EFILTER_TYPE.EF_CRITERIA)) {
                    ViajeParadaItem.setFinderText("");
                }
                if (tempChip.getTag().equals(Constants.EFILTER_TYPE.EF_STATE_SHOWED)) {
                    ViajeParadaItem.removeShowedState(tempChip.getText().toString());
                }
            }
            // cargarParadas calls renderFilters again, so the chip row always ends up matching the
            // filter state.
            cargarParadas();
        });
        chipGroup.addView(chip);
    }

    /**
     * Lists every stop state from Maquina, with each box checked when that state is currently
     * shown. Each toggle changes the shared shown-state filter at once, so Cancel only closes the
     * dialog and the change still applies at the next load; OK reloads right away.
     */
    private void showStatesDialog() {
        List<String> lst = Maquina.getEstadosParada(true);
        String[] listItems = lst.toArray(new String[0]);

        int senc = Maquina.getEstadosParada(true).size();
        boolean checked[] = new boolean[senc];
        for (int i = 0; i < senc; i++) {
            checked[i] = ViajeParadaItem.isShowedState(lst.get(i));
        }

        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.selecciona_estado_parada))
                .setMultiChoiceItems(listItems, checked,
                        new DialogInterface.OnMultiChoiceClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which, boolean isChecked) {
                                if (isChecked)
                                    ViajeParadaItem.addShowedState(listItems[which]);
                                else
                                    ViajeParadaItem.removeShowedState(listItems[which]);
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> cargarParadas())
                .setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> {
                }).show();
    }

    /**
     * Prefilled with the current search text. OK stores the typed text as the shared finder text
     * and reloads the list from memory; Cancel leaves the filter unchanged.
     */
    private void showCriteriaDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(getResources().getString(R.string.buscar));
        input = new EditText(getApplicationContext());
        input.setTextColor(Color.BLACK);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setText(ViajeParadaItem.getFinderText());
        dialogBuilder.setView(input);
        dialogBuilder.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, which) -> {
            ViajeParadaItem.setFinderText(input.getText().toString());
            cargarParadas();
        });
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());
        dialogBuilder.show();
    }


    /**
     * The checks are separate ifs, not else-ifs. Items that don't return true early, such as
     * search, export or reorder, also go on to MenuHelper.handleOnItemSelected at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The map opens only when at least one stop is shown.
        if (item.getItemId() == R.id.action_bar_mapa && this.contadorParadas != 0) {
            Intent startIntent1 = new Intent(ListadoParadas.this, MapaMostrarParadas.class);
            startIntent1.putExtra("IdViaje", this.IdViaje);
            this.startActivity(startIntent1);
        }

        if (item.getItemId() == R.id.action_bar_alarma) {
            Intent startIntent = new Intent(this, AlarmaActivity.class);
            startIntent.putExtra("IdViaje", this.IdViaje);
            this.startActivityForResult(startIntent, 4000);
            return true;
        }

        if (item.getItemId() == R.id.action_ver_viaje) {
            Intent startIntent1 = new Intent(this.context, DetalleViajesActivity.class);
            startIntent1.putExtra("Viaje", viaje);
            this.startActivityForResult(startIntent1, Constants.ACT_CAMBIO_ESTADO_VIAJE);
            return true;
        }

        // Refresh runs a full server reload with the current search text.
        if (id == R.id.action_bar_refresh) {
            this.actualizarParadas();
            return true;
        }

        if (id == R.id.action_search) {
            showCriteriaDialog();
        }

        if (id == R.id.action_search_CB) {
            Utils.launchBarcodeScanner(this, getResources().getString(R.string.agregarEtiqueta));
        }


        if (id == R.id.action_EstadoParada) {
            showStatesDialog();
        }


        //Interfaz de android para ver el pdf
        if (id == R.id.action_Exportar) {
            // The default report URL is built from the server URL and IdViaje. If the session has
            // a URL_PDF prefix, that wins: for prefix P and trip 42 the URL becomes "P42&token="
            // followed by the app token.
            String URLServidor = Settings.getURLServidor();
            String urlReports = URLServidor + "/Apps/Mobile/pdf/Exportar.aspx?IdViaje=" + this.IdViaje;
            String urlAppReports = pref.getString("URL_PDF", "");
            if (!urlAppReports.equals("")) {
                urlReports = String.format("%s%d%s%s", urlAppReports, this.IdViaje, "&token=", UNIApp.getToken());
            }

            // startActivity throws ActivityNotFoundException when no installed app can view the
            // URL; that case only shows a toast.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlReports));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No application can handle this request."
                        + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }


        if (id == R.id.action_Ordenar_Paradas) {
            setOrdenandoParadas(!ordenandoParadas);
        }

        // Request code 4 is answered in onActivityResult with a refresh broadcast.
        if (id == R.id.action_agregar_parada) {
            Intent startIntent = new Intent(this, AgregarParadaActivity.class);
            startIntent.putExtra("IdViaje", IdViaje);
            startIntent.putExtra("crear_viaje_paradas_viaje", viaje.getNumeroDeParadas());
            startIntent.putExtra("crear_viaje_tipo_operacion", viaje.getTipoOperacion());
            this.startActivityForResult(startIntent, 4);
            return true;
        }

        // The new value is the opposite of the first stop's flag. If the first stop is unselected,
        // every stop becomes selected; otherwise every stop is unselected. buscar_paradas then
        // redraws the list.
        if (id == R.id.action_select_all) {
            if (!paradaFilter.isEmpty()) {
                boolean select = !paradaFilter.get(0).getEnviarCambioEstado();
                for (Parada p : paradaFilter)
                    p.setEnviarCambioEstado(select);
            }
            buscar_paradas("");
        }

        // Checks the selected stops before a mass state change. Any selected stop without
        // transitions aborts with a dialog, and so does a selection whose stops aren't all in the
        // same state. Transitions that need extra input are skipped. For example, stops in one
        // state that can go to A, which is plain, or to B, which needs a photo, give trans_masivo
        // = [A].
        if (id == R.id.action_send_cep) {
            int cantidad_paradas = 0;
            int edo_ini = -1;
            trans_masivo = new ArrayList<>();
            for (Parada p : paradaFilter) {
                if (!p.getEnviarCambioEstado())
                    continue;
                cantidad_paradas++;
                boolean edo_tiene_transiciones = p.tieneTransiciones(this.viaje);
                if (!edo_tiene_transiciones) {
                    new AlertDialog.Builder(this)
                            .setTitle(getResources().getString(R.string.error_no_puede_cambiar_estado))
                            .setMessage(getResources().getString(R.string.error_hay_transiciones) + p.getEstado() + getResources().getString(R.string.error_hay_transiciones2))
                            .setPositiveButton(getResources().getString(R.string.action_aceptar), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //do nothing
                                }
                            })
                            .show();
                    return true;
                }
                List<Maquina.Transicion> trans_edo = p.getTransiciones(this.viaje);
                for (Maquina.Transicion transition : trans_edo) {
                    // Any of these requirements needs per-stop input, such as a photo, a signature
                    // or a reason, that a bulk request can't supply, so such transitions are left
                    // out of the choices.
                    if (transition.isPermiteEntregarRecursos() || transition.isPermiteRecolectarRecursos() ||
                            transition.permiteEtiqueta() || transition.permiteModicarUbicacion() ||
                            transition.requiereControl() || transition.requiereFirma() ||
                            transition.requiereFoto() || transition.requiereMotivo() ||
                            transition.requiereObservacion() || transition.requiereValidacionCantidades())
                        continue;

                    // Counts transitions already collected with the same target state; a target is
                    // added only on its first appearance.
                    int en_transicion = 0;
                    for (Maquina.Transicion trans : trans_masivo) {
                        if (transition.getIdEstadoParada() == trans.getIdEstadoParada())
                            en_transicion++;
                    }
                    if (en_transicion == 0)
                        trans_masivo.add(transition);
                }
                // The first selected stop sets the reference state; each later stop must match it.
                if (edo_ini < 0) {
                    edo_ini = p.getIdEstadoParada();
                    continue;
                }
                if (edo_ini != p.getIdEstadoParada()) {
                    Toast.makeText(this, getResources().getString(R.string.error_las_paradas_deben_estar_en_el_mismo), Toast.LENGTH_LONG).show();
                    return true;
                }
            }
            // Nothing was selected, so there is no request to send.
            if (cantidad_paradas <= 0) {
                Toast.makeText(this, getResources().getString(R.string.error_no_selecciono_parada), Toast.LENGTH_LONG).show();
                return true;
            }
            // Every transition was filtered out, so there is no target to offer.
            if (trans_masivo.size() <= 0) {
                Toast.makeText(this, getResources().getString(R.string.no_transiciones_disponibles_masivo), Toast.LENGTH_LONG).show();
                return true;
            }
            // Descriptions are added in trans_masivo order, so the dialog's item position maps
            // straight back to the transition.
            List<String> edo_destinos = new ArrayList<>();
            for (Maquina.Transicion trans : trans_masivo) {
                edo_destinos.add(trans.getDescripcion());
            }
            String[] listItems = edo_destinos.toArray(new String[0]);
            // The dialog is asynchronous, so buscar_paradas runs right away, before the user has
            // chosen anything.
            elegirEstadoDestino(listItems);
            buscar_paradas("");
        }

        if (id == R.id.action_ver_documentos) {
            verDocumentos();
        }

        if (id == R.id.action_items_by_viaje) {
            Intent intent = new Intent(this, ParadaItemsActivity.class);
            intent.putExtra("viaje", viaje);
            startActivity(intent);
        }

        // Receives every item that didn't return true earlier.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    /**
     * Picks the shown list: the found stops, the trip's stops from the singleton, or, in grouped
     * mode, the stops of idDomicilioOrden's address. It then refreshes the chips and the empty
     * view and builds the adapter chosen by the CustomListadoParadas preference.
     */
    private void cargarParadas() {

        recycler = findViewById(R.id.list_paradas_main);
        if (foundedParadas == null)
            paradaFilter = ViajeParadaItem.getInstance().getParadasByIdViaje(this.viaje.getIdViaje());
        else
            paradaFilter = foundedParadas;

        if (UNIApp.paradasAgrupadas) {
            if (foundedParadas == null) {
                ViajeParadaItem.getInstance().getMapDomicilioParadas(this.IdViaje);
                paradaFilter = ViajeParadaItem.getInstance().paradasByDomicilio(this.idDomicilioOrden);
            } else {
                paradaFilter = foundedParadas;
            }
        }
        renderFilters();
        contadorParadas = paradaFilter.size();
        if (contadorParadas > 0) {
            mVacioForm.setVisibility(View.GONE);
            mContentForm.setVisibility(View.VISIBLE);
        } else {
            mVacioForm.setVisibility(View.VISIBLE);
            mContentForm.setVisibility(View.GONE);
            TextView errorText = findViewById(R.id.paradas_buscar_vacio);
            errorText.setText(
                    getResources().getString(R.string.error_existen_paradas_filtro)
                            + ViajeParadaItem.getFinderText()
                            + getResources().getString(R.string.error_existen_paradas_filtro2));
            // With no search text, an empty (not null) shown-state list and normal mode, an empty
            // result closes the screen instead of showing the empty view.
            if (ViajeParadaItem.getFinderText().equals("") && ViajeParadaItem.getShowedStates() != null && ViajeParadaItem.getShowedStates().isEmpty() && foundedParadas == null) {
                this.finish();
                return;
            }
            if (ViajeParadaItem.getShowedStates() != null && !ViajeParadaItem.getShowedStates().isEmpty()) {
                String msgState = ViajeParadaItem.getShowedStates().size() == 1 ?
                        getResources().getString(R.string.error_existen_paradas_estado) :
                        getResources().getString(R.string.error_existen_paradas_estados);
                errorText.setText(
                        String.format("%s ( %s ) ", msgState, ViajeParadaItem.getShowedStates().toString().replaceAll("[\\[.\\]]", "")));
            }
        }
        // A new layout manager is set on every load, before the adapter is replaced.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        int typeList = (int) SharedPreferencesHelper.get(this.context, "CustomListadoParadas", 1000);
        // 1001 selects the Z_ParadasAdapter list; 1000 and any other value use the default list.
        switch (typeList) {
            case 1000:
                initDefaultList();
                break;
            case 1001:
                initHNKLitst();
                break;
            default:
                initDefaultList();
                break;
        }

    }

    /**
     * Clicks on these rows go to onItemClick. mAdapter keeps whatever value it had before.
     */
    private void initHNKLitst() {
        mZAdapter = new Z_ParadasAdapter(this.context, paradaFilter, Constants.EMODO_HNK.EPH_NORMAL);
        mZAdapter.setClickListener(this);
        recycler.setAdapter(mZAdapter);
    }

    /**
     * A new ParadasAdapter is built on every load. It gets the current reorder flag and the
     * estimates map, and the list scrolls back to the row saved when a stop was opened.
     */
    private void initDefaultList() {

        // isMargin is still false only until the first load adds the decoration. Later reloads
        // reuse the same RecyclerView, so skipping the decoration stops another 5px top and 3px
        // side offset being stacked each time.
        if (!isMargin) {
            recycler.addItemDecoration(new VerticalSpaceItemDecoration(5, 3));
            isMargin = true;
        }
        mAdapter = new ParadasAdapter(this, paradaFilter, false, false, this);
        mAdapter.setOrdenando(ordenandoParadas);
        mAdapter.setParadasVisitaMap(paradasVisitaMap);
        recycler.setAdapter(mAdapter);
        mAdapter.setClickListener(onClickParada);
        if (this.index != 0)
            recycler.scrollToPosition(this.index);
    }

    // Si viene de una notificación busca las paradas en el servidor; si no, usa las paradas ya cargadas
    private void buscar_paradas(String buscador) {
        mostrarCargando(true);
        if (!esNotificacion)
            ParadasOffLineReq();
        else {
            ParadasReq req = new ParadasReq(makeJson(buscador));
            req.setShouldCache(false);
            RequestManager.getInstance().queue().add(req);
        }
    }

    /**
     * Full refresh. It checks GPS, sends any queued state changes, then asks for the trips; only
     * after that succeeds are the stops requested. If the trips request fails, the stored JSON
     * snapshot is tried, and the retry toast appears only when that snapshot has no stops either.
     */
    private void buscar_paradas_online(String buscador) {
        if (isLoading)
            return;
        mostrarCargando(true);
        // The callback from turnGPSOn stores the result through setGPS.
        new GPSUtils(this.context).turnGPSOn(this::setGPS);
        if (mDataSource == null) {
            mDataSource = new PendingDataSource(this.getApplicationContext());
            mDataSource.open();
        }
        List<CambioEstadoPendiente> pendingList = mDataSource.getAllPending();
        if (!pendingList.isEmpty()) {
            // Queued state changes are handed to CambiarEstadoRequestManager together with both
            // data sources before the stops are fetched.
            new CambiarEstadoRequestManager(mFilesDatasource, mDataSource, this.getApplicationContext(), this.getResources()).send(pendingList);
        }
        // Stops are requested only inside this callback, after the trip data has loaded.
        ViajeParadaItemReq req = new ViajeParadaItemReq((success) -> {
            if (success) {
                ParadasReq paradaReq = new ParadasReq(makeJson(buscador));
                paradaReq.setShouldCache(false);
                RequestManager.getInstance().queue().add(paradaReq);
            } else {
                boolean loadedFromJson = getParadasFromJson();
                if (!loadedFromJson) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_network_retry), Toast.LENGTH_SHORT).show();
                }
                mostrarCargando(false);
            }
        }, this);
        RequestManager.getInstance().queue().add(req);

    }


    public boolean isGPS() {
        return isGPS;
    }

    /**
     * When GPS is off, a LocationSave is created with the "GPS_OFF" marker and no location.
     */
    public void setGPS(boolean GPS) {
        this.isGPS = GPS;
        if (!this.isGPS) {
            new LocationSave(context, null, "GPS_OFF");
            return;
        }
    }

    /**
     * Each request code is checked in its own if. Most branches trigger a full refresh through the
     * "ar.alvavio.REFRESH" broadcast; a state change without force_req updates the rows in place
     * and then reloads from memory.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Parada paradaModficada;// declaro la parada modificada en un caso general

        if (requestCode == Constants.GPS_REQUEST) {
            setGPS(resultCode == RESULT_OK);
        }
        if (requestCode == Constants.ACT_CAMBIO_ESTADO && resultCode == RESULT_OK) {
            paradaModficada = (Parada) data.getSerializableExtra("Parada");
            // force_req asks for a full server refresh instead of a local update.
            if (data.getBooleanExtra("force_req", false)) {
                Intent intent = new Intent();
                intent.setAction("ar.alvavio.REFRESH");
                this.getApplicationContext().sendBroadcast(intent);
            } else {
                if (mAdapter != null) {
                    // The changed stop is updated in the adapter first, and then any other stops
                    // changed by the same operation get IdEstadoParadaNuevo.
                    mAdapter.updateParada(paradaModficada);
                    List<Integer> otrasParadas = data.getIntegerArrayListExtra("otras_paradas_ok");
                    boolean actualizar_otras = data.getBooleanExtra("actualizar_otras", false);
                    if (otrasParadas != null && otrasParadas.size() > 0) {
                        mAdapter.updateEstadoParadas(otrasParadas, paradaModficada.IdEstadoParadaNuevo, actualizar_otras);
                    }
                    buscar_paradas("");
                }
            }
        }

        // After the reorder screen returns, a full refresh runs whatever the result code is.
        if (requestCode == Constants.ACT_ORDENAR_PARADAS) {
            Intent intent = new Intent();
            intent.setAction("ar.alvavio.REFRESH");
            this.getApplicationContext().sendBroadcast(intent);
        }

        // A null data intent shows the "scan cancelled" message. Otherwise the SCAN_RESULT content
        // prefills a search dialog.
        if (requestCode == 5001) {
            if (data == null) {
                Toast.makeText(this, getResources().getString(R.string.msg_escaneo_cancelado), Toast.LENGTH_SHORT).show();
                return;
            }
            String Contenido = data.getStringExtra("SCAN_RESULT");
            String Formato = data.getStringExtra("SCAN_RESULT_FORMAT");
            Toast toast = Toast.makeText(this, " Content:" + Contenido + " Format:" + Formato, Toast.LENGTH_LONG);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setTitle(getResources().getString(R.string.buscar));
            final EditText input = new EditText(this);
            input.setText(Contenido);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            dialogBuilder.setView(input);
            dialogBuilder.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, whichButton) -> {
                String textFiltrado = input.getText().toString();
                // Empty text is rejected with a message; otherwise the text becomes the shared
                // finder text and is sent as the search criteria.
                if (textFiltrado.equals("")) {
                    Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.error_debe_ingresar_parametro), Toast.LENGTH_LONG).show();
                    return;
                }
                ViajeParadaItem.setFinderText(textFiltrado);
                ListadoParadas.this.buscar_paradas(textFiltrado);

            });

            dialogBuilder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, whichButton) -> dialog.cancel());
            // The neutral button starts another scan, whose result comes back through this same
            // branch.
            dialogBuilder.setNeutralButton(getResources().getString(R.string.buscar), (dialog, whichButton) -> {
                Utils.launchBarcodeScanner(ListadoParadas.this, getResources().getString(R.string.agregarEtiqueta));
            });
            dialogBuilder.show();
        }

        //Actualiza luego de agregar una parada
        if (requestCode == 4) {
            // The broadcast reaches UpdateReceiver, which runs the full refresh.
            Intent intent = new Intent();
            intent.setAction("ar.alvavio.REFRESH");
            this.getApplicationContext().sendBroadcast(intent);
        }

        // After the trip detail screen, the trips are fetched again and viaje is replaced only on
        // success; the stop list isn't reloaded here.
        if (requestCode == Constants.ACT_CAMBIO_ESTADO_VIAJE) {
            ViajeParadaItemReq req = new ViajeParadaItemReq((success) -> {
                if (success) viaje = ViajeParadaItem.getInstance().getViaje(IdViaje);
            }, this);
            RequestManager.getInstance().queue().add(req);
        }
    }

    /**
     * Request body for obtenerParadas: the trip id, the search text, and an empty state filter.
     */
    private JSONObject makeJson(String buscador) {
        JSONObject myobj = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            myobj.put("IdViaje", this.IdViaje);
            myobj.put("buscador", buscador);
            myobj.put("estadoParada", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myobj;
    }

    //muestra la barra de progreso
    private void mostrarCargando(boolean mostrar) {
        UI.mostrarCargando(mostrar, this, mLoadingForm, mContentForm);
        isLoading = mostrar;
    }

    /**
     * Uses the stops already held by the singleton. With none cached it shows an error and only
     * hides the progress. It also serves as the fallback when the server request fails.
     */
    private void ParadasOffLineReq() {
        if (ViajeParadaItem.getInstance().getParadas() == null || (ViajeParadaItem.getInstance().getParadas().isEmpty())) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_paradas_offline), Toast.LENGTH_LONG).show();
            mostrarCargando(false);
            return;
        }
        cargarParadas();
        mostrarCargando(false);
    }

    private void mostrarError() {
    }

    /**
     * POST to obtenerParadas. On success the response is loaded into the singleton before the list
     * is rebuilt from it; on failure the cached stops are shown instead.
     */
    private class ParadasReq extends JSONReq {

        ParadasReq(JSONObject json) {
            super(Request.Method.POST,
                    RequestUtils.makeUrl("obtenerParadas"),
                    json, (response) -> {
                RequestUtils.check_response(response);
                ViajeParadaItem.getInstance().hydrateParadas(response);
                cargarParadas();
                mostrarCargando(false);
            }, (e) -> {
                ParadasOffLineReq();//en caso de fallar vuelvo a intentar cargar las paradas guardadas
                mostrarCargando(false);
                mostrarError();
            });
        }
    }

    // Espaciado entre los elementos del listado
    private class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int verticalSpaceHeight;
        private final int horizontalSpaceHeight;

        public VerticalSpaceItemDecoration(int verticalSpaceHeight, int horizontalSpaceHeight) {
            this.verticalSpaceHeight = verticalSpaceHeight;
            this.horizontalSpaceHeight = horizontalSpaceHeight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = verticalSpaceHeight;
            outRect.right = horizontalSpaceHeight;
            outRect.left = horizontalSpaceHeight;
        }
    }

    /**
     * Blocks the UI thread for 500 ms and then reloads. Since onResume also follows onCreate, a
     * fresh start runs buscar_paradas twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        this.buscar_paradas("");
    }

    /**
     * mItemTouchHelper is only set in reorder mode.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * The bar's maximum is total_jobs and its value is a; it stays visible while a is below the
     * total, so 3 of 5 shows it and 5 of 5 hides it. A response shows its error message when it
     * has an error, and its warning message otherwise.
     */
    @Override
    public void onProgressNotify(int total_jobs, int a, BooleanResponse booleanResponse) {
        final ProgressBar pb = (ProgressBar) findViewById(R.id.content_listado_paradas_pb);


        pb.setMax(total_jobs);
        if (booleanResponse != null && !((Activity) context).isFinishing()) {
            Toast.makeText(context, booleanResponse.isHasError() ? booleanResponse.getErrorMessage() : booleanResponse.getWarningMessage(), Toast.LENGTH_SHORT).show();
        }

        // Animated progress needs API level 24 (N) or higher; older versions set the value without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pb.setProgress(a, true);
        } else {
            pb.setProgress(a);
        }
        if (a < total_jobs) {
            pb.setVisibility(View.VISIBLE);
        } else {
            pb.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the saved JsonOffLine snapshot into the singleton. If that gives any stops, it shows
     * the snapshot date saved with it and rebuilds the list. The returned flag tells the caller
     * whether anything was found.
     */
    private boolean getParadasFromJson() {
        ComplexPreferences complexPreferences = ComplexPreferences.getComplexReferences(getBaseContext(), "unigismobile", Context.MODE_PRIVATE);
        JSONObject obj = complexPreferences.getJson("JsonOffLine");
        String date = complexPreferences.getObject("JsonOffLineDate", String.class);
        ViajeParadaItem.getInstance().hydrateArray(obj);
        boolean founded = (ViajeParadaItem.getInstance().getParadas() != null && ViajeParadaItem.getInstance().getParadas().size() > 0);
        if (founded) {
            showMsg(getResources().getString(R.string.msg_paradas_de) + " " + date);
            cargarParadas();
        }
        return founded;
    }


    /**
     * Clears any earlier choice so OK without a selection is caught by the idEdoDestino < 0 check.
     * A choice sets both the transition and its target state, and OK sends the cambiarEstadoMasivo
     * request built from the selected stops.
     */
    private void elegirEstadoDestino(String[] listItems) {
        idEdoDestino = -1;
        curr_trans = null;
        new MaterialAlertDialogBuilder(context)
                .setTitle(getResources().getString(R.string.action_cambiar_estado))
                .setSingleChoiceItems(listItems, idEdoDestino, (dialog, which) -> {
                    curr_trans = trans_masivo.get(which);
                    idEdoDestino = curr_trans.getIdEstadoParada();
                }).setPositiveButton(context.getResources().getString(R.string.action_elegir), (dialog, whichButton) -> {
                    if (idEdoDestino < 0) {
                        Toast.makeText(this, getResources().getString(R.string.error_no_estado_destino), Toast.LENGTH_LONG).show();
                        return;
                    }
                    mostrarCargando(true);
                    Response.Listener<JSONObject> listener = response -> onResponse(response);
                    Response.ErrorListener errorListener = error -> {
                        onError(error);
                    };
                    RequestUtils.GenericWSReq req = new RequestUtils.GenericWSReq("cambiarEstadoMasivo", cambiaEstadoJSON(), listener, errorListener);
                    req.setShouldCache(false);
                    RequestManager.getInstance().queue().add(req);
                }).setNegativeButton(context.getResources().getString(R.string.cancelar),
                        (dialog, whichButton) -> dialog.dismiss()).show();
    }

    /**
     * Reads the "d" array; if it is missing, the array stays empty and counts as a failed
     * operation. Records with IdParadaTraceEstado 0 and empty Observaciones count as failures.
     * With 4 records, 4 failures give the "no change" message and 1 failure gives the "some
     * changes" message.
     */
    private void onResponse(JSONObject response) {
        RequestUtils.check_response(response);
        int cant_nok = 0;
        JSONArray ResHead = new JSONArray();
        try {
            ResHead = response.getJSONArray("d");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (ResHead.length() <= 0) {
            Toast.makeText(this, getResources().getString(R.string.msg_operacion_no_ok), Toast.LENGTH_LONG).show();
        } else {
            for (int i = 0; i < ResHead.length(); i++) {
                try {
                    JSONObject record = ResHead.getJSONObject(i);
                    int estado = record.optInt("IdParadaTraceEstado");
                    if (estado == 0) {
                        String obs = record.optString("Observaciones", "");
                        if (obs.equals("Cambio OK")) {
                            callPendingRequest();
                        }
                        if (obs.isEmpty())
                            cant_nok++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // The progress is hidden before the refresh, because buscar_paradas_online returns without
        // doing anything while isLoading is true.
        mostrarCargando(false);
        buscar_paradas_online(""); // tengo que actualizar las paradas
        if (cant_nok == 0)
            return;
        if (ResHead.length() == cant_nok)
            Toast.makeText(this, getResources().getString(R.string.error_ningun_cambio_de_estado), Toast.LENGTH_LONG).show();
        if (cant_nok < ResHead.length())
            Toast.makeText(this, getResources().getString(R.string.error_algunos_cambios_de_estado), Toast.LENGTH_LONG).show();

    }

    /**
     * Timeouts and network errors get the "server unreachable" message; any other error gets the
     * generic server error. Either way the list is refreshed from the server.
     */
    private void onError(VolleyError error) {
        if (error instanceof TimeoutError || error instanceof NetworkError) {
            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
            Toast.makeText(this, getResources().getString(R.string.error_servidor_inalcanzable), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_server), Toast.LENGTH_LONG).show();
        }
        mostrarCargando(false);
        buscar_paradas_online(""); // tengo que actualizar las paradas
    }



    /**
     * Sends the selected stop ids as strings, the chosen target state, no reason (-1), an empty
     * note, the current UTC time in milliseconds and a control value. If several selected stops
     * have a control value, the last one wins: values "A", none, "B" give "B".
     */
    private JSONObject cambiaEstadoJSON() {
        JSONObject myobj = new JSONObject();
        try {
            long ticks_utc = DateTime.now(DateTimeZone.UTC).getMillis();
            String valor_control = "";
            List<String> paradas = new ArrayList<>();
            for (Parada p : paradaFilter) {
                if (!p.getEnviarCambioEstado())
                    continue;
                paradas.add(String.valueOf(p.getIdParada()));
                if (p.obtener_valor_control() == null)
                    continue;
                valor_control = p.obtener_valor_control();
            }
            myobj.put("IdParadas", new JSONArray(paradas));
            myobj.put("IdEstado", this.idEdoDestino);
            myobj.put("IdMotivo", -1);
            myobj.put("observaciones", "");
            myobj.put("ticks_utc", ticks_utc);
            myobj.put("valor_control", valor_control);
            Double latitud = null;
            Double longitud = null;
            // A non-Double extra makes the cast throw, and the exception text is shown as a toast;
            // the fallback below then supplies the coordinates.
            try {
                latitud = (Double) getIntent().getSerializableExtra("Latitud");
                longitud = (Double) getIntent().getSerializableExtra("Longitud");
                myobj.put("longitud", longitud);
                myobj.put("latitud", latitud);
            } catch (Exception e) {
                Toast.makeText(this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Sin coordenadas en el intent se usan las últimas guardadas
            if (latitud == null || longitud == null) {
                // Without coordinates in the intent, the last position LocationSave stored in the
                // default preferences is used. If nothing is stored, each becomes 0.0.
                myobj.put("longitud", Double.parseDouble((String) SharedPreferencesHelper.get("_gps_longitud", "0")));
                myobj.put("latitud", Double.parseDouble((String) SharedPreferencesHelper.get("_gps_latitud", "0")));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myobj;
    }

    private void callPendingRequest() {
    }

    /**
     * Sends the Orden of each shown stop to ReordenarParadas.
     */
    private void guardarParadasRequest() {
        mostrarCargando(true);
        GuardarParadasReq req = new GuardarParadasReq(makeJsonGuardarParadas());
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * On success it shows either the saved message or the server's ErrorMessage, then does a full
     * refresh and leaves reorder mode. On a timeout or lost connection the body is queued in
     * SendDataJob; any other error only shows a message, and reorder mode stays on in both error
     * cases.
     */
    private class GuardarParadasReq extends JSONReq {
        public GuardarParadasReq(JSONObject json) {
            super(Request.Method.POST,
                    RequestUtils.makeUrl("ReordenarParadas"),
                    json,
                    (response) -> {
                        mostrarCargando(false);
                        RequestUtils.check_response(response);
                        try {
                            JSONObject grabado = response.getJSONObject("d");
                            boolean estado = grabado.optBoolean("HasError");
                            if (!estado) {
                                showMsg(getResources().getString(R.string.msg_buevo_orden));
                            } else
                                showMsg(grabado.optString("ErrorMessage"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        actualizarParadas();
                        setOrdenandoParadas(false);
                    },
                    (error) -> {
                        mostrarCargando(false);
                        if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                            // The send queue keeps the new order and sends it once the server answers.
                            RequestUtils.addSendDataJob(getApplicationContext(), json.toString(), "ReordenarParadas",
                                    Constants.VALUE_COLUMN_CONFIRMED_CONFIRMED, 1, Constants.SEND_DATA_JOB_MAX_ATTEMPTS, "Viaje", IdViaje);
                            SendDataJob.enqueueWork(getApplicationContext(), new Intent(getApplicationContext(), SendDataJob.class));
                            try {
                                json.put("id_encuesta", 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            showMsg(getResources().getString(R.string.error_no_conecta_guardo_para_mas_tarde));
                        } else {
                            showMsg(getResources().getString(R.string.error_en_el_servidor));
                        }
                    });
        }

        /**
         * HIGH priority lets Volley dispatch this request before queued requests of normal
         * priority.
         */
        @Override
        public Request.Priority getPriority() {
            return Request.Priority.HIGH;
        }
    }

    /**
     * Full refresh that keeps the current search text.
     */
    private void actualizarParadas() {
        buscar_paradas_online(ViajeParadaItem.getFinderText());
    }

    /**
     * 15 seconds timeout, no retries and a backoff multiplier of 1, so a slow recalculation fails
     * once instead of being sent again.
     */
    private void recalcular_estimados(boolean forzar) {
        mostrarCargando(true);

        RecalcularEstimados req = new RecalcularEstimados(makeJsonRecalcular());
        req.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1));
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Click handler for the Z_ParadasAdapter list. It saves the scroll position and opens the stop
     * detail under ACT_CAMBIO_ESTADO, whose result onActivityResult handles.
     */
    @Override
    public void onItemClick(View view, int position) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        index = mLayoutManager.findFirstVisibleItemPosition();

        Parada parada = mZAdapter.getParada(position);

        Intent startIntent = new Intent(this, DetalleParadaActivity.class);
        startIntent.putExtra("Parada", parada);
        startIntent.putExtra("Viaje", viaje);
        startIntent.putExtra("CantidadParadasViaje", contadorParadas);
        startIntent.putExtra("IdViaje", IdViaje);
        startIntent.putExtra("IdOperacion", viaje.getIdOperacion());
        startIntent.putExtra("is_nfc_readed", isNFCReaded);
        this.startActivityForResult(startIntent, Constants.ACT_CAMBIO_ESTADO);
    }

    /**
     * POST to recalcularEstimados. The response replaces paradasVisitaMap with one visit per
     * returned stop, counts stops whose control flag is false, and warns about them. It then
     * redraws the rows and swaps the recalculate button for the save button.
     */
    private class RecalcularEstimados extends JSONReq {
        public RecalcularEstimados(JSONObject json) {
            super(Request.Method.POST,
                    RequestUtils.makeUrl("recalcularEstimados"),
                    json,
                    (response) -> {
                        int cantParadasNoControl = 0;
                        RequestUtils.check_response(response);
                        mostrarCargando(false);
                        paradasVisitaMap.clear();
                        try {
                            JSONArray reponse = response.getJSONArray("d");
                            for (int i = 0; i < reponse.length(); i++) {
                                ParadaVisita visita = new ParadaVisita();
                                JSONObject item = reponse.optJSONObject(i);
                                visita.setIdParada(item.optInt("IdParada", 0));
                                visita.setControl(item.optBoolean("control"));
                                // InicioVisita is parsed by parseDate; a result of -1 leaves the
                                // visit start unset.
                                long inicio = parseDate(item.optString("InicioVisita"));
                                if (inicio > 0)
                                    visita.setInicioVisita(new DateTime(inicio, DateTimeZone.UTC));
                                if (!visita.getControl()) cantParadasNoControl++;
                                paradasVisitaMap.put(visita.getIdParada(), visita);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ejectutarAlert(cantParadasNoControl);
                        mAdapter.setParadasVisitaMap(paradasVisitaMap);
                        mAdapter.notifyDataSetChanged();
                        btnCalcularTiempos.hide();
                        btnReordenar.show();
                    }, (error) -> {

                // Without a network response only a timeout is reported; other such errors just
                // hide the progress. With a response, the error message is shown.
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_network_retry), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String message = error.getMessage() != null ? "Error\n" + error.getMessage() : "Error\n";
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                }
                mostrarCargando(false);
            });
        }
    }

    /**
     * The warning shows only when at least one stop failed the control check; the count sits
     * between the two message parts.
     */
    private void ejectutarAlert(int cant_paradas) {
        if (cant_paradas > 0) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.msg_control_horarios_estimados))
                    .setMessage(getResources().getString(R.string.error_paradas_control_invalido_cuenta) + cant_paradas + getResources().getString(R.string.error_paradas_control_invalido_cuenta2))
                    .show();
        }
    }

    // Extrae el número entre paréntesis de la fecha; -1 si no es válida
    private static long parseDate(String date) {
        // "/Date(12345)/" gives 12345. A blank string, missing parentheses or non-numeric text
        // such as "(abc)" all give -1.
        if (date.trim().isEmpty())
            return -1;
        int i = date.indexOf("(");
        int f = date.indexOf(")");
        if ((f >= 0) && (i >= 0)) {
            date = date.substring(i + 1, f);
            try {
                return Long.parseLong(date);
            } catch (NumberFormatException nfe) {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * One entry per shown stop, in list order, each with its id and current Orden value.
     */
    private JSONObject makeJsonGuardarParadas() {
        JSONObject myobj = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            for (Parada p : paradaFilter) {
                JSONObject item = new JSONObject();
                item.put("IdParada", p.getIdParada());
                item.put("Orden", p.getOrden());
                arr.put(item);
            }
            myobj.put("paradas", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myobj;
    }

    /**
     * The trip id plus the ids of the shown stops, in list order.
     */
    private JSONObject makeJsonRecalcular() {
        JSONObject myobj = new JSONObject();
        try {
            JSONArray arr = new JSONArray();
            for (Parada p : paradaFilter) {
                arr.put(p.getIdParada());
            }
            myobj.put("IdViaje", this.viaje.getIdViaje());
            myobj.put("Idsparada", arr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return myobj;
    }

    /**
     * The trip is read again from the singleton, so the documents screen gets the current copy
     * instead of the field.
     */
    public void verDocumentos() {
        Intent startIntent = new Intent(this.context, ParadaArchivosActivity.class);
        startIntent.putExtra("Viaje", ViajeParadaItem.getInstance().getViaje(this.viaje.getIdViaje()));
        startIntent.putExtra("isDocuments", true);
        this.startActivity(startIntent);
    }

    //definicion del click
    private final View.OnClickListener onClickParada = view -> {
        //se guarda la posicion visible del listado para volver a ella
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        index = mLayoutManager.findFirstVisibleItemPosition();

        Parada parada = mAdapter.getParada();

        Intent startIntent = new Intent(this, DetalleParadaActivity.class);
        startIntent.putExtra("Parada", parada);
        startIntent.putExtra("Viaje", viaje);
        startIntent.putExtra("CantidadParadasViaje", contadorParadas);
        startIntent.putExtra("IdViaje", IdViaje);
        startIntent.putExtra("IdOperacion", viaje.getIdOperacion());
        startIntent.putExtra("is_nfc_readed", isNFCReaded);

        this.startActivityForResult(startIntent, Constants.ACT_CAMBIO_ESTADO);
    };
}
