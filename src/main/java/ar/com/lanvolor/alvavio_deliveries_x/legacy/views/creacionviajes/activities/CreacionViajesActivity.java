/*
 * Collects a vehicle plate (dominio), a start depot and an operation type for building a trip. The
 * spinners are filled from JSON lists cached in the default SharedPreferences, and earlier choices
 * saved under the KEY_ constants are restored. From these inputs the screen can check the plate on
 * the server, open ListadoParadasCreadas for a single stop, or open ListadoDomicilios and turn the
 * returned addresses into Parada entries in ParadasACrear. It can also hand a full trip to
 * CrearViajesPresenter. Depot ids and operation codes sit in lists kept in the same order as the
 * spinner labels, so one selected position indexes all of them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.creacionviajes.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Domicilio;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.ParadasACrear;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.CrearViajesInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.CrearViajesView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes.CrearViajesPresenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreacionViajesActivity extends BaseActivity implements CrearViajesView {
    /**
     * Preference keys read in onCreate to restore the last plate, depot label and operation label.
     */
    private static final String KEY_DOMINIO = "_app_dominio";
    private static final String KEY_DEPOSITO = "_creacion_viajes_deposito";
    private static final String KEY_TIPO_OPERACION = "_creacion_viajes_tipo_operacion";
    /**
     * Request code used both for startActivityForResult in actionMultiplesParadas and for matching
     * the reply in onActivityResult.
     */
    private static final int LISTADO_DOMICILIOS_REQUEST = 1000;
    /**
     * When true, onActivityResult returns before converting the chosen addresses into stops.
     */
    private boolean multiplesParadas;
    private SharedPreferences sharedPref;
    private EditText edDominio;
    /**
     * Depot labels shown by both depot spinners; index i matches ids.get(i).
     */
    private List<String> depositosGuardados;
    /**
     * Operation codes (ReferenciaExterna, or Descripcion when that is empty), in the same order as
     * the operation spinner's labels and idsTipoOperacion.
     */
    private List<String> tiposOperacionGuardados;
    private Spinner spDepositos;
    private Spinner spDepositosFin;
    private Spinner spTipoOperacion;
    private ArrayList<Integer> ids;
    /**
     * Holds per-user feature flags that show or hide the creation buttons; every flag read here
     * defaults to true when absent.
     */
    private SharedPreferences userSessionPrefs;
    private List<Integer> idsTipoOperacion;
    private LinearLayout depositoLlegadaContainer;
    private Button creacionViajeButton;
    private TextView depositoInicioTitleTextView;
    private CrearViajesPresenter presenter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creacion_viajes);
        // This store holds both the saved selections and the cached "Depositos" and
        // "TiposOperacion" JSON that feed the spinners.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        userSessionPrefs = this.getSharedPreferences("user_session", Context.MODE_PRIVATE);
        // ids must exist before getDepositosGuardados runs, because that method appends each depot
        // id to it.
        ids = new ArrayList<>();
        String dominio = sharedPref.getString(KEY_DOMINIO, "");
        String deposito = sharedPref.getString(KEY_DEPOSITO, "");
        String tipoOperacion = sharedPref.getString(KEY_TIPO_OPERACION, "");
        depositosGuardados = getDepositosGuardados();
        // Besides returning the labels, this call creates and fills tiposOperacionGuardados and
        // idsTipoOperacion.
        List<String> tipoOperacionArray = getTiposOperacionSpinner();
        edDominio = findViewById(R.id.creacion_viajes_dominio_edittxt);
        spDepositos = findViewById(R.id.creacion_viajes_spinner_deposito);
        spTipoOperacion = findViewById(R.id.creacion_viajes__spinner_tipooperacion);
        depositoLlegadaContainer = findViewById(R.id.creacion_viajes_deposito_fin_container);
        creacionViajeButton = findViewById(R.id.creacion_viajes_btn_nuevo_viaje);
        depositoInicioTitleTextView = findViewById(R.id.creacion_viajes_deposito_title);
        progressBar = findViewById(R.id.creacion_viajes_progress_bar);
        Toolbar toolbar = findViewById(R.id.creacion_viajes_toolbar);
        toolbar.setTitle(getString(R.string.settings_viajes_title));
        setSupportActionBar(toolbar);
        Button btnExiste = findViewById(R.id.button_existe_vehiculo);
        Button btnNuevaParada = findViewById(R.id.creacion_viajes_btn_nueva_parada);
        Button btnNuevasParadas = findViewById(R.id.creacion_viajes_btn_nuevas_paradas);
        String KEY_MANUAL_FIRST_ITEM = "";
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, depositosGuardados);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        final ArrayAdapter<String> tipoOperacionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, tipoOperacionArray);
        tipoOperacionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        edDominio.setText((!dominio.isEmpty()) ? dominio : KEY_MANUAL_FIRST_ITEM);

        spDepositos.setAdapter(arrayAdapter);
        spTipoOperacion.setAdapter(tipoOperacionAdapter);

        // The saved depot is matched by label text. If no label matches, for example because the
        // cached list changed, the spinner keeps its default first position.
        if (!deposito.isEmpty()) {
            for (int i = 0; i < arrayAdapter.getCount(); i++) {
                if (deposito.equals(arrayAdapter.getItem(i))) {
                    spDepositos.setSelection(i);
                    break;
                }
            }
        }

        // Matching is against the full spinner label, such as "Entrega(ENT)", not against the bare
        // operation code.
        if (!tipoOperacion.isEmpty()) {
            for (int i = 0; i < tipoOperacionAdapter.getCount(); i++) {
                if (tipoOperacion.equals(tipoOperacionAdapter.getItem(i))) {
                    spTipoOperacion.setSelection(i);
                    break;
                }
            }
        }

        // This early return also skips the button listeners and crearViaje, so on that path the
        // stop buttons are hidden and presenter stays unset.
        if (!RequestUtils.isMajor(5, 190)) {
            btnExiste.setVisibility(View.GONE);
            btnNuevaParada.setVisibility(View.GONE);
            btnNuevasParadas.setVisibility(View.GONE);
            return;
        }

        // Listeners are attached only past the early return above.
        btnExiste.setOnClickListener(v -> {
            actionExiste();
        });

        btnNuevaParada.setOnClickListener(v -> {
            actionCrearParada();
        });

        btnNuevasParadas.setOnClickListener(v -> {
            actionMultiplesParadas();
        });

        userSessionPrefs.getBoolean("CreacionViajeAgregarParadaSimple", true);

        // With the single-stop flag off, that button is hidden and the other gets weight 100 so it
        // fills the row. The next block mirrors this, so with both flags off both buttons are
        // hidden.
        if (!userSessionPrefs.getBoolean("CreacionViajeAgregarParadaSimple", true)) {
            btnNuevaParada.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnNuevasParadas.getLayoutParams();
            params.weight = 100.0f;
            btnNuevasParadas.setLayoutParams(params);
        }

        if (!userSessionPrefs.getBoolean("CreacionViajeAgregarParadasMultiples", true)) {
            btnNuevasParadas.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnNuevaParada.getLayoutParams();
            params.weight = 100.0f;
            btnNuevaParada.setLayoutParams(params);
        }

        // crearViaje sets presenter and spDepositosFin, which actionCrearViaje needs; they are set
        // only when this check passes.
        if (RequestUtils.isMajor(10, 80, 11)) {
            crearViaje();
        }
    }

    @Override
    protected void setBaseview(View baseview) {
        // Stores the view in the baseview field inherited from BaseActivity.
        this.baseview = baseview;
    }

    /**
     * Switches the screen into full-trip mode: it relabels the depot title as the start depot and
     * shows the arrival-depot block. The arrival spinner gets its own adapter over the same
     * depositosGuardados list, so its positions index ids just as the start spinner's do.
     */
    private void crearViaje() {
        presenter = new CrearViajesPresenter(this, new CrearViajesInteractor());
        depositoInicioTitleTextView.setText(R.string.creacion_viajes_deposito_inicio_title);
        spDepositosFin = findViewById(R.id.creacion_viajes_spinner_deposito_fin);
        depositoLlegadaContainer.setVisibility(View.VISIBLE);
        // The standard create-trip button is shown unless the user flag
        // CreacionViajeCrearViajeStandard is false.
        creacionViajeButton.setVisibility(
                userSessionPrefs.getBoolean("CreacionViajeCrearViajeStandard", true)
                        ? View.VISIBLE
                        : View.GONE);

        final ArrayAdapter<String> arrayAdapter =
                new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, depositosGuardados);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spDepositosFin.setAdapter(arrayAdapter);
        // This listener is set only here, after presenter exists, because actionCrearViaje calls
        // into the presenter.
        creacionViajeButton.setOnClickListener(v -> {
            actionCrearViaje();
        });
    }

    /**
     * Posts {"Dominio": <plate text>} to the vehicle-check endpoint and toasts found or not found
     * from the boolean "d" in the reply. A JSONException while building the body is only logged,
     * and the request is still sent.
     */
    private void actionExiste() {
        JSONObject obj = new JSONObject();

        try {
            obj.put("Dominio", this.edDominio.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ValidarVehiculo vvehiculo = new ValidarVehiculo(obj, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // getBoolean throws if "d" is missing or not a boolean; the catch below only
                    // logs it, so the user then sees no toast.
                    if(response.getBoolean("d") == true){
                        Toast.makeText(getApplicationContext(), getResources().
                                getString(R.string.msg_vehiculo_localizado), Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(getApplicationContext(), getResources().
                                getString(R.string.error_vehiculo_no_localizado), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A null VolleyError message is concatenated as the text "null" on the second
                // line.
                Toast.makeText(getApplicationContext(), getResources().
                        getString(R.string.error_en_el_servidor) + "\n" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        // Disabling the cache makes every tap reach the server instead of reusing an earlier
        // answer. The request joins the shared RequestManager queue.
        vvehiculo.setShouldCache(false);
        RequestManager.getInstance().queue().add(vvehiculo);
    }

    /**
     * Checks plate, depot and operation type in that order; the first one missing shows its toast
     * and stops. Otherwise it passes the depot id, the operation code and the operation id to
     * ListadoParadasCreadas, each looked up by its spinner's selected position.
     */
    private void actionCrearParada() {
        String d = this.edDominio.getText().toString();

        if(d.equals("")){
            Toast.makeText(this, getResources().
                    getString(R.string.error_dominio_obligatorio), Toast.LENGTH_LONG).show();
            return;
        }

        // An empty ids list means no depots were parsed from the cache, so the depot counts as
        // missing.
        if(this.ids == null || this.ids.size() <= 0 || this.ids.get(this.spDepositos.getSelectedItemPosition()) == null){
            Toast.makeText(this, getResources().
                    getString(R.string.error_deposito_obligatorio), Toast.LENGTH_LONG).show();
            return;
        }

        if(tiposOperacionGuardados == null || tiposOperacionGuardados.size() <= 0 || this.tiposOperacionGuardados.
                get(this.spTipoOperacion.getSelectedItemPosition()) == null){
            Toast.makeText(this, getResources().
                    getString(R.string.error_operacion_obligatorio), Toast.LENGTH_LONG).show();
            return;
        }

        Intent startListadoParadasCreadas = new Intent(this,
                ListadoParadasCreadas.class);
        startListadoParadasCreadas.putExtra("crear_viaje_dominio", this.edDominio.getText().toString());
        startListadoParadasCreadas.putExtra("crear_viaje_deposito", this.ids.
                get(this.spDepositos.getSelectedItemPosition()));
        startListadoParadasCreadas.putExtra("crear_viaje_tipo_operacion", this.tiposOperacionGuardados.
                get(this.spTipoOperacion.getSelectedItemPosition()));
        
        startListadoParadasCreadas.putExtra("crear_viaje_id_tipo_operacion", this.idsTipoOperacion.
                get(this.spTipoOperacion.getSelectedItemPosition()));
        
        startActivity(startListadoParadasCreadas);
    }

    /**
     * Runs the same checks as actionCrearParada, plus the arrival depot. Both depot ids and the
     * operation code (not its numeric id) go to presenter.CrearViaje. Progress and outcome come
     * back through showProgress, hideProgress, setError and setContent.
     */
    private void actionCrearViaje() {
        String d = this.edDominio.getText().toString();

        if(d.equals("")){
            Toast.makeText(this, getResources().
                    getString(R.string.error_dominio_obligatorio), Toast.LENGTH_LONG).show();
            return;
        }

        if(this.ids == null || this.ids.size() <= 0 || this.ids.get(this.spDepositos.getSelectedItemPosition()) == null
                || this.ids.get(this.spDepositosFin.getSelectedItemPosition()) == null){
            Toast.makeText(this, getResources().
                    getString(R.string.error_deposito_obligatorio), Toast.LENGTH_LONG).show();
            return;
        }

        if(tiposOperacionGuardados == null || tiposOperacionGuardados.size() <= 0 || this.tiposOperacionGuardados.
                get(this.spTipoOperacion.getSelectedItemPosition()) == null){
            Toast.makeText(this, getResources().
                    getString(R.string.error_operacion_obligatorio), Toast.LENGTH_LONG).show();
            return;
        }

        presenter.CrearViaje(this, this.edDominio.getText().toString(), Integer.valueOf(this.ids.
                        get(this.spDepositos.getSelectedItemPosition())),
                Integer.valueOf(this.ids.get(this.spDepositosFin.getSelectedItemPosition())),
                this.tiposOperacionGuardados.get(this.spTipoOperacion.getSelectedItemPosition()));
    }

    /**
     * Nothing is validated here: the plate is always sent, even when empty, and depot and
     * operation type are sent only when their lists are non-empty. Starting for a result lets
     * onActivityResult receive the chosen addresses.
     */
    private void actionMultiplesParadas(){
        Intent startListadoDomicilios = new Intent(this,
                ListadoDomicilios.class);
        startListadoDomicilios.putExtra("crear_viaje_dominio", this.edDominio.getText().toString());
        if(this.ids != null && this.ids.size() > 0){
            startListadoDomicilios.putExtra("crear_viaje_deposito", this.ids.
                    get(this.spDepositos.getSelectedItemPosition()));
        }
        if(this.tiposOperacionGuardados != null && this.tiposOperacionGuardados.size() > 0){
            startListadoDomicilios.putExtra("crear_viaje_tipo_operacion", this.tiposOperacionGuardados.
                    get(this.spTipoOperacion.getSelectedItemPosition()));
        }
        startListadoDomicilios.putExtra("crear_multiples_paradas", true);
        startActivityForResult(startListadoDomicilios, LISTADO_DOMICILIOS_REQUEST);
    }

    /**
     * Parses {"d":[{"Descripcion":..., "IdDeposito":...}, ...]}. Label and id are appended in the
     * same loop, which keeps both lists aligned. A missing Descripcion gives "" and a missing
     * IdDeposito gives 0. If the cached string is empty or has no "d" array, the exception is
     * swallowed and both lists stay empty.
     */
    private List<String> getDepositosGuardados() {
        ArrayList<String> depositos = new ArrayList<>();
        String json = sharedPref.getString("Depositos", "");
        try {
            JSONArray jsonArray = new JSONObject(json).getJSONArray("d");
            for (int n = 0; n < jsonArray.length(); n++) {
                String descDeposito = jsonArray.optJSONObject(n).optString("Descripcion", "");
                depositos.add(descDeposito);
                Integer idDepositoDesc = jsonArray.optJSONObject(n).optInt("IdDeposito");
                this.ids.add(idDepositoDesc);
            }
        } catch (JSONException e) {
        }
        return depositos;
    }

    /**
     * Builds the label "Descripcion(ReferenciaExterna)" and a separate code. For Descripcion
     * "Entrega" and ReferenciaExterna "ENT", the label is "Entrega(ENT)" and the code is "ENT".
     * With an empty ReferenciaExterna, the label is "Entrega()" and the code falls back to
     * "Entrega". The numeric IdTipoOperacion defaults to 0 when absent.
     */
    private List<String> getTiposOperacionSpinner(){
        ArrayList<String> tiposOperacionStrings = new ArrayList<>();
        tiposOperacionGuardados = new ArrayList<>();
        idsTipoOperacion = new ArrayList<>();
        String json = sharedPref.getString("TiposOperacion", "");
        try{
            JSONArray jsonArray = new JSONObject(json).getJSONArray("d");
            for (int n = 0; n < jsonArray.length(); n++) {
                String descTipoOperacionName = jsonArray.optJSONObject(n).optString("Descripcion", "");
                String descTipoOperacionId = jsonArray.optJSONObject(n).optString("ReferenciaExterna", "");

                tiposOperacionStrings.add(descTipoOperacionName + "(" + descTipoOperacionId + ")");

                String tipoOperacionId = ((jsonArray.optJSONObject(n).optString("ReferenciaExterna") != null)
                        && (!jsonArray.optJSONObject(n).optString("ReferenciaExterna").equals("")))
                        ? jsonArray.optJSONObject(n).optString("ReferenciaExterna")
                        : jsonArray.optJSONObject(n).optString("Descripcion");
                Integer idTipoOperacion = jsonArray.optJSONObject(n).optInt("IdTipoOperacion");
                tiposOperacionGuardados.add(tipoOperacionId);
                idsTipoOperacion.add(idTipoOperacion);
            }
        }catch (JSONException e){
        }
        return tiposOperacionStrings;
    }

    /**
     * A POST request to the URL RequestUtils.makeUrl builds for "verificarExistenciaVehiculo",
     * with the given JSON as body; JSONReq carries the rest of the request handling.
     */
    private class ValidarVehiculo extends JSONReq {
        public ValidarVehiculo(JSONObject jsonRequest, com.android.volley.Response.Listener<JSONObject> listener,
                               com.android.volley.Response.ErrorListener errorListener) {
            super(Request.Method.POST,
                    RequestUtils.makeUrl("verificarExistenciaVehiculo"),
                    jsonRequest, listener, errorListener);
        }
    }

    /**
     * Handles only the address-picker reply with RESULT_OK; data is then read as a List of
     * Domicilio under "Domicilios".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LISTADO_DOMICILIOS_REQUEST && resultCode == Activity.RESULT_OK) {
            if (multiplesParadas){
                return;
            }

            @SuppressWarnings("unchecked")
            List<Domicilio> elegidos = (List<Domicilio>) data.getSerializableExtra("Domicilios");
            // Each picked address becomes a Parada. The string fields are first set to "", so the
            // ones Domicilio does not supply (referencia, the second and third call numbers, valor
            // de control, cliente ref. ext.) end up empty rather than unset.
            for (Domicilio domicilio : elegidos) {
                Parada pv = new Parada();
                pv.setReferencia("");
                pv.setDireccion("");
                pv.setLocalidad("");
                pv.setTelefono("");
                pv.setTelefonoLlamada2("");
                pv.setTelefonoLlamada3("");
                pv.setValorControl("");
                pv.setEmail("");
                pv.setPartido("");
                pv.setProvincia("");
                pv.setClienteRefExt("");
                pv.setDireccion(domicilio.getCalle());
                pv.setDomicilioOrden(domicilio.getDireccion());
                pv.setLocalidad(domicilio.getLocalidad());
                pv.setPartido(domicilio.getPartido());
                pv.setProvincia(domicilio.getProvincia());
                pv.setDescripcion(domicilio.getDescripcion());
                pv.setTelefono(domicilio.getTelefono());
                pv.setEmail(domicilio.getEmail());
                pv.setPais(domicilio.getPais());
                pv.setDomicilioLatitud(domicilio.getLatitud());
                pv.setDomicilioLongitud(domicilio.getLongitud());
                // The stop is created at its address, as a stop typed from an address is.
                pv.setLatitud(domicilio.getLatitud());
                pv.setLongitud(domicilio.getLongitud());
                // The order number and the add below both use the ParadasACrear instance, so the
                // number comes from the same store the stop joins.
                pv.setOrden(ParadasACrear.getInstance(this).nextConsec());
                // A non-numeric id throws NumberFormatException here, ending the loop with the
                // earlier stops already added to ParadasACrear.
                pv.setIdDomicilioOrden(Integer.parseInt(domicilio.getIdDomicilioOrden()));
                pv.isDomicilioOrdenBatch = false;
                ParadasACrear.getInstance(this).add(pv);

            }

            // The extras match actionCrearParada, so ListadoParadasCreadas receives the same keys
            // from both paths; depot and operation type are added only when their lists are non-empty.
            Intent startListadoParadasCreadas = new Intent(this,
                    ListadoParadasCreadas.class);
            startListadoParadasCreadas.putExtra("crear_viaje_dominio", this.edDominio.getText().toString());
            if(this.ids != null && this.ids.size() > 0){
                startListadoParadasCreadas.putExtra("crear_viaje_deposito", this.ids.
                        get(this.spDepositos.getSelectedItemPosition()));
            }
            if(this.tiposOperacionGuardados != null && this.tiposOperacionGuardados.size() > 0){
                startListadoParadasCreadas.putExtra("crear_viaje_tipo_operacion", this.tiposOperacionGuardados.
                        get(this.spTipoOperacion.getSelectedItemPosition()));

                startListadoParadasCreadas.putExtra("crear_viaje_id_tipo_operacion", this.idsTipoOperacion.
                        get(this.spTipoOperacion.getSelectedItemPosition()));
            }

            // Only after every picked address has been queued does the stop list open.
            startActivity(startListadoParadasCreadas);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        // The shared action bar menu is reused, with its refresh item hidden on this screen.
        menu.findItem(R.id.action_bar_refresh).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item handling is delegated entirely to MenuHelper.
        return MenuHelper.handleOnItemSelected(item, this);
    }

    @Override
    public void onBackPressed() {
        // Back opens MainMenuActivity instead of calling super, so this activity is not finished
        // by the back key.
        startActivity(new Intent(this, MainMenuActivity.class));
    }

    @Override
    public void showProgress() {
        // Called by the presenter while a trip request is in flight; hideProgress reverses it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setError(String message) {
        // Presenter errors and results, in setContent below, are both shown as short toasts.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setContent(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }
}
