/*
 * Edits, stores and applies the app's device configuration in the default SharedPreferences:
 * server URL, GPS tracking settings, feature-access toggles and the estado, deposito and tipo de
 * operacion defaults. A configuration can arrive as JSON from a QR scan, from a code looked up on
 * a config server, from text typed into the URL field ending in '*', from a generated default when
 * no server is set, or from a named profile kept in a JSON array in ComplexPreferences. The usual
 * path is Configurar writing preferences, then revisarCamposGuardados copying them into the
 * widgets, then action_confirmar copying the widgets back into preferences. After that,
 * finalizarConfirmar starts services, broadcasts the setup, may ask for location to be turned on,
 * and returns to LoginActivity. The server URL seen when the screen opened is kept in
 * mapiURLInicio, so a change made while a user is logged in ends with a logout.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.SettingsGenerator;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.AccesoUbicacionActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.Request;
import com.android.volley.TimeoutError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for the device configuration. It also receives the callbacks of the profile-editing
 * dialog's adapter, recargarPerfil and verificarPerfilActualEliminado, so that loading or deleting
 * a profile there refreshes this form.
 */
public class Settings extends BaseActivity implements EditarPerfilesAdapter.OnEditProfileListener {

    /**
     * The KEY_ constants are keys in the default SharedPreferences. The same strings are used as
     * field names inside each saved profile JSON, so guardarPerfil and setConfigPerfil can map
     * profile fields straight onto preferences.
     */
    public static final String KEY_URL_SERVER = "_app_server_url";
    /**
     * Base address of the configuration service used by the "enter code" dialog; it is read with a
     * fallback and is not written anywhere in this class.
     */
    public static final String KEY_CONFIG_URL = "_app_config_url";
    public static final String KEY_GPS_STATUS = "_gps_status";
    public static final String KEY_GPS_URL = "_gps_url";
    public static final String KEY_GPS_REGISTER = "_gps_register_timer";
    public static final String KEY_GPS_SEND = "_gps_send_timer";
    public static final String KEY_USER = "_app_user";
    public static final String KEY_PASSWORD = "";
    public static final String KEY_SUCURSAL = "_barcode_sucursal";
    public static final String KEY_OPERACION = "_barcode_operacion";
    public static final String KEY_ESTADO = "_barcode_estado";
    public static final String KEY_DOMINIO = "_app_dominio";
    public static final String KEY_ENTREGAS = "_acceso_entregas";
    public static final String KEY_GEOCODE = "_acceso_geocode";
    public static final String KEY_CODEBAR = "_acceso_codebar";
    public static final String KEY_REPORTES = "_acceso_reportes";
    public static final String KEY_VIAJES = "_acceso_viajes";
    public static final String KEY_MONITOREO = "_acceso_monitoreo";
    public static final String KEY_MENSAJES = "_acceso_mensajes";
    public static final String KEY_ADM_RECURSOS = "_acceso_manejo_recursos";
    public static final String KEY_RECURSOS = "_acceso_recursos";
    public static final String KEY_DEPOSITO = "_creacion_viajes_deposito";
    public static final String KEY_TIPO_OPERACION = "_creacion_viajes_tipo_operacion";
    public static final String KEY_NUM_SERIE = "_gps_numero_serie";
    public static final String KEY_PEDIDOS_QR = "_acceso_pedidos_qr";
    public static final String KEY_GPS_MOD = "_gps_mod";
    public static final String KEY_NOMBRE_PERFIL = "_nombre_perfil";
    public static final String KEY_CODIGO = "_gps_codigo";
    /**
     * Unlike the other keys, this one is also used as the JSON field name when Configurar reads an
     * incoming configuration.
     */
    public static final String KEY_GPS_TRACKER_DOMINIO_DYN = "_gps_tracker_dominio_dyn";
    /**
     * Request code for AccesoUbicacionActivity; onActivityResult continues the confirm flow only
     * when that activity returns RESULT_OK.
     */
    private static final int ACTIVAR_GPS = 100;
    public static final String KEY_GPS_TRACKER_DOMINIO_ACTIVO = "_dominio_dyn_activo";
    /**
     * Order states from UNIApp. When this list is null or empty the form shows a free-text estado
     * field instead of a spinner, and the same test decides where action_confirmar and
     * guardarPerfil read the estado from.
     */
    private List<String> estadosOrden;
    /**
     * Depot descriptions parsed from the "Depositos" preference. They are filled only when the
     * screen opens with a configured server and otherwise stay null, which makes Configurar skip
     * saving a deposito.
     */
    private List<String> depositosGuardados;
    /**
     * Operation-type references parsed from the "TiposOperacion" preference, under the same null
     * rule as depositosGuardados.
     */
    private List<String> tiposOperacionGuardados;
    /**
     * Mode last picked in the GPS mode spinner, set by CustomOnItemSelectedListener; guardarPerfil
     * saves this field rather than reading the spinner.
     */
    public String gps_mod;
    /**
     * Kept as a field so the save-profile button listeners, and the overwrite confirmation opened
     * from them, can dismiss it.
     */
    private AlertDialog dialogoGuardarPerfil;
    /**
     * Name of the profile currently loaded. It is read from preferences in revisarCamposGuardados,
     * set by guardarPerfil, cleared by verificarPerfilActualEliminado and written back by
     * action_confirmar when it is not empty.
     */
    private String nombre_perfil;
    private EditText edt_url;
    private SharedPreferences sharedPref;
    private boolean gps_status;
    /**
     * Reference to this activity, used as the Intent context inside dialog lambdas.
     */
    private Activity activity;
    /**
     * Server URL captured on the first revisarCamposGuardados call; action_probar moves it to each
     * URL it tests. cambioMapiLogeado compares the URL field against it to decide whether to log
     * the user out.
     */
    public String mapiURLInicio;
    /**
     * Set by action_probar when a tested URL differs from mapiURLInicio; onBackPressed uses it to
     * decide whether to log out.
     */
    private boolean cambioMapiURL;

    /**
     * Store named "unigismobile" that holds the profiles under "JsonPerfiles" as
     * {"Perfiles":[{name:{...}}, ...]}.
     */
    private ComplexPreferences complexPreferences;
    /**
     * Profile names shown in the edit dialog, one per entry of the stored array, each taken from
     * the entry's first key; the edit adapter receives this same list.
     */
    private List<String> perfiles;

    /**
     * Keeps the root layout in BaseActivity's baseview; onCreate passes settings_linear_layout.
     */
    @Override
    protected void setBaseview(View baseView) {
        this.baseview = baseView;
    }

    /**
     * Handles two results: a scan (request code 5001), whose text is applied as a configuration,
     * and the location-settings screen (ACTIVAR_GPS), after which the confirm flow goes on to the
     * login routing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        JSONObject json = null;
        if (requestCode == 5001) {
            // A null intent means the scan was cancelled; the method returns after the toast.
            if (intent == null) {
                Toast.makeText(this, getResources().getString(R.string.msg_escaneo_cancelado), Toast.LENGTH_SHORT).show();
                return;
            }
            else
            {
                String contents = intent.getStringExtra("SCAN_RESULT");
                if (contents != null)
                {
                    // A scan that parses as JSON is applied and confirmed at once. Any other text
                    // is only placed in the URL field and is saved later, when the user confirms.
                    try {
                        json = new JSONObject(contents);
                        configuraViaJSON(json);
                    } catch (JSONException e) {
                        edt_url.setText(contents);
                        e.printStackTrace();
                    }
                }
            }
        }

        if (requestCode == ACTIVAR_GPS) {
            // Any result other than RESULT_OK leaves the user on this screen with the settings
            // already saved.
            if (resultCode == Activity.RESULT_OK) {
                iscambioMapiLogeado();
            }
        }
    }

    public static boolean Configurar(JSONObject json, SharedPreferences sharedPref, EditText edt_url, List<String> estadosOrden, List<String> depositosGuardados, List<String> tiposOperacionGuardados) {
        boolean gps_status;
        // Only the exact value 1 turns GPS on. A missing field or a value such as 2 gives optInt's
        // 0 or a non-1 number, so GPS is off.
        if (json.optInt("gps") == 1) {
            gps_status = true;
        }
        else {
            gps_status = false;
        }
        // Missing fields fall back to defaults: an empty URL, deliveries on, the other features
        // off, mode "Hub URL" and empty estado, deposito and tipo_operacion.
        String url = json.optString("url", "");
        boolean entregas = json.optBoolean("confirmacion_entregas", true);
        boolean geocode = json.optBoolean("geocodificacion", false);
        boolean codebar = json.optBoolean("codigo_de_barras", false);
        boolean reportes = json.optBoolean("bin_scanner", false);
        boolean viajes = json.optBoolean("creacion_de_viajes", false);
        boolean monitoreo = json.optBoolean("monitorear_viajes", false);
        boolean mensajes = json.optBoolean("mensajes", false);
        boolean recursos = json.optBoolean("recursos", false);
        boolean pedidos_qr = json.optBoolean("pedidos_qr", false);
        boolean adm_recursos = json.optBoolean("adm_recursos", false);
        String modo = json.optString("modo", "Hub URL");
        String estado = json.optString("estado", "");
        String deposito = json.optString("deposito", "");
        String tipo_operacion = json.optString("tipo_operacion", "");

        // Null when called from outside the screen; the URL is then only stored.
        if (edt_url != null)
            edt_url.setText(url);

        // Every key in this chain is written unconditionally, so a field missing from the JSON
        // resets the stored value to its default. KEY_DOMINIO, KEY_NUM_SERIE and KEY_CODIGO are
        // not in the chain and keep their previous values.
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(KEY_URL_SERVER, url)
                .putBoolean(KEY_GPS_STATUS, gps_status)
                .putString(KEY_GPS_URL, json.optString("gps_url", ""))
                .putString(KEY_GPS_REGISTER, json.optString("frecuencia_de_registro", "60"))
                .putString(KEY_GPS_SEND, json.optString("frecuencia_de_envio", "60"))
                .putString(KEY_USER, json.optString("usuario", ""))
                .putString(KEY_PASSWORD, json.optString("password", ""))
                .putString(KEY_SUCURSAL, json.optString("sucursal", ""))
                .putString(KEY_OPERACION, json.optString("operacion", ""))
                .putBoolean(KEY_GPS_TRACKER_DOMINIO_DYN, json.optBoolean(KEY_GPS_TRACKER_DOMINIO_DYN, false))
                .putBoolean(KEY_ENTREGAS, entregas)
                .putBoolean(KEY_GEOCODE, geocode)
                .putBoolean(KEY_CODEBAR, codebar)
                .putBoolean(KEY_REPORTES, reportes)
                .putBoolean(KEY_VIAJES, viajes)
                .putBoolean(KEY_MONITOREO, monitoreo)
                .putBoolean(KEY_MENSAJES, mensajes)
                .putBoolean(KEY_RECURSOS, recursos)
                .putBoolean(KEY_PEDIDOS_QR, pedidos_qr)
                .putBoolean(KEY_ADM_RECURSOS, adm_recursos);

        // Any other mode string is ignored and the previously stored mode stays in place.
        if (modo.equals("Hub URL") || modo.equals("Directo"))
            editor.putString(KEY_GPS_MOD, modo);

        // Si encontramos el estado lo guardamos
        if (estadosOrden != null)
        {
            // The match is exact and case-sensitive. A value not in the list, or a null list,
            // leaves the stored estado unchanged.
            for (String item : estadosOrden) {
                if (item.equals(estado))
                {
                    editor.putString(KEY_ESTADO, estado);
                    break;
                }
            }
        }

        // Si encontramos el deposito lo guardamos
        if (depositosGuardados != null)
        {
            for (String item : depositosGuardados) {
                if (item.equals(deposito))
                {
                    editor.putString(KEY_DEPOSITO, deposito);
                    break;
                }
            }
        }

        // Si encontramos el tipo de operacion lo guardamos
        if (tiposOperacionGuardados != null)
        {
            for (String item : tiposOperacionGuardados) {
                if (item.equals(tipo_operacion))
                {
                    editor.putString(KEY_TIPO_OPERACION, tipo_operacion);
                    break;
                }
            }
        }

        // apply writes to disk in the background, but the in-memory values are visible at once to
        // later reads on the same SharedPreferences, which revisarCamposGuardados relies on right
        // after this call.
        editor.apply();
        return gps_status;
    }

    /**
     * Builds an explicit broadcast that hands the stored URL, user, password, serial number and
     * domain, plus the device token from UNIApp, to a receiver in a separate tracker package.
     * Missing preferences are sent as empty strings.
     */
    public static Intent getIntentAfterSettings(SharedPreferences sharedPref) {
        Intent intent = new Intent();
        intent.putExtra("url", sharedPref.getString(KEY_URL_SERVER, ""))
                .putExtra("usuario", sharedPref.getString(KEY_USER, ""))
                .putExtra("password", sharedPref.getString(KEY_PASSWORD, ""))
                .putExtra("serie", sharedPref.getString(KEY_NUM_SERIE, ""))
                .putExtra("dominio", sharedPref.getString(KEY_DOMINIO, ""));

        intent.putExtra("TokenDisp", UNIApp.getTokenDisp());
        intent.setAction("com.lanvolor.alvavio.gpstracker.SETUP");
        // Lets the broadcast reach the receiver even when its package is in the stopped state, for
        // example after a force-stop or before it has ever run.
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // Setting the component makes the intent explicit, so only this receiver class gets it.
        intent.setComponent(new ComponentName("com.lanvolor.alvavio.gpstracker",
                "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver"));
        return intent;
    }

    /**
     * Copies the profile named nombrePerfil from jsonConfig into the default preferences and
     * records that name as the current profile. Known boolean keys go in with optBoolean and every
     * other key as a string. It returns false when jsonConfig is null or the copy throws. It
     * returns true when the profile was written, and also when no profile has that name, in which
     * case nothing is written.
     */
    public static boolean setConfigPerfil(String nombrePerfil, JSONObject jsonConfig) {

        if (jsonConfig == null)
            return false;
        JSONObject jsonPerfil = jsonConfig.optJSONObject(nombrePerfil);

        if (jsonPerfil != null)
        {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
            SharedPreferences.Editor editor = sharedPref.edit();

            try
            {
                // obtenemos los keys del perfil
                Iterator<?> keys = jsonPerfil.keys();

                // a continuacion se fijan los valores de cada key en las sharedPreferences
                while( keys.hasNext() ) {
                    String key = (String) keys.next();
                    // si es una de estas que son boolean
                    if (key.equals(Settings.KEY_GPS_STATUS) ||
                            key.equals(Settings.KEY_GEOCODE) ||
                            key.equals(Settings.KEY_ENTREGAS) ||
                            key.equals(Settings.KEY_CODEBAR) ||
                            key.equals(Settings.KEY_REPORTES) ||
                            key.equals(Settings.KEY_VIAJES) ||
                            key.equals(Settings.KEY_MONITOREO) ||
                            key.equals(Settings.KEY_MENSAJES) ||
                            key.equals(Settings.KEY_RECURSOS) ||
                            key.equals(Settings.KEY_PEDIDOS_QR) ||
                            key.equals(Settings.KEY_ADM_RECURSOS))
                    {
                        // optBoolean also accepts the strings "true" and "false"; any other value
                        // stores false.
                        editor.putBoolean(key, jsonPerfil.optBoolean(key));
                    }
                    else
                        editor.putString(key, jsonPerfil.optString(key));
                }
            }
            catch (Exception e)
            {
                // Returning here skips apply, so none of the puts made so far are committed.
                return false;
            }

            // En esta key apuntamos el nombre del perfil
            editor.putString(Settings.KEY_NOMBRE_PERFIL, nombrePerfil);
            editor.apply();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    /**
     * Opens this screen flagged with ServerNoConfigurado when no server URL is stored; with a URL
     * already stored it does nothing.
     */
    public static void checkearURLServidor(Context context) {

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        String urlMapi = sharedPref.getString(KEY_URL_SERVER, "");
        if (urlMapi.isEmpty())
        {
            Intent intent = new Intent(context, Settings.class);
            intent.putExtra("ServerNoConfigurado", true);
            context.startActivity(intent);
        }
    }

    /**
     * Returns an empty string when no server URL has been saved.
     */
    public static String getURLServidor() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        return sharedPref.getString(KEY_URL_SERVER, "");
    }

    /**
     * Snapshot of the connection and GPS preferences. Feature toggles, estado, deposito and tipo
     * de operacion are not included, and missing strings are put as "".
     */
    public static JSONObject getJSON() {
        JSONObject json = new JSONObject();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        String url = sharedPref.getString(KEY_URL_SERVER, "");
        boolean gps_status = sharedPref.getBoolean(KEY_GPS_STATUS, false);
        String gps_url = sharedPref.getString(KEY_GPS_URL, "");
        String frec_registro = sharedPref.getString(KEY_GPS_REGISTER, "");
        String modo = sharedPref.getString(KEY_GPS_MOD, "");
        String frec_envio = sharedPref.getString(KEY_GPS_SEND, "");
        String usuario = sharedPref.getString(KEY_USER, "");
        String password = sharedPref.getString(KEY_PASSWORD, "");
        String dominio = sharedPref.getString(KEY_DOMINIO, "");
        String nro_serie = sharedPref.getString(KEY_NUM_SERIE, "");
        String codigo = sharedPref.getString(KEY_CODIGO, "");

        try {
            json.put("url", url).put("modo", modo).put("gps", gps_status).put("gps_url", gps_url).put("frecuencia_de_registro", frec_registro)
                    .put("frecuencia_de_envio", frec_envio).put("usuario", usuario).put("password", password).put("dominio", dominio).put("nro_serie", nro_serie).put("codigo", codigo);

        } catch (JSONException e) {
            // If a put fails, the object is returned with whatever fields were added before the
            // failure.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // The baseview must be set before anything in BaseActivity uses it.
        setBaseview(findViewById(R.id.settings_linear_layout));
        edt_url = findViewById(R.id.settings_url);
        estadosOrden = UNIApp.getEstadosOrden();

        sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        Toolbar toolbar = findViewById(R.id.activity_settings_toolbar);

        Button btn_QR = findViewById(R.id.settings_QR);
        Button btn_code = findViewById(R.id.settings_CODE);

        TextView versionTextView = findViewById(R.id.settings_version);
        setSupportActionBar(toolbar);

        // Access to this screen can be blocked through the "user_session" preferences; when the
        // flag is set, the user is told and the activity is closed.
        SharedPreferences sharedPreferences = getSharedPreferences("user_session", Context.MODE_PRIVATE);
        boolean usuarioNoPermitido = sharedPreferences.getBoolean("SettingsUsuarioProhibido", false);
        if (usuarioNoPermitido)
        {
            Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.error_user_not_allowed), Toast.LENGTH_LONG).show();
            finish();
        }

        // Set by checkearURLServidor when no server URL is stored.
        boolean serverNoConfigurado = getIntent().getBooleanExtra("ServerNoConfigurado",false);
        PackageInfo pInfo;
        activity = this;
        cambioMapiURL = false;

        if (serverNoConfigurado)
        {
            Toast.makeText(this, getResources().getString(R.string.error_mapi_no_configurada), Toast.LENGTH_LONG).show();
        }
        else
        {
            Spinner spinner_depositos = findViewById(R.id.settings_spinner_deposito);
            Spinner spinner_tipos_operacion = findViewById(R.id.settings_spinner_tipooperacion);

            Spinner spinner = findViewById(R.id.estadosOrden_list);
            depositosGuardados = getDepositosGuardados();
            tiposOperacionGuardados = getTiposOperacionGuardados();

            ArrayAdapter<String> dataAdapterDepositos = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item,
                    depositosGuardados);

            ArrayAdapter<String> dataAdapterTiposOperacion = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item,
                    tiposOperacionGuardados);

            dataAdapterDepositos.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            dataAdapterTiposOperacion.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spinner_depositos.setAdapter(dataAdapterDepositos);
            spinner_tipos_operacion.setAdapter(dataAdapterTiposOperacion);

            // Without known states, the free-text estado field replaces the spinner;
            // action_confirmar reads whichever of the two applies.
            if (estadosOrden == null || estadosOrden.isEmpty())
            {
                EditText edt_estado_registro = findViewById(R.id.settings_estado_registro);
                edt_estado_registro.setVisibility(View.VISIBLE);
                spinner.setVisibility(View.GONE);

            }
            else {

                estadosOrden = UNIApp.getEstadosOrden();
                ArrayAdapter<String> dataAdapterEstados = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item,
                        estadosOrden);


                dataAdapterEstados.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                spinner.setAdapter(dataAdapterEstados);
            }
        }

        // Both version widgets are hidden; versionTextView below shows the version instead.
        findViewById(R.id.settings_version_header).setVisibility(View.GONE);
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView mTV= findViewById(R.id.settings_version_info);
            mTV.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            TextView mTV= findViewById(R.id.settings_version_info);
            mTV.setText("");
        }

        findViewById(R.id.settings_version_header).setVisibility(View.GONE);
        findViewById(R.id.settings_version_info).setVisibility(View.GONE);

        // Must run after the spinner adapters are set, because it picks the saved estado, deposito
        // and tipo de operacion by finding their text among the adapter items.
        revisarCamposGuardados();

        //Obtener version del APK y de la version del servidor
        try {
            String server_version = LoginActivity.getServerVersion();
            String version_apk = getResources().getString(R.string.version_apk) + " " +
                    getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // With no known server version only the APK version is shown; otherwise the server
            // version goes on a second line.
            if(server_version==null||server_version.equals("")){
            versionTextView.setText(version_apk);
            } else {
            versionTextView.setText(version_apk + "\nServer Version " + server_version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // On a first run with no server, a generated configuration is applied, and confirmed at
        // once, only when it carries a URL. Otherwise the user fills in the form by hand.
        if (serverNoConfigurado) {
            JSONObject json = SettingsGenerator.getConfiguracion();
            String url = json.optString("url");
            // Configurar solo si tiene URL
            if (!url.isEmpty()) {
                configuraViaJSON(json);
            }
        }

        // The scan result comes back through onActivityResult.
        btn_QR.setOnClickListener(v -> Utils.launchBarcodeScanner(Settings.this, getResources().getString(R.string.agregarEtiqueta)));

        // Asks for a configuration code and GETs the base config URL +
        // "MobileConfig/MobileConfig?Code=" + code. For code ABC the request goes to the base
        // followed by "MobileConfig/MobileConfig?Code=ABC", and the JSON response is applied and
        // confirmed.
        btn_code.setOnClickListener(view -> {

            final EditText input_codigo = new EditText(Settings.this);
            input_codigo.setInputType(InputType.TYPE_CLASS_TEXT);
            new AlertDialog.Builder(Settings.this)
                    .setTitle(getResources().getString(R.string.settings_codigo_title))
                    .setView(input_codigo)
                    .setNegativeButton(getResources().getString(R.string.cancelar), (dialog, which) -> dialog.cancel())
                    .setPositiveButton(getResources().getString(R.string.action_aceptar), (dialogInterface, i) -> {
                        String url = sharedPref.getString(KEY_CONFIG_URL, "https://config.example/") + "MobileConfig/MobileConfig?Code=" + input_codigo.getText().toString();
                        JSONReq jsonReq = new JSONReq(Request.Method.GET, url, null, response -> {
                            // Any exception while applying or confirming the response is reported
                            // as invalid JSON.
                            try {
                                configuraViaJSON(response);
                            } catch (Exception e) {
                                Toast.makeText(Settings.this, "INVALID JSON", Toast.LENGTH_LONG).show();
                            }
                        }, error -> {
                            // Every network or HTTP failure ends in the same "INVALID CODE" toast;
                            // the message is logged only when there is one.
                            if (error != null && error.getMessage() != null)
                                Log.e("TAG", error.getMessage());

                            Toast.makeText(Settings.this, "INVALID CODE", Toast.LENGTH_LONG).show();
                        });
                        // Caching is off so each code is looked up on the server again.
                        jsonReq.setShouldCache(false);
                        RequestManager.getInstance().queue().add(jsonReq);
                    }).show();
        });
        edt_url.setOnKeyListener((v, keyCode, event) -> {
            if (edt_url.getText().toString().indexOf("*") > 0) {
                String mode = edt_url.getText().toString().trim();
                if (!mode.equals("")) {
                    mode = mode.replace("*", "");
                    JSONObject json = null;
                    try {
                        json = new JSONObject(mode);
                        configuraViaJSON(json);
                    } catch (JSONException e) {
                        edt_url.setText(mode);
                        e.printStackTrace();
                    }
                    return true;
                }
                else
                {
                    return true;
                }
            }
            return false;
        });

        // Builds the name list for the edit-profiles dialog from the stored profiles array.
        perfiles = new ArrayList<String>();
        complexPreferences = ComplexPreferences.getComplexReferences(getBaseContext(), "unigismobile", MODE_PRIVATE);

        JSONObject perfilesJson = complexPreferences.getJson("JsonPerfiles");

        if (perfilesJson !=  null)
        {
            try
            {
                // When "Perfiles" is missing, optJSONArray returns null and the length() call
                // below throws, which ends in the catch with the error toast.
                JSONArray perfilesArray = perfilesJson.optJSONArray("Perfiles");

                // iteramos para obtener los nombres de los perfiles ya guardados
                for(int i = 0; i < perfilesArray.length(); i++)
                {
                    JSONObject objectInArray = (JSONObject) perfilesArray.get(i);
                    // recorremos las keys
                    Iterator<String> keys = objectInArray.keys();

                    // Each array entry is an object with a single key, the profile name; only the
                    // first key is read.
                    if( keys.hasNext() ) {
                        String key = keys.next();
                        perfiles.add(key);
                    }
                }
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(),getString(R.string.error_al_procesar),Toast.LENGTH_LONG).show();
            }
        }

    }
    
    /**
     * Back always goes to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP instead of the default back
     * behaviour. If action_probar marked a URL change and a user is logged in, a notice is shown
     * first and the navigation waits for the user to accept it.
     */
    @Override
    public void onBackPressed() {
        if (cambioMapiURL) {
            if (UNIApp.isLogged()) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.msg_mapi_url_modificada))
                        .setMessage(getResources().getString(R.string.msg_mapi_url_modificada2))
                        .setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, wich) -> {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }).show();
                // The logout runs as soon as the dialog is shown, not when the user accepts it.
                UNIApp.logout();
            }else{
                Intent intent = new Intent(this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else{
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * Copies the stored preferences into the form widgets. Empty strings leave their text fields
     * untouched, so a field keeps any text it already had; the feature switches are always set.
     */
    public void revisarCamposGuardados() {
        String url = sharedPref.getString(KEY_URL_SERVER, "");

        // Only the first call captures the starting URL; later calls, such as after loading a
        // profile, keep the original one.
        if (mapiURLInicio == null)
            mapiURLInicio = url;

        gps_status = sharedPref.getBoolean(KEY_GPS_STATUS, false);
        nombre_perfil = sharedPref.getString(KEY_NOMBRE_PERFIL,"");
        String gps_url = sharedPref.getString(KEY_GPS_URL, "");
        String frec_registro = sharedPref.getString(KEY_GPS_REGISTER, "");
        String modo = sharedPref.getString(KEY_GPS_MOD, "");
        String frec_envio = sharedPref.getString(KEY_GPS_SEND, "");
        String usuario = sharedPref.getString(KEY_USER, "");
        String password = sharedPref.getString(KEY_PASSWORD, "");
        String dominio = sharedPref.getString(KEY_DOMINIO, "");
        String nro_serie = sharedPref.getString(KEY_NUM_SERIE, "");
        String codigo = sharedPref.getString(KEY_CODIGO, "");
        String sucursal = sharedPref.getString(KEY_SUCURSAL, "");
        String operacion = sharedPref.getString(KEY_OPERACION, "");
        String estado = sharedPref.getString(KEY_ESTADO, "");
        String deposito = sharedPref.getString(KEY_DEPOSITO, "");
        String tipo_operacion = sharedPref.getString(KEY_TIPO_OPERACION, "");
        boolean entregas = sharedPref.getBoolean(KEY_ENTREGAS, true);
        boolean geocode = sharedPref.getBoolean(KEY_GEOCODE, false);
        boolean codebar = sharedPref.getBoolean(KEY_CODEBAR, false);
        boolean reportes = sharedPref.getBoolean(KEY_REPORTES, false);
        boolean viajes = sharedPref.getBoolean(KEY_VIAJES, false);
        boolean monitoreo = sharedPref.getBoolean(KEY_MONITOREO, false);
        boolean mensajes = sharedPref.getBoolean(KEY_MENSAJES, false);
        boolean recursos = sharedPref.getBoolean(KEY_RECURSOS, false);
        boolean pedidos_qr = sharedPref.getBoolean(KEY_PEDIDOS_QR, false);
        boolean manejo_recursos = sharedPref.getBoolean(KEY_ADM_RECURSOS, false);

        // Only a stored true changes the switch; a stored false leaves it as it is.
        if (gps_status) {
            SwitchCompat gps_onoff = findViewById(R.id.settings_gps_onoff);
            gps_onoff.setChecked(gps_status);
        }
        //Spinner Hub URL/Directo
        List<String> mode = new ArrayList<>();
        mode.add("Hub URL");
        mode.add("Directo");
        Spinner spinner = findViewById(R.id.gps_list);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item,
                mode);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        int spinnerPosicion = dataAdapter.getPosition(modo);
        spinner.setSelection(spinnerPosicion);
        // The listener also runs for the selection made here, so the GPS fields are enabled or
        // disabled to match the stored mode, and gps_mod is set.
        spinner.setOnItemSelectedListener(new CustomOnItemSelectedListener());

        //Editable data
        if (!url.isEmpty()) {
            // This local variable hides the field of the same name but refers to the same view id.
            EditText edt_url = findViewById(R.id.settings_url);
            edt_url.setText(url);
        }
        if (!gps_url.isEmpty()) {
            EditText edt_gps_url = findViewById(R.id.settings_gps_url);
            edt_gps_url.setText(gps_url);
        }
        if (!frec_registro.isEmpty()) {
            EditText edt_frecuencia_registro = findViewById(R.id.settings_frecuencia_registro);
            edt_frecuencia_registro.setText(frec_registro);
        }
        if (!frec_envio.isEmpty()) {
            EditText edt_frecuencia_envio = findViewById(R.id.settings_frecuencia_envio);
            edt_frecuencia_envio.setText(frec_envio);
        }
        if (!usuario.isEmpty()) {
            EditText edt_system_user = findViewById(R.id.settings_system_user);
            edt_system_user.setText(usuario);
        }
        if (!password.isEmpty()) {
            EditText edt_password = findViewById(R.id.settings_password);
            edt_password.setText(password);
        }
        if (!dominio.isEmpty()) {
            EditText edt_dominio = findViewById(R.id.settings_dominio);
            edt_dominio.setText(dominio);
        }
        if (!nro_serie.isEmpty()) {
            EditText edt_nro_serie = findViewById(R.id.settings_numero_serie);
            edt_nro_serie.setText(nro_serie);
        }
        if (!codigo.isEmpty()) {
            EditText edt = findViewById(R.id.settings_codigo);
            edt.setText(codigo);
        }
        if (!sucursal.isEmpty()) {
            EditText edt_sucursal = findViewById(R.id.settings_sucursal);
            edt_sucursal.setText(sucursal);
        }
        if (!operacion.isEmpty()) {
            EditText edt_operacion = findViewById(R.id.settings_operacion);
            edt_operacion.setText(operacion);
        }

        SwitchCompat entregas_onoff = findViewById(R.id.entregas_Chkbx);
        entregas_onoff.setChecked(entregas);
        SwitchCompat geocode_onoff = findViewById(R.id.geocode_Chkbx);
        geocode_onoff.setChecked(geocode);
        SwitchCompat codebar_onoff = findViewById(R.id.codebar_Chkbx);
        codebar_onoff.setChecked(codebar);
        SwitchCompat reportes_onoff = findViewById(R.id.reportes_Chkbx);
        reportes_onoff.setChecked(reportes);
        SwitchCompat viajes_onoff = findViewById(R.id.viajes_Chkbx);
        viajes_onoff.setChecked(viajes);
        SwitchCompat monitoreo_onoff = findViewById(R.id.gp_monitorear_viajes_Chkbx);
        monitoreo_onoff.setChecked(monitoreo);
        SwitchCompat mensajes_onoff = findViewById(R.id.gp_mensajes_Chkbx);
        mensajes_onoff.setChecked(mensajes);
        SwitchCompat recursos_onoff = findViewById(R.id.gp_recursos_Chkbx);
        recursos_onoff.setChecked(recursos);
        SwitchCompat pedidos_qr_onoff = findViewById(R.id.settings_pedidos_qr_check);
        pedidos_qr_onoff.setChecked(pedidos_qr);
        SwitchCompat manejo_recursos_onoff = findViewById(R.id.gp_manejo_recursos_Chkbx);
        manejo_recursos_onoff.setChecked(manejo_recursos);

        // The estado spinner is chosen through UNIApp.get_estadosOrden. The saved estado is
        // selected by comparing it with each item's text; with no list it goes into the free-text
        // field.
        if (estado != null && !estado.isEmpty())
        {
            // Vemos si tenemos que mostrar el picker con los estados o no
            if (UNIApp.get_estadosOrden() != null && !UNIApp.get_estadosOrden().isEmpty()) {

                Spinner estadosOrdenSpinner = findViewById(R.id.estadosOrden_list);

                Adapter adapter = estadosOrdenSpinner.getAdapter();

                // If no item matches, the spinner keeps its current selection.
                for (int i = 0; i < adapter.getCount(); i++) {

                    if (estado.equals(adapter.getItem(i).toString())) {
                        estadosOrdenSpinner.setSelection(i);
                        break;
                    }
                }
            }
            else
            {
                EditText edt_estado = findViewById(R.id.settings_estado_registro);
                edt_estado.setText(estado);
            }
        }

        // Selects the saved depot by matching text; an unknown depot leaves the current selection.
        if (deposito != null && !deposito.isEmpty())
        {
            Spinner spinner_depositos = findViewById(R.id.settings_spinner_deposito);
            Adapter adapter = spinner_depositos.getAdapter();

            for (int i = 0; i < adapter.getCount(); i++) {
                if (deposito.equals(adapter.getItem(i).toString())) {
                    spinner_depositos.setSelection(i);
                    break;
                }
            }
        }

        // Same text matching for the saved operation type.
        if (tipo_operacion != null && !tipo_operacion.isEmpty())
        {
            Spinner spinner_tipos_operacion = findViewById(R.id.settings_spinner_tipooperacion);
            Adapter adapter = spinner_tipos_operacion.getAdapter();

            for (int i = 0; i < adapter.getCount(); i++) {
                if (tipo_operacion.equals(adapter.getItem(i).toString())) {
                    spinner_tipos_operacion.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Order matters. Configurar writes the JSON into preferences, revisarCamposGuardados loads
     * them into the widgets, and action_confirmar reads the widgets back, saves them and leaves
     * the screen. Values the JSON does not carry, such as dominio or serial number, are saved from
     * whatever the widgets hold.
     */
    private void configuraViaJSON(JSONObject json) {
        gps_status = Configurar(json, sharedPref, edt_url, estadosOrden, depositosGuardados, tiposOperacionGuardados);
        revisarCamposGuardados();
        action_confirmar();
    }

    /**
     * Overload with a View parameter so it can be bound as a click handler.
     */
    public void action_confirmar(View view) {
        action_confirmar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Save-profile dialog: asks for a name, pre-filled with the current profile's name, and
        // stores the current form under it.
        if (item.getItemId() == R.id.menu_settings_guardar_perfil)
        {
            // Cargamos la vista del dialogo a mostrar
            View dialogoView = getLayoutInflater().inflate(R.layout.dialog_save_profile,null);
            // Obtenemos el builder del dialogo
            AlertDialog.Builder builderGuardarPerfil = new AlertDialog.Builder(this);

            // declaracion de elementos del dialogo a mostrar
            Button btnCancelarPerfil = dialogoView.findViewById(R.id.btn_cancel_dialog_save_profile);
            Button btnAceptarPerfil = dialogoView.findViewById(R.id.btn_ok_save_profile);
            final EditText edtNombrePerfil = dialogoView.findViewById(R.id.dialog_save_profile_profile_name);

            // si tiene un perfil cargado ponemos el nombre como valor por defecto
            if (nombre_perfil !=  null && !nombre_perfil.equals(""))
                edtNombrePerfil.setText(nombre_perfil);

            // pongo la vista creada en el builder
            builderGuardarPerfil.setView(dialogoView);
            builderGuardarPerfil.setTitle(R.string.guardar_perfil_dialog_title);

            // The dialog is shown before its button listeners are attached; they are set right
            // after, before the user can tap.
            dialogoGuardarPerfil = builderGuardarPerfil.create();
            dialogoGuardarPerfil.show();

            btnCancelarPerfil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogoGuardarPerfil.dismiss();
                }
            });

            btnAceptarPerfil.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // getText().toString() does not return null, so the empty-string test is the
                    // one that applies.
                    final String nombrePerfil = edtNombrePerfil.getText().toString();
                    // valido el campo de nombre
                    if (nombrePerfil == null || nombrePerfil.equals(""))
                    {
                        Toast.makeText(getApplicationContext(),R.string.msg_error_ingresar_nombre_perfil,Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Instancio el objeto para manejo de preferencias json
                        complexPreferences = ComplexPreferences.getComplexReferences(getBaseContext(), "unigismobile", MODE_PRIVATE);
                        // obtengo el json con los perfiles
                        JSONObject perfilesJson = complexPreferences.getJson("JsonPerfiles");
                        // si los perfiles existen doy opciones de guardado
                        if (perfilesJson != null)
                        {
                            try {
                                final JSONArray perfilesArray = perfilesJson.optJSONArray("Perfiles");
                                boolean existeElPerfil = false;

                                // Names are compared without regard to case; saving "depot" when
                                // "Depot" exists asks for confirmation to overwrite.
                                for (int i = 0; i < perfilesArray.length(); i++)
                                {
                                    JSONObject object = (JSONObject) perfilesArray.get(i);
                                    // recorremos las keys
                                    Iterator<?> keys = object.keys();
                                    if( keys.hasNext() ) {

                                        String key = (String) keys.next();

                                        if (key.toLowerCase().equals(nombrePerfil.toLowerCase())) {
                                            // le comento que ya existe ese perfil y si desea sobrescribirlo
                                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(dialogoGuardarPerfil.getContext());
                                            alertDialogBuilder.setMessage(getString(R.string.msg_perfil_existente));
                                            alertDialogBuilder.setPositiveButton(getString(R.string.action_si).toUpperCase(),new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            // si acepta lo guardamos
                                                            guardarPerfil(nombrePerfil, perfilesArray);

                                                            dialog.dismiss();
                                                            dialogoGuardarPerfil.dismiss();
                                                        }
                                                    });
                                            // si selecciona NO, no se hace nada.
                                            alertDialogBuilder.setNegativeButton(getString(R.string.action_no).toUpperCase(),new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });

                                            AlertDialog alertDialog = alertDialogBuilder.create();
                                            alertDialog.show();

                                            // Only the first match is handled; the confirmation
                                            // dialog then decides whether anything is saved.
                                            existeElPerfil = true;
                                            break;
                                        }
                                    }
                                }

                                // A new name is appended to the stored array and to the name list.
                                if (!existeElPerfil) {
                                    // guardamos
                                    guardarPerfil(nombrePerfil, perfilesArray);
                                    // agrego el nombre del perfil nuevo a la lista de nombres de perfiles del menu editar perfil
                                    perfiles.add(nombrePerfil);
                                    // cerramos el dialogo de guardado de perfiles
                                    dialogoGuardarPerfil.dismiss();
                                }

                            }
                            catch (Exception e)
                            {
                                Toast.makeText(getApplicationContext(),R.string.error_al_procesar,Toast.LENGTH_LONG).show();
                            }
                        }
                        else
                        {
                            // guardamos
                            guardarPerfil(nombrePerfil, null);
                            // agrego el nombre del perfil nuevo a la lista de nombres de perfiles del menu editar perfil
                            perfiles.add(nombrePerfil);
                            // cerramos el dialogo de guardado de perfiles
                            dialogoGuardarPerfil.dismiss();
                        }
                    }
                }
            });

            return true;
        }

        // Edit/delete dialog. The adapter gets this activity as its listener together with the
        // shared name list, the dialog and the preferences store, and reports back through
        // recargarPerfil and verificarPerfilActualEliminado.
        if (item.getItemId() == R.id.menu_settings_editar_perfil)
        {
            // Cargamos la vista del dialogo a mostrar
            View dialogoView = getLayoutInflater().inflate(R.layout.dialog_edit_profiles,null);
            RecyclerView recyclerView = dialogoView.findViewById(R.id.rv_dialog_edit_perfiles);
            AlertDialog.Builder builderEditarPerfil = new AlertDialog.Builder(this);
            builderEditarPerfil.setTitle(getString(R.string.editar_eliminar_perfiles));
            builderEditarPerfil.setView(dialogoView);

            AlertDialog dialogoEditarPerfil = builderEditarPerfil.create();
            complexPreferences = ComplexPreferences.getComplexReferences(getBaseContext(), "unigismobile", MODE_PRIVATE);
            EditarPerfilesAdapter editarPerfilesAdapter = new EditarPerfilesAdapter(this, getApplicationContext(), perfiles, dialogoEditarPerfil, complexPreferences );
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(editarPerfilesAdapter);


            dialogoEditarPerfil.show();


            return true;

        }
    // The action_settings item is consumed; everything else goes to the base class.
    if (id == R.id.action_settings || super.onOptionsItemSelected(item)) {
        return true;
    }
        return false;
    }

    public void action_probar(View view) {
        EditText edtxt_server_url = findViewById(R.id.settings_url);
        String url;
        if (edtxt_server_url != null && edtxt_server_url.getText() != null && edtxt_server_url.getText().toString().length() > 7) {
            url = edtxt_server_url.getText().toString();
            sharedPref.edit().putString(KEY_URL_SERVER, url).apply();
            // mapiURLInicio is set during onCreate, so it is not null here.
            if (!mapiURLInicio.equals(url)) {
                cambioMapiURL = true;
            }
            mapiURLInicio = url;
            JSONObject body = new JSONObject();
            try {
                body.put("user", "1234567890");
                body.put("pass", "1234567890");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String urlend = RequestUtils.makeUrl("login");
            JSONReq jsonReq = new JSONReq(Request.Method.POST,
                    urlend,
                    body,
                    (JSONObject response) -> {
                        new AlertDialog.Builder(getApplicationContext())
                                .setTitle(R.string.guardar_perfil_dialog_title);
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.msg_mapi_valida),Toast.LENGTH_LONG).show();

                    },
                    error -> {
                        // Only a timeout with no HTTP response counts as having no network; every
                        // other error, HTTP rejections included, is shown as a wrong server URL.
                        boolean isError = false;
                        if (error.networkResponse == null && error.getClass().equals(TimeoutError.class))
                            isError = true;


                        if (isError) {
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_no_network),Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.error_mapi_incorrecta),Toast.LENGTH_LONG).show();
                        }

                    });
            RequestManager.getInstance().queue().add(jsonReq);
        } else
            Toast.makeText(this, getResources().getString(R.string.error_ingrese_mapi_valida), Toast.LENGTH_LONG).show();
    }

    /**
     * Validates and saves the whole form, then leaves through finalizarConfirmar. The URL must be
     * longer than 7 characters, and with the GPS switch on the GPS URL must not be empty; either
     * failure shows a toast and saves nothing.
     */
    public void action_confirmar() {
        EditText edtxt_server_url = findViewById(R.id.settings_url);
        if (edtxt_server_url.getText() != null && edtxt_server_url.getText().toString().length() > 7) {
            EditText edtxt_url_gps = findViewById(R.id.settings_gps_url);
            // GPS can stay switched on only with a GPS URL to send to.
            if (edtxt_url_gps.getText().toString().isEmpty() && ((SwitchCompat) findViewById(R.id.settings_gps_onoff)).isChecked()) {
                Toast.makeText(this, getResources().getString(R.string.error_no_gps_mapi_invalida), Toast.LENGTH_LONG).show();
            } else {
                SharedPreferences.Editor editor = sharedPref.edit();
                // Every widget is read back and written, so this overwrites all values written by
                // Configurar. The GPS mode comes from the spinner's current item.
                editor.putBoolean(KEY_GPS_STATUS, ((SwitchCompat) findViewById(R.id.settings_gps_onoff)).isChecked())
                        .putString(KEY_URL_SERVER, ((EditText) findViewById(R.id.settings_url)).getText().toString())
                        .putString(KEY_GPS_URL, ((EditText) findViewById(R.id.settings_gps_url)).getText().toString())
                        .putString(KEY_GPS_REGISTER, ((EditText) findViewById(R.id.settings_frecuencia_registro)).getText().toString())
                        .putString(KEY_GPS_SEND, ((EditText) findViewById(R.id.settings_frecuencia_envio)).getText().toString())
                        .putString(KEY_USER, ((EditText) findViewById(R.id.settings_system_user)).getText().toString())
                        .putString(KEY_PASSWORD, ((EditText) findViewById(R.id.settings_password)).getText().toString())
                        .putString(KEY_DOMINIO, ((EditText) findViewById(R.id.settings_dominio)).getText().toString())
                        .putString(KEY_NUM_SERIE, ((EditText) findViewById(R.id.settings_numero_serie)).getText().toString())
                        .putString(KEY_CODIGO, ((EditText) findViewById(R.id.settings_codigo)).getText().toString())
                        .putString(KEY_SUCURSAL, ((EditText) findViewById(R.id.settings_sucursal)).getText().toString())
                        .putString(KEY_OPERACION, ((EditText) findViewById(R.id.settings_operacion)).getText().toString())
                        .putString(KEY_GPS_MOD, (String) ((Spinner) findViewById(R.id.gps_list)).getSelectedItem())
                        .putBoolean(KEY_ENTREGAS, ((SwitchCompat) findViewById(R.id.entregas_Chkbx)).isChecked())
                        .putBoolean(KEY_GEOCODE, ((SwitchCompat) findViewById(R.id.geocode_Chkbx)).isChecked())
                        .putBoolean(KEY_CODEBAR, ((SwitchCompat) findViewById(R.id.codebar_Chkbx)).isChecked())
                        .putBoolean(KEY_REPORTES, ((SwitchCompat) findViewById(R.id.reportes_Chkbx)).isChecked())
                        .putBoolean(KEY_VIAJES, ((SwitchCompat) findViewById(R.id.viajes_Chkbx)).isChecked())
                        .putBoolean(KEY_MONITOREO, ((SwitchCompat) findViewById(R.id.gp_monitorear_viajes_Chkbx)).isChecked())
                        .putBoolean(KEY_MENSAJES, ((SwitchCompat) findViewById(R.id.gp_mensajes_Chkbx)).isChecked())
                        .putBoolean(KEY_RECURSOS, ((SwitchCompat) findViewById(R.id.gp_recursos_Chkbx)).isChecked())
                        .putBoolean(KEY_PEDIDOS_QR, ((SwitchCompat) findViewById(R.id.settings_pedidos_qr_check)).isChecked())
                        .putBoolean(KEY_ADM_RECURSOS, ((SwitchCompat) findViewById(R.id.gp_manejo_recursos_Chkbx)).isChecked());

                // Aca vemos como se guarda el estado/deposito/tipo operacion
                // Para estado guardo el dato de acuerdo a lo que se ve
                if (estadosOrden != null && !estadosOrden.isEmpty())
                {
                    // guardo lo que tenga seleccionado el picker
                    if (((Spinner) findViewById(R.id.estadosOrden_list)).getAdapter() != null) {
                        // getSelectedItem is null for an empty spinner, and putString with null
                        // removes the key.
                        editor.putString(KEY_ESTADO, (String) ((Spinner) findViewById(R.id.estadosOrden_list)).getSelectedItem());
                    }
                }
                else {
                    // Agregado para administrar la visualización del Input
                    editor.putString(KEY_ESTADO, ((EditText) findViewById(R.id.settings_estado_registro)).getText().toString());
                }

                // Para deposito/tipo operacion
                if (((Spinner) findViewById(R.id.settings_spinner_deposito)).getAdapter() != null)
                {
                    // With an empty depot list the selected item is null, which removes the stored
                    // deposito.
                    editor.putString(KEY_DEPOSITO, (String) ((Spinner) findViewById(R.id.settings_spinner_deposito)).getSelectedItem());
                }
                if (((Spinner) findViewById(R.id.settings_spinner_deposito)).getAdapter() != null)
                {
                    editor.putString(KEY_TIPO_OPERACION, (String) ((Spinner) findViewById(R.id.settings_spinner_tipooperacion)).getSelectedItem());
                }

                // An empty profile name is not written, so the name already stored stays.
                if (nombre_perfil !=  null && !nombre_perfil.equals("")) {
                    editor.putString(KEY_NOMBRE_PERFIL, nombre_perfil);
                }

                editor.apply();

                finalizarConfirmar();
            }
        } else
            Toast.makeText(this, getResources().getString(R.string.error_ingrese_mapi_valida), Toast.LENGTH_LONG).show();
    }

    /**
     * Routes to LoginActivity after a confirm. If a user is logged in and the server URL changed,
     * a notice is shown and the user is logged out, with the navigation waiting for the dialog.
     */
    private void iscambioMapiLogeado() {
        if (cambioMapiLogeado()) {
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.msg_mapi_url_modificada))
                    .setMessage(getResources().getString(R.string.msg_mapi_url_modificada2))
                    .setPositiveButton(getResources().getString(R.string.action_aceptar), (dialog, wich) -> {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }).show();
            // As in onBackPressed, the logout happens right after the dialog is shown.
            UNIApp.logout();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    //se usa tanto cuando guarda otro perfil (completamente nuevo) como cuando se sobreescribe uno ya existente
    private void guardarPerfil(String keyNombrePerfil, JSONArray perfilesArray) {
        // Creamos el elemento nuevo
        JSONObject nuevoPerfilJson = new JSONObject();
        try {

            // Le agrego los elementos
            nuevoPerfilJson.put(KEY_GPS_STATUS, ((SwitchCompat) findViewById(R.id.settings_gps_onoff)).isChecked())
                        .put(KEY_URL_SERVER, ((EditText) findViewById(R.id.settings_url)).getText().toString())
                        .put(KEY_GPS_URL, ((EditText) findViewById(R.id.settings_gps_url)).getText().toString())
                        .put(KEY_GPS_REGISTER, ((EditText) findViewById(R.id.settings_frecuencia_registro)).getText().toString())
                        .put(KEY_GPS_SEND, ((EditText) findViewById(R.id.settings_frecuencia_envio)).getText().toString())
                        .put(KEY_USER, ((EditText) findViewById(R.id.settings_system_user)).getText().toString())
                        .put(KEY_PASSWORD, ((EditText) findViewById(R.id.settings_password)).getText().toString())
                        .put(KEY_DOMINIO, ((EditText) findViewById(R.id.settings_dominio)).getText().toString())
                        .put(KEY_NUM_SERIE, ((EditText) findViewById(R.id.settings_numero_serie)).getText().toString())
                        .put(KEY_CODIGO, ((EditText) findViewById(R.id.settings_codigo)).getText().toString())
                        .put(KEY_SUCURSAL, ((EditText) findViewById(R.id.settings_sucursal)).getText().toString())
                        .put(KEY_OPERACION, ((EditText) findViewById(R.id.settings_operacion)).getText().toString())
                        .put(KEY_GPS_MOD, gps_mod)
                        .put(KEY_ENTREGAS, ((SwitchCompat) findViewById(R.id.entregas_Chkbx)).isChecked())
                        .put(KEY_GEOCODE, ((SwitchCompat) findViewById(R.id.geocode_Chkbx)).isChecked())
                        .put(KEY_CODEBAR, ((SwitchCompat) findViewById(R.id.codebar_Chkbx)).isChecked())
                        .put(KEY_REPORTES, ((SwitchCompat) findViewById(R.id.reportes_Chkbx)).isChecked())
                        .put(KEY_VIAJES, ((SwitchCompat) findViewById(R.id.viajes_Chkbx)).isChecked())
                        .put(KEY_MONITOREO, ((SwitchCompat) findViewById(R.id.gp_monitorear_viajes_Chkbx)).isChecked())
                        .put(KEY_MENSAJES, ((SwitchCompat) findViewById(R.id.gp_mensajes_Chkbx)).isChecked())
                        .put(KEY_RECURSOS, ((SwitchCompat) findViewById(R.id.gp_recursos_Chkbx)).isChecked())
                        .put(KEY_PEDIDOS_QR, ((SwitchCompat) findViewById(R.id.settings_pedidos_qr_check)).isChecked())
                        .put(KEY_ADM_RECURSOS, ((SwitchCompat) findViewById(R.id.gp_manejo_recursos_Chkbx)).isChecked());


            // Para estado guardo el dato de acuerdo a lo que se ve
            if (estadosOrden != null && !estadosOrden.isEmpty())
            {
                // guardo lo que tenga seleccionado el picker
                if (((Spinner) findViewById(R.id.estadosOrden_list)).getAdapter() != null) {
                    nuevoPerfilJson.put(KEY_ESTADO, (String) ((Spinner) findViewById(R.id.estadosOrden_list)).getSelectedItem());
                }
            }
            else {
                // Agregado para administrar la visualización del Input
                nuevoPerfilJson.put(KEY_ESTADO, ((EditText) findViewById(R.id.settings_estado_registro)).getText().toString());
            }

            // Para deposito/tipo operacion
            if (((Spinner) findViewById(R.id.settings_spinner_deposito)).getAdapter() != null)
            {
                nuevoPerfilJson.put(KEY_DEPOSITO, (String) ((Spinner) findViewById(R.id.settings_spinner_deposito)).getSelectedItem());
            }
            if (((Spinner) findViewById(R.id.settings_spinner_deposito)).getAdapter() != null)
            {
                nuevoPerfilJson.put(KEY_TIPO_OPERACION, (String) ((Spinner) findViewById(R.id.settings_spinner_tipooperacion)).getSelectedItem());
            }

            // le pongo el nombre al perfil para identificarlo en el array
            JSONObject j = new JSONObject();
            j.put(keyNombrePerfil, nuevoPerfilJson);

            // Creo el nuevo array con todos los perfiles para setear en el prefmanager
            JSONArray jsonArray = new JSONArray();

            // Si existe el array de perfiles veo que posición modifico, sino envio el nuevo solamente
            if (perfilesArray !=  null) {

                boolean existePerfil = false;

                try
                {
                    for (int i = 0; i < perfilesArray.length(); i++) {
                        JSONObject objetoActual = (JSONObject) perfilesArray.get(i);
                        // An entry's name is its first key; an empty object gives null and is
                        // copied unchanged.
                        String nombreActual = (objetoActual != null && objetoActual.keys().hasNext()) ? objetoActual.keys().next() : null;

                        if (nombreActual != null && nombreActual.equalsIgnoreCase(keyNombrePerfil))
                        {
                            // Si es igual al nombre del perfil, le envio el perfil nuevo para que se guarde
                            existePerfil = true;
                            jsonArray.put(j);
                            // Keeps the displayed name list in line with the spelling just saved.
                            if (perfiles.indexOf(nombreActual) >= 0)
                                perfiles.set(perfiles.indexOf(nombreActual), keyNombrePerfil);
                        }
                        else {
                            // Sino cargo el mismo que tengo
                            jsonArray.put(objetoActual);
                        }
                    }

                    // agrego el perfil al final si no estaba antes
                    if (!existePerfil)
                    {
                        jsonArray.put(j);
                    }
                }
                catch (Exception e)
                {
                    // If the loop fails, the array built so far is still saved below.
                    Toast.makeText(getApplicationContext(),getString(R.string.error_al_procesar),Toast.LENGTH_LONG).show();
                }
            }
            else {
                // agrego el perfil porque estamos generando el array para guardar el primer perfil
                jsonArray.put(j);
            }

            // Genero el Json completo
            JSONObject BlockOfProfiles = new JSONObject();
            // Le meto el array con todos los perfiles
            BlockOfProfiles.put("Perfiles", jsonArray);
            // Guardo el json con el array completo de perfiles
            complexPreferences.putJson("JsonPerfiles", BlockOfProfiles);

            // Guardo el nombre del perfil en la variable global porque lo acabo de guardar
            nombre_perfil = keyNombrePerfil;

        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(),R.string.error_al_procesar,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs after preferences are saved. It starts the app services and sends the setup broadcast.
     * If GPS tracking is on and the GPS provider is disabled, it opens the location screen and
     * continues in onActivityResult; otherwise it goes straight to the login routing.
     */
    private void finalizarConfirmar() {

        UNIApp.startServices();
        sendBroadcast(getIntentAfterSettings(sharedPref));

        if (sharedPref.getBoolean(KEY_GPS_STATUS, false)) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // A missing LocationManager is treated as not needing the location screen.
            if (manager != null && !manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                startActivityForResult(new Intent(this, AccesoUbicacionActivity.class), ACTIVAR_GPS);
            else
                iscambioMapiLogeado();
        } else {
            iscambioMapiLogeado();
        }
    }

    /**
     * True only when a user is logged in and the URL field differs from mapiURLInicio.
     * action_probar moves mapiURLInicio to each URL it tests, so a tested URL compares equal here.
     */
    public boolean cambioMapiLogeado() {
        boolean cambioMapi = false;
        if (UNIApp.isLogged()) {
            EditText edt_url = findViewById(R.id.settings_url);
            edt_url.getText();
            if (!mapiURLInicio.equals(edt_url.getText().toString())) {
                return true;
            }
        }
        return cambioMapi;
    }

    /**
     * Reads the "Depositos" preference, shaped as {"d":[{"Descripcion":...}, ...]}, into a list of
     * descriptions. An empty or malformed value throws JSONException and gives an empty list; an
     * entry without Descripcion adds "".
     */
    public List<String> getDepositosGuardados() {
        List<String> listaDepositos = new ArrayList<>();

        String json_depositos = sharedPref.getString("Depositos", "");

        try {
            JSONObject jsonDepositos = new JSONObject(json_depositos);
            JSONArray jsonArray = jsonDepositos.getJSONArray("d");

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String descripcionDeposito = jsonObject.optString("Descripcion", "");

                listaDepositos.add(descripcionDeposito);
            }
        }
        catch (JSONException ignored) { }

        return listaDepositos;
    }


    /**
     * Same as getDepositosGuardados, but for the "TiposOperacion" preference, taking each entry's
     * "ReferenciaExterna".
     */
    public List<String> getTiposOperacionGuardados() {
        List<String> listaTiposOperacion = new ArrayList<>();

        String json_depositos = sharedPref.getString("TiposOperacion", "");

        try {
            JSONObject jsonDepositos = new JSONObject(json_depositos);
            JSONArray jsonArray = jsonDepositos.getJSONArray("d");

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                String tipoOperacion = jsonObject.optString("ReferenciaExterna", "");

                listaTiposOperacion.add(tipoOperacion);
            }
        }
        catch (JSONException ignored) { }

        return listaTiposOperacion;
    }

    /**
     * Called after the edit dialog loads a profile into preferences. The preferences are fetched
     * again and the whole form is refreshed, including nombre_perfil.
     */
    @Override
    public void recargarPerfil() {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        revisarCamposGuardados();
    }

    @Override
    public void verificarPerfilActualEliminado(String perfil) {

        if (nombre_perfil.equals(perfil))
        {
            nombre_perfil = "";
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString(KEY_NOMBRE_PERFIL, nombre_perfil);
            editor.apply();
        }
    }

    /**
     * Keeps the GPS fields and gps_mod in step with the mode spinner. "Directo" disables send
     * frequency, register frequency, GPS URL and domain; "Hub URL" enables them. It also runs for
     * the selection set in revisarCamposGuardados.
     */
    public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            EditText edt_frecuencia_envio = findViewById(R.id.settings_frecuencia_envio);
            EditText edt_frecuencia_registro = findViewById(R.id.settings_frecuencia_registro);
            EditText edt_url_gps = findViewById(R.id.settings_gps_url);
            EditText edt_dominio = findViewById(R.id.settings_dominio);
            if (parent.getItemAtPosition(pos).toString().equals("Directo")) {

                edt_frecuencia_envio.setEnabled(false);
                edt_frecuencia_registro.setEnabled(false);
                edt_url_gps.setEnabled(false);
                edt_dominio.setEnabled(false);
                gps_mod = "Directo";

            } else if (parent.getItemAtPosition(pos).toString().equals("Hub URL")) {

                edt_frecuencia_envio.setEnabled(true);
                edt_frecuencia_registro.setEnabled(true);
                edt_url_gps.setEnabled(true);
                edt_dominio.setEnabled(true);
                gps_mod = "Hub URL";
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
