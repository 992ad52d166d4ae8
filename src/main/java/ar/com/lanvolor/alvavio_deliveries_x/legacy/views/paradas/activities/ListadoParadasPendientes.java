/*
 * Lists stored pending state changes for stops and lets the user resend one. On create and on the
 * refresh item, buscarParadasPendientes reads the pending records from PendingRequestsService. It
 * turns each record into a pair of its id and the Parada rebuilt from its data, and cargarParadas
 * binds the pairs to the ListView. Tapping a row asks for confirmation, sends that id through the
 * same service and reloads. A loading view covers each reload, and login is checked each time the
 * screen starts.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.PendingRequestsService;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.CambioEstadoPendiente;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.UI;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.adapters.ParadasPendientesAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;

import java.util.ArrayList;
import java.util.List;

public class ListadoParadasPendientes extends Activity {

    private View mLoadingForm;
    private View mContentForm;
    /**
     * Both reads and sends go through this object; it is created in onCreate before the first
     * load, and every later use relies on that order.
     */
    private PendingRequestsService mDataSource;

    private final AdapterView.OnItemClickListener onClickParada = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Each item is the pair built in buscarParadasPendientes, with the pending record id
            // first and the rebuilt stop second; only the id is sent.
            final Pair<Integer, Parada> p =  (Pair<Integer, Parada>) parent.getItemAtPosition(pos);
            new AlertDialog.Builder(ListadoParadasPendientes.this)
                    .setMessage(getResources().getString(R.string.msg_desea_intentar_el_cambio))
                    .setPositiveButton(getResources().getString(R.string.action_aceptar), new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            mDataSource.enviar(p.first, getApplicationContext());
                            // Reloads right after enviar is called, so the list shows whatever the
                            // service reports as pending at that moment.
                            buscarParadasPendientes();
                        }})
                    .setNegativeButton(getResources().getString(R.string.cancelar), new AlertDialog.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Should'nt do something
                        }
                    }).show();
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listado_paradas);
        mDataSource = new PendingRequestsService();
        // Applies the preference defaults from the prefs resource; with the last argument false,
        // this is skipped once defaults have been applied before.
        PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
        Settings.checkearURLServidor(this);
        // Both views must be found before the first load, because mostrarCargando switches between
        // them.
        mLoadingForm = findViewById(R.id.paradas_loading_form);
        mContentForm = findViewById(R.id.paradas_content_form);
        buscarParadasPendientes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onStart(){
        super.onStart();

        SessionManager session = new SessionManager(getApplicationContext());

        // Runs on every start, so coming back to this screen also repeats the login check.
        session.check_login();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_bar_refresh) {
            buscarParadasPendientes();
            return true;
        }
        // Refresh is handled here; every other item goes to the shared menu handler.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    private void cargarParadas(List<Pair<Integer, Parada>> paradas) {
        ListView paradasListview = (ListView) findViewById(R.id.list_paradas_main);
        paradasListview.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // Moves the list to the row position kept in UNIApp.pos.
        paradasListview.setSelection(UNIApp.pos);
        // On null or empty input, a message is shown and any adapter already set on the list is
        // removed.
        if (paradas == null || paradas.isEmpty()) {
            paradasListview.setAdapter(null);
            Toast.makeText(this, getResources().getString(R.string.msg_no_hay_cambios_pendientes), Toast.LENGTH_LONG).show();
        }else {
            ParadasPendientesAdapter adapter = new ParadasPendientesAdapter(this, paradas);
            paradasListview.setAdapter(adapter);
            // The click listener is attached only when there are rows.
            paradasListview.setOnItemClickListener(onClickParada);
        }
    }

    private void buscarParadasPendientes() {
        mostrarCargando(true);
        try {
            List<Pair<Integer, Parada>> paradas = new ArrayList<>();
            // An exception while reading or rebuilding any record stops the whole load: the list
            // keeps its earlier contents and only the message is logged.
            for(CambioEstadoPendiente ep : mDataSource.obtenerListadoParadaPendiente(getApplicationContext())) {
                paradas.add(new Pair(ep.getId(), Parada.hydrateObject(ep.getData())));
            }
            cargarParadas(paradas);
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
        }
        // Runs after both the normal path and a caught exception, so the loading view is hidden
        // again in either case.
        mostrarCargando(false);
    }

    private void mostrarCargando(boolean loading) {
        UI.mostrarCargando(loading, this, mLoadingForm, mContentForm);
    }
}
