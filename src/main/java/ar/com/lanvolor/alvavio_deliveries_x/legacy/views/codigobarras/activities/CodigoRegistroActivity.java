/*
 * Android screen where the user sets up a barcode capture session and then opens
 * ResumenRegistroActivity with the chosen settings as extras. Four toggle buttons pick a mode (0
 * standard, 1 load control by trip or route, 2 a second standard mode, 3 order state), and
 * tooglear shows the inputs that mode needs. The mode, route, radio choice and order state are
 * saved in the default shared preferences, and onCreate reads them back. In mode 1, when
 * RequestUtils.isMajor(10, 130) holds, the search is resolved through the presenter, whose
 * callbacks finish the stored actualIntent either directly or after a pick dialog. Reference codes
 * for the autocomplete field come from a Volley POST, and scanner results return through
 * onActivityResult with request code 5001.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_recursos.BusquedaYQRRecursosView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_recursos.BusquedaYQRRecursosPresenter;

import com.android.volley.Request;
import com.android.volley.TimeoutError;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BusquedaYQRRecursosView so the presenter can report progress, errors, and trip or
 * route lookup results back to this screen.
 */
public class CodigoRegistroActivity extends AppCompatActivity implements BusquedaYQRRecursosView {


    private Button btn_scanner;
    private Button btn_codigo;
    private LinearLayout ll_viaje_ruta;
    private LinearLayout ll_codigo;
    private LinearLayout ll_estados_orden;
    private LinearLayout ll_operacion;
    private LinearLayout ll_sucursal;
    private LinearLayout ll_pedido;
    private ToggleButton  tb_standard;
    private ToggleButton  tb_standard2;
    private ToggleButton  tb_control_cargas;
    private ToggleButton  tb_pedidos;
    private AutoCompleteTextView edit_referencias;
    private TextView txt_codigo;
    private ProgressBar progressBar;
    /**
     * These keys name entries in the default shared preferences. onCreate uses the stored values
     * to prefill the form, and searchShipmentRoute rewrites several of them on each search.
     */
    public static final String KEY_ESTADO = "_barcode_estado";
    static final String KEY_SUCURSAL = "_barcode_sucursal";
    static final String KEY_OPERACION = "_barcode_operacion";
    static final String KEY_VIAJE_RUTA = "_barcode_viaje_ruta";
    static final String KEY_ESTADO_PEDIDO = "_barcode_estado_pedido";
    static final String KEY_OPTIONS_BCS_SELECTED = "_barcode_option_selected";
    static final String KEY_OPTIONS_RADIO_BUTTON = "_barcode_option_radio_button";
    /**
     * Current mode index, 0 to 3. It is set only by tooglear, saved by searchShipmentRoute, and
     * chooses which branch onActivityResult takes for a scan.
     */
    private int optionBCSSelected = 0;
    /**
     * 0 looks up a trip and 1 looks up a route. It starts at 0 and only onRadioButtonClicked
     * changes it. It picks buscarViaje or buscarRutas and is sent as the "opcionCC" extra.
     */
    private int modoCC = 0;
    private RadioGroup radioGroup;
    private CheckBox permitelpn_checkbox;
    /**
     * sharedPref is the default preferences file, which holds the form settings. pref is the
     * "user_session" file, which holds session flags, the cached "estadosOrden" JSON and
     * "etiquetas". pref is static and is reassigned on each onCreate.
     */
    private SharedPreferences sharedPref;
    private static SharedPreferences pref;
    private String barcode_sucursal;
    private String barcode_operacion;
    private String viaje_ruta;
    private String estado_pedido;

    /**
     * Filled in onCreate from the cached JSON when the list it gets from UNIApp is empty. Whether
     * it is empty decides between the spinner and the text field for the state.
     */
    private final List<String> estadosOrden = UNIApp.getEstadosOrden();
    private final List<String> estadosPedido = Maquina.getEstadosPedidos();
    private boolean requiere_lectura_online;
    /**
     * Scanned contents gathered in onActivityResult and sent as the "resultados" extra. The casts
     * to ArrayList elsewhere hold because onCreate assigns an ArrayList here.
     */
    private List<String> resultados;
    /**
     * Backing list of the autocomplete suggestions. Each successful GetReferencias response clears
     * it and refills it.
     */
    private final ArrayList<String> referencias = new ArrayList<>();
    private AutoCompleteTextView shipmentRoutesAutocompleteView;
    /**
     * Intent that searchShipmentRoute prepares before a presenter lookup. The presenter callbacks
     * set its "viaje_ruta" extra to the resolved ID and start it.
     */
    private Intent actualIntent;
    private BusquedaYQRRecursosPresenter presenter;
    private ProgressBar shipmentrputeProgressBar;
    private LinearLayout shipmentsRoutesContainer;

    /**
     * Finds the views, loads the stored settings, fills the state spinners, and restores the last
     * mode. tooglear must run after the toggles, layouts, radio group and checkbox are found,
     * because it changes all of them. updateReferencias can run earlier because it only uses
     * btn_codigo, txt_codigo and progressBar.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_codigo_registro);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        edit_referencias = findViewById(R.id.autocompleteView);
        progressBar = findViewById(R.id.progress_bar_complete);
        btn_codigo = findViewById(R.id.codigo_tittle_complete);
        btn_scanner = findViewById(R.id.codigo_registro_iniciar_btn);
        txt_codigo = findViewById(R.id.viaje_codigo_label);
        shipmentrputeProgressBar = findViewById(R.id.a_codigo_registro_viaje_ruta_progress_bar);
        shipmentsRoutesContainer = findViewById(R.id.a_codigo_registro_buttons_container);
        shipmentRoutesAutocompleteView = findViewById(R.id.viaje_ruta_id);
        shipmentrputeProgressBar.setVisibility(View.GONE);
        shipmentsRoutesContainer.setVisibility(View.GONE);

        // The same RequestUtils.isMajor(10, 130) test in searchShipmentRoute decides whether mode
        // 1 resolves IDs through the presenter. Here it only decides whether the lookup button
        // container is shown.
        boolean usaMetodosCodigoV1 = RequestUtils.isMajor(10, 130);

        if(usaMetodosCodigoV1){
            shipmentsRoutesContainer.setVisibility(View.VISIBLE);
        }

        btn_codigo.setOnClickListener(view -> updateReferencias());
        edit_referencias.setOnItemClickListener((parent, view, position, id) -> {
            // Suggestions look like "code - description", and only the text before the first " - "
            // is kept. For example "A12 - Caja" becomes "A12". A suggestion without " - " is kept
            // whole.
            String[] selectedValueS = parent.getAdapter().getItem(position).toString().split(" - ");
            edit_referencias.setText(selectedValueS[0]);
        });

        presenter = new BusquedaYQRRecursosPresenter(this, new BusquedaYQRRecursosInteractor());

        updateReferencias();

        // Each creation of the screen starts with no scanned results.
        resultados = new ArrayList<>();

        sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        String estado = sharedPref.getString(KEY_ESTADO,"");
        barcode_sucursal = sharedPref.getString(KEY_SUCURSAL,"");
        barcode_operacion = sharedPref.getString(KEY_OPERACION,"");
        viaje_ruta = sharedPref.getString(KEY_VIAJE_RUTA,"");
        estado_pedido = sharedPref.getString(KEY_ESTADO_PEDIDO, "");
        pref = getSharedPreferences("user_session", Context.MODE_PRIVATE);
        requiere_lectura_online = pref.getBoolean("requiere_lectura_online",false);
        optionBCSSelected = sharedPref.getInt(KEY_OPTIONS_BCS_SELECTED, 0);

        if (estadosOrden.isEmpty()) {
            try {
                // Fallback list: keeps the "Descripcion" of each entry whose "Barcode" flag is
                // true or missing. For example
                // [{"Descripcion":"Entregado"},{"Descripcion":"X","Barcode":false}] gives
                // ["Entregado"]. Any exception stops the loop and keeps the entries added so far.
                String c = pref.getString("estadosOrden", "[]");
                JSONArray array = new JSONArray(c);
                for (int i = 0; i < array.length(); i++) {
                    if (array.getJSONObject(i).optBoolean("Barcode", true)) {
                        estadosOrden.add(array.getJSONObject(i).getString("Descripcion"));
                    }
                }
            } catch (Exception ex) { ex.printStackTrace(); }
        }

        // searchShipmentRoute, showEndDialog and the scanner result test the same emptiness to decide
        // whether to read the state from the spinner or from the text field. Keep these places
        // consistent.
        if (!estadosOrden.isEmpty()) {
            Spinner spinnerEstadosOrden = findViewById(R.id.estadosOrdenRegistro_list);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, estadosOrden);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerEstadosOrden.setAdapter(adapter);
        }
        else {
            ((EditText)findViewById(R.id.codigo_estado_edittxt)).setVisibility(View.VISIBLE);
            ((Spinner)findViewById(R.id.estadosOrdenRegistro_list)).setVisibility(View.GONE);
        }

        // With no order states the spinner gets no adapter, so searchShipmentRoute keeps the
        // estado_pedido loaded here from the preferences.
        if (!estadosPedido.isEmpty()) {
            Spinner spinnerEstadosPedido = findViewById(R.id.estadosPedidoRegistro_list);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_spinner_item, estadosPedido);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerEstadosPedido.setAdapter(adapter);
        }

        // A stored branch or operation hides its input, and the stored value is the one sent in
        // the "sucursal" and "operacion" extras.
        if(!barcode_sucursal.isEmpty())
        {
            findViewById(R.id.codigo_sucursales_title).setVisibility(View.GONE);
            findViewById(R.id.codigo_sucursal_edittxt).setVisibility(View.GONE);
        }
        if(!barcode_operacion.isEmpty())
        {
            findViewById(R.id.codigo_operacion_title).setVisibility(View.GONE);
            findViewById(R.id.codigo_operacion_edittxt).setVisibility(View.GONE);
        }

        // Restores the last state. When UNIApp.get_estadosOrden() has entries, the spinner item
        // with exactly the same text is selected, and with no match the default selection stays.
        // Otherwise the text goes into the free-text state field.
        if(!estado.isEmpty())
        {
            if(UNIApp.get_estadosOrden() != null && !UNIApp.get_estadosOrden().isEmpty())
            {
                Spinner spinnerEstadosOrden = findViewById(R.id.estadosOrdenRegistro_list);
                Adapter myAdap = spinnerEstadosOrden.getAdapter();

                for(int i = 0; i < myAdap.getCount(); i++) {
                    if(estado.equals(myAdap.getItem(i).toString())) {
                        spinnerEstadosOrden.setSelection(i);
                        break;
                    }
                }

            }
            else {
                ((EditText)findViewById(R.id.codigo_estado_edittxt)).setText(estado);
            }
        }

        tb_standard = findViewById(R.id.tb_standard);
        tb_control_cargas = findViewById(R.id.tb_control_cargas);
        tb_standard2 = findViewById(R.id.tb_standard_2);
        tb_pedidos = findViewById(R.id.tb_estado_pedido);
        ll_viaje_ruta = findViewById(R.id.ll_viaje_ruta);
        ll_codigo = findViewById(R.id.ll_codigo_complete);
        ll_estados_orden = findViewById(R.id.ll_estados_orden);
        ll_operacion = findViewById(R.id.ll_operacion);
        ll_sucursal = findViewById(R.id.ll_sucursal);
        ll_pedido = findViewById(R.id.ll_pedido);
        radioGroup = findViewById(R.id.radioGroupCC);
        permitelpn_checkbox = findViewById(R.id.permitelpn_checkbox);

        // Prefills the trip/route field with the last searched value.
        if(!viaje_ruta.isEmpty()) {
            shipmentRoutesAutocompleteView.setText(viaje_ruta);
        }

        // Restores the saved mode. Mode 2 can still be restored from the preferences even though
        // its toggle is hidden just below.
        tooglear(optionBCSSelected);
        tb_standard.setOnClickListener(view -> tooglear(0));
        tb_control_cargas.setOnClickListener(view -> tooglear(1));
        tb_standard2.setOnClickListener(view -> tooglear(2));
        tb_pedidos.setOnClickListener(view -> tooglear(3));
        tb_standard2.setVisibility(View.GONE);
    }

    /**
     * Has the View-parameter signature used for XML click handlers. Only a checked button changes
     * modoCC, so an unchecked event leaves the last mode in place.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioButtonViaje:
                if (checked)
                    modoCC = 0;
                break;
            case R.id.radioButtonRuta:
                if (checked)
                    modoCC = 1;
                break;
        }
    }

    /**
     * Checks exactly one toggle and shows only the sections that mode uses. For example, 1 shows
     * the trip/route row, the trip/route radio group and the LPN checkbox, and hides the code,
     * state, operation and branch rows. Modes 0 and 2 give the same layout. Any other value
     * changes nothing, including optionBCSSelected.
     */
    private void tooglear(int optionSelected){
        switch (optionSelected){
            case 0:{
                tb_standard.setChecked(true);
                tb_control_cargas.setChecked(false);
                tb_standard2.setChecked(false);
                tb_pedidos.setChecked(false);
                ll_viaje_ruta.setVisibility(View.GONE);
                ll_codigo.setVisibility(View.VISIBLE);
                ll_estados_orden.setVisibility(View.VISIBLE);
                ll_operacion.setVisibility(View.VISIBLE);
                ll_sucursal.setVisibility(View.VISIBLE);
                ll_pedido.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                permitelpn_checkbox.setVisibility(View.GONE);
                optionBCSSelected = 0;
            }
            break;
            case 1:{
                tb_standard.setChecked(false);
                tb_control_cargas.setChecked(true);
                tb_standard2.setChecked(false);
                tb_pedidos.setChecked(false);
                ll_viaje_ruta.setVisibility(View.VISIBLE);
                ll_codigo.setVisibility(View.GONE);
                ll_estados_orden.setVisibility(View.GONE);
                ll_operacion.setVisibility(View.GONE);
                ll_sucursal.setVisibility(View.GONE);
                ll_pedido.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
                permitelpn_checkbox.setVisibility(View.VISIBLE);
                optionBCSSelected = 1;
            }
            break;
            case 2:{
                tb_standard.setChecked(false);
                tb_control_cargas.setChecked(false);
                tb_standard2.setChecked(true);
                tb_pedidos.setChecked(false);
                ll_viaje_ruta.setVisibility(View.GONE);
                ll_codigo.setVisibility(View.VISIBLE);
                ll_estados_orden.setVisibility(View.VISIBLE);
                ll_operacion.setVisibility(View.VISIBLE);
                ll_sucursal.setVisibility(View.VISIBLE);
                ll_pedido.setVisibility(View.GONE);
                radioGroup.setVisibility(View.GONE);
                permitelpn_checkbox.setVisibility(View.GONE);
                optionBCSSelected = 2;
            }
            break;
            case 3:{
                tb_standard.setChecked(false);
                tb_control_cargas.setChecked(false);
                tb_standard2.setChecked(false);
                tb_pedidos.setChecked(true);
                ll_viaje_ruta.setVisibility(View.GONE);
                ll_codigo.setVisibility(View.GONE);
                ll_estados_orden.setVisibility(View.GONE);
                ll_operacion.setVisibility(View.GONE);
                ll_sucursal.setVisibility(View.GONE);
                ll_pedido.setVisibility(View.VISIBLE);
                radioGroup.setVisibility(View.GONE);
                permitelpn_checkbox.setVisibility(View.GONE);
                optionBCSSelected = 3;
            }
            break;
        }
    }

    public void iniciarScanner(View v) {
        // Runs the search with the typed trip/route text. No scanner is launched here.
        String codigoText = this.shipmentRoutesAutocompleteView.getText().toString();
        searchShipmentRoute(codigoText);
    }

    /**
     * The QR code must have at least three "|"-separated fields, and the second one is the trip
     * id. For example, "A|007|B" becomes "7", since parsing drops leading zeros. With fewer fields
     * the search gets "-1". A non-numeric second field shows an invalid trip/route message and
     * nothing is searched.
     */
    private void formatSearch(String qr){
        // The pipe is escaped because split takes a regular expression, and a bare "|" would match
        // the empty string and split between every character.
        String[] split = qr.split("\\|");
        String viajeId;
        try {
            viajeId = split.length >= 3? "" + Integer.parseInt(split[1]):"" + -1;
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.valid_shipment_route, Toast.LENGTH_LONG).show();
            return;
        }
        searchShipmentRoute(viajeId);
    }

    /**
     * Builds the summary intent from the current form, saves the settings, and then either blocks,
     * resolves the ID through the presenter, or starts the summary. The previously stored route
     * and radio mode must be read before they are overwritten below, or the "etiquetas" reset
     * would never fire.
     */
    private void searchShipmentRoute(String viaje_ruta) {
        String estado = "";
        // When order states exist but the spinner has no adapter, estado stays "".
        if (!estadosOrden.isEmpty()) {
            if (((Spinner) findViewById(R.id.estadosOrdenRegistro_list)).getAdapter() != null)
                estado = (String) ((Spinner) findViewById(R.id.estadosOrdenRegistro_list)).getSelectedItem();
        }
        else
            estado =((EditText)findViewById(R.id.codigo_estado_edittxt)).getText().toString();

        String codigo = ((EditText)findViewById(R.id.autocompleteView)).getText().toString();
        Intent intent = new Intent(this, ResumenRegistroActivity.class);
        intent.putStringArrayListExtra("resultados", (ArrayList<String>) resultados);
        intent.putExtra("sucursal", barcode_sucursal);
        intent.putExtra("operacion", barcode_operacion);
        intent.putExtra("estado", estado);
        intent.putExtra("requiere_lectura_online",requiere_lectura_online);
        sharedPref.edit().putInt(KEY_OPTIONS_BCS_SELECTED, optionBCSSelected).apply();
        sharedPref.edit().putInt(KEY_OPTIONS_BCS_SELECTED, optionBCSSelected).apply();
        this.viaje_ruta = viaje_ruta;
        // Changing the route clears the session's "etiquetas". For example, a stored "12" followed
        // by a search for "13" clears them, while searching "12" again keeps them.
        if(!sharedPref.getString(KEY_VIAJE_RUTA, "").equals(String.valueOf(this.viaje_ruta))){
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("etiquetas", "");
            editor.apply();
        }
        // Switching between trip and route mode also clears "etiquetas", even when the number is
        // the same.
        int last_modo = sharedPref.getInt(KEY_OPTIONS_RADIO_BUTTON, 0);
        if(last_modo != modoCC){
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("etiquetas", "");
            editor.apply();
        }
        // Saved only after both comparisons, so the next search compares against this one.
        sharedPref.edit().putInt(KEY_OPTIONS_RADIO_BUTTON, modoCC).apply();
        sharedPref.edit().putString(KEY_VIAJE_RUTA, this.viaje_ruta).apply();
        intent.putExtra("viaje_ruta", this.viaje_ruta);
        intent.putExtra("permitelpn", permitelpn_checkbox.isChecked());
        intent.putExtra("opcionCC", modoCC);
        // Without an order-state adapter, estado_pedido keeps the value loaded in onCreate or set
        // by an earlier search, and that value is saved again.
        if(((Spinner) findViewById(R.id.estadosPedidoRegistro_list)).getAdapter() != null)
            estado_pedido = (String) ((Spinner) findViewById(R.id.estadosPedidoRegistro_list)).getSelectedItem();
        sharedPref.edit().putString(KEY_ESTADO_PEDIDO, estado_pedido).apply();
        // Joda prints a UTC DateTime in ISO 8601 ending in "Z". Removing it leaves a time string
        // with no zone marker.
        DateTime dateTime = DateTime.now(DateTimeZone.UTC);
        String hora_inicio_escaneo = (dateTime + "").replace("Z","");
        intent.putExtra("estado_pedido", estado_pedido);
        intent.putExtra("codigo", codigo);
        intent.putExtra("hora_inicio_escaneo", hora_inicio_escaneo);
        intent.putExtra(KEY_OPTIONS_BCS_SELECTED, optionBCSSelected);
        // Only mode 0 requires a code, and only when UNIApp.isCodigoCB() holds. Modes 2 and 3
        // start the summary even with an empty code.
        if (UNIApp.isCodigoCB()
                && codigo.equals("")
                && optionBCSSelected == 0) {
            Toast.makeText(this,"El campo codigo es obligatorio",Toast.LENGTH_LONG).show();
        }
        else if (optionBCSSelected == 1) {
            // In this branch the intent is kept and the presenter callback overwrites its
            // "viaje_ruta" extra with the resolved ID before starting it. Without the v1 test, the
            // typed value must be numeric and is sent as typed.
            boolean usaMetodosCodigoV1 = RequestUtils.isMajor(10, 130);
            if(usaMetodosCodigoV1) {
                actualIntent = intent;
                if (modoCC == 0) {
                    presenter.buscarViaje(this, viaje_ruta);
                } else {
                    presenter.buscarRutas(this, viaje_ruta);
                }
            } else {
                if (!Utils.isNumeric(viaje_ruta))
                    Toast.makeText(this, R.string.valid_shipment_route, Toast.LENGTH_LONG).show();
                else
                    startActivity(intent);
            }
        } else {
            // Modes 0, 2 and 3 open the summary at once with the values gathered above.
            startActivity(intent);
        }
    }

    /**
     * The scan result is handled in onActivityResult.
     */
    public void scanShipment(View v) { Utils.launchBarcodeScanner(this, getResources().getString(R.string.codigo_a_buscar)); }

    /**
     * Shown after a cancelled scan when results exist. "Finalizar" sends only the results, branch,
     * operation and state, without the route, mode or timing extras that searchShipmentRoute adds.
     * "Continuar" reopens the scanner, and "Cancelar" does nothing.
     */
    private void showEndDialog(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(resultados.size() + " items registrados. ¿Desea finalizar captura?");
        alertDialogBuilder.setPositiveButton("Finalizar", (dialog, which) -> {
            String estado = "";
            if (!estadosOrden.isEmpty()) {
                if (((Spinner) findViewById(R.id.estadosOrdenRegistro_list)).getAdapter() != null)
                    estado = (String) ((Spinner) findViewById(R.id.estadosOrdenRegistro_list)).getSelectedItem();
            }
            else
                estado =((EditText)findViewById(R.id.codigo_estado_edittxt)).getText().toString();
            Intent intent = new Intent(activity, ResumenRegistroActivity.class);
            intent.putStringArrayListExtra("resultados", (ArrayList<String>) resultados);
            intent.putExtra("sucursal", barcode_sucursal);
            intent.putExtra("operacion", barcode_operacion);
            intent.putExtra("estado", estado);
            startActivity(intent);
        }).setNeutralButton("Continuar", (dialog, which) -> Utils.launchBarcodeScanner(CodigoRegistroActivity.this, getResources().getString(R.string.agregarEtiqueta)))
                .setNegativeButton("Cancelar", (dialog, which) -> {
                    // User cancelled the dialog
                });
        alertDialogBuilder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // In mode 1 any returned intent is parsed as a trip QR, whatever the result code. Other
        // modes act only on OK or on a cancel that follows earlier results.
        if (requestCode == 5001) {
            if(optionBCSSelected == 1) {
                String qr_result = "";
                if (intent != null) {
                    qr_result = intent.getStringExtra("SCAN_RESULT");
                    formatSearch(qr_result);
                }
            }
            else if (resultCode == RESULT_OK) {
                String contents = intent.getStringExtra("SCAN_RESULT");
                String format = intent.getStringExtra("SCAN_RESULT_FORMAT");
                Toast ts = Toast.makeText(this, " Content:" + contents + " Format:" + format, Toast.LENGTH_LONG);
                ts.show();
                // Same source of the state as searchShipmentRoute and showEndDialog.
                String estado = !estadosOrden.isEmpty()
                        ? (String) ((Spinner) findViewById(R.id.estadosOrdenRegistro_list)).getSelectedItem()
                        : ((EditText)findViewById(R.id.codigo_estado_edittxt)).getText().toString();
                Intent resumenIntent = new Intent(this, ResumenRegistroActivity.class);
                resultados.add(contents);
                resumenIntent.putStringArrayListExtra("resultados", (ArrayList<String>) resultados);
                resumenIntent.putExtra("sucursal", barcode_sucursal);
                resumenIntent.putExtra("operacion", barcode_operacion);
                resumenIntent.putExtra("estado", estado);
                startActivity(resumenIntent);
            } else if (resultCode == RESULT_CANCELED && resultados.size() > 0) {
                showEndDialog(this);
            }
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The shared action bar menu is reused with its refresh item hidden.
        getMenuInflater().inflate(R.menu.main_action_bar, menu);
        MenuItem menuItem = menu.findItem(R.id.action_bar_refresh);
        menuItem.setVisible(false);
        return true;
    }
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        return MenuHelper.handleOnItemSelected(item, this);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the main menu instead of finishing, so this screen is not finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(CodigoRegistroActivity.this, MainMenuActivity.class));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override public void onResume() {
        // Clears the code field on each return to this screen, for example from the summary.
        super.onResume();
        ((EditText)findViewById(R.id.autocompleteView)).setText("");
    }


    // region Referencias
    public void updateShipmentsRoutes(View view) {
        // Looks up the typed text as a trip or a route depending on modoCC. The presenter answers
        // through setContent or setRoutesContent, which start actualIntent.
        if (modoCC == 0) {
            presenter.buscarViaje(this, shipmentRoutesAutocompleteView.getText().toString());
        } else {
            presenter.buscarRutas(this, shipmentRoutesAutocompleteView.getText().toString());
        }
    }

    /**
     * Without RequestUtils.isMajor(5, 187), the refresh button is replaced by the label and no
     * request is sent. Otherwise it shows the spinner and POSTs an empty JSON body. Caching is off
     * so each call fetches a fresh list.
     */
    private void updateReferencias() {
        if (!RequestUtils.isMajor(5, 187)) {
            btn_codigo.setVisibility(View.GONE);
            txt_codigo.setVisibility(View.VISIBLE);
        } else {
            cargandoReferencias(true);
            JSONObject map = new JSONObject();
            GetReferencias req = new GetReferencias(map);
            req.setShouldCache(false);
            RequestManager.getInstance().queue().add(req);
        }
    }

    /**
     * Reads response "d" as an array of strings into referencias. If the JSON is malformed, the
     * strings read before the error stay, and the adapter is still rebuilt, which also hides the
     * progress bar. An error hides the progress bar too, but a toast appears only for a timeout
     * with no network response. Other failures are silent.
     */
    private class GetReferencias extends JSONReq {
        private GetReferencias(JSONObject map) {
            super(Request.Method.POST, RequestUtils.makeUrl("referenciasCodigo"), map, response -> {
                referencias.clear();
                try {
                    JSONArray rs = response.getJSONArray("d");
                    for (int i = 0; i < rs.length(); i++)
                        referencias.add(rs.getString(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                notifyAdapterReferencias();
            }, error -> {
                cargandoReferencias(false);
                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {
                        Toast.makeText(CodigoRegistroActivity.this, "Sin conexión - Intente más tarde.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
    /**
     * Resets both views and then applies the loading state. true hides the button and shows the
     * progress bar, and false does the reverse. INVISIBLE keeps the button's space in the layout.
     */
    private void cargandoReferencias(boolean cargando) {
        btn_codigo.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        if (cargando) {
            btn_codigo.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    private void notifyAdapterReferencias() {
        // A new adapter is made on every refresh over the shared referencias list.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, referencias);
        edit_referencias.setAdapter(arrayAdapter);
        cargandoReferencias(false);
    }

    /**
     * Items read "id-reference", and the part before the first "-" becomes the ID. For example
     * "45-REF" gives "45", while "45" alone has no second part and gives "".
     */
    private void routeSelectionDialog(List<String> data) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.ruta));
        builder.setAdapter(adapter, (dialog, position) -> {
            String[] theSelectedItem = data.get(position).split("-");
            String itemId = theSelectedItem.length > 1 ? theSelectedItem[0] : "";
            actualIntent.putExtra("viaje_ruta", itemId);
            startActivity(actualIntent); });
        builder.show();
    }

    // endregion

    @Override public void showProgress() {
        // The scan button stays disabled while a presenter lookup runs, which keeps a second
        // search from starting.
        btn_scanner.setEnabled(false);
        shipmentrputeProgressBar.setVisibility(View.VISIBLE);
    }
    @Override public void hideProgress() {
        btn_scanner.setEnabled(true);
        shipmentrputeProgressBar.setVisibility(View.GONE);
    }
    /**
     * All three error paths show the same short toast.
     */
    @Override public void setError(String error) { Toast.makeText(this, error, Toast.LENGTH_SHORT).show(); }
    @Override public void showError(String error) { Toast.makeText(this, error, Toast.LENGTH_SHORT).show(); }
    @Override public void showWarning(String error) { Toast.makeText(this, error, Toast.LENGTH_SHORT).show(); }
    @Override public void setContent(BusquedaYQRRecursosInteractor.ERecurso type, List<Pair<String, String>> resp, JSONObject response) {
        // Uses the second value of the first pair, or "0" when the list is empty, and starts the
        // summary without asking.
        String itemId = resp.size() > 0 ? resp.get(0).second : "0";
        actualIntent.putExtra("viaje_ruta", itemId);
        startActivity(actualIntent);
    }

    /**
     * No action is needed for these presenter results on this screen.
     */
    @Override public void setSuccessChange() { }
    @Override public void setResourcesContent(List<RecursoW> resp) { }
    @Override
    public void setContent(List<Viaje> resp) {
        // One trip opens the summary directly. Several trips open a pick dialog listing
        // "id-reference", and none shows a toast. For example, two trips list "10-A" and "11-B".
        if (resp.size() == 1) {
            String itemId = "" + resp.get(0).getIdViaje();
            actualIntent.putExtra("viaje_ruta", itemId);
            startActivity(actualIntent);
        } else if (resp.size() > 0) {
            List<String> data = new ArrayList<>();
            for (Viaje viaje : resp) {
                String txt = viaje.getIdViaje() + "-" + viaje.getReferenciaExterna();
                data.add(txt);
            }
            routeSelectionDialog(data);
        } else {
            Toast.makeText(this, getString(R.string.without_results), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same flow as the trip result, but with route IDs: one route starts the summary, several open
     * the pick dialog, and none shows a toast.
     */
    @Override public void setRoutesContent(List<Ruta> resp) {
        if (resp.size() == 1) {
            String itemId = "" + resp.get(0).getIdRuta();
            actualIntent.putExtra("viaje_ruta", itemId);
            startActivity(actualIntent);
        } else if (resp.size() > 0) {
            List<String> data = new ArrayList<>();
            for (Ruta ruta : resp) {
                String txt = ruta.getIdRuta() + "-" + ruta.getReferenciaExterna();
                data.add(txt);
            }
            routeSelectionDialog(data);
        } else {
            Toast.makeText(this, getString(R.string.without_results), Toast.LENGTH_SHORT).show();
        }
    }
}
