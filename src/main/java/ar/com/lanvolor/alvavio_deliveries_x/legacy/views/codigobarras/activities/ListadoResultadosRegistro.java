/*
 * Shows the outcome of a batch of barcode registrations. onCreate takes the "registros" and
 * "registrosWrong" string lists and an optional serialized "controlCargalista" list from the
 * launching Intent. It picks the adapter constructor by whether that last list arrived, writes an
 * accepted/rejected count summary, and hands both string lists to the grid adapter. onStart
 * repeats the session login check every time the activity becomes visible.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.widget.GridView;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EtiquetaControlCarga;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.ResultadoRegistroAdapter;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;

import java.util.ArrayList;
import java.util.List;

public class ListadoResultadosRegistro extends Activity {

    private final static String TITLE = "Items a registrar";

    private static SharedPreferences pref;
    private ArrayList<String> mRegistrosWrong;
    /**
     * Static, so it is shared by all instances; every onCreate replaces it with the list for the
     * current launch.
     */
    private static ArrayList<String> mRegistros;
    private ResultadoRegistroAdapter adapter;
    private GridView grid;

    private ArrayList<EtiquetaControlCarga> etiquetaControlCargaArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resultado_registro);

        /**  Valores por defecto de las preferencias **/
        PreferenceManager.setDefaultValues(this, R.xml.prefs, false);

        /** Check configuracion **/
        Settings.checkearURLServidor(this);


        // Empty defaults keep the counts and the adapter working when the Intent lacks either
        // extra, giving "Ingresados: 0 | Rechazados: 0".
        mRegistros = new ArrayList<String>();
        mRegistrosWrong = new ArrayList<String>();

        if(getIntent().getStringArrayListExtra("registros") != null )
            mRegistros = getIntent().getStringArrayListExtra("registros");
        if(getIntent().getStringArrayListExtra("registrosWrong") != null )
            mRegistrosWrong = getIntent().getStringArrayListExtra("registrosWrong");

        if(getIntent().getSerializableExtra("controlCargalista") != null )
            etiquetaControlCargaArrayList = (ArrayList<EtiquetaControlCarga>) getIntent().getSerializableExtra("controlCargalista");

        this.grid = (GridView) findViewById(R.id.listado_resultados_encontrados);

        // When the load-control list is present, the adapter is built with the flag true and that
        // list; otherwise it gets only the context.
        if(etiquetaControlCargaArrayList != null)
            this.adapter = new ResultadoRegistroAdapter(this, true, etiquetaControlCargaArrayList);
        else
            this.adapter = new ResultadoRegistroAdapter(this);

        // Accepted count is the total minus the rejected ones, e.g. 10 registros with 3 in
        // registrosWrong gives "Ingresados: 7 | Rechazados: 3".
        String registrosIngresados = Integer.toString(mRegistros.size() - mRegistrosWrong.size());
        String registroRechazados = Integer.toString(mRegistrosWrong.size());
        TextView resumen = (TextView)findViewById(R.id.textview_resumen_ing_rec);
        resumen.setText("Ingresados: " + registrosIngresados + " | " + "Rechazados: " + registroRechazados);

        this.cargarResultados(this.mRegistros, this.mRegistrosWrong);

    }

    @Override
    protected void onStart() {
        super.onStart();
        SessionManager session = new SessionManager(getApplicationContext());
        // A new SessionManager is built on each start and asked to check the login.
        session.check_login();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);

        int currentapiVersion = Build.VERSION.SDK_INT;

        return true;
    }

    private void cargarResultados(List<String> listregistrados, List<String> listregistradosWrong){
        // The casts hold because onCreate only ever passes ArrayList instances, either from the
        // Intent or its own defaults.
        this.mRegistros = (ArrayList<String>) listregistrados;
        this.mRegistrosWrong = (ArrayList<String>) listregistradosWrong;
        this.construirVista(this.mRegistros, this.mRegistrosWrong);
    }

    private void construirVista(List<String> listregistrados, List<String> listregistradosWrong){

        // The items are set before the notify, invalidate and setAdapter calls, so the grid
        // redraws from the new lists.
        this.adapter.setItems(listregistrados, listregistradosWrong);
        this.adapter.notifyDataSetChanged();
        this.grid.invalidateViews();
        this.grid.setAdapter(adapter);


    }

}
