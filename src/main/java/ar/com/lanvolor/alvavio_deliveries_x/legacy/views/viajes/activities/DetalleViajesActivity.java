/*
 * Shows one trip, received as the "Viaje" intent extra, as a header, swipeable detail pages,
 * floating action buttons and an options menu, and lets the user change the trip's state and its
 * resources. onCreate binds the views, then asks DetalleViajesPresenter to download the trip; the
 * presenter answers through the DetalleViajesView callbacks, and each setContent(Viaje) replaces
 * mViaje and rebuilds the pages, the header and the state list adapter. Choosing a state in the
 * dialog either runs a MaquinaTransactionExecutor, which reports back through
 * onChangeStatusCommit, or calls the presenter directly; the answer then arrives in
 * setContent(String, int), which ends in finishTransicion. Child screens started for a result come
 * back through onActivityResult, which reloads the trip or appends a resource locally, and which
 * passes each result on to the executor while one exists. The methods share mViaje, soloBtnEstados
 * and the chosen estadoViaje and estadoViajeTransicion.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import ar.com.alvavio.custom_ui.EditTextUNI;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.CustomDetail;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoViaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.maquina.MaquinaTransactionExecutor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.DetalleViajesInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.DetalleViajesView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.StatesListAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity.HistorialIncidencia;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.manejo_recursos.BusquedaYQRRecursoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.CargaIncidencia;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.KmlActivityMap;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ParadaArchivosActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ValidaRecursos;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.DetalleViajesPageViewAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.EstadoListDialogFragment;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes.DetalleViajesPresenter;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view, as the listener for clicks in the state list and as the listener
 * the transition executor calls when it finishes.
 */
public class DetalleViajesActivity extends BaseActivity
        implements DetalleViajesView, StatesListAdapter.OnItemClicked,
        MaquinaTransactionExecutor.OnFlagsFinishListener {

    private CircleIndicator3 indicator;
    private TextView tvOperacion, tvViaje, tvJornada, tvStatus, tvEmpty, tvParadas;
    private ProgressBar progressBar;
    /**
     * Private request code for the resource return screen; a RESULT_OK answer reloads the trip in
     * onActivityResult.
     */
    private static final int CODE_RENDICION_RECURSOS = 9000;
    /**
     * Private request code for the disposable resources screen; a RESULT_OK answer also reloads
     * the trip.
     */
    private static final int CODE_ADM_DESCARTABLES = 9001;

    /**Otras propiedades**/
    private Viaje mViaje;
    /**
     * Created in onCreate only when the "Viaje" extra is present.
     */
    private DetalleViajesPresenter presenter;
    private FloatingActionsMenu fbInformacion;
    /**otras variables**/
    private ViewPager2 viewpager;
    private StatesListAdapter estadosAdapter;

    /**
     * Stays null until a state is chosen whose change goes through a transition method; while it
     * is set, onActivityResult passes every result to it.
     */
    private MaquinaTransactionExecutor maquinaTransactionExecutor;
    /**
     * True when the documentation control button is off, so the state dialog is opened from the
     * single fbSoloEstados button instead of from the fbInformacion menu; the page callback reads
     * it to decide which buttons to hide.
     */
    private boolean soloBtnEstados;
    /**
     * State chosen in the dialog, kept so that onChangeStatusCommit can send it once the executor
     * finishes.
     */
    private Maquina.EstadoViaje estadoViaje;
    /**
     * Transition from the trip's current state to the chosen one; setContent(String, int) reads
     * its message.
     */
    private Maquina.EstadoViajeTransicion estadoViajeTransicion;
    private FloatingActionsMenu fbRecursos;
    private FloatingActionButton fbSoloEstados;
    /**
     * Kept so that createPages can unregister the old callback before it registers a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Stores the given view in the inherited baseview field; initActivity passes the ViewPager2.
     */
    @Override
    protected void setBaseview(View view) {
        this.baseview = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalle_viajes);

        // Starts with no executor, so onActivityResult does not forward results until a state
        // change has begun.
        maquinaTransactionExecutor = null;
        Intent intent = getIntent();

        // When the extra is absent, no presenter is created, no view is bound and no download
        // starts, so only the bare layout is shown.
        mViaje = (Viaje) intent.getSerializableExtra("Viaje");
        if(mViaje != null) {
            presenter = new DetalleViajesPresenter(this, new DetalleViajesInteractor());
            // Runs before the download request so that the fields the view callbacks use are
            // already bound when the answer arrives.
            initActivity();
            //Manda a ejecutar el request que va a descargar el detalle del viaje
            presenter.DetalleViaje(DetalleViajesActivity.this.context);
        }
    }

    /**
     * Se encarga inicializar el activity, Obtener las referencias escenciales
     * Etc
     */
    private void initActivity() {
        //Referencia al el contenedor al icon del Viaje
        ImageView iconStatus = (ImageView) findViewById(R.id.state_icon);
        Toolbar toolbar = (Toolbar) findViewById(R.id.content_detalle_viajes_toolbar);

        // Each of these buttons belongs to one of the two floating action menus; the ones hidden
        // below stay hidden for the life of the screen.
        com.getbase.floatingactionbutton.FloatingActionButton btBusquedaEscaner = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.activity_detalle_viaje_bt_busqueda_escaner);
        com.getbase.floatingactionbutton.FloatingActionButton btBusquedaManual = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.activity_detalle_viaje_bt_busqueda_manual);
        com.getbase.floatingactionbutton.FloatingActionButton btDocCtrl = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.activity_detalle_viaje_bt_doc_ctrl);
        com.getbase.floatingactionbutton.FloatingActionButton btEstados = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.activity_detalle_viaje_estados);
        com.getbase.floatingactionbutton.FloatingActionButton btAsignar = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.activity_detalle_viaje_bt_asignar_recursos);
        com.getbase.floatingactionbutton.FloatingActionButton btRendirRecursos = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.activity_detalle_viaje_bt_rendir_recursos);
        com.getbase.floatingactionbutton.FloatingActionButton bt_admin_descartables = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.activity_detalle_viaje_bt_admin_descartables);

        fbSoloEstados = (FloatingActionButton) findViewById(R.id.activity_detalle_viaje_fab);

        // The assign button is shown only when RequestUtils.isMajor(10, 80, 13) holds.
        btAsignar.setVisibility(RequestUtils.isMajor(10, 80, 13) ? View.VISIBLE : View.GONE);

        // Returning resources needs both the isMajor check and the "PermiteRendicionRecursos"
        // preference, which counts as false when it is absent.
        if (RequestUtils.isMajor(10, 70, 17) && SharedPreferencesHelper.getBoolean(context, "PermiteRendicionRecursos", false)) {
            btRendirRecursos.setVisibility(View.VISIBLE);
        } else {
            btRendirRecursos.setVisibility(View.GONE);
        }

        // This choice sets the whole floating layout: with documentation control on, the states
        // button lives inside the fbInformacion menu and the single FAB is hidden; otherwise only
        // the single FAB opens the states dialog.
        if (RequestUtils.isMajor(10, 70, 14) && SharedPreferencesHelper.getBoolean(context, "PermiteControlDocumentacionRequerida", false)) {
            btDocCtrl.setVisibility(View.VISIBLE);
            fbSoloEstados.setVisibility(View.GONE);
            soloBtnEstados = false;
        } else {
            btDocCtrl.setVisibility(View.GONE);
            fbSoloEstados.setVisibility(View.VISIBLE);
            soloBtnEstados = true;
        }

        // Looks up the state by the trip's state id; a null result counts as not allowing
        // disposables, so that button stays hidden.
        Maquina.EstadoViaje e = Maquina.getEstadoViaje(mViaje.getIdEstadoViaje());

        boolean admiteRecursosDescartables = e != null && e.isPermiteAdministrarRecursosDescartables();
        bt_admin_descartables.setVisibility(RequestUtils.isMajor(10, 118, 0) && admiteRecursosDescartables ? View.VISIBLE : View.GONE);


        indicator = findViewById(R.id.custom_layout_dot_viewpager_indicator);
        fbInformacion = findViewById(R.id.activity_detalle_viaje_inf);
        viewpager = findViewById(R.id.custom_layout_dot_viewpager_viewpager);
        fbRecursos = findViewById(R.id.activity_detalle_viaje_res);

        progressBar = (ProgressBar) findViewById(R.id.content_detalle_viajes_progressbar);
        tvStatus = (TextView) findViewById(R.id.custom_layout_detail_row_1);
        tvViaje = (TextView) findViewById(R.id.custom_layout_detail_row_2);
        tvEmpty = (TextView) findViewById(R.id.custom_layout_detail_row_6);
        tvJornada = (TextView) findViewById(R.id.custom_layout_detail_row_3);
        tvOperacion = (TextView) findViewById(R.id.custom_layout_detail_row_4);
        tvParadas = (TextView) findViewById(R.id.custom_layout_detail_row_5);
        // Both rows are forced visible because the header always shows the operation type and the
        // stop count.
        tvOperacion.setVisibility(View.VISIBLE);
        tvParadas.setVisibility(View.VISIBLE);

        //Le asignamos como imagen al contenedor del icon del Viaje, el icono de viaje por de fault
        iconStatus.setImageResource(R.drawable.camion_01);

        // Must run after soloBtnEstados and the FAB fields are set, because the page callback it
        // registers reads them.
        createPages();

        // The adapter keeps the Viaje given here; a download of the trip (setContent(Viaje))
        // builds it again.
        estadosAdapter = new StatesListAdapter(context, mViaje,  this);
        // Both buttons open the same dialog; which of the two is visible depends on
        // soloBtnEstados.
        fbSoloEstados.setOnClickListener(v -> ShowDialogEstados());
        btEstados.setOnClickListener(v-> ShowDialogEstados());

        btBusquedaManual.setOnClickListener(v -> agregarRecurso());
        btBusquedaEscaner.setOnClickListener(v -> scanRecurso());
        btDocCtrl.setOnClickListener(v -> verControlDeDocumentacion());
        btAsignar.setOnClickListener(v -> asignarRecursos());
        btRendirRecursos.setOnClickListener(v -> rendirRecursos());
        bt_admin_descartables.setOnClickListener(v -> administrarRecursosDescartables());
        // The base class receives the pager as its view.
        setBaseview(this.viewpager);
        setSupportActionBar(toolbar);
    }

    /**
     * Called on every reload of the trip. Each call creates a new adapter and replaces the page
     * callback on the same ViewPager2.
     */
    private void createPages() {
        // The pages come from the current mViaje, so each call reflects the trip as it is at that
        // moment.
        DetalleViajesPageViewAdapter adapter = new DetalleViajesPageViewAdapter(context, this, generarPaginas());
        // Lets the dot indicator follow changes in the adapter's item count.
        adapter.registerAdapterDataObserver(indicator.getAdapterDataObserver());
        // Without this, each reload would add one more callback, and all of them would run on
        // every page change.
        if (pageChangeCallback != null)
            this.viewpager.unregisterOnPageChangeCallback(pageChangeCallback);
        // Positions are fixed: 0 is the information page, 1 is the second page and 2 the third.
        // When the trip has no resources, generarPaginas returns two pages, so case 1 then handles
        // the QR page.
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        if (soloBtnEstados) {
                            fbSoloEstados.show();
                            fbInformacion.setVisibility(View.GONE);
                        } else {
                            fbInformacion.setVisibility(View.VISIBLE);
                        }
                        fbRecursos.setVisibility(View.GONE);
                        break;
                    case 1:
                        // Without any resource permission the buttons keep the visibility they had
                        // on the previous page.
                        if (accionesDisponibles()) {
                            if (soloBtnEstados) {
                                fbSoloEstados.hide();
                            } else {
                                fbInformacion.setVisibility(View.GONE);
                            }
                            fbRecursos.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (soloBtnEstados) {
                            fbSoloEstados.hide();
                        } else {
                            fbInformacion.setVisibility(View.GONE);
                        }
                        fbRecursos.setVisibility(View.GONE);
                        break;
                }
            }
        };
        this.viewpager.registerOnPageChangeCallback(pageChangeCallback);
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Setting a new adapter also puts the pager back on its first page.
        viewpager.setAdapter(adapter);
        // Binds the indicator after the adapter is set, so it counts the new pages.
        indicator.setViewPager(viewpager);
    }

    //Verifica si hay permisos para acciones de recursos
    private boolean accionesDisponibles() {
        // True when any one of the six permission preferences is true; a preference that is absent
        // counts as false.
        return SharedPreferencesHelper.getBoolean(context, "PermiteCambiarVehiculo", false)
                || SharedPreferencesHelper.getBoolean(context, "PermiteCambiarVehiculoSecundario", false)
                || SharedPreferencesHelper.getBoolean(context, "PermiteCambiarVehiculoTerciario", false)
                || SharedPreferencesHelper.getBoolean(context, "PermiteCambiarConductor", false)
                || SharedPreferencesHelper.getBoolean(context, "PermiteCambiarCoConductor", false)
                || SharedPreferencesHelper.getBoolean(context, "PermiteAsignarRecursoAViaje", false);
    }

    private void ShowDialogEstados() {
        // The dialog lists the states from the current estadosAdapter, which setContent(Viaje)
        // replaces after each download.
        EstadoListDialogFragment msgDialog = EstadoListDialogFragment.getInstance(estadosAdapter);
        msgDialog.show(getSupportFragmentManager(), "dialog");

    }

    private void fillContent() {
        final Resources resources = getResources();
        // Stays empty unless the external reference is non-null, non-empty and not the literal
        // text "null"; for example "R-15" becomes " - R-15", and the trip row reads "<label> 42  -
        // R-15".
        String refExt = "";

        if (mViaje.getReferenciaExterna() != null && !mViaje.getReferenciaExterna().equals("") && !mViaje.getReferenciaExterna().equals("null"))
            refExt = String.format(" - %s", mViaje.getReferenciaExterna());

        // The color box's background must be a GradientDrawable for this cast to succeed.
        GradientDrawable shape = (GradientDrawable) findViewById(R.id.state_color).getBackground();

        // Any exception while reading or applying the color is only printed, and the box keeps its
        // previous color.
        try {
            int iEstadoColor = mViaje.getColorEstado();
            shape.setColor(iEstadoColor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvStatus.setText(mViaje.getEstado());
        tvOperacion.setText(mViaje.getTipoOperacion());
        tvViaje.setText(String.format("%s %d %s", resources.getString(R.string.item_list_parada_viaje), mViaje.getIdViaje(), refExt));
        tvJornada.setText(String.format("%s %d %s", resources.getString(R.string.item_list_parada_jornada), mViaje.getIdJornada(), mViaje.getFechaJornada()));
        tvParadas.setText(String.format("%d %s", mViaje.getNumeroDeParadas(), resources.getString(R.string.obj_paradas)));

        // A single space keeps the empty row set to a blank text.
        tvEmpty.setText(" ");

        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.content_detalle_viajes_toolbar_layout);
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.content_detalle_viajes_app_bar);
        // Shows the trip line as the toolbar title only while the app bar is fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll range is read once, at the first offset change, and then reused.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // Fully collapsed means the offset equals minus the range; with a range of 300, an
                // offset of -300 gives 0 and shows the title, while -120 blanks it.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbarLayout.setTitle(tvViaje.getText());
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbarLayout.setTitle(" ");
                    isShow = false;
                }
            }
        });
    }

    /**
     * Opens the resource search in assign mode with scanned search; its result comes back under
     * REQ_ADD_RESOURCE.
     */
    private void scanRecurso() {
        Intent intent = new Intent(context, BusquedaYQRRecursoActivity.class);
        intent.putExtra("Comportamiento", BusquedaYQRRecursoActivity.BEHAVIOR_TYPE.ASSIGN);
        intent.putExtra("tipo_busqueda", BusquedaYQRRecursoActivity.SEARCH_TYPE.SCANNED);
        intent.putExtra("Viaje", mViaje);
        startActivityForResult(intent, Constants.REQ_ADD_RESOURCE);
    }

    private void agregarRecurso() {
        // Reads the "user_session" preferences file directly instead of going through
        // SharedPreferencesHelper.
        SharedPreferences pref = getSharedPreferences("user_session", Context.MODE_PRIVATE);

        boolean modoListado = pref.getBoolean("MostrarListadoRecursosAlBusquedaAsignacion",false);

        // Without list mode, the single search screen returns one resource (REQ_ADD_RESOURCE);
        // with it, the list screen returns REQ_ADD_RESOURCES_LIST, which reloads the whole trip.
        if (!modoListado) {
            Intent intent = new Intent(context, BusquedaYQRRecursoActivity.class);
            intent.putExtra("Comportamiento", BusquedaYQRRecursoActivity.BEHAVIOR_TYPE.ASSIGN);
            intent.putExtra("Viaje", mViaje);
            startActivityForResult(intent, Constants.REQ_ADD_RESOURCE);
        } else {
            Intent intent = new Intent(context, BusquedaAsignacionRecursosViajeActivity.class);
            intent.putExtra("Viaje", mViaje);
            startActivityForResult(intent, Constants.REQ_ADD_RESOURCES_LIST);
        }
    }

    private void verControlDeDocumentacion() {
        // Only ids go to this screen, not the whole trip; its result reaches this activity only
        // through the forwarding to the executor.
        Intent intent = new Intent(context, ControlDocumentacionActivity.class);
        intent.putExtra("IdViaje", mViaje.getIdViaje());
        intent.putExtra("IdOperacion", mViaje.getIdOperacion());
        intent.putExtra("IdTipoViaje", mViaje.getIdTipoViaje());
        startActivityForResult(intent, Constants.REQ_DOCUMENTATION_CONTROL);
    }

    private void rendirRecursos() {

        // The current state must allow returning resources; an unknown state id gives null and is
        // refused the same way.
        Maquina.EstadoViaje estadoViaje = Maquina.getEstadoViaje(mViaje.getIdEstadoViaje());
        if (estadoViaje == null || !estadoViaje.isPermiteRendicionRecursos()) {
            Toast.makeText(context, getString(R.string.msg_error_estado_rendir_recursos), Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(this, ValidaRecursos.class);
        // Opens ValidaRecursos with mode 3 and the whole trip; a RESULT_OK answer reloads the
        // trip.
        intent.putExtra("Modo", 3);
        intent.putExtra("Viaje", mViaje);
        startActivityForResult(intent, CODE_RENDICION_RECURSOS);
    }

    private void administrarRecursosDescartables() {
        // A RESULT_OK answer from this screen reloads the trip.
        Intent intent = new Intent(this, AdministrarRecursosDescartablesActivity.class);
        intent.putExtra("Viaje", mViaje);
        startActivityForResult(intent, CODE_ADM_DESCARTABLES);
    }

    private void asignarRecursos() {
        Intent intent = new Intent(context, AsignarRecursosNoNominadosViajeActivity.class);

        //Aqui verificar si hay tipos de recursos disponibles para asignar al viaje
        int cantidad = Maquina.getCantidadTiposRecursoNoNominados();

        // When no type of non-nominated resource exists, the screen is not opened and a toast says
        // why.
        if (cantidad == 0) {
            Toast.makeText(context, getString(R.string.msg_no_existen_recursos_no_nominados), Toast.LENGTH_LONG).show();
            return;
        }

        intent.putExtra("IdViaje", mViaje.getIdViaje());
        startActivityForResult(intent, Constants.REQ_ASSIGN_NON_NOMINATED_RESOURCES);
    }

    /**
     * Returns two or three pages: information and QR always, and resources only when the trip has
     * at least one resource.
     */
    private List<CustomDetail> generarPaginas() {
        // Prints at most two decimals with no trailing zeros: 12.5 stays "12.5", 3.456 becomes
        // "3.46" and 7.0 becomes "7".
        final DecimalFormat format = new DecimalFormat("#.##");
        List<Pair<String, String>> datosViaje = new ArrayList<>();
        List<Pair<String, String>> datosRecurso = new ArrayList<>();
        List<Pair<String, String>> qrs = new ArrayList<>();

        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_deposito_salida_label), mViaje.getDepositoSalidaDescripcion()));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_deposito_llegada_label), mViaje.getDepositoLlegadaDescripcion()));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_inicio_plan_label), mViaje.getFechaInicioPlan()));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_bultos_label), format.format(mViaje.getBultos())));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_volumen_label), format.format(mViaje.getVolumen()) + " m3"));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_peso_label), format.format(mViaje.getPeso()) + " kg"));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_vehiculo_label), mViaje.getVehiculoRefExt()));
        // The second and third vehicles are listed only when their reference is non-null,
        // non-empty and not "null".
        if (mViaje.getVehiculo2RefExt() != null && !mViaje.getVehiculo2RefExt().equals("") && !mViaje.getVehiculo2RefExt().equals("null"))
            datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_vehiculo2_label), mViaje.getVehiculo2RefExt()));
        if (mViaje.getVehiculo3RefExt() != null && !mViaje.getVehiculo3RefExt().equals("") && !mViaje.getVehiculo3RefExt().equals("null"))
            datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_vehiculo3_label), mViaje.getVehiculo3RefExt()));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_transporte_label), mViaje.getRazonSocialTransportista()));
        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_conductor_label), mViaje.getNombreConductor()));

        datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_fecha_inicio_carga_label), mViaje.getFechaInicioCarga()));

        // The collected value is shown only when it is positive, formatted with
        // Constants.CURRENCY_FORMAT.
        if (mViaje.getValorCobrado() > 0)
            datosViaje.add(new Pair<>(getResources().getString(R.string.item_viaje_detalle_valor_cobrado_label), Constants.CURRENCY_FORMAT.format(mViaje.getValorCobrado())));

        String labelVarchar;
        // Each extra text field is shown only when it has a value, labelled with the name stored
        // in the preferences, or with the field name when none is stored.
        if (mViaje.getVarchar1() != null && !mViaje.getVarchar1().equals("") && !mViaje.getVarchar1().equals("null")) {
            labelVarchar = (String) SharedPreferencesHelper.get(context, "LabelViajeVarchar1", "Varchar1");
            datosViaje.add(new Pair<>(labelVarchar, mViaje.getVarchar1()));
        }

        if (mViaje.getVarchar2() != null && !mViaje.getVarchar2().equals("") && !mViaje.getVarchar2().equals("null")) {
            labelVarchar = (String) SharedPreferencesHelper.get(context, "LabelViajeVarchar2", "Varchar2");
            datosViaje.add(new Pair<>(labelVarchar, mViaje.getVarchar2()));
        }

        if (mViaje.getVarchar3() != null && !mViaje.getVarchar3().equals("") && !mViaje.getVarchar3().equals("null")) {
            labelVarchar = (String) SharedPreferencesHelper.get(context, "LabelViajeVarchar3", "Varchar3");
            datosViaje.add(new Pair<>(labelVarchar, mViaje.getVarchar3()));
        }

        List<RecursoViaje> recursosViaje = mViaje.getRecursosViaje();
        // A null resource list is treated as empty, so the resources page is left out.
        if (recursosViaje == null)
            recursosViaje = new ArrayList<>();

        for (RecursoViaje c : recursosViaje) {

            // A driver is named by the driver's name, or by the resource reference when the name
            // is empty; for example, an empty name, reference "X1" and type "Chofer" give "X1
            // (Chofer)".
            if (c.getIdTipoRecurso() == TipoRecurso.ID_TIPO_RECURSO_CONDUCTOR) {
                String nombre = c.getNombreConductor();
                if (nombre.equals(""))
                    nombre = c.getReferenciaRecursoViaje();
                if (c.getTipoRecursoDescripcion() != null)
                    nombre += " (" + c.getTipoRecursoDescripcion() + ")";

                // The value column shows the quantity as text.
                datosRecurso.add(new Pair<>(nombre, c.getCantidad() + ""));

            } else {

                // A nominated resource shows its reference and type; a non-nominated one shows
                // only its reference.
                if (c.getNominado()) {
                    String nombre = c.getReferenciaRecursoViaje();
                    if (c.getTipoRecursoDescripcion() != null)
                        nombre += " (" + c.getTipoRecursoDescripcion() + ")";

                    datosRecurso.add(new Pair<>(nombre, c.getCantidad() + ""));
                } else {
                    datosRecurso.add(new Pair<>(c.getReferenciaRecursoViaje(), c.getCantidad() + ""));
                }
            }

        }

        // The QR text is "VIAJE|<id>|<server URL>|<external reference>"; String.format writes a
        // null reference as "null".
        qrs.add(new Pair<>("_QR_CODE_", String.format("VIAJE|%s|%s|%s", mViaje.getIdViaje() + "", Settings.getURLServidor(), mViaje.getReferenciaExterna())));

        List<CustomDetail> data = new ArrayList<>();

        // The information list always holds at least ten rows, so this page is always added.
        if (datosViaje.size() > 0)
            data.add(new CustomDetail(context, getResources().getString(R.string.detalle_parada_informacion), datosViaje));

        if (datosRecurso.size() > 0)
            data.add(new CustomDetail(context, getResources().getString(R.string.recursos_del_viaje), datosRecurso));

        if (qrs.size() > 0)
            data.add(new CustomDetail(context, getResources().getString(R.string.ver_qr_viaje), qrs));

        return data;
    }

    /**
     * Adds one menu item for each stored action whose "Categoria" is "Viaje"; clicking it sends an
     * implicit intent with that action and the trip's id, workday id and workday date.
     */
    private void crearMenuIntents(Menu menu) {
        try {
            // The "ActionIntents" preference holds a JSON array, and "[]" is used when it is
            // absent, which adds no items.
            JSONArray action_intents = new JSONArray((String) SharedPreferencesHelper.get(context, "ActionIntents", "[]"));
            for (int i = 0; i < action_intents.length(); i++) {
                JSONObject intentObj = action_intents.getJSONObject(i);
                if (intentObj.getString("Categoria").equals("Viaje")) {
                    String descripcion = intentObj.getString("Descripcion");
                    String intentAction = intentObj.getString("Intent");
                    // Every dynamic item gets id 0; its own click listener returns true, so the
                    // click is handled here and not in onOptionsItemSelected.
                    MenuItem item = menu.add(Menu.NONE, 0, Menu.NONE, descripcion);
                    item.setOnMenuItemClickListener(item1 -> {
                        Intent intentIntent = new Intent();
                        intentIntent.putExtra("IdViaje", mViaje.getIdViaje());
                        intentIntent.putExtra("IdJornada", mViaje.getIdJornada());
                        intentIntent.putExtra("FechaJornada", mViaje.getFechaJornada());
                        intentIntent.setAction(intentAction);
                        startActivity(intentIntent);
                        return true;
                    });
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Still called by onActivityResult after resource changes; reloads the trip through
     * ViajeParadaItemReq and the ViajeParadaItem store.
     */
    @Deprecated
    private void actualizarViajeParadaItems() {
        showProgress();
        ViajeParadaItemReq request = new ViajeParadaItemReq(response -> {
            hideProgress();

            // On a false response only the progress bar is hidden, and the screen keeps the old
            // trip.
            if (response) {
                Viaje v = ViajeParadaItem.getInstance().getViaje(mViaje.getIdViaje());
                // A stored trip with an id of zero or less closes the screen; otherwise it goes
                // through setContent like a fresh download.
                if (v.getIdViaje() <= 0) {
                    finish();
                } else {
                    setContent(v);
                }
            }

        }, null);
        RequestManager.getInstance().queue().add(request);
    }

    private void actualizarViaje() {
        // Does nothing unless RequestUtils.isMajor(10, 80, 13) holds.
        if (RequestUtils.isMajor(10, 80, 13)) {
            JSONObject data = new JSONObject();
            try {
                data.put("IdViaje", mViaje.getIdViaje());
            } catch (Exception e) {
                Toast.makeText(context, getString(R.string.error_al_procesar), Toast.LENGTH_LONG).show();
            }

            // Posts {"IdViaje": id} to the "buscarObjViajeRecursosVehiculos" endpoint; server
            // errors go to RequestUtils.manageServerErrors.
            JSONReq request = new JSONReq(
                    RequestUtils.makeUrl("buscarObjViajeRecursosVehiculos"), data, response -> {
                        RequestUtils.check_response(response);
                        JSONObject d;
                        try {
                            // The trip is read from the "d" object of the response; without it a
                            // toast is shown and nothing changes.
                            d = response.getJSONObject("d");
                        } catch (JSONException e) {
                            Toast.makeText(context, getString(R.string.error_recurso_no_localizado), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // A missing or non-positive IdViaje counts as an invalid trip.
                        int idViaje = d.optInt("IdViaje", -1);
                        if (idViaje <= 0) {
                            Toast.makeText(context, getString(R.string.error_viaje_no_valido), Toast.LENGTH_LONG).show();
                            return;
                        }

                        Gson gson = new Gson();

                        Viaje viaje = gson.fromJson(d.toString(), Viaje.class);

                        // The raw JSON is stored in ViajeParadaItem before the null check on the
                        // parsed trip.
                        ViajeParadaItem.getInstance().addViaje(d);

                        if (viaje == null) {
                            Toast.makeText(context, getString(R.string.error_viaje_no_valido), Toast.LENGTH_LONG).show();
                            return;
                        }

                        // Gson fills the trip, but its resources come from the "RecursosDelViaje"
                        // array through RecursoViaje.hydrateArray.
                        JSONArray rv = d.optJSONArray("RecursosDelViaje");
                        if (rv != null)
                            viaje.setRecursosViaje(RecursoViaje.hydrateArray(rv));

                        // Only the pages are rebuilt here; the header and the state adapter keep
                        // the previous trip.
                        this.mViaje = viaje;

                        createPages();


                    }, error -> RequestUtils.manageServerErrors(context, error));
            RequestManager.getInstance().queue().add(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An empty "objRecurso" extra triggers a full reload; otherwise the added resource is read
        // from the "recurso_agregado" JSON and appended locally, without a server call.
        if (requestCode == Constants.REQ_ADD_RESOURCE) {
            if (resultCode == Activity.RESULT_OK) {

                // The early returns in this branch also skip the forwarding to the executor at the
                // end of the method.
                if (data == null) {
                    return;
                } else {
                    try {
                        String objRecurso = data.getStringExtra("objRecurso");
                        if (objRecurso.equals("")) {
                            actualizarViajeParadaItems();
                        } else {
                            JSONObject jsonResponse = new JSONObject(data.getStringExtra("recurso_agregado"));
                            JSONObject d;

                            if (!objRecurso.equals("")) {
                                jsonResponse = new JSONObject(data.getStringExtra("recurso_agregado"));
                                // Takes the object stored under the key named by "objRecurso";
                                // when that key is missing, optJSONObject gives null and nothing
                                // changes.
                                d = jsonResponse.optJSONObject(objRecurso);
                            } else {
                                d = jsonResponse.getJSONObject("d");
                            }

                            if (d == null)
                                return;

                            // The new resource gets id, external reference and description from
                            // the JSON, with defaults -1 and "", and always a quantity of 1.
                            RecursoViaje recursoViaje = new RecursoViaje();
                            recursoViaje.setIdRecurso(d.optInt("IdRecurso", -1));
                            recursoViaje.setReferenciaExterna(d.optString("ReferenciaExterna", ""));
                            recursoViaje.setDescripcion(d.optString("Descripcion", ""));
                            recursoViaje.setCantidad(1);

                            mViaje.addRecursoViaje(recursoViaje);

                            // Rebuilds the pages so that the appended resource shows on the
                            // resources page.
                            createPages();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if ((requestCode == Constants.REQ_ASSIGN_NON_NOMINATED_RESOURCES && resultCode == Activity.RESULT_OK) || (requestCode == Constants.REQ_ADD_RESOURCES_LIST && resultCode == Activity.RESULT_OK) || (requestCode == CODE_RENDICION_RECURSOS && resultCode == Activity.RESULT_OK) || (requestCode == CODE_ADM_DESCARTABLES && resultCode == Activity.RESULT_OK)) {
            actualizarViajeParadaItems();
        }

        // Every result, including those handled above, goes to the executor while one exists, so
        // the screens it starts can answer it.
        if (maquinaTransactionExecutor != null)
            maquinaTransactionExecutor.onIntentDispatcherResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detalle_parada, menu);
        boolean permitirCambiarReferenciaExterna = SharedPreferencesHelper.getBoolean(this, "EditarReferenciaViaje", false);
        boolean verDocumentosPermitido = SharedPreferencesHelper.getBoolean(this, "VerDocumentosViaje", false);

        // These six items start hidden, and the checks below show them again one by one.
        menu.findItem(R.id.action_bar_settings).setVisible(false);
        menu.findItem(R.id.action_bar_logout).setVisible(false);
        menu.findItem(R.id.action_ver_archivos).setVisible(false);
        menu.findItem(R.id.action_descargar_archivos).setVisible(false);
        menu.findItem(R.id.action_bar_historial_incidencia).setVisible(false);
        menu.findItem(R.id.action_ver_documentos).setVisible(false);

        // The incidence item stays only when RequestUtils.isMajor(5, 191) holds.
        if (!RequestUtils.isMajor(5, 191))
            menu.findItem(R.id.action_bar_incidencia).setVisible(false);

        if (RequestUtils.isMajor(5, 198))
            menu.findItem(R.id.action_ver_archivos).setVisible(true);

        if (RequestUtils.isMajor(5, 198))
            menu.findItem(R.id.action_ver_archivos).setVisible(true);

        // Editing the external reference depends only on the "EditarReferenciaViaje" preference.
        menu.findItem(R.id.action_editar_referenciaexterna).setVisible(permitirCambiarReferenciaExterna);

        if (RequestUtils.isMajor(10, 70, 15)) {
            menu.findItem(R.id.action_map_detail).setVisible(true);
            menu.findItem(R.id.action_bar_refresh).setVisible(true);
            menu.findItem(R.id.action_ver_archivos).setVisible(true);
        }

        // Documents need both the version check and the "VerDocumentosViaje" preference.
        if (RequestUtils.isMajor(10, 70, 20) && verDocumentosPermitido) {
            menu.findItem(R.id.action_ver_documentos).setVisible(true);
        }

        if (RequestUtils.isMajor(10, 86, 0)) {
            menu.findItem(R.id.action_bar_historial_incidencia).setVisible(true);
        }

        // The dynamic items from the preferences go after the fixed ones.
        crearMenuIntents(menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Always returns true, including for ids not listed here.
        switch (item.getItemId()) {
            case R.id.action_bar_historial_incidencia:
                verHistorialIncidencias();
                break;

            case R.id.action_bar_incidencia:
                cargarIncidencia();
                break;

            case R.id.action_bar_refresh:
                // Refresh uses the overload that takes the trip id, unlike onCreate, which passes
                // only the context.
                presenter.DetalleViaje(mViaje.getIdViaje(), this);
                break;

            case R.id.action_editar_referenciaexterna:
                cambiarReferencia();
                break;

            case R.id.action_map_detail:
                mostrarMapa();
                break;

            case R.id.action_ver_archivos:
                verArchivos();
                break;

            case R.id.action_ver_documentos:
                verDocumentos();
                break;
            default:
                break;
        }

        return true;
    }

    private void verHistorialIncidencias() {
        // Only the trip id goes to the incidence history.
        Intent intent = new Intent(this, HistorialIncidencia.class);
        intent.putExtra("IdViaje", mViaje.getIdViaje());
        startActivity(intent);
    }


    /**
     * Metodo que se ejecuta al presionar el boton de cargar Incidencia
     */
    public void cargarIncidencia() {
        // Marks the incidence as belonging to a "Viaje"; its result reaches this screen only
        // through the executor forwarding.
        Intent srv_intent = new Intent(context, CargaIncidencia.class);
        srv_intent.putExtra("IdViaje", mViaje.getIdViaje());
        srv_intent.putExtra("entidad", "Viaje");
        startActivityForResult(srv_intent, Constants.REQ_CARGA_INCIDENCIA);
    }

    //Metodo que se ejecuta cuando se presiona el boton de ver foto del menu
    public void verArchivos() {
        Intent intent = new Intent(context, ParadaArchivosActivity.class);
        intent.putExtra("Viaje", mViaje);
        startActivity(intent);
    }

    //Metodo que se ejecuta cuando se presiona el boton de ver Documentos del menu
    public void verDocumentos() {
        // Same screen as verArchivos; the "isDocuments" flag set to true makes it show documents.
        Intent intent = new Intent(context, ParadaArchivosActivity.class);

        intent.putExtra("Viaje", mViaje);
        intent.putExtra("isDocuments", true);
        startActivity(intent);
    }

    //Metodo que se ejecuta cuando se preciona el boton de cambiar Referencia del menu
    public void cambiarReferencia() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.action_cambiar_referencia));

        final EditTextUNI editText = new EditTextUNI(this);
        // The field starts with the current reference.
        editText.setText(mViaje.getReferenciaExterna());
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        builder.setView(editText);


        builder.setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, which) -> {
            String mRef = editText.getText().toString();
            // Only a fully empty text is refused; a text made only of spaces is sent as it is.
            if (mRef.equals("")) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_referencia_invalida),
                        Toast.LENGTH_LONG).show();
                return;
            }

            //Manda a ejecutar el metodo para cambiar la referencia
            presenter.CambiarReferenciaViaje(context, mViaje.getIdViaje(), mRef);
        });
        builder.setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel());

        builder.show();
    }

    //Metodo que se ejecuta cuando se pesiona el boton de Ver Mapa del menu
    public void mostrarMapa() {
        Intent intent = new Intent(DetalleViajesActivity.this, KmlActivityMap.class);
        // The id goes as a String under the lowercase key "idViaje".
        intent.putExtra("idViaje", "" + mViaje.getIdViaje());

        startActivity(intent);
    }

    /**
     * Builds an explicit broadcast with the SETUP action to a fixed receiver component, carrying
     * the server URL, user, serial number, token and a domain.
     */
    public static Intent getIntentAfterSettings(final SharedPreferences sharedPreferences, String dominioViaje) {
        Intent i = new Intent();
        i.putExtra("url", sharedPreferences.getString("_app_server_url", ""));
        i.putExtra("usuario", sharedPreferences.getString("_app_user", ""));
        i.putExtra("password", sharedPreferences.getString("", ""));
        i.putExtra("serie", sharedPreferences.getString("_gps_numero_serie", ""));
        // A non-empty dominioViaje wins; null or "" falls back to the stored "_app_dominio", so
        // finishTransicion passes null to send the default domain.
        i.putExtra("dominio", ((dominioViaje == null || dominioViaje.equals("")) ? sharedPreferences.getString("_app_dominio", "") : dominioViaje));
        i.putExtra("TokenDisp", UNIApp.getTokenDisp());

        i.setAction("com.lanvolor.alvavio.gpstracker.SETUP");
        // Lets the broadcast reach the receiver even when its package is in the stopped state.
        i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        i.setComponent(new ComponentName("com.lanvolor.alvavio.gpstracker", "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver"));

        return i;
    }

    @Override
    public void onItemClick(Maquina.EstadoViaje estadoViaje) {
        // Closes the state dialog through the fragment that EstadoListDialogFragment returns for
        // the current adapter.
        EstadoListDialogFragment instance = EstadoListDialogFragment.getInstance(estadosAdapter);
        instance.dismiss();

        // Finds the transition from the trip's current state to the chosen one.
        estadoViajeTransicion = Maquina.getEstadoViajeTransicion(mViaje, estadoViaje.getIdEstadoViaje());

        // The two transition method names run the executor, which collects what the transition
        // needs and then calls onChangeStatusCommit; any other name changes the state at once,
        // with motivo -1, no photos and an empty survey solution.
        switch (RequestUtils.nombreMetodoCEV()) {
            case "cambiarEstadoViajeTransicion":
            case "cambiarEstadoViajeTransicionMotivo":
                // Saved for onChangeStatusCommit, which runs later.
                this.estadoViaje = estadoViaje;
                maquinaTransactionExecutor = new MaquinaTransactionExecutor(context, this, estadoViajeTransicion, mViaje);
                maquinaTransactionExecutor.Exec();
                break;
            default:
                presenter.CambiarEstadoViaje(context, -1, mViaje, new ArrayList<>(), estadoViaje, estadoViajeTransicion, new Parada.ParadaEncuestaSolucion());
                break;
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setError(String error) {
        showMsg(error);
    }

    @Override
    public void setContent(String msg) {
        // Every answer refreshes the header from the current mViaje, whatever the message.
        fillContent();
        // The reference edit's answer: its message, and the trip read again with the new reference.
        if (msg.equals(getString(R.string.referencia_modificada))) {
            showMsg(msg);
            presenter.DetalleViaje(mViaje.getIdViaje(), this);
        }
    }

    @Override
    public void setContent(String msg, int idEstadoViaje) {
        // The transition message is shown only when the executor ran and the message is neither
        // empty nor the text "null"; otherwise the transition ends at once.
        if (maquinaTransactionExecutor != null && estadoViajeTransicion != null && !estadoViajeTransicion.getMensaje().isEmpty() && !estadoViajeTransicion.getMensaje().equals("null")) {
            maquinaTransactionExecutor.showDialog(
                    getResources().getString(R.string.title_activity_detalle_viaje),
                    mViaje.processDynMessage(estadoViajeTransicion.getMensaje()),
                    (dialog, which) -> {
                        // The screen may close inside finishTransicion, so the dialog is dismissed
                        // after it.
                        finishTransicion(msg, idEstadoViaje);
                        dialog.dismiss();
                    });
        } else {
            finishTransicion(msg, idEstadoViaje);
        }
    }

    private void finishTransicion(String msg, int nuevoEstado) {
        // Uses the default preferences file, where the tracker keys are stored.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        // The tracker is told about a new domain only when dynamic domains are enabled.
        if (sharedPreferences.getBoolean("_gps_tracker_dominio_dyn", false)) {
            String dominioActual = sharedPreferences.getString("_dominio_dyn_activo", "");

            // Seguimiento 2: viaje en ruta, se activa el dominio del vehiculo en el tracker
            if (Maquina.getEstadoViaje(nuevoEstado).getIdSeguimientoEstado() == 2) {
                // A null vehicle domain becomes "", and the domain is trimmed before it is
                // compared.
                String dominioViaje = mViaje.getVehiculoDominio() != null ? mViaje.getVehiculoDominio().trim() : "";
                // The comparison ignores case, so "ABC123" and "abc123" count as the same domain.
                // A domain that is already active is not sent again.
                if (!dominioViaje.equalsIgnoreCase(dominioActual)) {
                    // An empty trip domain while another domain is active sends the stored default
                    // domain, because getIntentAfterSettings treats "" like null, and records ""
                    // as the active domain.
                    Intent i = getIntentAfterSettings(sharedPreferences, dominioViaje);
                    sendBroadcast(i);
                    sharedPreferences.edit().putString("_dominio_dyn_activo", dominioViaje).apply();
                }
            } else {
                // Any other tracking state sends the default domain and clears the active one,
                // every time, with no comparison.
                Intent i = getIntentAfterSettings(sharedPreferences, null);
                sendBroadcast(i);
                sharedPreferences.edit().putString("_dominio_dyn_activo", "").apply();
            }
        }


        // When "PermanecerDetalleViajes" is false, the screen closes after every state change.
        // When it is true, the screen stays open and the trip is read again in its new state.
        if (!SharedPreferencesHelper.getBoolean(context, "PermanecerDetalleViajes", false)) {
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            this.finish();
        } else {
            // The reload comes back through setContent(Viaje), which redraws the trip in its new
            // state.
            presenter.DetalleViaje(mViaje.getIdViaje(), this);
            showMsg(msg);
        }
    }

    //Metodo que se ejecuta si la descarga del viaje fue satisfactoria
    @Override
    public void setContent(Viaje viaje) {
        // Replaces the trip and rebuilds the pages, the header and the states it offers.
        this.mViaje = viaje;
        // Pages first, header second; the adapter is then replaced so that the next state dialog
        // lists the states that follow the new one.
        createPages();
        fillContent();
        estadosAdapter = new StatesListAdapter(context, mViaje, this);
    }

    @Override
    public void onChangeStatusCommit(Integer idMotivo, String parteObservaciones, ArrayList<String> targetPhotos, Parada.ParadaEncuestaSolucion rsPE, String forzarEstadoSeguimiento) {
        // The warning flag comes from the survey solution and is false when rsPE is null; it is
        // set before the trip goes to the presenter.
        mViaje.setViajeMobileWarning(rsPE != null && rsPE.isWarningMobile());
        // Sends the state and transition saved in onItemClick, together with the reason, photos
        // and survey solution from the executor.
        presenter.CambiarEstadoViaje(context, idMotivo, mViaje, targetPhotos, estadoViaje, estadoViajeTransicion, rsPE);
    }

}
