/*
 * Runs the sign-in screen. It validates the form and, when the user types name@domain, first
 * fetches that domain's configuration. It then posts the credentials to the server's login
 * endpoint, with the device token and the last known coordinates as headers. On success it stores
 * the session token and configuration, queues background requests that cache reference lists and
 * report device and app versions, and then opens either the main menu or a permissions screen.
 * Failures relaunch this activity in a fresh task carrying an ErrorCode, which onResume turns into
 * a toast, while explicit broadcasts push the domain, a lock setting and an activation signal to
 * an external tracker receiver.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling.PasswordExpiradoException;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling.ServerIncompatibleException;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.Connectivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SessionManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications.FCMTokenSync;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.MySQLiteHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.LogsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.MenuHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.permissions_handler.PermissionsHandlerActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends Activity {

    // UI references.
    private EditText  mEmailView;
    private EditText  mPasswordView;
    private View      mLoginFormView;
    private View      mLoginStatusView;
    private TextView  mLoginStatusMessageView;
    private Spinner spPerfiles;
    /**
     * Holds the ErrorMessage response header captured in parseNetworkResponse. onResponse uses it
     * as the failure text when the body lacks a "d" object. Nothing here resets it, so it keeps
     * its last value between attempts.
     */
    private String ErrorMessage="";
    /**
     * mUser and mPassword are a snapshot of the form taken in attemptLogin, and tryLogin and
     * makeJson read them later, when the requests actually run.
     */
    private String mUser;
    private String mPassword;

    private SharedPreferences sharedPref;

    /**
     * Request codes for the permission callbacks; PERM_READ_PHONE_STATE is the one passed to
     * requestPermissions in requestConstantes.
     */
    final static int PERM_LOC_STO = 1, PERM_READ_PHONE_STATE = 2;

    /**
     * Set from the login response and read in callMainMenu. Being static, they keep their values
     * when the activity is relaunched, for example when a new instance finds an existing login in
     * onResume.
     */
    private static boolean usuarioEsDominio = false;
    private static boolean activarGpsTrackerEnLogin = false;

    /**
     * Server version taken from the "version" field of the login response, "-1" when that field is
     * absent, and null until a login response arrives; exposed through getServerVersion.
     */
    private static String serverVersion = null;

    // ============ MÉTODOS DE DOMINIO Y GPS TRACKER ============
    /**
     * Configura los ajustes de dominio y envía el broadcast de configuración
     * al App GPS Tracker.
     */
    public static void aplicarDominio(Context context, String dominio) {
        // Null, empty or whitespace-only domains are ignored, so nothing is stored or broadcast;
        // for example "  " trims to "" and returns here.
        if (dominio == null) return;
        dominio = dominio.trim();
        if (dominio.isEmpty()) return;

        // The trimmed domain is stored under _app_dominio and then sent with the device token.
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a receiver whose app is in the
        // stopped state, and setComponent targets that single receiver class.
        SharedPreferencesHelper.put("_app_dominio", dominio);
        Intent intent = new Intent();
        intent.putExtra("dominio", dominio);
        intent.putExtra("TokenDisp", UNIApp.getTokenDisp());
        intent.setAction("com.lanvolor.alvavio.gpstracker.SETUP");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setComponent(new ComponentName(
                "com.lanvolor.alvavio.gpstracker",
                "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver"));
        context.sendBroadcast(intent);
    }

    /**
     * Aplica el candado al GPS Tracker configurando el broadcast.
     * Obtiene el valor de PermiteEditarConfigGPSTracker directamente de SharedPreferences.
     */
    public void aplicarCandadoGPSTracker() {
        // Defaults to true when the preference was never written, so the lock broadcast then
        // permits editing.
        boolean permiteEditarConfig = SharedPreferencesHelper.getBoolean(this, "PermiteEditarConfigGPSTracker", true);
        Intent intent = new Intent();
        intent.putExtra("PermiteEditarConfigGPSTracker", permiteEditarConfig);
        intent.setAction("com.lanvolor.alvavio.gpstracker.LOCK");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setComponent(new ComponentName(
                "com.lanvolor.alvavio.gpstracker",
                "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver"));
        sendBroadcast(intent);
    }

    // ============ MENÚ ============
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            // The logout item closes this activity and removes its task from recents instead of
            // going through MenuHelper.
            finishAndRemoveTask();
            return true;
        }
        return MenuHelper.handleOnItemSelected(item, this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // When UNIApp.EventosEnLogout is set, coming back to this screen restarts the app
        // services.
        if (UNIApp.EventosEnLogout) {
            UNIApp.startServices();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        setContentView(R.layout.activity_login);

        // With readAgain false, the prefs.xml defaults are applied only for keys that have not
        // been set yet, so values the user changed survive.
        PreferenceManager.setDefaultValues(LoginActivity.this, R.xml.prefs, false);
        Settings.checkearURLServidor(this);


        // Set up the login form.
        mEmailView    = (EditText) findViewById(R.id.email);
        mPasswordView = (EditText) findViewById(R.id.password);
        // mUser is unset on a fresh instance, so the field starts empty.
        mEmailView.setText(mUser);

        Utils.requestGpsTrackerVersion(this);
        Utils.requestGpsTrackerVersion2(this);
        Utils.requestMessengerVersion(this);

        TextView cambioPassword = (TextView) findViewById(R.id.cambio_password);
        TextView settings_version = (TextView) findViewById(R.id.settings_version);

        cambioPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
                // Does nothing when no server URL is stored. Otherwise it makes sure the base ends
                // with a slash before appending the reset page, so a base with or without "/"
                // yields the same address, which opens in BrowserActivity.
                String v_serverUrl = sharedPref.getString("_app_server_url", "");
                if(v_serverUrl == null) return;
                if(v_serverUrl.trim().isEmpty()) return;
                v_serverUrl = v_serverUrl.trim();
                if (v_serverUrl.endsWith("/")==false) v_serverUrl +="/";
                v_serverUrl +="PasswordReset.aspx?mobile=1";
                Intent browserIntent = new Intent(LoginActivity.this, BrowserActivity.class);
                browserIntent.putExtra("URL_FAQ_Mobile", v_serverUrl);
                startActivity(browserIntent);
            }
        });

        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // IME_NULL is the id delivered when Enter is pressed. Other editor actions return
                // false so their default handling goes on.
                if (id == EditorInfo.IME_NULL) {
                    attemptLogin();
                    return true;
                }
                return false;
            }
        });

        mLoginFormView = findViewById(R.id.login_form);
        mLoginStatusView = findViewById(R.id.login_status);
        mLoginStatusMessageView = (TextView) findViewById(R.id.login_status_message);

        findViewById(R.id.sign_in_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        attemptLogin();
                    }
                });

        findViewById(R.id.settings_button).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent settingsIntent = new Intent(LoginActivity.this, Settings.class);
                        startActivity(settingsIntent);
                    }
                });

        findViewById(R.id.login_revelar).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The password shows as plain text only while the reveal view is held down, and up
                // or cancel restores masking. Returning false leaves the event to the view's own
                // handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) mPasswordView.setTransformationMethod(null);
                else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) mPasswordView.setTransformationMethod(new PasswordTransformationMethod());
                return false;
            }
        });

        try {
            // Shows the version label followed by this package's versionName. If the lookup
            // throws, the error is only printed and the text stays unset.
            settings_version.setText(getResources().getString(R.string.version_apk)+" "+
                    getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Starts an asynchronous location fix so that its coordinates can go out as headers with
        // the login request.
        loadCurrentLocation(this, this);
    }

    /**
     * Asks for one high-accuracy fix only when both fine and coarse location are granted, and
     * otherwise does nothing. The result arrives later: a non-null fix overwrites UNIApp.latitud
     * and longitud, while a null one leaves the previous values. The listener is bound to the
     * activity, so it is dropped if that activity stops first.
     */
    public static void loadCurrentLocation(Context context, Activity activity){
        FusedLocationProviderClient mFusedLocationClient;
        if(Utils.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION, context) && Utils.hasPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION, context)) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
            if(mFusedLocationClient != null) {
                // No cancellation token is passed, so the request runs until the task completes.
                @SuppressLint("MissingPermission") Task<Location> locationResult = mFusedLocationClient.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null);
                locationResult.addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // The location can be null.
                        if (location != null) {
                            UNIApp.latitud = location.getLatitude();
                            UNIApp.longitud = location.getLongitude();
                        }
                    }
                });
            }
        }
    }

    /**
     * Crossfades between the form and the progress view. Both are made visible first so their
     * alpha can animate, and each end listener then sets the faded-out view to GONE; calling with
     * false reverses the fade.
     */
    private void showProgress(final boolean show) {
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        mLoginStatusView.setVisibility(View.VISIBLE);
        mLoginFormView.setVisibility(View.VISIBLE);
        mLoginStatusView.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoginStatusView.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        mLoginFormView.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoginFormView.setVisibility(show ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Records the login name in UNIApp before building the {"user","pass"} body, so later requests
     * such as VersionReq and UltimaConfiguracionReq send the same name. The password comes from
     * mPassword, not from an argument.
     */
    private JSONObject makeJson(String user){
        JSONObject retorno = new JSONObject();
        try {
            UNIApp.setLogin(user);
            retorno.put("user", user);
            retorno.put("pass", mPassword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retorno;
    }

    private void tryLogin()
    {
        // For "driver@zone", split gives ["driver","zone"]: the configuration is fetched with
        // Code=zone and, if applied, the server login uses just "driver". With "driver@" the
        // domain is empty, so the full text is sent unchanged. With "a@b@c" the domain is "b" and
        // the user "a".
        if (mUser.contains("@")) {
            // Solo si tiene el formato usuario@dominio
            String v_dominio = mUser.split("@", -1)[1];
            String v_user    = mUser.split("@", -1)[0];
            if ((v_dominio.trim().isEmpty() == false) && (v_user.trim().isEmpty() == false)) {
                // Buscar la configuración del dominio
                String requestString = sharedPref.getString(Settings.KEY_CONFIG_URL, "https://mobileconfig.example/") + "MobileConfig/MobileConfig?Code="+v_dominio;
                JSONReq o_JsonRequest = new JSONReq(Request.Method.GET, requestString,
                        null,
                        (JSONObject response) -> {
                            try {
                                // A valid configuration is applied, broadcast, and login continues
                                // with the bare user name. If applying throws, or the request
                                // itself fails, login still proceeds, but with the full typed
                                // text.
                                Settings.Configurar(response, sharedPref, null, null, null, null);
                                sendBroadcast(Settings.getIntentAfterSettings(sharedPref));
                                tryLoginContinue(v_user);
                            } catch (Exception exOnConfig) {
                                Toast.makeText(this, "INVALID JSON", Toast.LENGTH_LONG).show();
                                tryLoginContinue(mUser);
                            }
                        },
                        (VolleyError error) -> {
                            tryLoginContinue(mUser);
                        }
                );
                // Not cached, so each attempt fetches the current domain configuration.
                o_JsonRequest.setShouldCache(false);
                RequestManager.getInstance().queue().add(o_JsonRequest);
            } else tryLoginContinue(mUser);
        } else tryLoginContinue(mUser);
    }

    /**
     * Attempts to sign in or register the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {
        // When profiles are listed, index 0 is the placeholder added in onResume, so the user must
        // pick a real entry. The choice is looked up and applied to Settings before the
        // credentials are checked, and a lookup or apply failure stops the attempt with a toast.
        if(spPerfiles.getVisibility() == View.VISIBLE && spPerfiles.getCount()>0){
            if(spPerfiles.getSelectedItemPosition() == 0){
                Toast.makeText(getApplicationContext(),R.string.msg_seleccionar_perfil,Toast.LENGTH_LONG).show();
                return;
            }else {
                ComplexPreferences complexPreferences = ComplexPreferences.getComplexReferences(getBaseContext(), "unigismobile",0);
                JSONObject jsonPerfilSel = Utils.obtenerJSONPerfil((String) spPerfiles.getSelectedItem(), complexPreferences);

                if(jsonPerfilSel == null){
                    Toast.makeText(getApplicationContext(),R.string.error_al_procesar,Toast.LENGTH_LONG).show();
                    return;
                }else{
                    //Actualizo el perfil seleccionado
                    boolean ok = Settings.setConfigPerfil((String) spPerfiles.getSelectedItem(), jsonPerfilSel);
                    if(ok == false) {
                        Toast.makeText(getApplicationContext(), R.string.error_al_procesar, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }
        }

        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        mUser = mEmailView.getText().toString();
        mPassword = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (TextUtils.isEmpty(mPassword)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        }

        // Check for a valid user name.
        if (TextUtils.isEmpty(mUser)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            if (!Connectivity.isConnected(getApplication())) {
                new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.error_no_network))
                        .setMessage(getResources().getString(R.string.error_no_active_network))
                        .setPositiveButton(getResources().getString(R.string.action_aceptar), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        }).show();
                return;
            }
            mLoginStatusMessageView.setText(R.string.login_progress_signing_in);
            showProgress(true);
            // tryLogin may first fetch the domain configuration. LoginReq's success listener hides
            // the spinner, while failures relaunch the screen instead.
            tryLogin();

        }
    }

    /**
     * Logs out and restarts this activity as a new task, clearing the back stack. The error code
     * and optional detail travel as extras, and onResume turns them into a toast.
     */
    private void login_failed(ErrorCode errorCode, String Extra){
        UNIApp.logout();
        Intent i = new Intent(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("Error",errorCode);
        if (Extra != null) {
            i.putExtra("Extra", Extra);
        }
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the profile list on every resume from the stored JsonPerfiles: a placeholder
        // first, then the first key of each object in "Perfiles", skipping objects with no keys.
        // Two profiles give three items and a visible spinner. No stored JSON leaves the list
        // empty, and the size check below then hides the spinner.
        spPerfiles = (Spinner) findViewById(R.id.sp_endpoint);
        List<String> listaPerfiles = new ArrayList<>();
        try {
            //obtengo los perfiles de Alvavio Mobile y los mapeo
            ComplexPreferences complexPreferences = ComplexPreferences.getComplexReferences(getBaseContext(), "unigismobile",0);
            JSONObject jsonPerfiles = complexPreferences.getJson("JsonPerfiles");
            if(jsonPerfiles!= null) {
                JSONArray jsonArrayPerfiles = jsonPerfiles.optJSONArray("Perfiles");
                listaPerfiles.add("- "+getString(R.string.seleccione_perfil)+" -");
                if (jsonArrayPerfiles != null)
                    for (int i = 0; i < jsonArrayPerfiles.length(); i++) {
                        // A non-object entry makes this cast throw; the catch then reports a load
                        // error and hides the spinner.
                        JSONObject objPerfil = (JSONObject) jsonArrayPerfiles.get(i);
                        Iterator<String> keysPerfil = objPerfil.keys();
                        if (!keysPerfil.hasNext()) continue;
                        listaPerfiles.add(keysPerfil.next());
                    }

                ArrayAdapter<String> adapterPerfiles = new ArrayAdapter<>(this,
                        R.layout.spinner_login_item, listaPerfiles);
                adapterPerfiles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spPerfiles.setAdapter(adapterPerfiles);
            }else{
                spPerfiles.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            Toast.makeText(getApplicationContext(), R.string.error_cargar_perfiles,Toast.LENGTH_LONG).show();
            spPerfiles.setVisibility(View.GONE);
        }
        spPerfiles.setVisibility(listaPerfiles.size() <= 1 ? View.GONE : View.VISIBLE);

        // Si ya está logueado, entrar al menú directamente
        if (UNIApp.isLogged()) {
            loginSuccesful();
            return;
        }

        Intent i = getIntent();
        ErrorCode errorCode=null;
        // Runs only for intents that carry an ErrorCode from login_failed. The session is cleared
        // and a message is chosen; for WRONG_USER_PASS, a non-empty server message replaces the
        // default text. A fresh instance is then started without extras, so the toast does not
        // repeat on the next resume.
        if (i != null && i.getSerializableExtra("Error") instanceof ErrorCode){
            errorCode = (ErrorCode) i.getSerializableExtra("Error");
            UNIApp.logout();
            String  errorMessage = null;
            if (errorCode == null) return;

            if (errorCode.equals(ErrorCode.SERVER_INCOMPATIBLE)){
                String version = i.getStringExtra("Extra");
                // The version received as the extra is appended directly after the incompatibility
                // text.
                errorMessage = getResources().getString(R.string.error_aplicacion_incompatible)
                        + version;
            } else if (errorCode.equals(ErrorCode.WRONG_USER_PASS)) {
                errorMessage = getResources().getString(R.string.error_usuario_o_password);
                String extraMessage = i.getStringExtra("Extra");
                if ((extraMessage!=null) && (extraMessage.isEmpty()==false)) errorMessage = extraMessage;
            } else if (errorCode.equals(ErrorCode.ERROR_CONEXION)) {
                errorMessage = getResources().getString(R.string.error_servidor_inalcanzable);
            } else if (errorCode.equals(ErrorCode.SIN_RED)) {
                errorMessage = getResources().getString(R.string.error_no_network_retry);
            } else {
                errorMessage = getResources().getString(R.string.error_unknow);
            }

            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(loginIntent);
        }
    }

    /**
     * Reasons passed as a serializable extra from login_failed to onResume. A value without its
     * own branch there gets the generic unknown-error message.
     */
    private enum ErrorCode{
        WRONG_USER_PASS,
        SERVER_NO_CONFIGURADO,
        ERROR_CONEXION,
        SERVER_INCOMPATIBLE,
        SIN_RED,
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // PERM_READ_PHONE_STATE resumes the post-login requests without the phone number, whatever
        // the user chose.
        switch (requestCode) {
            case PERM_READ_PHONE_STATE:
                requestConstantes(false);
                break;

            case PERM_LOC_STO:
            case 9999:
                // For 9999, loginSuccesful runs first. Then, for both codes, every result must be
                // granted to start the services and open the main menu as a new task; an empty
                // array counts as granted. Otherwise a toast and a logout follow.
                if (requestCode == 9999) loginSuccesful();
                boolean granted = true;
                for (int grResult : grantResults) {
                    if (grResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    UNIApp.startServices();
                    Intent homeIntent = new Intent(this, MainMenuActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(homeIntent);
                } else {
                    Toast.makeText(this,
                            getResources().getString(R.string.error_permisos_no_concedidos),Toast.LENGTH_SHORT).show();
                    UNIApp.logout();
                }
                break;
            default:

                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * With no server configured, the session is cleared and Settings opens with
     * ServerNoConfigurado set. Otherwise the login POST is queued.
     */
    private void tryLoginContinue(String user) {
        if (!RequestUtils.server_configurado()) {
            UNIApp.logout();
            Intent i = new Intent(this, Settings.class);
            i.putExtra("ServerNoConfigurado",true);
            startActivity(i);
            return;
        }

        showProgress(true);

        LoginReq jsObjRequest = new LoginReq(makeJson(user));
        // A 360000 ms (six-minute) timeout with zero retries and a backoff multiplier of 1.0, so a
        // slow login is waited on once and never resent.
        jsObjRequest.setRetryPolicy(
                new DefaultRetryPolicy(360000, 0, 1.0f));
        jsObjRequest.setShouldCache(false);
        RequestManager.getInstance().queue().add(jsObjRequest);
    }

    /**
     * Non-static inner class, so its callbacks can reach the activity's fields and methods. A
     * successful reply carries the token and configuration in a "d" object.
     */
    private class LoginReq extends JsonObjectRequest {
        private LoginReq(JSONObject jsonRequest) {
            super(Method.POST, RequestUtils.makeUrl("login"), jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    showProgress(false);
                    JSONObject jsonToken = null;

                    // A null body, or one without a "d" object, counts as wrong credentials and
                    // uses the ErrorMessage header text if there was one.
                    if (response != null){
                        jsonToken = response.optJSONObject("d");
                    }
                    if(jsonToken!=null) {
                        // The token is stored before the configuration is applied, so it stays set
                        // even when one of the catches below takes over.
                        UNIApp.setToken(jsonToken.optString("Token"));
                        try {
                            // A call in this block can throw ServerIncompatibleException, which
                            // relaunches with the version, or PasswordExpiradoException, which
                            // opens CambiarPassword with the reason and instructions. Either one
                            // skips the remaining steps, including requestConstantes.
                            UNIApp.setConf(jsonToken);
                            UNIApp.setDesactivarGPSTracker(jsonToken.optBoolean("DesactivarGpsTrackerEnLogout",false));
                            UNIApp.setLogoutAlFinalizarViaje(jsonToken.optBoolean("LogoutAlFinalizarViaje",false));
                            UNIApp.setGpsAlActivarViaje(jsonToken.optBoolean("GpsAlActivarViaje",false));

                            serverVersion = jsonToken.optString("version", "-1");

                            usuarioEsDominio = jsonToken.optBoolean("UsuarioEsDominio", false);
                            activarGpsTrackerEnLogin = jsonToken.optBoolean("ActivarGpsTrackerEnLogin", false);

                            boolean conTelefono = jsonToken.optBoolean("RegistrarTelefonoUsuario", false);

                            // For a domain account, the stored login name itself becomes the
                            // domain.
                            if (usuarioEsDominio && UNIApp.getLogin() != null && !UNIApp.getLogin().isEmpty()) {
                                SharedPreferencesHelper.put("_app_dominio", UNIApp.getLogin());
                            }

                            SessionManager session = new SessionManager(getApplicationContext());
                            session.createSession(UNIApp.getToken());

                            //Clear Pending Data
                            try{
                                MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(UNIApp.getAppContext());
                                mySQLiteHelper.clearPendigData(mySQLiteHelper.getWritableDatabase());
                                LogsObjectController.get(LoginActivity.this).deleteAllLogsObject();
                                RequestsObjectController.get(LoginActivity.this).deleteAllRequestsObject();
                            }catch (Exception ex){

                            }

                            //Aplicar candado inmediato respecto al SP de Alvavio Mobile
                            aplicarCandadoGPSTracker();

                            // Ends in loginSuccesful, unless phone permissions must be asked for
                            // first.
                            requestConstantes(conTelefono);
                        } catch (ServerIncompatibleException e) {
                            login_failed(ErrorCode.SERVER_INCOMPATIBLE, e.getVersion());
                        } catch (PasswordExpiradoException e) {
                            Intent i = new Intent(LoginActivity.this, CambiarPassword.class);
                            i.putExtra("Reason", e.getReason());
                            i.putExtra("Instructions", e.getInstructions());
                            startActivity(i);
                        }
                    } else {
                        login_failed(ErrorCode.WRONG_USER_PASS, ErrorMessage);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    UNIApp.logout();
                    // Only an exact TimeoutError with no HTTP response maps to SIN_RED; an HTTP
                    // 500, for instance, arrives as a ServerError with a response and maps to
                    // ERROR_CONEXION. The base URL goes along as the extra. A ServerError body is
                    // logged using the charset from its headers, with utf-8 as the fallback.
                    boolean timeoutSinRed = (error.networkResponse == null && error.getClass().equals(TimeoutError.class));
                    final ErrorCode errorCode = timeoutSinRed ? ErrorCode.SIN_RED : ErrorCode.ERROR_CONEXION;
                    login_failed(errorCode, RequestUtils.makeUrl(""));
                    NetworkResponse response = error.networkResponse;
                    if (error instanceof ServerError && response != null) {
                        try {
                            String res = new String(response.data,
                                    HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                            Log.e("Login: ", res);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

        /**
         * Writes a "finish request" entry to the request log.
         */
        protected void onFinish() {
            Utils.saveLogRequest(UNIApp.getAppContext(),RequestUtils.makeUrl("login"),"finish request");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // Volley asks for headers when the request is performed, so the start log entry and
            // the coordinates reflect that moment. The coordinates are sent as decimal strings
            // built by concatenation.
            Utils.saveLogRequest(UNIApp.getAppContext(),RequestUtils.makeUrl("login"),"start request");
            Map<String, String> headers = new HashMap<>();
            headers.put("FBToken", UNIApp.getTokenDisp());
            headers.put("Latitud",UNIApp.latitud+"");
            headers.put("Longitud",UNIApp.longitud+"");
            return headers;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            // Runs on the network thread before the body is parsed. It saves the ErrorMessage
            // header for onResponse, then logs the header size and body size in readable units.
            if ((response.headers != null) && (response.headers.containsKey("ErrorMessage"))) {
                ErrorMessage = response.headers.get("ErrorMessage");
            }

            Utils.saveLogRequest(UNIApp.getAppContext(),RequestUtils.makeUrl("login"),response.headers != null? "Headers: "+Utils.humanReadableByteCount(response.headers.toString().getBytes().length,false,Locale.getDefault()):"No Headers");
            Utils.saveLogRequest(UNIApp.getAppContext(),RequestUtils.makeUrl("login"),response.headers != null? "Response: "+Utils.humanReadableByteCount(response.data.length,false,Locale.getDefault()):"No Response");
            return super.parseNetworkResponse(response);
        }
    }

    //Versión
    private static class VersionReq extends JSONReq {
        /**
         * Reports the app version and ignores the outcome in both listeners. It is static and
         * holds no activity reference.
         */
        private VersionReq(JSONObject jsonRequest){
            super(Request.Method.POST, RequestUtils.makeUrl("agregarVersion"),
                    jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response){ }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error){ }
            });
            setShouldCache(false);
        }
    }

    private class TipoOperacionReq extends JSONReq {
        private TipoOperacionReq(JSONObject jsonRequest){
            // Caches the whole response JSON as text under TiposOperacion in the default
            // preferences. A timeout with no response shows a retry toast, and other errors are
            // silent.
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerTiposOperaciones"), jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String tiposOperaciones = response.toString(); // returned json
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("TiposOperacion", tiposOperaciones).apply();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    boolean timeoutSinRed = (error.networkResponse == null && error.getClass().equals(TimeoutError.class));
                    if(timeoutSinRed) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_network_retry),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            setShouldCache(false);
        }
    }

    private class DepositosReq extends JSONReq {
        private DepositosReq(JSONObject jsonRequest){
            // Same pattern as TipoOperacionReq, caching the reply under Depositos.
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerDepositos"), jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String depositos = response.toString(); // returned json
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("Depositos", depositos).apply();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    boolean timeoutSinRed = (error.networkResponse == null && error.getClass().equals(TimeoutError.class));
                    if(timeoutSinRed) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_network_retry),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            setShouldCache(false);
        }
    }

    private class TiposRecursoMovimientoReq extends JSONReq {
        private TiposRecursoMovimientoReq(JSONObject jsonRequest){
            // Same pattern again, caching the reply under TiposRecursoMovimientos.
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerTiposRecursoMovimientos"), jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String tiposRecursosMovimientos = response.toString(); // returned json
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("TiposRecursoMovimientos", tiposRecursosMovimientos).apply();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    boolean timeoutSinRed = (error.networkResponse == null && error.getClass().equals(TimeoutError.class));
                    if(timeoutSinRed) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_no_network_retry),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            setShouldCache(false);
        }
    }

    private static class UltimaConfiguracionReq extends JSONReq{
        private UltimaConfiguracionReq(JSONObject jsonRequest){
            // Sends the last configuration and ignores the outcome in both listeners.
            super(Method.POST, RequestUtils.makeUrl("guardarUltimaConfiguracion"), jsonRequest, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            setShouldCache(false);
        }
    }

    /**
     * The finally block calls loginSuccesful whenever no permission request is pending, even after
     * an exception. With conTelefono true and the permission missing, the request is made,
     * pidePermiso becomes true and the return skips the menu. The callback then calls
     * requestConstantes(false), which proceeds without the phone number.
     */
    private void requestConstantes(boolean conTelefono) {
        // While the phone permissions are asked, the menu waits for onRequestPermissionsResult.
        boolean pidePermiso = false;
        try {
            //Obtener Datos Telefono
            String phoneNumber = "";
            if (conTelefono){
                TelephonyManager tm = (TelephonyManager) getApplication().getSystemService(Context.TELEPHONY_SERVICE);
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_NUMBERS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.READ_PHONE_STATE,android.Manifest.permission.READ_PHONE_NUMBERS},
                            PERM_READ_PHONE_STATE);
                    pidePermiso = true;
                    return;
                }
                // getLine1Number can return null. Putting null into a JSONObject removes the key,
                // so "telefono" is then left out of the configuration sent later.
                phoneNumber = tm != null ? tm.getLine1Number() : null;
            }

            // This same empty body is shared by the list requests queued below.
            JSONObject jsonObject = new JSONObject();

            //Tipos de operación y depósitos
            RequestManager.getInstance().queue().add(new TipoOperacionReq(jsonObject));
            RequestManager.getInstance().queue().add(new DepositosReq(jsonObject));

            //Tipos de recurso de movimientos
            if (RequestUtils.isMajor(10,70)) {
                RequestManager.getInstance().queue().add(new TiposRecursoMovimientoReq(jsonObject));
            }

            //Versión
            if (RequestUtils.isMajor(10,68)) {
                JSONObject objToken2 = new JSONObject();
                try {
                    objToken2.put("user", UNIApp.getLogin());
                    objToken2.put("version",""+UNIApp.getAppVersionCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestManager.getInstance().queue().add(new VersionReq(objToken2));
            }

            //Ultima Configuración
            if (RequestUtils.isMajor(10,70,1)) {

                JSONObject objToken2 = new JSONObject();
                // Extends the Settings snapshot with device info, the helper apps' stored versions
                // and the phone number, and sends it as a string under "JSON".
                JSONObject ultConf = Settings.getJSON();
                try {
                    String GpsTrackerVer = SharedPreferencesHelper.getString(LoginActivity.this, "version_gps_tracker","");
                    String MessengerVer = SharedPreferencesHelper.getString(LoginActivity.this, "InstalledMessengerVersion","");
                    ultConf.put("dispositivo",Utils.jsonObjectGetDeviceInfo());
                    ultConf.put("version_gps_tracker", GpsTrackerVer);
                    ultConf.put("version_messenger",MessengerVer);
                    ultConf.put("telefono", phoneNumber);

                    objToken2.put("user", UNIApp.getLogin());
                    objToken2.put("JSON", ultConf.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                RequestManager.getInstance().queue().add(new UltimaConfiguracionReq(objToken2));
            }
            //Sincronizo el token de FCM
            new FCMTokenSync(this).tokenSync(null,null);
        }finally {
            if (!pidePermiso) loginSuccesful();
        }
    }

    private void loginSuccesful(){
        // Goes straight to the main menu when PermissionsHandlerActivity reports every permission
        // granted. Otherwise that screen opens with request code 9999.
        if (PermissionsHandlerActivity.isAllPermissionsGranted(this)) {
            callMainMenu();
        } else {
            Intent i = new Intent(this, PermissionsHandlerActivity.class);
            startActivityForResult(i,9999);
        }
    }

    private void callMainMenu() {
        // Si el usuario es un dominio, aplicarlo al GPS Tracker
        if (usuarioEsDominio) {
            aplicarDominio(this, UNIApp.getLogin());
        }

        if(activarGpsTrackerEnLogin){
            activarGPSTracker();
        }

        UNIApp.startServices();
        Intent homeIntent = new Intent(this, MainMenuActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(homeIntent);
    }

    public void activarGPSTracker () {
        // An explicit broadcast with the ACTIVATE action and no extras, sent to the same receiver
        // as the setup and lock broadcasts.
        Intent intent = new Intent();
        intent.setAction("com.lanvolor.alvavio.gpstracker.ACTIVATE");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.setComponent(new ComponentName("com.lanvolor.alvavio.gpstracker", "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver"));
        sendBroadcast(intent);

    }

    public static String getServerVersion() {
        // Null before any login response has been processed in this process.
        return serverVersion;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
