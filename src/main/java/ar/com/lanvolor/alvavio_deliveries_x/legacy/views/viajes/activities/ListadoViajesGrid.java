package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityListadoViajesGridBinding;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ContentListadoViajesBinding;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationService;
import ar.com.lanvolor.alvavio_deliveries_x.features.location.domain.service.ForegroundLocationServiceConnection;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobObtenerParadasPorId;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadas;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.ListadoParadasAgrupadas;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.viajes.ViajesAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.json.JSONObject;

/**
 * The driver's trips as cards (ViajesAdapter), read again from viajeParadasItems on every load.
 * The search box picks a day and shows only the trips of that day (FechaJornada). A card opens the
 * trip's stops, grouped by address when the grouping option is on. From the main menu with
 * "esMonitoreo" it is the trip monitor; with "viajes" (several trips matched by a scanned code) it
 * shows just those trips.
 */
public class ListadoViajesGrid extends Hilt_ListadoViajesGrid implements ViajesAdapter.ViajeClickListener, PullJobObtenerParadasPorId.IDownloadParadas {

    /**
     * FechaJornada as the server sends it.
     */
    private static final String FORMATO_FECHA_JORNADA = "MM/dd/yyyy";

    /**
     * Assigned by ListadoViajesGrid_MembersInjector, so it must stay non-private.
     */
    @Inject
    ForegroundLocationServiceConnection serviceConnection;

    private ContentListadoViajesBinding content;
    private ViajesAdapter mAdapter;
    private boolean esMonitoreo;

    /**
     * The trips handed over by the caller; null when the list shows the driver's trips.
     */
    private List<Viaje> viajesRecibidos;

    /**
     * Every trip loaded, before the day filter.
     */
    private final List<Viaje> viajes = new ArrayList<>();

    /**
     * The day whose trips are shown; null shows every day.
     */
    private Calendar fechaFiltro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityListadoViajesGridBinding binding = ActivityListadoViajesGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        content = ContentListadoViajesBinding.inflate(getLayoutInflater(), binding.getRoot(), true);
        setBaseview(content.getRoot());

        esMonitoreo = getIntent().getBooleanExtra("esMonitoreo", false);
        viajesRecibidos = (List<Viaje>) getIntent().getSerializableExtra("viajes");

        binding.activityListadoViajesToolbar.setTitle(esMonitoreo
                ? R.string.menu_principal_monitoreo_viajes
                : R.string.menu_principal_confirmacion_entregas);
        setSupportActionBar(binding.activityListadoViajesToolbar);

        mAdapter = new ViajesAdapter(this, new ArrayList<>(), this);
        mAdapter.setClickListener(this);
        content.listadoViajesRv.setLayoutManager(new LinearLayoutManager(this));
        content.listadoViajesRv.setAdapter(mAdapter);

        content.searchShipment.buttonFind.setOnClickListener(v -> elegirFecha());
        mostrarFechaFiltro();

        if (viajesRecibidos != null) {
            cargarViajes(viajesRecibidos);
        } else {
            buscarViajes();
        }
    }

    @Override
    protected void setBaseview(View baseview) {
        this.baseview = baseview;
    }

    /**
     * Bound while visible, as in the main menu, so the location service keeps running.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new SessionManager(getApplicationContext()).check_login();
        bindService(new Intent(this, ForegroundLocationService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(serviceConnection);
    }

    /**
     * Downloads the driver's trips again. Without an answer the last downloaded copy is shown.
     */
    private void buscarViajes() {
        mostrarCargando(true);
        ViajeParadaItemReq req = new ViajeParadaItemReq(success -> {
            mostrarCargando(false);
            if (success) {
                cargarViajes(ViajeParadaItem.getInstance().getViajes());
            } else if (!getViajesFromJson()) {
                showMsg(getResources().getString(R.string.error_no_network_retry));
            }
        }, this);
        req.setShouldCache(false);
        RequestManager.getInstance().queue().add(req);
    }

    /**
     * Loads the trips of the last copy kept by viajeParadasItems; false when it holds none.
     */
    private boolean getViajesFromJson() {
        ComplexPreferences complexPreferences = UNIApp.getComplexPreferences();
        if (complexPreferences == null) {
            return false;
        }
        JSONObject obj = complexPreferences.getJson("JsonOffLine");
        if (obj == null) {
            return false;
        }
        String date = complexPreferences.getObject("JsonOffLineDate", String.class);
        ViajeParadaItem.getInstance().hydrateArray(obj);
        List<Viaje> guardados = ViajeParadaItem.getInstance().getViajes();
        if (guardados == null || guardados.isEmpty()) {
            return false;
        }
        showMsg(getResources().getString(R.string.msg_viajes_de) + " " + date);
        cargarViajes(guardados);
        return true;
    }

    private void cargarViajes(List<Viaje> lista) {
        viajes.clear();
        if (lista != null) {
            viajes.addAll(lista);
        }
        filtrar();
    }

    /**
     * Shows the trips of the chosen day, or all of them when no day is chosen.
     */
    private void filtrar() {
        List<Viaje> visibles = new ArrayList<>();
        for (Viaje viaje : viajes) {
            if (fechaFiltro == null || esDelDia(viaje, fechaFiltro)) {
                visibles.add(viaje);
            }
        }
        mAdapter.setItems(visibles);
        // The loader block of the content only carries the "no trips" message.
        content.viajesLoadingForm.progressBar.setVisibility(View.GONE);
        content.viajesLoadingForm.viajesStatusMessage.setText(R.string.error_no_se_encontraron_viajes);
        content.viajesLoadingForm.getRoot().setVisibility(visibles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static boolean esDelDia(Viaje viaje, Calendar dia) {
        if (viaje.getFechaJornada() == null) {
            return false;
        }
        try {
            Calendar fecha = Calendar.getInstance();
            fecha.setTime(new SimpleDateFormat(FORMATO_FECHA_JORNADA, Locale.US).parse(viaje.getFechaJornada()));
            return fecha.get(Calendar.YEAR) == dia.get(Calendar.YEAR)
                    && fecha.get(Calendar.DAY_OF_YEAR) == dia.get(Calendar.DAY_OF_YEAR);
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The day picker of the search box; "Todas" drops the day filter.
     */
    private void elegirFecha() {
        Calendar inicial = fechaFiltro != null ? fechaFiltro : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            Calendar elegida = Calendar.getInstance();
            elegida.clear();
            elegida.set(year, month, dayOfMonth);
            fechaFiltro = elegida;
            mostrarFechaFiltro();
            filtrar();
        }, inicial.get(Calendar.YEAR), inicial.get(Calendar.MONTH), inicial.get(Calendar.DAY_OF_MONTH));
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.lbl_viajes_todas), (d, which) -> {
            fechaFiltro = null;
            mostrarFechaFiltro();
            filtrar();
        });
        dialog.show();
    }

    private void mostrarFechaFiltro() {
        content.searchShipment.fechaViajes.setText(fechaFiltro == null
                ? getString(R.string.txt_viajes_todas_las_fechas)
                : Utils.formatearFechaJornada(new SimpleDateFormat(FORMATO_FECHA_JORNADA, Locale.US).format(fechaFiltro.getTime()), this));
    }

    private void mostrarCargando(boolean show) {
        content.contentListadoParadasPb.setVisibility(show ? View.VISIBLE : View.GONE);
        content.viajesGridContentForm.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            content.viajesLoadingForm.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * A card opens the trip's stops.
     */
    @Override
    public void onItemClick(View view, Viaje viaje) {
        Intent intent = new Intent(this, UNIApp.paradasAgrupadas ? ListadoParadasAgrupadas.class : ListadoParadas.class);
        intent.putExtra("IdViaje", viaje.getIdViaje());
        intent.putExtra("IdJornada", viaje.getIdJornada());
        intent.putExtra("TipoOperacion", viaje.getTipoOperacion());
        intent.putExtra("cantidad_paradas", viaje.getNumeroDeParadas());
        intent.putExtra("viaje", viaje);
        startActivity(intent);
    }

    /**
     * The stops downloaded by blocks (Paradas_Por_Bloques): once the last block is in, the stop
     * list opened meanwhile is refreshed, as its "Actualizar" does.
     */
    @Override
    public void onProgressNotify(int total, int position, BooleanResponse msg) {
        if (position >= total) {
            sendBroadcast(new Intent("ar.alvavio.REFRESH"));
        }
    }

    /**
     * The detail and alarm screens (request 5) may have changed the trip: the list is read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && viajesRecibidos == null) {
            buscarViajes();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        menu.findItem(R.id.action_bar_refresh).setVisible(viajesRecibidos == null);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bar_refresh) {
            buscarViajes();
            return true;
        }
        return MenuHelper.handleOnItemSelected(item, this) || super.onOptionsItemSelected(item);
    }
}
