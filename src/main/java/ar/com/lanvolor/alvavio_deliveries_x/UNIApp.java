/*
 * Holds the process-wide session and configuration state in static fields. onCreate fills them
 * from the private "user_session" preferences, and setConf fills them from the configuration
 * object that arrives at login. setConf first checks version compatibility and password expiry,
 * then caches reason, unit, order-state and payment lists in memory, writes most other keys to
 * preferences, saves survey option images to storage, and hydrates the state machine. onCreate
 * must run before any static accessor that reads pref or context, because only onCreate assigns
 * them. setToken and logout set and clear the session, while startServices, scheduleJob and
 * cancelJob manage background location jobs and upload services.
 */
package ar.com.lanvolor.alvavio_deliveries_x;

import android.Manifest;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ApplicationMobile;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.EstadoOrden;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.MedioPago;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Motivo;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.UnidadMedida;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling.PasswordExpiradoException;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.error_handling.ServerIncompatibleException;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.LocationBackgroundJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.LocationJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.location.LocationPendingJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SendQueuedData;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.SubirFotos;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications.NotificationHandler;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Foreground;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferenceAplicacionesMobile;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.AlbumStorageDirFactory;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.fs.pictures.DocumentsDirFactory;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.permissions_handler.VersionLockActivity;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;

import dagger.hilt.android.HiltAndroidApp;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.joda.time.Minutes;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hilt generates Hilt_UNIApp from this annotation, with MultiDexApplication as its base class. The
 * static members below therefore rely on the single Application instance of the process, whose
 * onCreate assigns context, pref and maquina.
 */
@HiltAndroidApp(MultiDexApplication.class)
public class UNIApp extends Hilt_UNIApp {
    /**
     * Sentinel version string. setConf uses it as the default when the configuration has no
     * "version" and stores it as version_server. server_compatible skips the version check when it
     * sees this value.
     */
    private static final String NO_CHECKEAR_COMPATIBILIDAD = "-1";
    private static final String TAG = "UNIApp";
    /**
     * Application context, assigned only in onCreate and null before that. desactivarGPSTracker
     * and the tail of logout check it for null; the job, service and version helpers use it
     * directly.
     */
    private static Context context;

    /**
     * Created empty in onCreate. It is then hydrated either from the stored "sm" JSON when a
     * session is restored, or from conf.maquina through setStateMachine.
     */
    private static Maquina maquina;
    /**
     * The private "user_session" preferences, assigned in onCreate. Most accessors dereference it
     * without a check, so calling them before onCreate throws NullPointerException. The GPS and
     * logout-flag helpers return early or return false instead.
     */
    private static SharedPreferences pref;

    /**
     * Memory copy of the "TokenDisp" preference. It is overwritten each time getTokenDisp reads
     * the preference.
     */
    private static String TokenDisp;
    /**
     * Session token. onCreate restores it only when both "token" and "sm" are stored. setToken
     * sets it, and logout clears it to the empty string.
     */
    private static String token;
    /**
     * Login name, persisted under "login". It stays null until setLogin runs or onCreate restores
     * a session, and getLogin reports "login" in that case.
     */
    private static String login;
    /**
     * Memory-only session flag. setToken and onCreate set it to true after a restore, and logout
     * sets it to false. It is not reread from preferences.
     */
    private static boolean logged;

    /**
     * Returns the field as it is, so the result is null until onCreate has built the
     * ComplexPreferences instance.
     */
    public static ComplexPreferences getComplexPreferences() {
        if (complexPreferences != null)
            return complexPreferences;
        else
            return null;
    }

    /**
     * Built in onCreate from the base context under the preference name "unigismobile".
     */
    private static ComplexPreferences complexPreferences = null;
    /**
     * Filled only by setConf, from the parameter whose key is CambioEstadoParada_Obs_Default
     * (case-insensitive). It is not persisted, so after a process restart it is empty until
     * setConf runs again.
     */
    private static String cambio_estado_observacion = "";

    /**
     * The is... getters for this flag and the next two reread the preference on every call. A
     * value given to the matching setter therefore lasts only until the next read replaces it with
     * the stored value.
     */
    private static boolean nombre_Firma = false;
    private static boolean agregarItemParada = false;
    private static boolean editarItemParada = false;

    /**
     * Session limit in minutes, where zero means no limit. setConf takes it from the
     * MaxSessionTime_Minutes parameter. timed_out replaces it with SessionTimeOut times 60
     * whenever that stored value is nonzero.
     */
    private static int max_session_time_minutes = 0;
    /**
     * Starts at 10. onCreate and setConf replace it with the stored "TimeOutServicio". setConf
     * writes 20 for that key when the configuration omits it, so after a login without the key the
     * value here is 20.
     */
    public static int time_out_service = 10;

    /**
     * This flag and the next four are memory mirrors of preference keys with different names, for
     * example "mostrar_cantidades_en_cero". onCreate reads those keys, and setConf sets the fields
     * straight from the configuration.
     */
    public static boolean mostrarCantidadesEnCero = false;
    public static boolean editarFormaDePago = false;
    public static boolean realMayorAPactado = false;
    public static boolean reordenarParadas = false;
    /**
     * Never set directly from the configuration. isParadasAgrupadas ORs two stored keys into it.
     */
    public static boolean paradasAgrupadas = false;
    public static boolean permiteFotosGaleria = false;

    /**
     * Id of the barcode survey, with -1 when none is configured. It is mirrored from
     * "IdEncuestaCB" in both onCreate and setConf.
     */
    public static int idEncuesta = -1;
    public static Boolean EventosEnLogout = false;

    public static int toleranciaPrecision = 0;
    public static int paradasPorBloque = 0;
    public static boolean validarGPS = false;
    public static String telefonosVisibles = "";
    public static Integer pos = 0;

    public static double latitud = 0;
    public static double longitud = 0;

    /**
     * Payment-form descriptions. Index i here and index i in cve_formas_de_pago come from the same
     * JSON element. cargarFormasDePago replaces both lists together.
     */
    public static List<String> formas_de_pago = new ArrayList<>();

    public static List<String> cve_formas_de_pago = new ArrayList<>();

    public static boolean isMessageHDR = false;

    /**
     * These four lists are final and shared. Their getters return the live instances, and setConf
     * and onCreate clear and refill them in place instead of replacing them.
     */
    private static final List<Motivo> motivos = new ArrayList<>();
    private static final List<MedioPago> MediosDePago = new ArrayList<>();
    private static final List<EstadoOrden> estadosOrden = new ArrayList<>();
    private static final List<UnidadMedida> unidadesMedida = new ArrayList<>();

    public static List<UnidadMedida> getUnidadesMedida() {
        return unidadesMedida;
    }

    /**
     * Linear search by id. When no unit matches, including when the list is empty, it returns a
     * new UnidadMedida("-") placeholder instead of null.
     */
    public static UnidadMedida getUnidadMedida(int idUnidadMedida){
        for (UnidadMedida item : getUnidadesMedida()) {
            if (item.getIdUnidadMedida() == idUnidadMedida) return item;
        }
        return new UnidadMedida("-");
    }

    /**
     * Builds the descriptions in list order, so index i of the array matches index i of
     * unidadesMedida. An empty list gives a zero-length array.
     */
    public static String[] getUnidadesMedidaArray(){
        String[] unidades = new String[unidadesMedida.size()];
        for(int i = 0; i < unidadesMedida.size(); i++) {
            unidades[i] = unidadesMedida.get(i).getDescripcion();
        }

        return unidades;
    }

    /**
     * Parses the survey that setEncuestaCB stored. When nothing is stored, the default "" makes
     * the JSONObject constructor throw JSONException, and the method returns null.
     */
    public static Maquina.Encuesta getEncuestaCB(){
        JSONObject encuesta;
        try {
            encuesta = new JSONObject(pref.getString("encuestaCB", ""));
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }
        Maquina.Encuesta e = new Maquina.Encuesta();
        // The opt getters give 0, "" and false for missing keys. A stored "{}" therefore yields a
        // survey with IdEncuesta 0, an empty description and no question list.
        e.IdEncuesta = encuesta.optInt("IdEncuesta");
        e.Descripcion = encuesta.optString("Descripcion");
        e.Opcional = encuesta.optBoolean("Opcional");
        JSONArray preguntasArray = encuesta.optJSONArray("Preguntas");
        if (preguntasArray != null) {
            e.Preguntas = new ArrayList<>();
            for (int j = 0; j < preguntasArray.length(); j++) {
                // A question element that is not an object is only logged and skipped, so the
                // questions that remain still load.
                JSONObject preguntaJson = null;
                try {
                    preguntaJson = preguntasArray.getJSONObject(j);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                if (preguntaJson != null) {
                    Maquina.EncuestaPregunta p = new Gson().fromJson(preguntaJson.toString(), Maquina.EncuestaPregunta.class);
                    e.Preguntas.add(p);
                }
            }
            // Orders questions ascending by Orden through subtraction. For example, questions with
            // Orden 3, 1 and 2 end up as 1, 2, 3.
            if (e.Preguntas != null && e.Preguntas.size() > 0)
                Collections.sort(e.Preguntas, (o1, o2) -> o1.Orden - o2.Orden);
        }

        return e;
    }

    public static boolean isNombre_Firma() {
        nombre_Firma = pref.getBoolean("Nombre_Quien_Firma", false);

        return nombre_Firma;
    }

    /**
     * Synchronized on the class. A missing preference makes the array parse throw, and the empty
     * list is returned. A non-object element throws from getJSONObject and ends the loop in the
     * outer catch. The surveys built before that element are still returned.
     */
    public static synchronized List<Maquina.Encuesta> getEncuestasSinTransacciones() {
        List<Maquina.Encuesta> encuestas = new ArrayList<>();
        try {
            JSONArray encuestasJSON = new JSONArray(pref.getString("EncuestasSinTransaccion", ""));
            for (int i = 0; i < encuestasJSON.length(); i++) {
                JSONObject encuesta = encuestasJSON.getJSONObject(i);
                Maquina.Encuesta e = new Maquina.Encuesta();
                if (encuesta == null) {
                    return null;
                }
                e.IdEncuesta = encuesta.optInt("IdEncuesta");
                e.Descripcion = encuesta.optString("Descripcion");
                e.Opcional = encuesta.optBoolean("Opcional");
                // Question parsing follows getEncuestaCB: Gson maps each question object, bad
                // elements are skipped, and the list is sorted by Orden.
                JSONArray preguntasArray = encuesta.optJSONArray("Preguntas");
                if (preguntasArray != null) {
                    e.Preguntas = new ArrayList<>();
                    for (int j = 0; j < preguntasArray.length(); j++) {
                        JSONObject preguntaJson = null;
                        try {
                            preguntaJson = preguntasArray.getJSONObject(j);
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        if (preguntaJson != null) {
                            Maquina.EncuestaPregunta p = new Gson().fromJson(preguntaJson.toString(), Maquina.EncuestaPregunta.class);
                            e.Preguntas.add(p);
                        }
                    }

                    if (e.Preguntas != null && e.Preguntas.size() > 0)
                        Collections.sort(e.Preguntas, (o1, o2) -> o1.Orden - o2.Orden);
                }

                encuestas.add(e);
            }
            return encuestas;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return encuestas;
    }

    public static void setNombre_Firma(boolean nombre_Firma) {
        UNIApp.nombre_Firma = nombre_Firma;
    }

    public static boolean isAgregarItemParada() {
        agregarItemParada = pref.getBoolean("AgregarItemParada", false);
        return agregarItemParada;
    }

    public static void setAgregarItemParada(boolean agregarItemParada) {
        UNIApp.agregarItemParada = agregarItemParada;
    }

    public static boolean isEditarItemParada() {
        editarItemParada = pref.getBoolean("EditarItemParada", false);
        return editarItemParada;
    }

    public static void setEditarItemParada(boolean editarItemParada) {
        UNIApp.editarItemParada = editarItemParada;
    }

    /**
     * Returns only the memory value and logs each call. It is an empty string after logout, and
     * null in a new process without a restored session.
     */
    public static String getToken() {
        Log.d(TAG, "getToken");

        return token;
    }

    /**
     * Marks the session as logged in and stores the current epoch milliseconds as "loginTime",
     * which timed_out measures from. apply writes to disk asynchronously, but later reads in this
     * process see the values immediately.
     */
    public static void setToken(String t) {
        token = t;
        logged = true;
        pref.edit()
                .putLong("loginTime", new Date().getTime())
                .putString("token", token)
                .apply();
    }

    /**
     * Stores the flag that desactivarGPSTracker reads on logout. With true, logout sends the
     * deactivation broadcast.
     */
    public static void setDesactivarGPSTracker(boolean activo) {
        if (pref == null) return;
        pref.edit()
                .putBoolean("DesactivarGPSTracker", activo)
                .apply();
    }

    public static void setLogoutAlFinalizarViaje(boolean activo) {
        if (pref == null) return;
        pref.edit()
                .putBoolean("LogoutAlFinalizarViaje", activo)
                .apply();
    }
    /**
     * Returns false when pref is not yet assigned or the key was never stored.
     */
    public static boolean LogoutAlFinalizarViaje() {
        if (pref == null) return false;
        return pref.getBoolean("LogoutAlFinalizarViaje", false);
    }

    /**
     * Returns false before onCreate or when the key was never set.
     */
    public static boolean GpsAlActivarViaje() {
        if (pref == null) return false;
        return pref.getBoolean("GpsAlActivarViaje", false);
    }

    public static void setGpsAlActivarViaje(boolean activo) {
        if (pref == null) return;
        pref.edit()
                .putBoolean("GpsAlActivarViaje", activo)
                .apply();
    }
    /**
     * Reflects only the memory flag; it does not check timed_out.
     */
    public static boolean isLogged() {
        return logged;
    }

    /**
     * Sends an explicit broadcast to the receiver component named in the intent, and only when the
     * stored flag is true. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a package in the
     * stopped state. Any exception is swallowed so logout continues.
     */
    private static void desactivarGPSTracker() {
        if (context == null) return;
        if (pref == null) return;
        boolean trackerActivo = pref.getBoolean("DesactivarGPSTracker", false);
        if (!trackerActivo) return;

        try {
            Intent intent = new Intent();
            intent.setAction("com.lanvolor.alvavio.gpstracker.DEACTIVATE");
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            intent.setComponent(new ComponentName("com.lanvolor.alvavio.gpstracker", "com.lanvolor.alvavio.gpstracker.utils.GPSTrackerMultiReceiver"));
            context.sendBroadcast(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs in a fixed order. The tracker is stopped and "LOG OUT" is logged while login still
     * holds the user, so the log line names them. A server logout is then queued, and the memory
     * and stored session are cleared. The photo upload service is stopped, and unless
     * ServicioContinuo is set the three location jobs are cancelled.
     */
    public static void logout() {
        desactivarGPSTracker();
        myCustomLog("LOG OUT");

        // The request is sent only when a token exists. setForceToken hands it the token
        // explicitly because the field is cleared below before the queued request runs. Both
        // callbacks ignore the outcome, so logout never waits on the server.
        if (token != null && !token.isEmpty()) {
            String url = RequestUtils.makeUrl("logout");
            JSONReq logoutReq = new JSONReq(Request.Method.GET, url, null, response -> {
                // Siempre marco UNIApp en logged false. Luego, cuando vuelva a loguearse, se va a setear true.
            }, error -> {});
            logoutReq.setForceToken(token);
            logoutReq.setShouldCache(false);
            RequestManager.getInstance().queue().add(logoutReq);
        }

        token = "";
        login = "";
        SharedPreferences.Editor editor = pref.edit();

        // This is the default preference file, which is separate from pref. The active domain is
        // cleared only when the "_gps_tracker_dominio_dyn" flag is set there.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        if (sharedPreferences.getBoolean("_gps_tracker_dominio_dyn", false)) {
            SharedPreferences.Editor editorPref = sharedPreferences.edit();
            editorPref.putString("_dominio_dyn_activo", "").apply();
        }

        // Clearing "sm" together with "token" means the next onCreate finds no stored session and
        // starts with logged set to false.
        editor.putString("token", token)
                .putString("login", login)
                .putString("sm", "")
                .apply();

        ViajeParadaItem.getInstance().cleanCache();
        logged = false;
        // The preferences are already cleared at this point, so a missing context skips only
        // stopping the service and cancelling the jobs.
        if (context == null) return;
        context.stopService(new Intent(context, SubirFotos.class));
        boolean servicioContinuo = pref.getBoolean("ServicioContinuo", false);
        // With ServicioContinuo set, location jobs keep running after logout. setConf stores true
        // for this key when the configuration omits it.
        if (servicioContinuo) return;

        cancelJob(context, Constants.LOCATION_JOB);
        cancelJob(context, Constants.LOCATION_BACKGROUND_JOB);
        cancelJob(context, Constants.LOCATION_PENDING_JOB);
    }

    public static Context getAppContext() {
        return UNIApp.context;
    }

    /**
     * Persists the JSON before hydrating. If hydration throws, the text is still stored, and
     * onCreate tries again on the next start.
     */
    private static void setStateMachine(JSONObject sm) {
        pref.edit()
                .putString("sm", sm.toString())
                .apply();

        try {
            maquina.hidrateMaquina(sm);
        } catch (JSONException e) {
            Log.e("Set State Machine", e.getMessage());
        }
    }

    /**
     * Stores only the serialized text. getEncuestaCB parses it on each call.
     */
    private static void setEncuestaCB(JSONObject encuestas){
        pref.edit()
                .putString("encuestaCB", encuestas.toString())
                .apply();
    }

    /**
     * Stores the raw array that getEncuestasSinTransacciones parses on each call.
     */
    private static void setEncuestaST(JSONArray encuestas){
        pref.edit()
                .putString("EncuestasSinTransaccion", encuestas.toString())
                .apply();
    }

    /**
     * Keeps the array as text under "EncuestasRecurso"; nothing in this class parses it.
     */
    private static void setEncuestasRecurso(JSONArray encuestas){
        pref.edit()
                .putString("EncuestasRecurso", encuestas.toString())
                .apply();
    }

    /**
     * Keeps the array as text under "OperacionesCantidadesLibres"; nothing in this class parses
     * it.
     */
    private static void setOperacionesCantidadesLibres(JSONArray commands){
        pref.edit()
                .putString("OperacionesCantidadesLibres", commands.toString())
                .apply();
    }

    public static Maquina getMaquina() {
        return maquina;
    }

    /**
     * Reads this package's own versionCode. It returns -1 when the package manager cannot find the
     * package.
     */
    public static int getAppVersionCode() {
        PackageInfo pinfo;
        Context context = getAppContext();
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /* no flags */);
            return pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Returns the versionName, or "1.0" when the package lookup fails.
     */
    public static String getAppVersionName() {
        PackageInfo pinfo;
        Context context = getAppContext();
        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /* no flags */);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0";
        }
    }

    private static boolean server_compatible(String server_version, int min_app_version) {
        // A configuration without "version" gets NO_CHECKEAR_COMPATIBILIDAD from setConf, and that
        // skips the compatibility check.
        if (server_version.equals(NO_CHECKEAR_COMPATIBILIDAD))
            return true;

        // The app may be up to two codes older than the server minimum. With min_app_version 105,
        // code 103 passes and 102 fails. A missing minimum defaults to -1, which makes the bound
        // -3, so any non-negative code passes.
        return getAppVersionCode() >= (min_app_version - 2);
    }

    /**
     * Applies a login configuration. The version and password checks throw before anything is
     * stored. After them, a JSONException from a required key ("parametros",
     * "motivos_parada_item", "maquina") or from a malformed element ends the remaining steps. That
     * exception is only logged, and "LOGIN" is still written to the custom log.
     */
    public static void setConf(JSONObject conf) throws ServerIncompatibleException, PasswordExpiradoException {
        try {
            String server_version = conf.optString("version", NO_CHECKEAR_COMPATIBILIDAD);
            if (!server_compatible(server_version
                    , conf.optInt("min_app_version", -1))) {
                throw new ServerIncompatibleException(server_version);
            }

            if (conf.optBoolean("modificar_password")) {
                String instrucciones = conf.optString("modificar_password_instructions", "");
                String razon = conf.optString("modificar_password_reason", "");
                throw new PasswordExpiradoException(razon, instrucciones);
            }

            // Only two parameter keys are recognized, matched case-insensitively after trimming. A
            // non-numeric MaxSessionTime_Minutes value is logged and keeps the previous limit.
            JSONArray parametros = conf.getJSONArray("parametros");
            JSONObject parametro;
            // Every put through this editor, including the list texts below, is written only by
            // the single apply after the large block. A JSONException before that apply leaves the
            // stored values unchanged, even though the memory lists may already have been
            // refilled.
            SharedPreferences.Editor editor = pref.edit();

            if (parametros.length() > 0) {
                for (int i = 0; i < parametros.length(); i++) {
                    parametro = parametros.getJSONObject(i);
                    String clave = parametro.optString("Clave", "").trim();
                    if (clave.equalsIgnoreCase("CambioEstadoParada_Obs_Default")) {
                        cambio_estado_observacion = parametro.optString("Valor", "");
                    } else if (clave.equalsIgnoreCase("MaxSessionTime_Minutes")) {
                        String minutes = parametro.optString("Valor", "0");
                        try {
                            max_session_time_minutes = Integer.parseInt(minutes);
                        } catch (NumberFormatException nfe) {
                            Log.e("ConversiÃ³n minutos", nfe.getMessage());
                        }
                    }
                }
            }

            JSONArray motivos = conf.getJSONArray("motivos_parada_item");
            JSONObject motivo;
            // The reasons list is cleared even when the new array is empty, but "mo" is stored
            // only when the array has entries.
            UNIApp.motivos.clear();

            if (motivos.length() > 0) {
                for (int j = 0; j < motivos.length(); j++) {
                    motivo = motivos.getJSONObject(j);
                    Motivo m = new Motivo(motivo);
                    UNIApp.motivos.add(m);
                }

                editor.putString("mo", motivos.toString());
            }

            // Optional block. When the key is missing or the array is empty, the memory units and
            // the stored "um" text stay as they were.
            if(conf.optJSONArray("unidades_de_medida") != null) {
                JSONArray unidadesMedida = conf.getJSONArray("unidades_de_medida");
                JSONObject unidadMedida;
                if (unidadesMedida.length() > 0) {
                    UNIApp.unidadesMedida.clear();
                    for (int j = 0; j < unidadesMedida.length(); j++) {
                        unidadMedida = unidadesMedida.getJSONObject(j);
                        UnidadMedida um = new UnidadMedida(unidadMedida);
                        UNIApp.unidadesMedida.add(um);
                    }
                    editor.putString("um", unidadesMedida.toString());
                }
            }

            if(conf.optJSONArray("estadosOrden") != null) {
                JSONArray estadosOrden = conf.getJSONArray("estadosOrden");
                JSONObject estadoOrden;

                // The stored text holds every order state, but only those where isBarcode() is
                // true are kept in memory. onCreate applies the same filter when it reloads them.
                if (estadosOrden.length() > 0) {
                    UNIApp.estadosOrden.clear();
                    for (int j = 0; j < estadosOrden.length(); j++) {
                        estadoOrden = estadosOrden.getJSONObject(j);
                        EstadoOrden um = new EstadoOrden(estadoOrden);
                        if (um.isBarcode()) {
                            UNIApp.estadosOrden.add(um);
                        }
                    }
                    editor.putString("estadosOrden", estadosOrden.toString());
                }
            }

            // Optional payment methods follow the same rule: they are replaced only by a non-empty
            // array, and the same text is stored under "mp".
            if(conf.optJSONArray("medios_de_pago") != null) {
                JSONArray ML = conf.getJSONArray("medios_de_pago");
                JSONObject ml;

                if (ML.length() > 0) {
                    MediosDePago.clear();
                    for (int j = 0; j < ML.length(); j++) {
                        ml = ML.getJSONObject(j);
                        MedioPago m = new MedioPago(ml);
                        MediosDePago.add(m);
                    }
                    editor.putString("mp", ML.toString());
                }
            }

            // Writes every flag, number and text the app reads later. Missing keys take the
            // defaults shown, and optInt without a default gives 0. Several keys are stored under
            // other names, such as ParadasAgrupadas as "paradas_agrupadas" and OrdenarParadas as
            // "reordenar_paradas", which are the names onCreate reads. Accuracy is truncated to a
            // long, so 150.7 is stored as 150.
            editor.putInt("imagen_calidad", conf.optInt("imagen_calidad"))
                    .putInt("imagen_width", conf.optInt("imagen_width"))
                    .putInt("imagen_height", conf.optInt("imagen_height"))
                    .putInt("documento_calidad", conf.optInt("documento_calidad"))
                    .putInt("documento_width", conf.optInt("documento_width"))
                    .putInt("documento_height", conf.optInt("documento_height"))
                    .putInt("documento_nivel_negro", conf.optInt("documento_nivel_negro"))
                    .putInt("documento_umbral_blanco", conf.optInt("documento_umbral_blanco"))
                    .putInt("IdEstadoViajeActivo", conf.optInt("IdEstadoViajeActivo"))
                    .putInt("IdEstadoViajeInactivo", conf.optInt("IdEstadoViajeInactivo"))
                    .putInt("TelefonoSMS", conf.optInt("TelefonoSMS", -1))
                    .putInt("IdEncuestaCB", conf.optInt("IdEncuestaCB", -1))
                    .putInt("IdEstadoOrigenV",conf.optInt("IdEstadoOrigenV",0))
                    .putInt("tolerancia_precision", conf.optInt("ToleranciaPrecision",0))
                    .putInt("Paradas_Por_Bloques", conf.optInt("Paradas_Por_Bloques", 0))
                    .putInt("ParadaCampoHora", conf.optInt("ParadaCampoHora", 1))
                    .putInt("PriorityAccuracy",conf.optInt("PriorityAccuracy", 2))
                    .putInt("SessionTimeOut", conf.optInt("SessionTimeOut", 12))
                    .putInt("TimeOutServicio", conf.optInt("TimeOutServicio", 20))
                    .putInt("IdTipoRecursoDefault", conf.optInt("IdTipoRecursoDefault", -1))
                    .putInt("CustomListadoParadas", conf.optInt("CustomListadoParadas", Constants.DEFAULT_LIST))
                    .putInt("MaximoCaracteresEscaneoRecursos", conf.optInt("MaximoCaracteresEscaneoRecursos", -1))
                    .putLong("Accuracy", (long)conf.optDouble("Accuracy", 200))
                    .putBoolean("requiere_lectura_online", conf.optBoolean("requiere_lectura_online", true))
                    .putBoolean("parada_item_total", conf.optBoolean("parada_item_total", false))
                    .putBoolean("ServicioContinuo", conf.optBoolean("ServicioContinuo", true))
                    .putBoolean("BackupArchivos", conf.optBoolean("BackupArchivos", false))
                    .putBoolean("SettingsUsuarioProhibido", conf.optBoolean("SettingsUsuarioProhibido", false))
                    .putBoolean("paradas_agrupadas", conf.optBoolean("ParadasAgrupadas", false))
                    .putBoolean("reordenar_paradas", conf.optBoolean("OrdenarParadas", false))
                    .putBoolean("editar_forma_pago", conf.optBoolean("EditarFormaDePago", false))
                    .putBoolean("mostrar_cantidades_en_cero", conf.optBoolean("MostrarCantidadesEnCero", false))
                    .putBoolean("real_mayor_a_pactado", conf.optBoolean("RealMayorAPactado", false))
                    .putBoolean("permite_fotos_galeria", conf.optBoolean("PermiteFotosGaleria", false))
                    .putBoolean("validar_GPS", conf.optBoolean("ValidarGPS", false))
                    .putBoolean("RequiereFirmaCB", conf.optBoolean("RequiereFirmaCB", false))
                    .putBoolean("RequiereCodigoCB", conf.optBoolean("RequiereCodigoCB", false))
                    .putBoolean("PermiteVacioCB", conf.optBoolean("PermiteVacioCB", false))
                    .putBoolean("PermiteRepetidosCB", conf.optBoolean("PermiteRepetidosCB", false))
                    .putBoolean("Nombre_Quien_Firma", conf.optBoolean("Nombre_Quien_Firma", false))
                    .putBoolean("AgregarItemParada", conf.optBoolean("AgregarItemParada", false))
                    .putBoolean("EditarItemParada", conf.optBoolean("EditarItemParada", false))
                    .putBoolean("PermiteMedularis", conf.optBoolean("PermiteMedularis", false))
                    .putBoolean("PermiteEscanearAgregar", conf.optBoolean("PermiteEscanearAgregar", true))
                    .putBoolean("PermiteEtiquetasFaltantes", conf.optBoolean("PermiteEtiquetasFaltantes", true))
                    .putBoolean("PermiteCambioEstadoMasivo", conf.optBoolean("PermiteCambioEstadoMasivo", false))
                    .putBoolean("PermanecerDetalleViajes", conf.optBoolean("PermanecerDetalleViajes", false))
                    .putBoolean("ParadasAgrupadasMenu", conf.optBoolean("ParadasAgrupadasMenu", true))
                    .putBoolean("EventosEnLogout", conf.optBoolean("EventosEnLogout", false))
                    .putBoolean("ObtenerETA", conf.optBoolean("ObtenerETA", false))
                    .putBoolean("EditarReferenciaViaje", conf.optBoolean("EditarReferenciaViaje", false))
                    .putBoolean("RecursoPorReferencia", conf.optBoolean("RecursoPorReferencia", true))
                    .putBoolean("ForzarActivarViaje", conf.optBoolean("ForzarActivarViaje", false))
                    .putBoolean("CapturarReceptorFirma", conf.optBoolean("CapturarReceptorFirma", false))
                    .putBoolean("MostrarInforacionFirma", conf.optBoolean("MostrarInforacionFirma", false))
                    .putBoolean("ExplicacionEnFotos", conf.optBoolean("ExplicacionEnFotos", false))
                    .putBoolean("TextoEnFirma", conf.optBoolean("TextoEnFirma", false))
                    .putBoolean("PrimeroEntregaRecursos", conf.optBoolean("PrimeroEntregaRecursos", false))
                    .putBoolean("CrearParadasDomObligatorio", conf.optBoolean("CrearParadasDomObligatorio", false))
                    .putBoolean("CrearParadasDatosObligatorios", conf.optBoolean("CrearParadasDatosObligatorios", false))
                    .putBoolean("PermiteCrearParadas", conf.optBoolean("PermiteCrearParadas", false))
                    .putBoolean("PermiteEditarInicioVisita", conf.optBoolean("PermiteEditarInicioVisita", false))
                    .putBoolean("PermiteEditarFinVisita", conf.optBoolean("PermiteEditarFinVisita", false))
                    .putBoolean("ForzarActualizaLocalizacion", conf.optBoolean("ForzarActualizaLocalizacion", false))
                    .putBoolean("PermiteEscanearEtiquetas", conf.optBoolean("PermiteEscanearEtiquetas", false))
                    .putBoolean("PermiteCambiarVehiculo", conf.optBoolean("PermiteCambiarVehiculo", false))
                    .putBoolean("PermiteCambiarVehiculoSecundario", conf.optBoolean("PermiteCambiarVehiculoSecundario", false))
                    .putBoolean("PermiteCambiarVehiculoTerciario", conf.optBoolean("PermiteCambiarVehiculoTerciario", false))
                    .putBoolean("PermiteCambiarConductor", conf.optBoolean("PermiteCambiarConductor", false))
                    .putBoolean("PermiteCambiarCoConductor", conf.optBoolean("PermiteCambiarCoConductor", false))
                    .putBoolean("PermiteAsignarRecursoAViaje", conf.optBoolean("PermiteAsignarRecursoAViaje", false))
                    .putBoolean("PermiteCrearRecurso", conf.optBoolean("PermiteCrearRecurso", false))
                    .putBoolean("PermiteAsignarViajeDesdeVehiculoAUsuario", conf.optBoolean("PermiteAsignarViajeDesdeVehiculoAUsuario", false))
                    .putBoolean("PermiteAgregarRecursosNoExistentes", conf.optBoolean("PermiteAgregarRecursosNoExistentes", false))
                    .putBoolean("PermiteEscanearRecursosParada", conf.optBoolean("PermiteEscanearRecursosParada", false))
                    .putBoolean("PermiteLaserRecursosParada", conf.optBoolean("PermiteLaserRecursosParada", false))
                    .putBoolean("ValidarVersionPlaystore", conf.optBoolean("ValidarVersionPlaystore", false))
                    .putBoolean("ObligarVersionPlaystore", conf.optBoolean("ObligarVersionPlaystore", false))
                    .putBoolean("InvalidarCacheEnLogin", conf.optBoolean("InvalidarCacheEnLogin", false))
                    .putBoolean("PermiteVerUbicacionVehiculos", conf.optBoolean("PermiteVerUbicacionVehiculos", false))
                    .putBoolean("ValidaDocumentosPorVencer", conf.optBoolean("ValidaDocumentosPorVencer", false))
                    .putBoolean("VerDocumentosViaje", conf.optBoolean("VerDocumentosViaje", false))
                    .putBoolean("VerDocumentosAlFirmar", conf.optBoolean("VerDocumentosAlFirmar", false))
                    .putBoolean("PermiteControlDocumentacionRequerida", conf.optBoolean("PermiteControlDocumentacionRequerida", false))
                    .putBoolean("PermiteRendicionRecursos", conf.optBoolean("PermiteRendicionRecursos", false))
                    .putBoolean("PermiteSeleccionarDestinoRendicionRecursos", conf.optBoolean("PermiteSeleccionarDestinoRendicionRecursos", false))
                    .putBoolean("PermiteOpcionMoverRecursosNoRendidosTransporte", conf.optBoolean("PermiteOpcionMoverRecursosNoRendidosTransporte", false))
                    .putBoolean("PermiteTomarFotosRendicionRecursos", conf.optBoolean("PermiteTomarFotosRendicionRecursos", false))
                    .putBoolean("PermiteTomarObservacionesRendicionRecursos", conf.optBoolean("PermiteTomarObservacionesRendicionRecursos", false))
                    .putBoolean("RendirRecursosYCambiarEstadoViaje", conf.optBoolean("RendirRecursosYCambiarEstadoViaje", true))
                    .putBoolean("ValidarMaximoCaracteresEntregaRecursos", conf.optBoolean("ValidarMaximoCaracteresEntregaRecursos", false))
                    .putBoolean("PedidoCamposEnDetalleParada", conf.optBoolean("PedidoCamposEnDetalleParada", true))
                    .putBoolean("ContactlessViaMail", conf.optBoolean("ContactlessViaMail", false))
                    .putBoolean("SombrearRealizados", conf.optBoolean("SombrearRealizados", false))
                    .putBoolean("PermiteAgrupacionDeParadas", conf.optBoolean("PermiteAgrupacionDeParadas", false))
                    .putBoolean("PermiteAgregarDocumentosControlables", conf.optBoolean("PermiteAgregarDocumentosControlables", false))
                    .putBoolean("ChequearRecursoPropietario", conf.optBoolean("ChequearRecursoPropietario", false))
                    .putBoolean("PermiteEntregarCantidadMayorDisponibleRecursoNN", conf.optBoolean("PermiteEntregarCantidadMayorDisponibleRecursoNN", false))
                    .putBoolean("PermiteRecolectarCantidadMayorDisponibleRecursoNN", conf.optBoolean("PermiteRecolectarCantidadMayorDisponibleRecursoNN", false))
                    .putBoolean("PermiteRendirCantidadMayorDisponibleRecursoNN", conf.optBoolean("PermiteRendirCantidadMayorDisponibleRecursoNN", false))
                    .putBoolean("MostrarListadoRecursosAlBusquedaAsignacion", conf.optBoolean("MostrarListadoRecursosAlBusquedaAsignacion", false))
                    .putBoolean("PermiteFirmarRendicionRecursosTransporte", conf.optBoolean("PermiteFirmarRendicionRecursosTransporte", false))
                    .putBoolean("ValidarFormaPagoAlValidarCantidades", conf.optBoolean("ValidarFormaPagoAlValidarCantidades", false))
                    .putBoolean("EnviarMLJSON", conf.optBoolean("EnviarMLJSON", false))
                    .putBoolean("IncluirPartidasAbiertasEnValidacionCantidades", conf.optBoolean("IncluirPartidasAbiertasEnValidacionCantidades", true))
                    .putBoolean("CobrarValorTotalExactoCalculadoEnParada",conf.optBoolean("CobrarValorTotalExactoCalculadoEnParada", false))
                    .putBoolean("CalcularValorACobrarItemsEnMobile",conf.optBoolean("CalcularValorACobrarItemsEnMobile", false))
                    .putBoolean("CreacionViajeAgregarParadaSimple", conf.optBoolean("CreacionViajeAgregarParadaSimple", true))
                    .putBoolean("CreacionViajeAgregarParadasMultiples", conf.optBoolean("CreacionViajeAgregarParadasMultiples", true))
                    .putBoolean("CreacionViajeCrearViajeStandard", conf.optBoolean("CreacionViajeCrearViajeStandard", true))
                    .putBoolean("CreacionViajeVerificarOrdenesYaEscaneadas", conf.optBoolean("CreacionViajeVerificarOrdenesYaEscaneadas", false))
                    .putBoolean("ObtenerOrdenEscaneadaPorRefAdicional", conf.optBoolean("ObtenerOrdenEscaneadaPorRefAdicional", false))
                    .putString("validacion_regex_codigo", conf.optString("validacion_regex_codigo", ""))
                    .putString("bar_code_email", conf.optString("bar_code_email", ""))
                    .putString("bar_code_email_user", conf.optString("bar_code_email_user", ""))
                    .putString("bar_code_email_pass", conf.optString("bar_code_email_pass", ""))
                    .putString("bar_code_email_host", conf.optString("bar_code_email_host", ""))
                    .putString("bar_code_email_smtp", conf.optString("bar_code_email_smtp", ""))
                    .putString("bar_code_email_CT", conf.optString("bar_code_email_CT", "text/html"))
                    .putString("etiqueta_viaje", conf.optString("etiqueta_viaje", ""))
                    .putString("CamposDetalleParada", conf.optString("CamposDetalleParada", ""))
                    .putString("telefonos_visibles", conf.optString("TelefonosVisibles", ""))
                    .putString("formas_de_pago", conf.optString("formas_de_pago", ""))
                    .putString("AgrupadorEstadosParadaFinal", conf.optString("AgrupadorEstadosParadaFinal", ""))
                    .putString("URL_PDF", conf.optString("URL_PDF", ""))
                    .putString("TelefonoValidoMedularis", conf.optString("TelefonoValidoMedularis", ""))
                    .putString("ConfiguracionSatelites",conf.optString("ConfiguracionSatelites", "{}"))
                    .putString("ActionIntents",conf.optString("ActionIntents", "[]"))
                    .putString("CustomParams",conf.optString("CustomParams", "[]"))
                    .putString("AplicacionesMobile",conf.optString("AplicacionesMobile", "[]"))
                    .putString("Fotos",conf.optString("Fotos", ""))
                    .putString("conductor", conf.optString("conductor", ""))
                    .putString("version_server", conf.optString("version", NO_CHECKEAR_COMPATIBILIDAD))
                    .putString("LabelViajeVarchar1", conf.optString("LabelViajeVarchar1", "Varchar1"))
                    .putString("LabelViajeVarchar2", conf.optString("LabelViajeVarchar2", "Varchar2"))
                    .putString("LabelViajeVarchar3", conf.optString("LabelViajeVarchar3", "Varchar3"))
                    .putString("LabelViajeVarchar4", conf.optString("LabelViajeVarchar4", "Varchar4"))
                    .putString("LabelViajeVarchar5", conf.optString("LabelViajeVarchar5", "Varchar5"))
                    .putString("LabelViajeVarchar6", conf.optString("LabelViajeVarchar6", "Varchar6"))
                    .putString("LabelParadaVarchar1", conf.optString("LabelParadaVarchar1", "Varchar1"))
                    .putString("LabelParadaVarchar2", conf.optString("LabelParadaVarchar2", "Varchar2"))
                    .putString("LabelReferenciaViaje", conf.optString("LabelReferenciaViaje", "Referencia"))
                    .putString("LabelPedidoVarchar1", conf.optString("LabelPedidoVarchar1", ""))
                    .putString("LabelPedidoVarchar2", conf.optString("LabelPedidoVarchar2", ""))
                    .putString("LabelPedidoItemVarchar1", conf.optString("LabelPedidoItemVarchar1", ""))
                    .putString("LabelPedidoItemVarchar2", conf.optString("LabelPedidoItemVarchar2", ""))
                    .putString("LabelPedidoItemRefDocumento", conf.optString("LabelPedidoItemRefDocumento", ""))
                    .putString("URLMobileHome", conf.optString("URLMobileHome", ""))
                    .putString("IdsEstadoViajeEscanearEtiquetas", conf.optString("IdsEstadoViajeEscanearEtiquetas", ""))
                    .putString("HeaderDetalleParadas", conf.optString("HeaderDetalleParadas", ""))
                    .putString("PaquetesRequeridos", conf.optString("PaquetesRequeridos", ""))
                    .putString("OrdenEntregaRecoleccionFotos", conf.optString("OrdenEntregaRecoleccionFotos", ""))
                    .putString("URL_FAQ_Mobile", conf.optString("URL_FAQ_Mobile", ""))
                    .putBoolean("PermiteCrearPedido", conf.optBoolean("PermiteCrearPedido", false))
                    .putBoolean("PermiteEditarPedido", conf.optBoolean("PermiteEditarPedido", false))
                    .putBoolean("PermiteBuscarEtiquetaPedido", conf.optBoolean("PermiteBuscarEtiquetaPedido", false))
                    .putBoolean("SumarioParadaTraceEstado", conf.optBoolean("SumarioParadaTraceEstado", false))
                    .putBoolean("PermiteControlItemsPorScanner", conf.optBoolean("PermiteControlItemsPorScanner", false))
                    .putString("SumarioParadaTraceEstadoCampos", conf.optString("SumarioParadaTraceEstadoCampos", ""))
                    .putBoolean("PermiteBuscarEtiquetaOrden", conf.optBoolean("PermiteBuscarEtiquetaOrden", false))
                    .putBoolean("PermiteBuscarEtiquetaPedidoItem", conf.optBoolean("PermiteBuscarEtiquetaPedidoItem", false))
                    .putBoolean("PermiteValidarPedidoItemEtiqueta", conf.optBoolean("PermiteValidarPedidoItemEtiqueta", false))
                    .putBoolean("PermiteLeerPedidoItemEtiqueta", conf.optBoolean("PermiteLeerPedidoItemEtiqueta", false))
                    .putInt("IdEstadoPedidoDestino", conf.optInt("IdEstadoPedidoDestino", 0))
                    .putString("DetalleEtiquetaPedido", conf.optString("DetalleEtiquetaPedido", ""))
                    .putString("DetalleEtiquetaOrden", conf.optString("DetalleEtiquetaOrden", ""))
                    .putBoolean("PermiteControlCargaOrdenItems", conf.optBoolean("PermiteControlCargaOrdenItems", false))
                    .putBoolean("PermiteEditarConfigGPSTracker", conf.optBoolean("PermiteEditarConfigGPSTracker", true))
                    .putBoolean("PermiteRepetirEncuestaFinalizada", conf.optBoolean("PermiteRepetirEncuestaFinalizada", false))
                    .apply();

            // Runs after apply, which has already updated the in-process preference values. It
            // saves the image files attached to survey options.
            guardarArchivosEncuestas(conf);

            telefonosVisibles = conf.optString("TelefonosVisibles");
            idEncuesta = conf.optInt("IdEncuestaCB", -1);
            paradasPorBloque = conf.optInt("Paradas_Por_Bloques", 0);
            toleranciaPrecision = conf.optInt("ToleranciaPrecision", 0);
            // Read back from the value just applied rather than from conf, so a missing
            // TimeOutServicio yields the stored default 20.
            time_out_service = pref.getInt("TimeOutServicio", time_out_service);
            reordenarParadas = conf.optBoolean("OrdenarParadas", false);
            editarFormaDePago = conf.optBoolean("EditarFormaDePago", false);
            mostrarCantidadesEnCero = conf.optBoolean("MostrarCantidadesEnCero",false);
            permiteFotosGaleria = conf.optBoolean("PermiteFotosGaleria", false);
            validarGPS = conf.optBoolean("ValidarGPS", false);
            realMayorAPactado = conf.optBoolean("RealMayorAPactado",false);

            String formas = conf.optString("formas_de_pago", "");
            EventosEnLogout = conf.optBoolean("EventosEnLogout",false);
            // The payment lists are rebuilt only when the text is non-empty, and the grouping flag
            // is recomputed from the two stored keys just written.
            cargarFormasDePago(formas);
            isParadasAgrupadas();

            // A missing "maquina" object throws here. The jump to the catch then skips the flag
            // setters and the survey storage below.
            setStateMachine(conf.getJSONObject("maquina"));

            setNombre_Firma(conf.optBoolean("Nombre_Quien_Firma", false));
            setAgregarItemParada(conf.optBoolean("AgregarItemParada", false));
            setEditarItemParada(conf.optBoolean("EditarItemParada", false));

            // A value under "encuestaCB" that is not an object is stored as "{}". getEncuestaCB
            // then returns a survey with id 0 instead of null.
            if (conf.has("encuestaCB")) {
                JSONObject encuestaObj;
                try {
                    encuestaObj = conf.getJSONObject("encuestaCB");
                } catch (Exception e) {
                    encuestaObj = new JSONObject();
                }
                setEncuestaCB(encuestaObj);
            }

            // A value of the wrong type is stored as "[]", so getEncuestasSinTransacciones returns
            // an empty list.
            if (conf.has("EncuestasSinTransaccion")) {
                JSONArray encuestaObj;
                try {
                    encuestaObj = conf.getJSONArray("EncuestasSinTransaccion");
                } catch (Exception e) {
                    encuestaObj = new JSONArray();
                }
                setEncuestaST(encuestaObj);
            }
            if(conf.has("EncuestasRecurso")) {
                JSONArray encuestasRecursoJsonArray;
                try {
                    encuestasRecursoJsonArray = conf.getJSONArray("EncuestasRecurso");

                } catch (Exception e) {

                  encuestasRecursoJsonArray = new JSONArray();
                }
                setEncuestasRecurso(encuestasRecursoJsonArray);
            }
            if(conf.has("OperacionesCantidadesLibres")) {
                JSONArray commandsJsonArray;
                try {
                    commandsJsonArray = conf.getJSONArray("OperacionesCantidadesLibres");
                } catch (Exception e){
                    commandsJsonArray = new JSONArray();
                }
                setOperacionesCantidadesLibres(commandsJsonArray);
            }

        } catch (JSONException e) {
            Log.e("Set Config", e.getMessage());
        }
        myCustomLog("LOGIN");
    }

    /**
     * Grouping is on when either the new "paradas_agrupadas" key or the older
     * "PermiteAgrupacionDeParadas" key is true. It reads preferences, so setConf calls it only
     * after apply.
     */
    private static void isParadasAgrupadas() {
        boolean modeloNuevo = pref.getBoolean("paradas_agrupadas", false);
        boolean modeloViejo = pref.getBoolean("PermiteAgrupacionDeParadas", false);
        paradasAgrupadas = modeloNuevo || modeloViejo;
    }

    /**
     * Walks every place a survey can appear and hands each one to procesaEncuesta. The order is
     * the machine's Encuestas, then the trip, resource and order transitions, then the top-level
     * encuestaCB, and last EncuestasSinTransaccion. Each transition element has its own try, so
     * one bad element does not stop the rest.
     */
    private static void guardarArchivosEncuestas(JSONObject conf)
    {
        JSONObject maquina = conf.optJSONObject("maquina");
        if (maquina != null){
            JSONArray arrayTransiciones;

            Log.d(TAG, "************************* ENCUESTAS ******************************************");
            // OBTIENE SOLO LOS ARCHIVOS DE LAS ENCUESTAS DEL TIPO TRANSACCION
            JSONArray jsonArrayEncuestas = maquina.optJSONArray("Encuestas");

            multiplesEncuestas(jsonArrayEncuestas);

            Log.d(TAG, "************************* ESTADO VIAJE ******************************************");
            // RECORRE ENCUESTAS QUE TIENEN ASOCIADO EL ESTADO DEL VIAJE
            arrayTransiciones = maquina.optJSONArray("TransicionesEstadoViaje");
            if(arrayTransiciones != null) {
                for (int i = 0; i < arrayTransiciones.length(); i++) {
                    try {
                        JSONObject estadoViajeObject = arrayTransiciones.getJSONObject(i);
                        if(estadoViajeObject != null){
                            // optJSONObject returns null for a missing or non-object value, so
                            // transitions without a survey are skipped silently.
                            JSONObject encuesta = estadoViajeObject.optJSONObject("encuestaCEV");
                            if(encuesta != null){
                                procesaEncuesta(encuesta);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.d(TAG, "************************* ESTADO RECURSO ******************************************");
            // RECORRE ENCUESTAS QUE TIENEN ASOCIADO EL ESTADO DEL RECURSO
            arrayTransiciones = maquina.optJSONArray("TransicionesEstadoRecurso");
            if(arrayTransiciones != null) {
                for (int i = 0; i < arrayTransiciones.length(); i++) {
                    try {
                        JSONObject estadoRecursoObject = arrayTransiciones.getJSONObject(i);
                        if(estadoRecursoObject != null){
                            JSONObject encuesta = estadoRecursoObject.optJSONObject("encuestaCER");
                            if(encuesta != null){
                                procesaEncuesta(encuesta);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            Log.d(TAG, "************************* ESTADO PEDIDO ******************************************");
            // RECORRE ENCUESTAS QUE TIENEN ASOCIADO EL ESTADO DEL PEDIDO
            arrayTransiciones = maquina.optJSONArray("TransicionesEstadoPedido");
            if(arrayTransiciones != null) {
                for (int i = 0; i < arrayTransiciones.length(); i++) {
                    try {
                        JSONObject estadoPedidoObject = arrayTransiciones.getJSONObject(i);
                        if(estadoPedidoObject != null){
                            JSONObject encuesta = estadoPedidoObject.optJSONObject("encuestaCEP");
                            if(encuesta != null){
                                procesaEncuesta(encuesta);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Log.d(TAG, "************************* ENCUESTA CB ******************************************");
        // ENCUESTA RELACIONADA CON EL CODIGO DE BARRAS
        procesaEncuesta(conf.optJSONObject("encuestaCB"));

        Log.d(TAG, "************************* ENCUESTAS SIN TRANSICION ******************************************");
        // OBTIENE SOLO LOS ARCHIVOS DE LAS ENCUESTAS DEL TIPO SIN TRANSACCION
        JSONArray jsonArrayEncuestasST = conf.optJSONArray("EncuestasSinTransaccion");

        multiplesEncuestas(jsonArrayEncuestasST);
    }

    /**
     * Saves the image of each answer option that carries one. "Descripcion" and "Preguntas" are
     * required: getString or getJSONArray throws when either is missing, and the catch skips the
     * whole survey. An error in one question or option also stops the rest of that survey.
     */
    private static void procesaEncuesta(JSONObject encuesta){
        if(encuesta != null){
            try{
                Log.d(TAG, "*** " + encuesta.getString("Descripcion") + " ***");
                JSONArray jsonArrayPreguntas = encuesta.getJSONArray("Preguntas");
                if(jsonArrayPreguntas != null){
                    for(int j = 0; j < jsonArrayPreguntas.length(); j++) {
                        JSONObject pregunta = jsonArrayPreguntas.getJSONObject(j);
                        if(pregunta != null){
                            JSONArray jsonArrayopcionRespuesta = pregunta.optJSONArray("Opciones");
                            if(jsonArrayopcionRespuesta != null) {
                                for (int k = 0; k < jsonArrayopcionRespuesta.length(); k++) {
                                    JSONObject opcion = jsonArrayopcionRespuesta.getJSONObject(k);
                                    //Obtener informacion de las opciones del array
                                    if( opcion != null ){

                                        Log.d(TAG, opcion.optString("OpcionRespuesta", ""));

                                        // A missing IdArchivo gives -1 and a missing Archivo gives
                                        // "", and guardarArchivos ignores both.
                                        guardarArchivos(opcion.optInt("IdArchivo", -1), opcion.optString("Archivo", ""));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes a Base64 image into "<idArchivo>.jpg" inside the survey folder. For example, id 42
     * gives "42.jpg". Non-positive ids and blank or literal "null" contents are ignored. An
     * existing file with that name is kept and not rewritten.
     */
    private static void guardarArchivos(int idArchivo, String archivo){
        if (idArchivo <= 0 || archivo == null || archivo.trim().equals("") || archivo.trim().equals("null"))
            return;

        // Recreates or confirms the folder on every call, because pathCreada is reset there and
        // the checks below need it.
        if (!CrearDirectorioArchivos(new File("SurveyFiles").toString())) return;

        String filename = idArchivo + ".jpg";
        if (new File(pathCreada + "/" + filename).exists()) return;

        FileOutputStream fOutputStream = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // This requires pathCreada to contain "Documents". The part after it, minus the
            // leading separator, becomes the relative folder; for example
            // ".../Documents/ALVAVIO/SurveyFiles" gives "ALVAVIO/SurveyFiles". A path without
            // "Documents" makes index 1 throw.
            String nombreDirectorio = pathCreada.split("Documents")[1].substring(1);
            // android.util.Base64.decode throws IllegalArgumentException for malformed input. No
            // catch in this chain handles that exception.
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(archivo,Base64.NO_WRAP));
            Uri uriImage = null;
            try {
                uriImage = Utils.saveFileToStorage(getAppContext(), bais, "image/jpeg",filename,nombreDirectorio);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if(Objects.nonNull(uriImage))
              Log.d("URI: ", uriImage.toString());
        } else{
            try {
                File fileImage = new File(pathCreada, filename);
                // Before Android Q the bytes are written straight to the file. The finally block
                // flushes and closes the stream even when the write fails.
                fOutputStream = new  FileOutputStream(fileImage);
                fOutputStream.write(Base64.decode(archivo,Base64.NO_WRAP));

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if(fOutputStream != null) {
                    try {
                        fOutputStream.flush();
                        fOutputStream.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A null array does nothing. Each element needs a "Descripcion", because getString throws
     * first and the catch skips that survey before procesaEncuesta runs.
     */
    private static void multiplesEncuestas(JSONArray jsonArrayEncuestas)
    {
        if( jsonArrayEncuestas != null ){
            for( int i = 0; i < jsonArrayEncuestas.length(); i++ ){
                try {
                    JSONObject encuesta = jsonArrayEncuestas.getJSONObject(i);
                    if(encuesta != null){
                        Log.d(TAG, encuesta.getString("Descripcion"));
                        procesaEncuesta(encuesta);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared between CrearDirectorioArchivos and guardarArchivos. It is "" after a failed
     * directory check and holds the folder path only after a successful one.
     */
    private static String pathCreada;

    /**
     * Builds the subfolder under the ALVAVIO documents folder. mkdirs returns false for a folder
     * that already exists, so the exists check tells success apart from a real failure. Unmounted
     * external storage also returns false.
     */
    private static boolean CrearDirectorioArchivos(String subdir){
        pathCreada = "";

        AlbumStorageDirFactory doctoStorageDirFactory = new DocumentsDirFactory();

        File storageDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()))
        {
            storageDir = new File(
                    doctoStorageDirFactory.getAlbumStorageDir("ALVAVIO"),
                    subdir);

            if (!storageDir.mkdirs())
            {
                if (!storageDir.exists())
                {
                    Log.d("DescargaPDF","failed to create directory ALVAVIO");
                    return false;
                }
            }
        }
        else
        {
            Log.e("ALVAVIO Mobile",
                    "External storage is not mounted READ/WRITE.");
            return false;
        }

        pathCreada = storageDir.toString();

        return true;
    }

    /**
     * Appends a timestamped line with the current login to a daily file. It writes nothing when
     * the storage permissions for the API level are missing or when ServicioContinuo is not stored
     * as true. Below Android M no permission is checked.
     */
    public static void myCustomLog(String txt) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!Utils.hasPermission(Manifest.permission.READ_MEDIA_AUDIO, getAppContext()) || !Utils.hasPermission(Manifest.permission.READ_MEDIA_IMAGES, getAppContext()))
                return;
        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Utils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getAppContext()) || !Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getAppContext()))
                return;
        }


        boolean servicioContinuo = pref.getBoolean("ServicioContinuo", false);
        if (!servicioContinuo) return;


        File directory;
        File myCustomLogFile = null;

        // Below Android R the folder sits at the root of external storage; from R on it sits
        // inside the public Documents folder.
        if(Build.VERSION_CODES.R > Build.VERSION.SDK_INT)
            directory = new File(Environment.getExternalStorageDirectory().getPath() + "//ALVAVIOMobile");
        else
            directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getPath()+"//ALVAVIOMobile");

        boolean success = true;

        if (!directory.exists()) {
            success = directory.mkdirs();
        }

        if (success) {
            DateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

            // One file per calendar day, named from the date as yyyyMMdd followed by
            // "_system.sys". All calls on the same day append to it.
            String filename = df.format(new Date()) + "_" + "system" + ".sys";
            myCustomLogFile = new File(directory, filename);
        }

        if (myCustomLogFile != null && !myCustomLogFile.exists()) {
            try {
                success = myCustomLogFile.createNewFile();
                if (success)
                    Log.d("Archivo creado", myCustomLogFile.getName());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            SimpleDateFormat sdf = new SimpleDateFormat(
                    "[yyyy/MM/dd HH:mm:ss] ", Locale.getDefault());
            String dateString = sdf.format(new Date());
            // getLogin yields "login" when no login was ever set, and "" after logout.
            String text = dateString + UNIApp.getLogin() + " | " + txt;

            // A failed folder creation leaves the file null, so the method returns here without
            // writing.
            if (myCustomLogFile == null) return;

            // The FileWriter opens in append mode, so existing lines are kept.
            BufferedWriter buf = new BufferedWriter(new FileWriter(myCustomLogFile,
                    true));
            buf.append(text);
            buf.newLine();
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The "Descripcion" default applies only when the key was never stored. setConf writes "" when
     * the configuration lacks etiqueta_viaje, so after a login the result is "".
     */
    public static String getEtiquetaViaje() {
        return pref.getString("etiqueta_viaje", "Descripcion");
    }

    public static String get_observacion_cambio_estado() {
        return cambio_estado_observacion;
    }

    public static List<Motivo> get_motivos() {
        return motivos;
    }

    /**
     * Returns null for an empty list or an unknown id; callers must check for null.
     */
    public static MedioPago getMedioPago(int idMedioPago) {
        if (MediosDePago.size() <= 0) return null;
        for (MedioPago m : MediosDePago) {
            if (m.getIdMedioPago() == idMedioPago) {
                return m;
            }
        }
        return null;
    }

    public static List<EstadoOrden> get_estadosOrden() {
        return estadosOrden;
    }

    /**
     * SessionTimeOut is in hours and takes precedence when nonzero. A stored 12 gives 720 minutes,
     * and a login 721 minutes ago times out. Minutes are truncated, so 720 minutes and 59 seconds
     * does not. With no stored loginTime the start is the epoch, which counts as timed out
     * whenever a limit exists.
     */
    public static boolean timed_out() {
        JodaTimeAndroid.init(context);
        if (pref.getInt("SessionTimeOut", 0) != 0) {
            max_session_time_minutes = pref.getInt("SessionTimeOut", 0) * 60;
        }

        long loginTime = pref.getLong("loginTime", 0);
        DateTime dt1 = new DateTime(loginTime);
        return max_session_time_minutes > 0 && Minutes.minutesBetween(dt1, DateTime.now()).getMinutes() > max_session_time_minutes;
    }

    /**
     * Lists the descriptions of the barcode order states only, because the others are never kept
     * in memory.
     */
    public static List<String> getEstadosOrden() {
        if (UNIApp.get_estadosOrden() == null || UNIApp.get_estadosOrden().isEmpty()) {
            return new ArrayList<>();
        }
        List<String> descripciones = new ArrayList<>();
        for (EstadoOrden item : UNIApp.get_estadosOrden()) {
            descripciones.add(item.getDescripcion());
        }
        return descripciones;
    }

    /**
     * An empty string leaves both lists untouched. Otherwise both are replaced, then filled
     * element by element. A missing key throws, and the catch ends parsing. If only "Clave" is
     * missing in an element, formas_de_pago ends one entry longer than cve_formas_de_pago.
     */
    private static void cargarFormasDePago(String json) {
        try {
            if (!json.isEmpty()) {
                JSONArray array = new JSONArray(json);
                formas_de_pago = new ArrayList<>();
                cve_formas_de_pago = new ArrayList<>();
                if (array.length() > 0) {
                    JSONObject forma;
                    for (int i = 0; i < array.length(); i++) {
                        forma = array.getJSONObject(i);
                        formas_de_pago.add(forma.getString("Descripcion"));
                        cve_formas_de_pago.add(forma.getString("Clave"));
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("Error Formas de Pago", ex.getMessage());
        }
    }

    public static String getLogin() {
        return login == null ? "login" : login;
    }

    /**
     * Updates memory and the stored "login" together. onCreate restores this value only when a
     * session is restored.
     */
    public static void setLogin(String login) {
        UNIApp.login = login;
        pref.edit()
                .putString("login", login)
                .apply();
    }

    public static boolean isFirmaCB() {
        return pref.getBoolean("RequiereFirmaCB", false);
    }

    public static boolean isCodigoCB() {
        return pref.getBoolean("RequiereCodigoCB", false);
    }

    public static boolean isVacioCB() {
        return pref.getBoolean("PermiteVacioCB", false);
    }

    /**
     * Compares each configured app's server version with its installed version. Only two companion
     * packages and this app itself have a known installed version; others stay "" and are skipped,
     * as are entries with no server version. A required update starts the lock screen and stops
     * the scan. The result holds the optional updates found before that point.
     */
    public static List<ApplicationMobile> appsMobileValidVersion() {
        List<ApplicationMobile> isUpdatedApps = new ArrayList<>();
        for (ApplicationMobile appMobile : getAppsMobile()) {
            String packageName = appMobile.getApplication();
            String name = appMobile.getDescripcion();
            String versionServerPlayStore = appMobile.getVersion();
            boolean aoMandatory = appMobile.getActualizacionObligatoria();

            String currentVersion = "";

            switch (packageName) {
                case "ar.com.alvavio.unigismessenger":
                    currentVersion = SharedPreferencesHelper.getString(context, "InstalledMessengerVersion", "");
                    break;
                case "com.lanvolor.alvavio.gpstracker":
                    currentVersion = SharedPreferencesHelper.getString(context, "version_gps_tracker", "");
                    break;
                case "ar.com.lanvolor.alvavio_deliveries_x":
                    currentVersion = getAppVersionName();
                    break;
            }

            if (versionServerPlayStore.equals("") || currentVersion.equals(""))
                continue;

            // The "No Instalado" marker counts as needing an update and makes the lock screen open
            // in install mode.
            if (currentVersion.equals("No Instalado") ||
                    Utils.isUpdateRequired(versionServerPlayStore, currentVersion)) {
                if (aoMandatory) {
                    Intent intent = new Intent(context, VersionLockActivity.class);
                    intent.putExtra("InstallMode", currentVersion.equals("No Instalado"));
                    intent.putExtra("ApplicationName", name);
                    intent.putExtra("PackageName", packageName);
                    intent.putExtra("isMandatory", aoMandatory);
                    // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
                    // CLEAR_TASK removes the existing task, so the lock screen is the only
                    // activity left.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                    break;
                } else {
                    isUpdatedApps.add(appMobile);
                }
            }
        }
        return isUpdatedApps;
    }

    public static List<ApplicationMobile> getAppsMobile() {
        return SharedPreferenceAplicacionesMobile.getAplicacionesMobile(context);
    }

    /**
     * Rereads the preference on every call, with "" when nothing has been stored.
     */
    public static String getTokenDisp() {
        TokenDisp = pref.getString("TokenDisp", "");
        return TokenDisp;
    }

    public static void setTokenDisp(String tokenDisp) {
        TokenDisp = tokenDisp;
        pref.edit()
                .putString("TokenDisp", TokenDisp)
                .apply();
    }

    /**
     * Startup order matters. context, pref and maquina are assigned here, before any static
     * accessor can be used. The stored memory mirrors are then restored, and the session is
     * rebuilt only when both "token" and "sm" exist.
     */
    @Override
    public void onCreate() {

        super.onCreate();
        new NotificationHandler(this);
        AndroidThreeTen.init(this);
        // The foreground callback calls timed_out, which reads pref, assigned further down in this
        // method. An expired session is logged out when the app returns to the foreground.
        Foreground.Listener listener = new Foreground.Listener() {
            @Override
            public void onBecameForeground() {
                if (timed_out())
                    logout();
            }

            @Override
            public void onBecameBackground() {
            }
        };
        Foreground.get(this).addListener(listener);

        String prefName = "unigismobile";
        complexPreferences = ComplexPreferences.getComplexReferences(UNIApp.this.getBaseContext(), prefName, Context.MODE_PRIVATE);

        UNIApp.context = getApplicationContext();
        maquina = new Maquina();

        UNIApp.pref = getSharedPreferences("user_session", Context.MODE_PRIVATE);

        String t = pref.getString("token", "");
        String sm = pref.getString("sm", "");
        String m = pref.getString("mo", "");
        String um = pref.getString("um", "");
        String eo = pref.getString("estadosOrden", "");
        String ml = pref.getString("mp", "");
        // Reads the renamed keys that setConf writes, such as "reordenar_paradas" and
        // "tolerancia_precision".
        idEncuesta = pref.getInt("IdEncuestaCB", -1);
        paradasPorBloque = pref.getInt("Paradas_Por_Bloques", 0);
        reordenarParadas = pref.getBoolean("reordenar_paradas", false);
        editarFormaDePago = pref.getBoolean("editar_forma_pago", false);
        mostrarCantidadesEnCero = pref.getBoolean("mostrar_cantidades_en_cero", false);
        permiteFotosGaleria = pref.getBoolean("permite_fotos_galeria", false);
        telefonosVisibles = pref.getString("telefonos_visibles", "");

        toleranciaPrecision = pref.getInt("tolerancia_precision",0);
        time_out_service = pref.getInt("TimeOutServicio", time_out_service);
        validarGPS = pref.getBoolean("validar_GPS", false);
        realMayorAPactado = pref.getBoolean("real_mayor_a_pactado", false);
        String forma_pago = pref.getString("formas_de_pago", "");
        EventosEnLogout = pref.getBoolean("EventosEnLogout",false);
        // The grouping flag and the payment lists are rebuilt from stored values, as at the end of
        // setConf.
        isParadasAgrupadas();
        cargarFormasDePago(forma_pago);

        // logout clears both values. After a logout, a new process therefore starts with logged
        // set to false and login left null.
        if (!t.isEmpty() && !sm.isEmpty()) {
            token = t;
            logged = true;
            login = pref.getString("login", "");
            try {
                maquina.hidrateMaquina(new JSONObject(sm));
            } catch (JSONException e) {
                Log.e("Hidratar mÃ¡quina", e.getMessage());
            }
        } else {
            logged = false;
        }

        // The lists are appended to without clearing, because they are empty at process start. One
        // try covers all four lists, so a parse error stops the lists after it from loading.
        try {
            if (!m.isEmpty()) {
                JSONArray mo = new JSONArray(m);
                if (mo.length() > 0) {
                    for (int i = 0; i < mo.length(); i++) {
                        Motivo motivo = new Motivo(mo.getJSONObject(i));
                        motivos.add(motivo);
                    }
                }
            }

            if (!um.isEmpty()) {
                JSONArray unidadesMedida = new JSONArray(um);
                if (unidadesMedida.length() > 0) {
                    for (int i = 0; i < unidadesMedida.length(); i++) {
                        UnidadMedida um1 = new UnidadMedida(unidadesMedida.getJSONObject(i));
                        UNIApp.unidadesMedida.add(um1);
                    }
                }
            }

            if (!eo.isEmpty()) {
                JSONArray arrEstadosOrden = new JSONArray(eo);
                if (arrEstadosOrden.length() > 0) {
                    for (int i = 0; i < arrEstadosOrden.length(); i++) {
                        // Only barcode states are kept in memory, as in setConf.
                        EstadoOrden eo1 = new EstadoOrden(arrEstadosOrden.getJSONObject(i));
                        if (eo1.isBarcode()) {
                            estadosOrden.add(eo1);
                        }
                    }
                }
            }
            if (!ml.isEmpty()) {
                JSONArray ML = new JSONArray(ml);
                if (ML.length() > 0) {
                    for (int i = 0; i < ML.length(); i++) {
                        MedioPago medioPago = new MedioPago(ML.getJSONObject(i));
                        MediosDePago.add(medioPago);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e("Hidratar mÃ¡quina", e.getMessage());
        }

        RequestManager.getInstance(getApplicationContext());

    }

    /**
     * Matches by fully qualified class name against the running services that ActivityManager
     * reports. It returns false when the service is absent from that list or the manager is
     * unavailable.
     */
    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        if(Objects.isNull(manager)) return false;
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))  {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Location jobs start only when "_gps_status" is set, staggered at 1, 2 and 3 seconds. Queued
     * data sending is enqueued on every call. The photo upload and queued-message services start
     * only when not already running. From Android O the upload service uses
     * startForegroundService.
     */
    public static void startServices() {
        Log.d(TAG, "startServices: Start");
        if(SharedPreferencesHelper.getBoolean("_gps_status", false)){
            scheduleJob(context, LocationJob.class, Constants.LOCATION_JOB, 1000);
            scheduleJob(context, LocationPendingJob.class, Constants.LOCATION_PENDING_JOB, 2000);
            scheduleJob(context, LocationBackgroundJob.class, Constants.LOCATION_BACKGROUND_JOB, 3000);
        }
        Intent work = new Intent(context, SendDataJob.class);
        SendDataJob.enqueueWork(context, work);

        boolean uploading = isMyServiceRunning(SubirFotos.class);
        if (!uploading) {
            Intent subirFotoIntent = new Intent(getAppContext(), SubirFotos.class);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getAppContext().startForegroundService(subirFotoIntent);
            }else {
                getAppContext().startService(subirFotoIntent);
            }

        }


        boolean uploadingQueuedData = isMyServiceRunning(SendQueuedData.class);
        if (!uploadingQueuedData) {
            Intent subirMensajes = new Intent(getAppContext(), SendQueuedData.class);
            getAppContext().startService(subirMensajes);
        }
    }

    /**
     * Does nothing unless "_gps_status" is set, so reScheduleJobGPS is gated the same way. min is
     * both the minimum latency and the override deadline, so the job runs about min milliseconds
     * later even if no network is available. Scheduling with an existing jobId replaces the
     * pending job with that id.
     */
    public static void scheduleJob(Context context, Class<?> classType, int jobId, int min) {
        int jobSchedulerResult = 0;
        if(!SharedPreferencesHelper.getBoolean("_gps_status", false)) return;
        ComponentName serviceComponent = new ComponentName(context, classType);
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        builder.setMinimumLatency(min);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        builder.setOverrideDeadline(min);
        builder.setPersisted(true);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobSchedulerResult = jobScheduler.schedule(builder.build());
        }
        // The result stays 0, which is JobScheduler.RESULT_FAILURE, when no scheduler service is
        // available, so that case logs a failure.
        Log.d(TAG, (jobSchedulerResult == JobScheduler.RESULT_SUCCESS ? "Job Scheduled" : "Job Scheduling Failed") + classType.getName());
    }

    public static void cancelJob(Context context, int jobId) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        if (jobScheduler != null) {
            jobScheduler.cancel(jobId);
        }
        Log.d(TAG, "cancelJob");
    }

    /**
     * The stored timer is in seconds, stored as text, and is converted to milliseconds. For
     * example, "30" gives 30000 ms, and a missing value falls back to "1000", giving 1,000,000 ms.
     * Text that does not parse keeps the two-minute default. "P" and "GPS_OFF" reschedule the
     * foreground location job, "G" reschedules the background one, and any other state schedules
     * nothing.
     */
    public static void reScheduleJobGPS(String AppState){
        Object val = SharedPreferencesHelper.get("_gps_register_timer", "1000");
        Objects.requireNonNull(val);
        String timeValue = (String) val;
        int timer = 2 * 60 * 1000; // 2 minutes
        try{
            timer = Integer.parseInt(timeValue) * 1000;
        }catch (Exception ex){
            Log.d(TAG, "reScheduleJobGPS: " + ex.getMessage());
        }

        if(AppState.equals("P") || AppState.equals("GPS_OFF")) {
            Log.d(TAG, "reScheduleJobGPS: " + AppState);
            scheduleJob(context, LocationJob.class, Constants.LOCATION_JOB, timer);
        }
        if(AppState.equals("G")) {
            Log.d(TAG, "reScheduleJobGPS: " + AppState);
            scheduleJob(context, LocationBackgroundJob.class, Constants.LOCATION_BACKGROUND_JOB, timer);
        }

    }

    /**
     * The defaults here and in the next two getters apply only when the key was never stored.
     * setConf writes optInt values, so after a login without these keys they read 0.
     */
    public static int getCalidadDocto() {
        return pref.getInt("documento_calidad",100);
    }

    public static int getNivelNegroDocto(){
        return pref.getInt("documento_nivel_negro",160);
    }

    public static int getmbralBlancoDocto(){
        return pref.getInt("documento_umbral_blanco",200);
    }

    public static String getApplicationName(){
        return "Mobile";
    }

}
