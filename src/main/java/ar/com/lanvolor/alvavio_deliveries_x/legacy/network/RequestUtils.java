/*
 * Builds web service URLs from the server addresses saved in the default shared preferences. It
 * picks which server method name to call by comparing the server version stored in the
 * "user_session" preferences. It also turns file and survey uploads into JSON rows for the
 * persistent request queue. The nested JSONReq subclasses resolve their endpoint through makeUrl
 * when they are built, so the server URL must be configured first. Uploads go through
 * addSendDataJob, which stores a RequestsObject and then enqueues SendDataJob. Version checks
 * return false while no version is stored, so every method-name choice then keeps its first
 * default name.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.constants.Constants;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ArchivoEntidad;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.data_room.RequestsObject;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.EnqueueAnswerResourceFile;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtils {
    /**
     * Service paths that are appended to the configured server addresses when those addresses do
     * not already contain "asmx"; getServerUrl strips PATH_SERVICE back off to get the site root.
     */
    private static final String PATH_LOCATION_SERVICE = "Mapi/SOAP/GPS/Service.asmx";
    private static final String PATH_SERVICE = "Apps/Mobile/Service/Service.asmx";

    /**
     * Private so the class is only used through its static members.
     */
    private RequestUtils() {
    }

    /**
     * True once any non-empty value is saved under "_app_server_url"; the form of the URL is not
     * checked.
     */
    public static boolean server_configurado() {
        String url = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext()).getString("_app_server_url", "");
        return !url.isEmpty();
    }

    private static String server_base_uri() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        String server_url = settings.getString("_app_server_url", "");
        if (!server_url.contains("asmx")) {
            server_url = server_url + (server_url.endsWith("/") ? "" : "/") + PATH_SERVICE;
            settings.edit().putString("_app_server_url", server_url);
        }

        return server_url;
    }

    /**
     * Same rule as server_base_uri, applied to the GPS server stored under "_gps_url" with
     * PATH_LOCATION_SERVICE.
     */
    private static String server_location_uri() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        String server_url = settings.getString("_gps_url", "");
        if (!server_url.contains("asmx")) {
            server_url = server_url + (server_url.endsWith("/") ? "" : "/") + PATH_LOCATION_SERVICE;
            settings.edit().putString("_gps_url", server_url);
        }
        return server_url;
    }

    public static String getServerUrl() {
        String url = server_base_uri().replace(PATH_SERVICE, "");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The endpoint follows the .asmx path after a slash: makeUrl("encriptaAES") gives
     * ".../Service.asmx/encriptaAES".
     */
    public static String makeUrl(String endpoint) {
        return server_base_uri() + "/" + endpoint;
    }

    /**
     * GPS mode "Directo" sends location calls to the app server. Any other value, including an
     * unset one, uses the separate GPS server URL.
     */
    public static String makeLocationUrl(String endpoint) {
        String base_url;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        String gps_mod = settings.getString("_gps_mod", "");
        if (gps_mod.equals("Directo")) {
            base_url = server_base_uri();
        } else {
            base_url = server_location_uri();
        }

        return base_url + "/" + endpoint;
    }

    /*
     * para chequear si hay response valida; si el response no es valido, redirecciona a login
     */
    public static void check_response(JSONObject response) {
        try {
            // A missing "d" key opens the login screen from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is set. The method returns normally either way, so callers go
            // on handling the response after the redirect starts.
            if (!response.has("d") || response.get("d") == null) {
                final Intent loginIntent = new Intent(UNIApp.getAppContext(), LoginActivity.class);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                UNIApp.getAppContext().startActivity(loginIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Later checks overwrite earlier ones, so the newest threshold the server meets wins. Example:
     * stored version "10.88.0" with a "pte" object in params gives "cambiarEstadoParadas"; without
     * one it gives "CambiarEstadoEtiquetasFotosEncuestaTransicion". When GPS use is on and a
     * context is given, a disabled GPS provider only shows a toast and does not change the name.
     */
    public static String nombreMetodoCEP(Context context, JSONObject params) {
        String banderaMetodoTransicion = "CambiarEstado";

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        boolean usa_gps = settings.getBoolean("_gps_status", false);
        if (usa_gps) {
            // si usa gps, manejar la ausencia del mismo
            LocationManager mLocationManager = (LocationManager) UNIApp.getAppContext().getSystemService(Context.LOCATION_SERVICE);

            if (context != null && !mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // notificar que el gps esta apagado
                Toast.makeText(context, context.getString(R.string.msg_gps_apagado), Toast.LENGTH_LONG).show();
            }
        }
        // optJSONObject gives null when "pte" is absent or is not an object, and a null value
        // keeps the earlier name at the last check.
        JSONObject jso_parada = params.optJSONObject("pte");
        if (isMajor(5, 161)) {
            banderaMetodoTransicion = "CambiarEstadoEtiquetas";
        }
        if (isMajor(5, 177)) {
            banderaMetodoTransicion = "cambiarEstadoEtiquetasFotosEncuesta";
        }
        if (isMajor(10, 70, 4)) {
            banderaMetodoTransicion = "CambiarEstadoEtiquetasFotosEncuestaTransicion";
        }
        if (isMajor(10, 70, 4)) {
            banderaMetodoTransicion = "CambiarEstadoEtiquetasFotosEncuestaTransicion";
        }
        if (isMajor(10, 88) && jso_parada != null) {
            banderaMetodoTransicion = "cambiarEstadoParadas";
        }
        return banderaMetodoTransicion;
    }

    /**
     * Example: a server at "5.171" or later gets "registrarLoteEtiquetas"; a server with no stored
     * version keeps "registrarEtiquetas".
     */
    public static String nombreMetodoRegEtiq() {
        String banderaRegEtiq = "registrarEtiquetas";
        if (isMajor(5, 171)) {
            banderaRegEtiq = "registrarLoteEtiquetas";
        }
        return banderaRegEtiq;
    }

    /**
     * From "5.181" the Transicion name is used, and from "10.70.6" the Motivo name. isMajor(10,
     * 70, 6) runs for any non-empty stored version, so that version needs at least three
     * dot-separated parts here.
     */
    public static String nombreMetodoCEV() {
        String banderaMetodoCEV = "cambiarEstadoViaje";
        if (isMajor(5, 181)) {
            banderaMetodoCEV = "cambiarEstadoViajeTransicion";
        }

        if (isMajor(10, 70, 6)) {
            banderaMetodoCEV = "cambiarEstadoViajeTransicionMotivo";
        }

        return banderaMetodoCEV;
    }

    /**
     * Uses the Mobile event insertion method unless the GPS mode is "Directo".
     *
     * @return name of the event insertion method
     */
    public static String nombreMetodoInsertarEvento() {
        boolean nouseNetwork;
        String banderaInsertarEvento = "LoginYInsertarEvento";
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(UNIApp.getAppContext());
        final String gps_modo = settings.getString("_gps_mod", "");
        nouseNetwork = gps_modo.equals("Directo");
        // Example: a server at "10.57" with mode "Directo" still gets "LoginYInsertarEvento",
        // because both conditions must hold.
        if (isMajor(10, 57) && !nouseNetwork) {
            banderaInsertarEvento = "LoginYInsertarEventoMobile";
        }
        return banderaInsertarEvento;
    }

    /**
     * Servers from 5.191 up to just before 5.197 get "guardarIncidencia2"; servers at 5.197 and
     * later get "guardarIncidenciaFotos".
     */
    public static String nombreMetodoGuardarIncidencia() {
        String banderaGuardarIncidencia = "guardarIncidencia";
        if (isMajor(5, 191)) {
            banderaGuardarIncidencia = "guardarIncidencia2";
        }
        if (isMajor(5, 197)) {
            banderaGuardarIncidencia = "guardarIncidenciaFotos";
        }

        return banderaGuardarIncidencia;
    }

    /**
     * Calls "obtenerParadasPorId" and leaves the HTTP method to the JSONReq constructor that takes
     * no method argument.
     */
    public static class ObtenerParadas extends JSONReq {
        public ObtenerParadas(JSONObject jro, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(makeUrl("obtenerParadasPorId"), jro, listener, errorListener);
        }
    }

    /**
     * Sends a POST to any service endpoint. The two-argument form only logs the response or the
     * error, so it suits calls whose result is not used.
     */
    public static class GenericWSReq extends JSONReq {
        public GenericWSReq
                (String endpoint, JSONObject json, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, makeUrl(endpoint), json, listener, errorListener);
        }

        public GenericWSReq(String endpoint, JSONObject json) {
            super(Request.Method.POST, makeUrl(endpoint), json,
                    response -> Log.d("GenericWSReq", "onResponse: " + response.toString()),
                    error -> Log.d("GenericWSReq", "onErrorResponse: " + error.getMessage())
            );
        }
    }

    /**
     * Payload stored for pending Parada files on older servers. If a put fails, the exception is
     * printed and the object is returned with the fields added up to that point.
     */
    private static JSONObject makeJsonSubirArchivo(int idParada, String user, String foto, String clasificacion, String descripcion) {
        JSONObject jro = new JSONObject();
        try {
            jro.put("IdParada", idParada);
            jro.put("user", user);
            jro.put("foto", foto);
            jro.put("clasificacion", clasificacion);
            jro.put("descripcion", descripcion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jro;
    }

    public enum TipoAES {
        ENCRYPT,
        DECRYPT
    }

    /**
     * ENCRYPT selects the "encriptaAES" endpoint and DECRYPT selects "desencriptaAES"; both are
     * sent as POST.
     */
    public static class AESStringReq extends JSONReq {
        public AESStringReq(JSONObject json, TipoAES tipo, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, makeUrl(tipo == TipoAES.ENCRYPT ? "encriptaAES" : "desencriptaAES"), json, listener, errorListener);
        }
    }

    /**
     * Uses a null category and sets eliminable to true.
     */
    public static void createArchivoEntidad(int idParada, String entidad, String filenamePath, String clasificacion, String descripcion) {
        createArchivoEntidad(idParada, entidad, filenamePath, clasificacion, descripcion, null, true);
    }

    /**
     * A "Parada" on a server older than 10.80.14, or with no stored version, is saved as JSON in
     * PendingFilesDataSource and returns there. Every other case goes to the overload that queues
     * a guardarArchivoEntidad call.
     */
    public static void createArchivoEntidad(int idParada, String entidad, String filenamePath, String clasificacion, String descripcion, Integer categoria, boolean eliminable) {
        String user = UNIApp.getLogin();
        if (!RequestUtils.isMajor(10, 80, 14) && entidad.equals("Parada")) {
            PendingFilesDataSource mDatasource = new PendingFilesDataSource(UNIApp.getAppContext());
            mDatasource.open();
            JSONObject jso = makeJsonSubirArchivo(idParada, user, filenamePath, clasificacion, descripcion);
            mDatasource.createFilePending(jso.toString(), "Parada", idParada);
            return;
        }
        createArchivoEntidad(idParada, entidad, filenamePath, clasificacion, descripcion, categoria, user, eliminable);
    }

    /**
     * A file whose MD5 comes back null is dropped without notice. The fields are nested under
     * "archivoEntidad". IdCategoriaFoto and EliminableMobile are added only for servers from
     * 10.145.0, so older servers get the seven base fields.
     */
    public static void createArchivoEntidad(int idParada, String entidad, String filenamePath, String clasificacion, String descripcion, Integer categoria, String user, boolean eliminable) {
        String hash = Utils.fileToMD5(filenamePath);
        if (hash == null) {
            return;
        }
        ArchivoEntidad ae = new ArchivoEntidad(idParada, entidad, user, filenamePath, clasificacion, descripcion, hash, categoria);

        JSONObject jro = new JSONObject();
        try {
            jro.put("Checksum", ae.getChecksum());
            jro.put("Clasificacion", ae.getClasificacion());
            jro.put("Descripcion", ae.getDescripcion());
            jro.put("Entidad", ae.getEntidad());
            jro.put("Foto", ae.getFoto());
            jro.put("IdEntidad", ae.getIdEntidad());
            jro.put("User", ae.getUser());
            if (RequestUtils.isMajor(10, 145, 0)) {
                jro.put("IdCategoriaFoto", ae.getIdCategoriaFoto());
                jro.put("EliminableMobile", eliminable);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject body = new JSONObject();
        try {
            body.put("archivoEntidad", jro);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addSendDataJob(body.toString(), "guardarArchivoEntidad", entidad, idParada);
    }

    /**
     * The ArchivoEntidad takes idEncuesta as its id and -1 as its category. It is wrapped with
     * idEntidad in EnqueueAnswerResourceFile and serialised with Gson, so the JSON field names
     * come from those classes' fields. url is stored as the queued row's method to send.
     */
    public static void createEncuestaSolucionArchivo(int idEncuesta, int idEntidad, String entidad, String filenamePath, String clasificacion, String descripcion, String url) {
        String user = UNIApp.getLogin();
        String hash = Utils.fileToMD5(filenamePath);
        if (hash == null) {
            return;
        }
        ArchivoEntidad ae = new ArchivoEntidad(idEncuesta, entidad, user, filenamePath, clasificacion, descripcion, hash, -1);

        EnqueueAnswerResourceFile answer = new EnqueueAnswerResourceFile(idEncuesta, idEntidad, ae);

        Gson gson = new Gson();
        String params = gson.toJson(answer);
        addSendDataJob(params, url, entidad, idEncuesta);
    }

    /**
     * Stores the row as confirmed-pending with priority 1 and
     * Constants.SEND_DATA_JOB_MAX_ATTEMPTS, then enqueues SendDataJob to process the queue.
     */
    public static void addSendDataJob(String json, String url, String entity_name, int id_entity) {
        addSendDataJob(UNIApp.getAppContext(), json, url, Constants.VALUE_COLUMN_CONFIRMED_PENDING, 1, Constants.SEND_DATA_JOB_MAX_ATTEMPTS, entity_name, id_entity);
        Intent intent = new Intent(UNIApp.getAppContext(), SendDataJob.class);
        SendDataJob.enqueueWork(UNIApp.getAppContext(), intent);
    }

    /**
     * Copies each argument into a RequestsObject field and hands the object to
     * RequestsObjectController for storage.
     */
    public static void addSendDataJob(Context context, String json, String url, int confirmed, int priority, int max_attempts, String entity_name, int id_entity) {
        RequestsObjectController requestsObjectController = RequestsObjectController.get(context);
        RequestsObject object = new RequestsObject();
        object.setJson_data(json);
        object.setMethod_to_send(url);
        object.setConfirmed(confirmed);
        object.setPriority(priority);
        object.setMax_attempts(max_attempts);
        object.setEntity_name(entity_name);
        object.setId_entity(id_entity);
        requestsObjectController.addRequestsObject(object);
    }

    /**
     * True when the stored version is equal to or newer than major.minor. Example: "10.57.3" gives
     * true for (5, 191) because 10 > 5, and false for (10, 60) because 57 < 60. An empty version
     * returns false; a non-empty one needs at least two numeric parts, or the index or parseInt
     * throws.
     */
    public static boolean isMajor(int major, int minor) {
        String versionServiciosWeb = getVersionServer();
        if (versionServiciosWeb.equals("")) {
            return false;
        }
        String[] aux = versionServiciosWeb.split("\\.");
        int majorVersion = Integer.parseInt(aux[0]);
        int minorVersion = Integer.parseInt(aux[1]);
        boolean response = false;
        if (majorVersion > major) {
            response = true;
        } else if (majorVersion == major && minorVersion >= minor) {
            response = true;
        }
        return response;
    }

    /**
     * Example: "10.70.4" meets (10, 70, 4) and (10, 69, 9) but not (10, 70, 5). A non-empty
     * version needs at least three numeric parts.
     */
    public static boolean isMajor(int major, int minor, int patch) {
        String versionServiciosWeb = getVersionServer();
        if (versionServiciosWeb.equals("")) {
            return false;
        }
        String[] aux = versionServiciosWeb.split("\\.");
        int majorVersion = Integer.parseInt(aux[0]);
        int minorVersion = Integer.parseInt(aux[1]);
        int patchVersion = Integer.parseInt(aux[2]);
        boolean response = false;
        if (majorVersion > major) {
            response = true;
        } else if (majorVersion == major) {
            if (minorVersion > minor) {
                response = true;
            } else if (minorVersion == minor && patchVersion >= patch) {
                response = true;
            }
        }
        return response;
    }

    /**
     * The build number is compared only when major, minor and patch are all equal. A non-empty
     * version needs four numeric parts.
     */
    public static boolean isMajor(int major, int minor, int patch, int build) {
        String versionServiciosWeb = getVersionServer();
        if (versionServiciosWeb.equals("")) {
            return false;
        }
        String[] aux = versionServiciosWeb.split("\\.");
        int majorVersion = Integer.parseInt(aux[0]);
        int minorVersion = Integer.parseInt(aux[1]);
        int patchVersion = Integer.parseInt(aux[2]);
        int buildVersion = Integer.parseInt(aux[3]);
        boolean response = false;
        if (majorVersion > major) {
            response = true;
        } else if (majorVersion == major) {
            if (minorVersion > minor) {
                response = true;
            } else if (minorVersion == minor) {
                if (patchVersion > patch) {
                    response = true;
                } else if (patchVersion == patch) {
                    if (buildVersion >= build) {
                        response = true;
                    }
                }
            }
        }
        return response;
    }

    /**
     * Read from the same "user_session" file where SessionManager keeps the token. It returns an
     * empty string while no "version_server" value is stored.
     */
    public static String getVersionServer() {
        SharedPreferences session = UNIApp.getAppContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
        return session.getString("version_server", "");
    }

    public static String getContactlessBaseUrl() {
        return getServerUrl() + "B2C/OrderBase/NoContact?id=";
    }

    public static void manageServerErrors(Context context, VolleyError error) {
        // Volley's NoConnectionError extends NetworkError, so lost connections also get the retry
        // message. Any other error, such as a server error response, gets the generic server
        // message.
        if (error instanceof TimeoutError || error instanceof NetworkError) {
            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
            Toast.makeText(context, context.getString(R.string.error_no_network_retry), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, context.getString(R.string.error_en_el_servidor), Toast.LENGTH_LONG).show();
        }
    }
}
