/*
 * Sends trip, route, driver, vehicle and generic resource lookups, resource creation, and combined
 * trip-state and resource-move commands to the configured server as Volley JSON POST requests, and
 * reports every outcome through an OnTransaccionalFinishedListener. Most public methods first
 * store their Context in mContext and may run local checks (RequestUtils.isMajor, a scanned URL
 * compared with RequestUtils.getServerUrl(), entered field values). They then build a JSONObject
 * body and queue one of the nested JSONReq subclasses with caching off. Replies are read from
 * their "d" member: lookups turn it into label/value rows for display, id-returning creates pass
 * through verifyResourceReceived, and state changes pass through manageBooleanResponseResult.
 * Callbacks and private helpers read mContext, so retrieveRoute, which never assigns it, needs an
 * earlier call that did.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Pair;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.DestinoRecursoRendicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.RetrieveRouteResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.RoutesSearchResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.ShipmentSearchResponse;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance holds no state besides mContext, which each assigning call overwrites; callbacks of
 * requests still in flight resolve their strings through whichever Context was stored last.
 */
public class BusquedaYQRRecursosInteractor {

    //region AUXILIAR

    private Context mContext;
    /**
     * Negative ids that a create endpoint can return in place of a new resource's id.
     * verifyResourceReceived turns each into its own message: -1 resource already exists, -2
     * resource not created, -3 stop not found, -4 trip not found. Every other value, including 0,
     * is treated as a success.
     */
    private final static int ERR_RECURSO_NO_CREADO = -2;
    private final static int ERR_VIAJE_NO_EXISTENTE = -4;
    private final static int ERR_PARADA_NO_EXISTENTE = -3;
    private final static int ERR_RECURSO_EXISTENTE = -1;

    /**
     * IdTipoRecurso values that getRecurso and manageResponseCrearRecurso treat as a vehicle (1)
     * or a driver (2); any other type id is handled as a generic RESOURCE.
     */
    private final static int ID_TIPO_RECURSO_VEHICULO = 1;
    private final static int ID_TIPO_RECURSO_CONDUCTOR = 2;



    //endregion


    // region Endpoints

    public static void BuscarObjViajePorReferencia(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Posts the caller's body to the buscarObjViajePorReferencia endpoint and returns at once;
        // the outcome arrives later on the Volley listener or error listener. The instance method
        // buscarObjViajePorReferencia is the caller shown here, and it parses "d" as an array of
        // trips.
        JSONReq jsonRequest = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("buscarObjViajePorReferencia"), request, listener, errorListener);
        // Volley caching is switched off for every request in this class, so a repeated search or
        // command always reaches the server instead of being answered from a stored response.
        jsonRequest.setShouldCache(false);
        RequestManager.getInstance().queue().add(jsonRequest);
    }

    public static void BuscarViaje(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Same pattern for the buscarViaje endpoint; buscarViaje sends {"busqueda": text} through
        // it and reads a single trip from "d".
        JSONReq jsonRequest = new JSONReq(Request.Method.POST, RequestUtils.makeUrl("buscarViaje"), request, listener, errorListener);
        jsonRequest.setShouldCache(false);
        RequestManager.getInstance().queue().add(jsonRequest);
    }

    //endregion


    //region REQUEST CLASS Y JSON RESPONSE

    private static class ObtenerViaje extends JSONReq {
        /**
         * Each nested request class fixes one endpoint name through RequestUtils.makeUrl and
         * always uses POST; the JSON body and both listeners come from the method that creates it.
         * This one is used by getViaje with IdViaje, IdJornada and Referencia.
         */
        public ObtenerViaje(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("buscarObjViaje"), request, listener, errorListener);
        }
    }

    private static class ObtenerRecurso extends JSONReq {
        /**
         * Queried with {"ReferenciaExt": code} by both getRecurso and findScannedResource; both
         * read "d" as one resource object carrying IdRecurso.
         */
        public ObtenerRecurso(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("buscarRecurso"), request, listener, errorListener);
        }
    }

    private static class ObtenerRecursos extends JSONReq {
        /**
         * Used by getRecursos with {"RefExt": code}; its whole reply is handed to
         * RecursoW.hydrateArray.
         */
        public ObtenerRecursos(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerRecursosPorReferencia"), request, listener, errorListener);
        }
    }

    private static class ObtenerVehiculo extends JSONReq {
        /**
         * Used by getVehiculo with IdVehiculo and Dominio; the reply's "d" has to contain a nested
         * VehiculoRecurso object or the lookup fails.
         */
        public ObtenerVehiculo(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("buscarObjVehiculo"), request, listener, errorListener);
        }
    }

    private static class BuscarRutas extends JSONReq {
        /**
         * Used by searchRoutes with {"busqueda": text}; Gson parses the whole reply as a
         * RoutesSearchResponse.
         */
        public BuscarRutas(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("buscarRutas"), request, listener, errorListener);
        }
    }

    private static class ObtenerRuta extends JSONReq {
        /**
         * Used by retrieveRoute, whose IdRuta member holds either the numeric route id or the
         * reference string.
         */
        public ObtenerRuta(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("obtenerRuta"), request, listener, errorListener);
        }
    }

    private static class ObtenerConductor extends JSONReq {
        /**
         * Used by getConductor with IdConductor and NroDocumento; the reply's "d" has to contain a
         * nested ConductorRecurso object or the lookup fails.
         */
        public ObtenerConductor(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("buscarObjConductor"), request, listener, errorListener);
        }
    }

    private static class CambiarRecursoViaje extends JSONReq {
        /**
         * Used by changeResource; the reply's "d" carries HasError and, on failure, ErrorMessage.
         */
        public CambiarRecursoViaje(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("cambiarRecurso"), request, listener, errorListener);
        }
    }

    private static class CrearRecurso extends JSONReq {
        /**
         * Used by createNewResource when the resource is not moved to a trip; its reply is read by
         * manageResponseCrearRecurso.
         */
        public CrearRecurso(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearRecurso"), request, listener, errorListener);
        }
    }

    private static class CrearRecursoParadaTransicion extends JSONReq {
        /**
         * Used by CreateNewTransitionStopResource; the reply's "d" is read as a boolean.
         */
        public CrearRecursoParadaTransicion(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearRecursoParadaTransicion"), request, listener, errorListener);
        }
    }

    private static class CrearRecursoParadaTransicionAndGetId extends JSONReq {
        /**
         * Used by CreateNewTransitionStopResourceAndGetId when moverAViaje is false; "d" is read
         * as the new resource id.
         */
        public CrearRecursoParadaTransicionAndGetId(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearRecursoParadaTransicionAndGetId"), request, listener, errorListener);
        }
    }

    private static class CrearOMoverRecursoParadaTransicionAndGetId extends JSONReq {
        /**
         * Used by CreateNewTransitionStopResourceAndGetId when moverAViaje is true; "d" is
         * likewise read as a resource id.
         */
        public CrearOMoverRecursoParadaTransicionAndGetId(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearOMoverRecursoParadaTransicionAndGetId"), request, listener, errorListener);
        }
    }

    private static class CrearYMoverRecursosParadaTransicion extends JSONReq {
        /**
         * Used by createNewScannedTransitionStopResources with the body from
         * generarJsonCrearYMover; success requires "d" to be a JSON array.
         */
        public CrearYMoverRecursosParadaTransicion(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearYMoverRecursosParadaTransicion"), request, listener, errorListener);
        }
    }

    private static class CrearRecursoParaRendir extends JSONReq {
        /**
         * Used by createNewResourceForHanding; "d" is read as a boolean.
         */
        public CrearRecursoParaRendir(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearRecursoParaRendir"), request, listener, errorListener);
        }
    }

    private static class CrearRecursoParaRendirYObtenerId extends JSONReq {
        /**
         * Used by createNewResourceForHandingAndGetId when moverAViaje is false; "d" is read as
         * the new resource id.
         */
        public CrearRecursoParaRendirYObtenerId(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearRecursoParaRendirYObtenerId"), request, listener, errorListener);
        }
    }

    private static class CrearOMoverRecursoParaRendirYObtenerId extends JSONReq {
        /**
         * Used by createNewResourceForHandingAndGetId when moverAViaje is true; "d" is read as a
         * resource id.
         */
        public CrearOMoverRecursoParaRendirYObtenerId(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearOMoverRecursoParaRendirYObtenerId"), request, listener, errorListener);
        }
    }


    private static class CrearYMoverRecursosRendir extends JSONReq {
        /**
         * Used by createNewOrMoveScannedResourcesForHanding with the body from
         * generarJsonCrearYMover; success requires "d" to be a JSON array.
         */
        public CrearYMoverRecursosRendir(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearYMoverRecursosRecursosRendir"), request, listener, errorListener);
        }
    }

    private static class CambiarEstadoViajeYMoverRecursosReq extends JSONReq {
        /**
         * Used by cambiarEstadoViajeYMoverRecursos when no signature is given; the reply goes
         * through manageBooleanResponseResult.
         */
        public CambiarEstadoViajeYMoverRecursosReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("cambiarEstadoViajeYMoverRecursos"), request, listener, errorListener);
        }
    }

    private static class CambiarEstadoViajeYMoverRecursosDepoLlegadaReq extends JSONReq {
        /**
         * Used by cambiarEstadoViajeYMoverRecursosDepoLlegada; the reply goes through
         * manageBooleanResponseResult.
         */
        public CambiarEstadoViajeYMoverRecursosDepoLlegadaReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("cambiarEstadoViajeYMoverRecursosADepositoLlegada"), request, listener, errorListener);
        }
    }

    private static class CrearRecursoYMoverADepoReq extends JSONReq {
        /**
         * Used by createNewResource when moverAViaje is true; the body then carries IdViaje next
         * to the create fields.
         */
        public CrearRecursoYMoverADepoReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("crearRecursoYMoverADepositoSalida"), request, listener, errorListener);
        }
    }

    private static class CambiarEstadoViajeYMoverRecursosADestinoReq extends JSONReq {
        /**
         * Used by cambiarEstadoViajeYMoverRecursosADestino when firma is null.
         */
        public CambiarEstadoViajeYMoverRecursosADestinoReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("cambiarEstadoViajeYMoverRecursosADestino"), request, listener, errorListener);
        }
    }

    private static class CambiarEstadoViajeYMoverRecursosADestinoConFirmaReq extends JSONReq {
        /**
         * Used by cambiarEstadoViajeYMoverRecursosADestinoConFirma, which both
         * cambiarEstadoViajeYMoverRecursos and cambiarEstadoViajeYMoverRecursosADestino call when
         * a signature is given.
         */
        public CambiarEstadoViajeYMoverRecursosADestinoConFirmaReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("cambiarEstadoViajeYMoverRecursosADestinoConFirma"), request, listener, errorListener);
        }
    }

    private static class RendirRecursosEnDestinoReq extends JSONReq {
        /**
         * Used by rendirRecursosEnDestino when firma is null.
         */
        public RendirRecursosEnDestinoReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("rendirRecursos"), request, listener, errorListener);
        }
    }

    private static class RendirRecursosEnDestinoConFirmaReq extends JSONReq {
        /**
         * Used by rendirRecursosEnDestino when firma is set and the version check for signatures
         * passes.
         */
        public RendirRecursosEnDestinoConFirmaReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("rendirRecursosConFirma"), request, listener, errorListener);
        }
    }

    public static class AsignarRecursosAViajeReq extends JSONReq {
        /**
         * The only public request class; used here by AsignarRecursosAViaje with IdsRecursos and
         * IdViaje.
         */
        public AsignarRecursosAViajeReq(JSONObject request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(Request.Method.POST, RequestUtils.makeUrl("asignarRecursosAViaje"), request, listener, errorListener);
        }
    }

    //endregion


    //region LISTENER
    public interface OnTransaccionalFinishedListener {

        /**
         * Receives failures such as server-side errors from manageBooleanResponseResult and
         * changeResource, the negative id codes, failed version checks, and Volley errors routed
         * through manageErrorResponse.
         */
        void onErrorShow(String mensaje);
        /**
         * Called only by manageBooleanResponseResult, when HasError is false and HasWarning is
         * true, with the server's WarningMessage.
         */
        void onWarningShow(String mensaje);
        /**
         * Receives lookup and input failures such as validaDatosIngresados messages, URL
         * mismatches, unreadable replies, and the Volley errors of getViaje, getConductor,
         * getVehiculo, searchRoutes and retrieveRoute.
         */
        void onGetDataError(String mensaje);
        /**
         * Called only by changeResource, after a reply whose "d" has HasError set to false.
         */
        void onGetChangeResourceSuccess();
        /**
         * Lookups pass the resource kind, label/value rows and a JSON object; command successes
         * call it with null kind and rows and either the full reply or null, so a listener must
         * check for null before reading them.
         */
        void onGetDataSuccess(ERecurso eRecurso, List<Pair<String, String>> datosToShow, JSONObject result);
        /**
         * Receives the trips found by buscarObjViajePorReferencia or buscarViaje; an empty list
         * means nothing matched and is still delivered through this success call.
         */
        void onGetDataSuccess(List<Viaje> viajes);
        /**
         * Receives the route list of searchRoutes' RoutesSearchResponse when it is non-null,
         * including an empty list.
         */
        void onGetRoutesSuccess(List<Ruta> rutas);
        /**
         * Receives the RecursoW list that RecursoW.hydrateArray builds from getRecursos' reply.
         */
        void onGetResourcesSuccess(List<RecursoW> recursos);
    }
    //endregion


    //region ENUM
    public enum ERecurso {
        /**
         * Kind of lookup chosen in findResource; NONE means no kind was picked, and with no search
         * criteria it yields an empty success instead of an error. The other five each dispatch to
         * their own request, and lookup results carry the kind back to the listener.
         */
        NONE,
        SHIPMENT,
        DRIVER,
        VEHICLE,
        ROUTE,
        RESOURCE
    }
    //endregion


    //region BUSQUEDA DE RECURSOS


    /**
     * Funcion para buscar recursos dentro del sistem.
     * @param context Contexto.
     * @param tipoRecurso Tipo de recurso que se está buscando.
     * @param idRecursoReferencia Código para buscar el viaje.
     * @param idJornada Jornada a buscar.
     * @param referenciaLector Referencia escachada desde el lector.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void findResource(final Context context, final ERecurso tipoRecurso, final int idRecursoReferencia, final int idJornada, final String referenciaLector, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Stored before any branch because the error strings below and every response callback
        // read mContext.
        mContext = context;
        // A missing kind is checked before the URL, so choosing NONE with any criterion reports
        // error_elige_recurso_a_buscar even when the URL would not match. referenciaLector must be
        // non-null, since equals is called on it here and below.
        if (tipoRecurso == ERecurso.NONE && (idRecursoReferencia > 0 || idJornada > 0 || !referenciaLector.equals(""))) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_elige_recurso_a_buscar));
            return;
        }
        // NONE with no id, no jornada and an empty reference acts as a reset: the listener gets
        // NONE, an empty row list and an empty JSONObject, and no request is sent. urlRecurso is
        // not examined in this case.
        if (tipoRecurso == ERecurso.NONE) {
            ODTLFinishedListener.onGetDataSuccess(tipoRecurso, new ArrayList<Pair<String, String>>(), new JSONObject());
            return;
        }
        // Both sides go through regularizaURL, so the scanned URL matches when it differs from the
        // server's only in letter case, a missing trailing slash or an http versus https prefix.
        // The other methods in this class compare with the scheme kept.
        String serverURL = RequestUtils.getServerUrl();
        String lectiURL = regularizaURL(urlRecurso);
        if (!regularizaURL(serverURL).equals(lectiURL)) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        // All criteria empty means the scanned code carried nothing to search by; the message then
        // gets the kind in parentheses, for example the invalid-resource text plus " (" plus the
        // tb_vehiculo string plus ")" for VEHICLE. RESOURCE falls to default and gets no suffix.
        if (idRecursoReferencia <= 0 && idJornada <= 0 && referenciaLector.equals("")) {
            String recurso = "";
            switch (tipoRecurso) {
                case SHIPMENT: recurso = " (" + mContext.getResources().getString(R.string.tb_viaje) + ")"; break;
                case DRIVER: recurso = " (" + mContext.getResources().getString(R.string.tb_conductor) + ")"; break;
                case VEHICLE: recurso = " (" + mContext.getResources().getString(R.string.tb_vehiculo) + ")"; break;
                case ROUTE: recurso = " (" + mContext.getResources().getString(R.string.ruta) + ")"; break;
                default: break;
            }
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido) + recurso);
            return;
        }
        // Each kind uses only part of the criteria: SHIPMENT sends id, jornada and reference;
        // DRIVER sends the reference as NroDocumento and VEHICLE as Dominio, each with the id;
        // ROUTE and RESOURCE send only the reference. Ids of 0 or below are passed on unchanged.
        switch (tipoRecurso) {
            case SHIPMENT: getViaje(idRecursoReferencia, idJornada, referenciaLector, tipoRecurso, ODTLFinishedListener); break;
            case DRIVER: getConductor(idRecursoReferencia, referenciaLector, tipoRecurso, ODTLFinishedListener); break;
            case VEHICLE: getVehiculo(idRecursoReferencia, referenciaLector, tipoRecurso, ODTLFinishedListener); break;
            case ROUTE: searchRoutes(context, referenciaLector, ODTLFinishedListener); break;
            case RESOURCE: getRecurso(referenciaLector, ODTLFinishedListener); break;
            default: break;
        }
    }

    /**
     * Valida los datos de un recurso a crear: tipo, descripción, referencia, la cantidad cuando se
     * requiere y que la URL sea la del servidor configurado. Informa el primer error al listener.
     * Usa mContext, que quien llama ya asignó.
     */
    private boolean validaDatosIngresados(int idTipoRecurso, String descripcion, String referencia, Integer cantidad, boolean requiereCantidad, String urlRecurso, OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Checks run in this order and stop at the first failure, so the listener gets exactly one
        // message per call.
        if (idTipoRecurso <= 0) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_recurso_no_seleccionado));
            return false;
        }
        if (descripcion == null || descripcion.trim().isEmpty()) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_descripcion_invalida));
            return false;
        }
        if (referencia == null || referencia.trim().isEmpty()) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_referencia_invalida));
            return false;
        }
        // Quantity is checked only when requiereCantidad is true, and null is reported before the
        // range check so the unboxing in the next test never sees null. Example: requiereCantidad
        // true with cantidad 0 gives error_cantidad_no_valida; requiereCantidad false lets null or
        // 0 through.
        if (requiereCantidad && cantidad == null) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.msg_error_ingresar_cantidad));
            return false;
        }
        if (requiereCantidad && cantidad < 1) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_cantidad_no_valida));
            return false;
        }
        if (urlRecurso == null) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return false;
        }
        // Unlike regularizaURL, this comparison keeps the scheme: a slash is appended, both sides
        // are lowercased and only the given URL is trimmed, so an http and an https form of the
        // same address do not match here.
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        if (!RequestUtils.getServerUrl().toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return false;
        }
        return true;
    }

    private String regularizaURL(String url) {
        if (!url.endsWith("/"))
            url = url + "/";
        url = url.toLowerCase().trim();
        url = url.replace("https://", "");
        url = url.replace("http://", "");
        return url;
    }

    /**
     * Verifica si el código buscado es válido para un Recurso.
     * @param recursoReferencia Referencia.
     * @param ODTLFinishedListener Listener.
     */
    private void getRecurso (String recursoReferencia, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("ReferenciaExt", recursoReferencia);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        ObtenerRecurso obtenerRecurso = new ObtenerRecurso(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        JSONObject recurso;
                        try {
                            // "d" has to be an object; a missing or non-object "d" ends the lookup
                            // with error_recurso_no_localizado and nothing else is reported.
                            recurso = response.getJSONObject("d");
                        } catch (JSONException e) {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                            e.printStackTrace();
                            return;
                        }

                        // En recurso obtiene el Id, podemos validar si vino valido
                        if (recurso.optInt("IdRecurso", -1) > 0) {
                            /// Verificamos si el recurso encontrado es un vehículo o conductor
                            ERecurso eRecurso;

                            // For types 1 and 2 the answer comes from a second request: the
                            // resource's ReferenciaExterna is sent as the vehicle's domain or the
                            // driver's document with id -1, and that lookup's callbacks report the
                            // result, so this callback sends no rows for those kinds.
                            int idTipoRecurso = recurso.optInt("IdTipoRecurso", -1);

                            switch (idTipoRecurso)   {
                                case ID_TIPO_RECURSO_VEHICULO:
                                    eRecurso = ERecurso.VEHICLE;
                                    getVehiculo(-1, recurso.optString("ReferenciaExterna", ""), eRecurso, ODTLFinishedListener);
                                    break;

                                case ID_TIPO_RECURSO_CONDUCTOR:

                                    eRecurso = ERecurso.DRIVER;
                                    getConductor(-1, recurso.optString("ReferenciaExterna", ""), eRecurso, ODTLFinishedListener);
                                    break;

                                default:
                                    eRecurso = ERecurso.RESOURCE;
                                    break;
                            }

                            // Si no era ni conductor ni vehículo...


                            if (!(eRecurso == ERecurso.VEHICLE) && !(eRecurso == ERecurso.DRIVER)) {

                                // Generic resources are shown from this reply alone: reference and
                                // description always, then type description and the action_si or
                                // action_no text for EsPersona only when the nested TipoRecurso
                                // object is present. Example: a resource without TipoRecurso
                                // yields two rows.
                                JSONObject tipoRecurso = recurso.optJSONObject("TipoRecurso");
                                List<Pair<String, String>> camposToShow = new ArrayList<>();
                                String titulo = mContext.getResources().getString(R.string.referencia_del_recurso);
                                String referenciaExterna = recurso.optString("ReferenciaExterna", "");
                                camposToShow.add(new Pair<>(titulo, referenciaExterna));

                                titulo = mContext.getResources().getString(R.string.descripcion_del_recurso);
                                String descripcion = recurso.optString("Descripcion", "");
                                camposToShow.add(new Pair<>(titulo, descripcion));

                                if (tipoRecurso != null) {
                                    titulo = mContext.getResources().getString(R.string.tipo_de_recurso);
                                    String tipoDescripcion = tipoRecurso.optString("Descripcion", "");
                                    camposToShow.add(new Pair<>(titulo, tipoDescripcion));

                                    titulo = mContext.getResources().getString(R.string.es_persona);
                                    String esPersona = tipoRecurso.optBoolean("EsPersona", false) ?
                                            mContext.getResources().getString(R.string.action_si) :
                                            mContext.getResources().getString(R.string.action_no);
                                    camposToShow.add(new Pair<>(titulo, esPersona));
                                }

                                // The full reply, not only "d", is passed as the JSON result.
                                ODTLFinishedListener.onGetDataSuccess(eRecurso, camposToShow, response);
                            }
                        }
                        else
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_viaje_no_valido));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley failures here go through manageErrorResponse and so surface
                        // through onErrorShow, while getViaje, getConductor, getVehiculo and the
                        // route lookups report theirs through onGetDataError.
                        manageErrorResponse(error, ODTLFinishedListener);
                    }
                });

        obtenerRecurso.setShouldCache(false);
        RequestManager.getInstance().queue().add(obtenerRecurso);
    }

    /**
     * Verifica si el código buscado es válido para un Recurso.
     * @param context Contexto.
     * @param recursoReferencia Referencia.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void getRecursos (Context context, String recursoReferencia, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        // The version gate runs before mContext is assigned, so its message is read from the
        // passed context directly.
        if (!RequestUtils.isMajor(10,80,33)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }

        mContext = context;
        // Only a trailing slash is added and both sides are lowercased and trimmed, so a URL
        // differing from the server's in scheme fails here although findResource would accept it.
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().trim().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // This body uses the key RefExt, while the single-resource lookups send ReferenciaExt.
            params.put("RefExt", recursoReferencia);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        ObtenerRecursos recursos = new ObtenerRecursos(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        try {
                                // Any exception thrown while hydrating, not only a JSONException,
                                // becomes error_recurso_no_localizado.
                                ODTLFinishedListener.onGetResourcesSuccess(RecursoW.hydrateArray(response));
                        } catch (Exception e) {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        manageErrorResponse(error, ODTLFinishedListener);
                    }
                });
        recursos.setShouldCache(false);
        RequestManager.getInstance().queue().add(recursos);
    }

    /**
     * Verifica si el código buscado es válido para un Viaje.
     * @param idViaje ID.
     * @param idJornada Jornada.
     * @param referenciaLector Referencia.
     * @param eRecurso Tipo de recurso.
     * @param ODTLFinishedListener Listener.
     */
    private void getViaje(int idViaje, int idJornada, String referenciaLector, final ERecurso eRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Id and jornada are sent as given, even when 0 or negative, next to the reader's
        // reference.
        JSONObject params = new JSONObject();
        try {
            params.put("IdViaje", idViaje);
            params.put("IdJornada", idJornada);
            params.put("Referencia", referenciaLector);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        ObtenerViaje obtenerViaje = new ObtenerViaje(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        JSONObject viaje;
                        try {
                            viaje = response.getJSONObject("d");
                        } catch (JSONException e) {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                            e.printStackTrace();
                            return;
                        }

                        // A trip counts only with IdViaje above 0; Gson then maps "d" onto Viaje,
                        // formatShipment turns it into display rows, and the listener also
                        // receives the full reply.
                        if (viaje.optInt("IdViaje", -1) > 0) {
                            Gson gson = new Gson();
                            Viaje viajeObtenido = gson.fromJson(viaje.toString(), Viaje.class);
                            if (viajeObtenido != null) {
                                ODTLFinishedListener.onGetDataSuccess(eRecurso, formatShipment(viajeObtenido, mContext), response);
                            }
                            else
                                ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_viaje_no_valido));
                        }
                        else
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_viaje_no_valido));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Timeouts and NetworkError subclasses get the retry message; any other
                        // VolleyError gets error_en_el_servidor. Both go through onGetDataError
                        // rather than onErrorShow.
                        if (error instanceof TimeoutError || error instanceof NetworkError) {
                            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_no_network_retry));
                        }
                        else {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_en_el_servidor));
                        }
                    }
                });

        obtenerViaje.setShouldCache(false);
        RequestManager.getInstance().queue().add(obtenerViaje);
    }

    /**
     * Verifica si el código buscado es válido para un Conductor.
     * @param idConductor ID.
     * @param Documento Referencia.
     * @param eRecurso Tipo de recurso.
     * @param ODTLFinishedListener Listener.
     */
    private void getConductor(int idConductor, String Documento, final ERecurso eRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("IdConductor", idConductor);
            params.put("NroDocumento", Documento);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        ObtenerConductor obtenerConductor = new ObtenerConductor(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        JSONObject conductor;
                        JSONObject conductorRecurso;

                        try {

                            // IdTipoRecurso and IdEstado are copied from the nested
                            // ConductorRecurso onto the driver object itself, each defaulting to
                            // 0, so the listener finds them at the top level. A missing
                            // ConductorRecurso throws here and ends with
                            // error_recurso_no_localizado.
                            conductor = response.getJSONObject("d");
                            conductorRecurso = conductor.getJSONObject("ConductorRecurso");

                            conductor.put("IdTipoRecurso", conductorRecurso.optInt("IdTipoRecurso", 0));
                            conductor.put("IdEstado", conductorRecurso.optInt("IdEstado", 0));

                        } catch (JSONException e) {

                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                            e.printStackTrace();
                            return;
                        }

                        // Only an IdConductor above 0 counts; the five rows match
                        // llenarCamposConductor, and the listener receives the enriched "d" object
                        // rather than the whole reply.
                        if (conductor.optInt("IdConductor", -1) > 0) {
                            List<Pair<String, String>> camposToShow = new ArrayList<>();
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_nombre), conductor.optString("Nombre")));
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_apellido), conductor.optString("Apellido")));
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_login), conductor.optString("Login")));
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_referencia), conductor.optString("ReferenciaExterna")));
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_documento), conductor.optString("NroDocumento")));
                            ODTLFinishedListener.onGetDataSuccess(eRecurso, camposToShow, conductor);
                        } else
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_conductor_no_valido));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof com.android.volley.TimeoutError || error instanceof com.android.volley.NetworkError) {
                            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_no_network_retry));
                        } else {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_en_el_servidor));
                        }
                    }
                });

        obtenerConductor.setShouldCache(false);
        RequestManager.getInstance().queue().add(obtenerConductor);
    }

    /**
     * Verifica si el código buscado es válido para un Vehículo.
     * @param idVehiculo ID.
     * @param dominio Dominio.
     * @param eRecurso Tipo de recurso.
     * @param ODTLFinishedListener Listener.
     */
    private void getVehiculo(int idVehiculo, String dominio, final ERecurso eRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("IdVehiculo", idVehiculo);
            params.put("Dominio", dominio);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        ObtenerVehiculo obtenerVehiculo = new ObtenerVehiculo(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        RequestUtils.check_response(response);
                        JSONObject vehiculo;
                        JSONObject vehiculoRecurso;

                        try {

                            // Same enrichment as the driver lookup: VehiculoRecurso's
                            // IdTipoRecurso and IdEstado are copied onto the vehicle object,
                            // defaulting to 0, and a missing VehiculoRecurso throws and reports
                            // error_recurso_no_localizado.
                            vehiculo = response.getJSONObject("d");
                            vehiculoRecurso = vehiculo.getJSONObject("VehiculoRecurso");

                            vehiculo.put("IdTipoRecurso", vehiculoRecurso.optInt("IdTipoRecurso", 0));
                            vehiculo.put("IdEstado", vehiculoRecurso.optInt("IdEstado", 0));

                        } catch (JSONException e) {

                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                            e.printStackTrace();
                            return;
                        }

                        // Rows match llenarCamposVehiculo: domain, external reference, the
                        // transport's RazonSocial or "-" when Transporte is absent, and the
                        // uppercased yes or no text for Dedicado. The listener receives the
                        // enriched "d" object.
                        if (vehiculo.optInt("IdVehiculo", -1) > 0) {
                            JSONObject transporte = vehiculo.optJSONObject("Transporte");
                            List<Pair<String, String>> camposToShow = new ArrayList<>();
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_dominio), vehiculo.optString("Dominio")));
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_referencia_externa), vehiculo.optString("ReferenciaExterna")));
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_transporte), transporte != null ? transporte.optString("RazonSocial") : "-"));
                            camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_dedicado), vehiculo.optBoolean("Dedicado") ? mContext.getResources().getString(R.string.action_si).toUpperCase() : mContext.getResources().getString(R.string.action_no).toUpperCase()));
                            ODTLFinishedListener.onGetDataSuccess(eRecurso, camposToShow, vehiculo);
                        } else
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_vehiculo_no_valido));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof com.android.volley.TimeoutError || error instanceof com.android.volley.NetworkError) {
                            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_no_network_retry));
                        } else {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_en_el_servidor));
                        }
                    }
                });

        obtenerVehiculo.setShouldCache(false);
        RequestManager.getInstance().queue().add(obtenerVehiculo);
    }

    /**
     * Busqueda de rutas en el sistema por código.
     * @param context Contexto.
     * @param busqueda Código.
     * @param ODTLFinishedListener Listener.
     */
    public void searchRoutes(Context context, String busqueda, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Assigns mContext itself, so both findResource's ROUTE branch and direct callers leave it
        // set for the callbacks and for a later retrieveRoute.
        mContext = context;
        JSONObject params = new JSONObject();
        try {
            params.put("busqueda", busqueda);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        BuscarRutas busquedaRutas = new BuscarRutas(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        Gson gson = new Gson();
                        RoutesSearchResponse routesSearchResponse = gson.fromJson(response.toString(), RoutesSearchResponse.class);
                        // A null parse result and a null route list both report
                        // error_recurso_no_localizado; an empty list is passed on as a success.
                        if (routesSearchResponse == null)
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                        else {
                            List<Ruta> rutas  = routesSearchResponse.getD();
                            if (rutas != null) {
                                ODTLFinishedListener.onGetRoutesSuccess(rutas);
                            }
                            else
                                ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof com.android.volley.TimeoutError || error instanceof com.android.volley.NetworkError) {
                            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_no_network_retry));
                        } else {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_en_el_servidor));
                        }
                    }
                });

        busquedaRutas.setShouldCache(false);
        RequestManager.getInstance().queue().add(busquedaRutas);
    }

    /**
     * Obtiene la información de una ruta en específico.
     * @param idRuta ID.
     * @param referencia Código de búsqueda.
     * @param eRecurso Tipo de recurso.
     * @param ODTLFinishedListener Listener.
     */
    public void retrieveRoute (int idRuta, String referencia, final ERecurso eRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Never assigns mContext, so an earlier call must have stored one. IdRuta holds the number
        // when idRuta is above 0 and the reference string otherwise. Example: idRuta 0 with
        // reference "R12" sends {"IdRuta":"R12"}; idRuta 7 sends {"IdRuta":7}.
        JSONObject params = new JSONObject();
        try {
            params.put("IdRuta", idRuta > 0 ? idRuta : referencia);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        ObtenerRuta obtenerRuta = new ObtenerRuta(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        Gson gson = new Gson();
                        RetrieveRouteResponse retrieveRouteResponse = gson.fromJson(response.toString(), RetrieveRouteResponse.class);
                        if (retrieveRouteResponse == null)
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                        else {
                            // Route id and jornada rows are always added; each optional part
                            // follows only when present, so the row count varies with what the
                            // server returned.
                            Ruta ruta  = retrieveRouteResponse.getD();
                            if (ruta != null) {
                                List<Pair<String, String>> camposToShow = new ArrayList<>();

                                camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.ruta), "" + ruta.getIdRuta()));
                                camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.item_viaje_id_jornada), "" + ruta.getIdJornada()));
                                if (ruta.getReferenciaExterna() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.ref_externa), ruta.getReferenciaExterna()));
                                if (ruta.getDescripcion() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.descripci_n), ruta.getDescripcion()));
                                if (ruta.getDepositoSalida() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_deposito_salida), ruta.getDepositoSalida().getDescripcion()));
                                if (ruta.getDepositoLlegada() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_deposito_llegada), ruta.getDepositoLlegada().getDescripcion()));
                                if (ruta.getEstadoRuta() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.settings_estado_title), "" + ruta.getEstadoRuta().getDescripcion()));
                                if (ruta.getVehiculo() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.tb_vehiculo), "" + ruta.getVehiculo().getDominio()));
                                // A null load time becomes an empty string so Utils.parseDate
                                // always receives a string.
                                String horarioCarga = ruta.getHorarioCarga() == null ? "" : ruta.getHorarioCarga();
                                long longFechaInicioCarga = Utils.parseDate(horarioCarga);
                                // Only a positive timestamp is formatted. Anything else leaves the
                                // row blank, but the row is always added. "HH" is the 24-hour
                                // field, so a load time of 14:05 prints its time part as 14:05.
                                String fechaInicioCarga = longFechaInicioCarga > 0 ? DateFormat.format("d/MM/yy HH:mm", longFechaInicioCarga).toString() : "";
                                camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.item_viaje_detalle_fecha_inicio_carga_label), fechaInicioCarga));
                                if (ruta.getTransporte() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_transporte), "" + ruta.getTransporte().getRazonSocial()));
                                if (ruta.getConductor() != null)
                                    camposToShow.add(new Pair<>(mContext.getResources().getString(R.string.tb_conductor), ruta.getConductor().getNombre() + " " + ruta.getConductor().getApellido()));
                                // The listener receives the full reply as the JSON result, with
                                // rows built from the Gson model.
                                ODTLFinishedListener.onGetDataSuccess(eRecurso, camposToShow, response);
                            }
                            else
                                ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error instanceof com.android.volley.TimeoutError || error instanceof com.android.volley.NetworkError) {
                            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_no_network_retry));
                        } else {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_en_el_servidor));
                        }
                    }
                });
        obtenerRuta.setShouldCache(false);
        RequestManager.getInstance().queue().add(obtenerRuta);
    }

    //endregion


    //region CAMBIO DE RECURSO

    /**
     * Funcion que ejecuta la lógica para cambiar un recurso de un viaje.
     * @param context Contexto.
     * @param tipoRequest Tipo de request.
     * @param nuevoIdRecurso ID del nuevo recurso.
     * @param idViaje ID del viaje.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void changeResource(final Context context, final int tipoRequest, int nuevoIdRecurso, final int idViaje, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        mContext = context;
        // tipoRequest must be positive; it is checked before the URL and its message is read from
        // the passed context.
        if (tipoRequest <= 0) {
            ODTLFinishedListener.onGetDataError(context.getResources().getString(R.string.error_tipo_solicitud_invalida));
            return;
        }
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        // Same comparison as getRecursos: slash appended, both sides lowercased and trimmed,
        // scheme kept.
        if (!serverURL.toLowerCase().trim().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // Only tipoRequest and the URL are checked here; the new resource id and the trip id
            // are sent as given.
            params.put("IdRecurso", nuevoIdRecurso);
            params.put("IdViaje", idViaje);
            params.put("TipoRequest", tipoRequest);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }

        CambiarRecursoViaje cambiarRecursoViaje = new CambiarRecursoViaje(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                            return;
                        }
                        JSONObject d = new JSONObject();
                        if (response != null)
                            d = response.optJSONObject("d");
                        // HasError defaults to true when absent, so only an explicit false counts
                        // as success. Example: {"d":{"HasError":false}} calls
                        // onGetChangeResourceSuccess; {"d":{}} shows the default of ErrorMessage,
                        // the error_unknow text; a reply without a "d" object shows an empty
                        // message.
                        boolean hasError = d != null ? d.optBoolean("HasError", true) : true;
                        if (!hasError)
                            ODTLFinishedListener.onGetChangeResourceSuccess();
                        else
                            ODTLFinishedListener.onErrorShow(d != null ? d.optString("ErrorMessage", context.getResources().getString(R.string.error_unknow)) : "");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Unlike the lookups, this method's Volley failures go through
                        // onErrorShow, matching manageErrorResponse.
                        if (error instanceof com.android.volley.TimeoutError || error instanceof com.android.volley.NetworkError) {
                            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
                            ODTLFinishedListener.onErrorShow(mContext.getResources().getString(R.string.error_no_network_retry));
                        } else {
                            ODTLFinishedListener.onErrorShow(mContext.getResources().getString(R.string.error_en_el_servidor));
                        }
                    }
                });

        cambiarRecursoViaje.setShouldCache(false);
        RequestManager.getInstance().queue().add(cambiarRecursoViaje);
    }

    /**
     * Función para crear un recurso.
     * @param context Contexto.
     * @param idTipoRecurso Tipo de recurso.
     * @param descripcion Descripción.
     * @param referencia Referencia.
     * @param cantidad Cantidad.
     * @param moverAViaje True: Mueve al viaje.
     * @param idViaje Viaje.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void createNewResource(final Context context, int idTipoRecurso, String descripcion, String referencia, int cantidad, final boolean moverAViaje, int idViaje, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        mContext = context;
        // Quantity is passed as 0 with requiereCantidad false, so validation ignores cantidad
        // here; only type, description, reference and URL are checked.
        if (!validaDatosIngresados(idTipoRecurso, descripcion, referencia, 0, false, urlRecurso, ODTLFinishedListener))
            return;

        JSONObject params = new JSONObject();
        try {
            params.put("Descripcion", descripcion);
            params.put("ReferenciaExt", referencia);
            params.put("IdTipoRecurso", idTipoRecurso);
            // Cantidad goes into the body only when RequestUtils.isMajor(10, 70, 1) is true;
            // otherwise the body carries no quantity at all.
            if (RequestUtils.isMajor(10, 70, 1))
                params.put("Cantidad", cantidad);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }

        // Both branches hand their reply to manageResponseCrearRecurso, so the listener gets the
        // same result shape whether or not the resource is moved.
        if (!moverAViaje) {
            CrearRecurso crearRecurso = new CrearRecurso(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            manageResponseCrearRecurso(context, response, ODTLFinishedListener);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error, ODTLFinishedListener);
                        }
                    });

            crearRecurso.setShouldCache(false);
            RequestManager.getInstance().queue().add(crearRecurso);
        } else {
            // The moving branch has its own gate with 10,70,17 and needs a positive idViaje; both
            // run after validation, so a bad description is reported before a failed version
            // check.
            if (!RequestUtils.isMajor(10,70,17)) {
                ODTLFinishedListener.onErrorShow(mContext.getString(R.string.error_version_server));
                return;
            }
            if (idViaje <= 0) {
                ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
                return;
            }
            try {
                // IdViaje is added to the params object built above, so the create fields go out
                // unchanged alongside it.
                params.put("IdViaje", idViaje);
            } catch (JSONException e) {
                ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
                e.printStackTrace();
            }

            CrearRecursoYMoverADepoReq crearRecursoYMoverADepoReq = new CrearRecursoYMoverADepoReq(params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            manageResponseCrearRecurso(context, jsonObject, ODTLFinishedListener);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            manageErrorResponse(volleyError, ODTLFinishedListener);
                        }
                    });

            crearRecursoYMoverADepoReq.setShouldCache(false);
            RequestManager.getInstance().queue().add(crearRecursoYMoverADepoReq);
        }
    }


    /**
     * Builds the five driver rows in the same order getConductor shows them: name, surname, login,
     * external reference and document. Labels are read through mContext.
     */
    private List<Pair<String, String>> llenarCamposConductor(JSONObject jsonObject) {
        List<Pair<String, String>> caracteristicas = new ArrayList<>();
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_nombre), jsonObject.optString("Nombre")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_apellido), jsonObject.optString("Apellido")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_login), jsonObject.optString("Login")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_referencia), jsonObject.optString("ReferenciaExterna")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_documento), jsonObject.optString("NroDocumento")));
        return caracteristicas;
    }

    /**
     * Builds the four vehicle rows getVehiculo shows; a missing Transporte object gives "-" as the
     * transport value.
     */
    private List<Pair<String, String>> llenarCamposVehiculo(JSONObject jsonObject) {
        JSONObject transporte = jsonObject.optJSONObject("Transporte");
        List<Pair<String, String>> caracteristicas = new ArrayList<>();
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_dominio), jsonObject.optString("Dominio")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_referencia_externa), jsonObject.optString("ReferenciaExterna")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_transporte), transporte != null ? transporte.optString("RazonSocial") : "-"));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_vehiculo_dedicado), jsonObject.optBoolean("Dedicado") ? mContext.getResources().getString(R.string.action_si).toUpperCase() : mContext.getResources().getString(R.string.action_no).toUpperCase()));
        return caracteristicas;
    }

    /**
     * Generic rows: reference, description and Cantidad as text; when idTipoRecurso is positive
     * and Maquina.getTipoRecurso finds it, type description and the yes or no text for isEsPersona
     * follow. Example: a type id of -1 gives three rows. The reference label reuses
     * txt_conductor_referencia.
     */
    private List<Pair<String, String>> llenarCamposRecurso(JSONObject jsonObject, int idTipoRecurso) {
        List<Pair<String, String>> caracteristicas = new ArrayList<>();
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_conductor_referencia), jsonObject.optString("ReferenciaExterna")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_descripcion), jsonObject.optString("Descripcion")));
        caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.txt_cantidad), jsonObject.optString("Cantidad")));
        if (idTipoRecurso > 0) {
            TipoRecurso tipoRecurso = Maquina.getTipoRecurso(idTipoRecurso);
            if (tipoRecurso != null) {
                caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.tipo_de_recurso), tipoRecurso.getDescripcion()));
                caracteristicas.add(new Pair<>(mContext.getResources().getString(R.string.es_persona), tipoRecurso.isEsPersona() ? mContext.getResources().getString(R.string.action_si) : mContext.getResources().getString(R.string.action_no)));
            }
        }
        return caracteristicas;
    }

    /**
     * Reads a create reply whose "d" is the resource object; a null reply or a missing "d" object
     * both show error_unknow through onErrorShow.
     */
    public void manageResponseCrearRecurso(Context context, JSONObject response, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        if (response == null) {
            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
            return;
        }
        JSONObject recurso = response.optJSONObject("d");
        if (recurso == null) {
            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
            return;
        }
        // A missing IdRecurso defaults to -1, the same value as ERR_RECURSO_EXISTENTE, so it takes
        // that branch in verifyResourceReceived.
        int idRecurso = recurso.optInt("IdRecurso", -1);
        // With alertErrors false, verifyResourceReceived only reports the error codes; the success
        // call is made below with typed rows and the "d" object.
        if (verifyResourceReceived(context, idRecurso, response, ODTLFinishedListener, false)) {
            int idTipoRecurso = recurso.optInt("IdTipoRecurso", -1);
            ERecurso eRecurso;
            List<Pair<String, String>> caracteristicas;
            // Types 1 and 2 read vehicle or driver fields from the same "d" object; other types go
            // through llenarCamposRecurso with the type id.
            switch (idTipoRecurso) {
                case ID_TIPO_RECURSO_VEHICULO:
                    eRecurso = ERecurso.VEHICLE;
                    caracteristicas = llenarCamposVehiculo(recurso);
                    break;

                case ID_TIPO_RECURSO_CONDUCTOR:
                    eRecurso = ERecurso.DRIVER;
                    caracteristicas = llenarCamposConductor(recurso);
                    break;

                default:
                    eRecurso = ERecurso.RESOURCE;
                    caracteristicas = llenarCamposRecurso(recurso, idTipoRecurso);
                    break;
            }
            ODTLFinishedListener.onGetDataSuccess(eRecurso, caracteristicas, recurso);
        }
    }

    /**
     * Función que se usa para crear un nuevo recurso.
     * @param context Contexto.
     * @param idTipoRecurso Tipo de recurso.
     * @param descripcion Descripción.
     * @param referencia Referencia.
     * @param cantidad Cantidad.
     * @param requiereCantidad True: Requiere cantidad.
     * @param urlRecurso URL.
     * @param idParada Parada.
     * @param ODTLFinishedListener Listener.
     */
    public void CreateNewTransitionStopResource(final Context context, int idTipoRecurso, String descripcion, String referencia, Integer cantidad, String urlRecurso, final Integer idParada, final boolean requiereCantidad, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        mContext = context;
        // Uses the two-argument form of isMajor with 10,70; mContext is already assigned, so the
        // message comes from it.
        if (!RequestUtils.isMajor(10,70)) {
            ODTLFinishedListener.onErrorShow(mContext.getString(R.string.error_version_server));
            return;
        }

        // Here the caller's cantidad and requiereCantidad are checked as given, unlike
        // createNewResource.
        if (!validaDatosIngresados(idTipoRecurso, descripcion, referencia, cantidad, requiereCantidad, urlRecurso, ODTLFinishedListener))
            return;
        JSONObject params = new JSONObject();
        try {
            params.put("Descripcion", descripcion);
            params.put("ReferenciaExt", referencia);
            params.put("IdTipoRecurso", idTipoRecurso);
            params.put("IdParada", idParada);
            // A null quantity is sent as -1, which only happens when requiereCantidad is false.
            // Example: cantidad null gives "Cantidad":-1; cantidad 3 gives "Cantidad":3.
            params.put("Cantidad", cantidad != null ? cantidad : -1);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }

        CrearRecursoParadaTransicion crearRecursoParadaTransicion = new CrearRecursoParadaTransicion(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                            return;
                        }
                        // Anything optBoolean does not read as true shows parada_no_existente;
                        // success calls onGetDataSuccess with three nulls, so the listener gets no
                        // data back.
                        if (response.optBoolean("d")) {
                            ODTLFinishedListener.onGetDataSuccess(null, null, null);
                        } else
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.parada_no_existente));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        manageErrorResponse(error, ODTLFinishedListener);
                    }
                });

        crearRecursoParadaTransicion.setShouldCache(false);
        RequestManager.getInstance().queue().add(crearRecursoParadaTransicion);
    }

    /**
     * Se usa para mover o crear un recurso desde la parada de transicion.
     * @param context Contexto.
     * @param idTipoRecurso Tipo de recurso.
     * @param descripcion Descripción.
     * @param referencia Referencia.
     * @param cantidad Cantidad.
     * @param urlRecurso URL.
     * @param idParada Parada.
     * @param requiereCantidad True: Requiere cantidad.
     * @param moverAViaje True: Mueve al viaje.
     * @param ODTLFinishedListener Listener.
     */
    public void CreateNewTransitionStopResourceAndGetId(final Context context, int idTipoRecurso, String descripcion, String referencia, Integer cantidad, String urlRecurso, final Integer idParada, final boolean requiereCantidad, final boolean moverAViaje, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        mContext = context;
        // The required level depends on the branch: without moving, isMajor(10,70,17); with
        // moving, isMajor(10,80,40). Example: a server that passes the first check but not the
        // second allows only moverAViaje false.
        if ((!moverAViaje && !RequestUtils.isMajor(10,70,17)) || (moverAViaje && !RequestUtils.isMajor(10,80,40))) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        if (!validaDatosIngresados(idTipoRecurso, descripcion, referencia, cantidad, requiereCantidad, urlRecurso, ODTLFinishedListener))
            return;

        JSONObject params = new JSONObject();
        try {
            params.put("Descripcion", descripcion);
            params.put("ReferenciaExt", referencia);
            params.put("IdTipoRecurso", idTipoRecurso);
            params.put("IdParada", idParada);
            params.put("Cantidad", cantidad != null ? cantidad : -1);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }

        if (!moverAViaje) {
            CrearRecursoParadaTransicionAndGetId crearRecursoParadaTransicion = new CrearRecursoParadaTransicionAndGetId(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response == null) {
                                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                                return;
                            }

                            // "d" is read as the resulting id; with alertErrors true,
                            // verifyResourceReceived makes the success call itself with the full
                            // reply, and only -1 to -4 become error messages.
                            int idRecurso = response.optInt("d");
                            verifyResourceReceived(context, idRecurso, response, ODTLFinishedListener, true);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error, ODTLFinishedListener);
                        }
                    });
            crearRecursoParadaTransicion.setShouldCache(false);
            RequestManager.getInstance().queue().add(crearRecursoParadaTransicion);
        } else {
            CrearOMoverRecursoParadaTransicionAndGetId crearRecursoParadaTransicion = new CrearOMoverRecursoParadaTransicionAndGetId(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response == null) {
                                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                                return;
                            }

                            // Same handling as the non-moving branch: the id in "d" goes to
                            // verifyResourceReceived, which reports either an error code or
                            // success.
                            int idRecurso = response.optInt("d");
                            verifyResourceReceived(context, idRecurso, response, ODTLFinishedListener, true);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error, ODTLFinishedListener);
                        }
                    });
            crearRecursoParadaTransicion.setShouldCache(false);
            RequestManager.getInstance().queue().add(crearRecursoParadaTransicion);

        }
    }

    /**
     * Función que se utiliza para crear un nuevo recurso escaneado.
     * @param context Contexto.
     * @param recursos Recursos.
     * @param recursosMover Recursos a mover.
     * @param idParada Parada.
     * @param chequear True: Chequea.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void createNewScannedTransitionStopResources(final Context context, List<RecursoTransicion> recursos, List<RecursoTransicion> recursosMover, final int idParada, final boolean chequear, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        mContext = context;
        // Gate with 10,70,1; mContext is assigned just before, but the message is read from
        // context.
        if (!RequestUtils.isMajor(10,70,1)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }

        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        // The stop id is set and the trip id is null, so the body names IdParada only. A null
        // result means building the body threw.
        JSONObject params = generarJsonCrearYMover(recursos, recursosMover, chequear, idParada, null);

        if (params == null) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            return;
        }
        CrearYMoverRecursosParadaTransicion crearYMoverRecursosParadaTransicion = new CrearYMoverRecursosParadaTransicion(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                            return;
                        }
                        // Success needs "d" to be a JSON array; the listener then gets the full
                        // reply with null kind and rows, otherwise parada_no_existente is shown.
                        if (response.optJSONArray("d") != null) {
                            ODTLFinishedListener.onGetDataSuccess(null, null, response);
                        } else
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.parada_no_existente));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        manageErrorResponse(error,ODTLFinishedListener);
                    }
                });

        crearYMoverRecursosParadaTransicion.setShouldCache(false);
        RequestManager.getInstance().queue().add(crearYMoverRecursosParadaTransicion);
    }

    /**
     * Busca recurso por código escaneado.
     * @param context Contexto.
     * @param cadenaId Código.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void findScannedResource(Context context, String cadenaId, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // The version gate runs before mContext is assigned, so its message is read from the
        // passed context.
        if (!RequestUtils.isMajor(10,70,1)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }

        mContext = context;
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("ReferenciaExt", cadenaId);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_busqueda_erronea));
            e.printStackTrace();
        }

        ObtenerRecurso obtenerRecurso = new ObtenerRecurso(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        RequestUtils.check_response(response);
                        JSONObject recurso;
                        try {
                            recurso = response.getJSONObject("d");
                        } catch (JSONException e) {
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                            e.printStackTrace();
                            return;
                        }

                        // IdRecurso above 0 reports RESOURCE with null rows and the full reply;
                        // unlike getRecurso there is no vehicle or driver re-query and no rows are
                        // built.
                        if (recurso.optInt("IdRecurso", -1) > 0) {
                            ODTLFinishedListener.onGetDataSuccess(ERecurso.RESOURCE, null, response);
                        }
                        else
                            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_recurso_no_localizado));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        manageErrorResponse(error, ODTLFinishedListener);
                    }
                });

        obtenerRecurso.setShouldCache(false);
        RequestManager.getInstance().queue().add(obtenerRecurso);
    }

    /**
     * Crea un recurso para rendir el viaje.
     * @param context Contexto.
     * @param idTipoRecurso Tipo de recurso.
     * @param descripcion Descripción.
     * @param referencia Referencia.
     * @param cantidad Cantidad.
     * @param urlRecurso URL.
     * @param idViaje Viaje.
     * @param requiereCantidad True: Requiere cantidad.
     * @param ODTLFinishedListener Listener.
     */
    public void createNewResourceForHanding(final Context context, int idTipoRecurso, String descripcion, String referencia, Integer cantidad, String urlRecurso, final Integer idViaje, final boolean requiereCantidad, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Gate with 10,70,16, run before mContext is assigned and before validation.
        if (!RequestUtils.isMajor(10,70,16)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!validaDatosIngresados(idTipoRecurso, descripcion, referencia, cantidad, requiereCantidad, urlRecurso, ODTLFinishedListener))
            return;

        JSONObject params = new JSONObject();
        try {
            params.put("Descripcion", descripcion);
            params.put("ReferenciaExt", referencia);
            params.put("IdTipoRecurso", idTipoRecurso);
            // idViaje is a nullable Integer and is placed in the body as given.
            params.put("IdViaje", idViaje);
            params.put("Cantidad", cantidad != null ? cantidad : -1);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }

        CrearRecursoParaRendir crearRecursoParaRendir = new CrearRecursoParaRendir(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                            return;
                        }
                        // Anything optBoolean does not read as true shows error_viaje_no_valido;
                        // success calls onGetDataSuccess with three nulls.
                        if (response.optBoolean("d")) {
                            ODTLFinishedListener.onGetDataSuccess(null, null, null);
                        } else
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_viaje_no_valido));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        manageErrorResponse(error, ODTLFinishedListener);
                    }
                });

        crearRecursoParaRendir.setShouldCache(false);
        RequestManager.getInstance().queue().add(crearRecursoParaRendir);
    }

    /**
     * Crea un recurso para rendir el viaje y mueve al destino.
     * @param context Contexto.
     * @param idTipoRecurso Tipo de recurso.
     * @param descripcion Descripción.
     * @param referencia Referencia.
     * @param cantidad Cantidad.
     * @param urlRecurso URL.
     * @param idViaje Viaje.
     * @param requiereCantidad True: Requiere cantidad.
     * @param moverAViaje True: Mueve al viaje.
     * @param ODTLFinishedListener Listener.
     */
    public void createNewResourceForHandingAndGetId(final Context context, int idTipoRecurso, String descripcion, String referencia, Integer cantidad, String urlRecurso, final Integer idViaje, final boolean requiereCantidad, final boolean moverAViaje, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        // Same branch-dependent gate as CreateNewTransitionStopResourceAndGetId: 10,70,17 without
        // moving and 10,80,40 with moving, checked before mContext is assigned.
        if ((!moverAViaje && !RequestUtils.isMajor(10,70,17)) || (moverAViaje && !RequestUtils.isMajor(10,80,40))) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!validaDatosIngresados(idTipoRecurso, descripcion, referencia, cantidad, requiereCantidad, urlRecurso, ODTLFinishedListener))
            return;

        JSONObject params = new JSONObject();
        try {
            params.put("Descripcion", descripcion);
            params.put("ReferenciaExt", referencia);
            params.put("IdTipoRecurso", idTipoRecurso);
            params.put("IdViaje", idViaje);
            params.put("Cantidad", cantidad != null ? cantidad : -1);
        } catch (JSONException e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }

        // Both branches read "d" as an id and finish in verifyResourceReceived with alertErrors
        // true; they differ only in the endpoint.
        if (!moverAViaje) {
            CrearRecursoParaRendirYObtenerId crearRecursoParaRendir = new CrearRecursoParaRendirYObtenerId(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response == null) {
                                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                                return;
                            }

                            int idRecurso = response.optInt("d");
                            verifyResourceReceived(context, idRecurso, response, ODTLFinishedListener, true);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error, ODTLFinishedListener);
                        }
                    });

            crearRecursoParaRendir.setShouldCache(false);
            RequestManager.getInstance().queue().add(crearRecursoParaRendir);
        } else {
            CrearOMoverRecursoParaRendirYObtenerId crearRecursoParaRendir = new CrearOMoverRecursoParaRendirYObtenerId(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            if (response == null) {
                                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                                return;
                            }

                            int idRecurso = response.optInt("d");
                            verifyResourceReceived(context, idRecurso, response, ODTLFinishedListener, true);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error,ODTLFinishedListener);
                        }
                    });

            crearRecursoParaRendir.setShouldCache(false);
            RequestManager.getInstance().queue().add(crearRecursoParaRendir);
        }
    }

    /**
     * Mueve o crea un recurso escaneado para rendir.
     * @param context Contexto.
     * @param recursos Recursos.
     * @param recursosMover Recursos a mover.
     * @param idViaje Viaje.
     * @param chequear True: Chequea.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void createNewOrMoveScannedResourcesForHanding(final Context context, List<RecursoTransicion> recursos, List<RecursoTransicion> recursosMover, final int idViaje, final boolean chequear, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Gate with 10,70,16, matching createNewResourceForHanding.
        if (!RequestUtils.isMajor(10,70,16)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        // The trip id is set and the stop id is null, so the body names IdViaje only; a null
        // result means building it threw.
        JSONObject params = generarJsonCrearYMover(recursos, recursosMover, chequear, null, idViaje);

        if (params == null) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            return;
        }
        CrearYMoverRecursosRendir crearYMoverRecursosRendir = new CrearYMoverRecursosRendir(
                params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response == null) {
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
                            return;
                        }
                        // Success needs "d" to be a JSON array; otherwise error_viaje_no_valido is
                        // shown.
                        if (response.optJSONArray("d") != null) {
                            ODTLFinishedListener.onGetDataSuccess(null, null, response);
                        } else
                            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_viaje_no_valido));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        manageErrorResponse(error,ODTLFinishedListener);
                    }
                });

        crearYMoverRecursosRendir.setShouldCache(false);
        RequestManager.getInstance().queue().add(crearYMoverRecursosRendir);
    }

    /**
     * Funcion para crear el JSON de los recursos a crear y a mover.
     * @param recursos Recursos.
     * @param recursosMover Recursos a mover.
     * @param chequear True: Chequea.
     * @param idParada Parada. Nullable.
     * @param idViaje Viaje. Nullable.
     * @return JSONObject, o null si no se pudo armar.
     */
    private JSONObject generarJsonCrearYMover(List<RecursoTransicion> recursos, List<RecursoTransicion> recursosMover, boolean chequear, Integer idParada, Integer idViaje) {
        // Shared by both scanned-resource flows; the two lists keep their given order in the
        // arrays.
        JSONObject jsonPost = new JSONObject();
        try {
            JSONArray transicionArray = new JSONArray();
            JSONArray transicionMoverArray = new JSONArray();

            // Create entries carry CantidadInicialNuevoRecurso and move entries do not; otherwise
            // both carry the same fields.
            for (RecursoTransicion recursoTransicion : recursos) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                recurso.put("CantidadInicialNuevoRecurso", recursoTransicion.getCantidadInicialNuevoRecurso());
                recurso.put("Nominado", recursoTransicion.isNominado());
                transicionArray.put(recurso);
            }

            for (RecursoTransicion recursoTransicion : recursosMover) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                recurso.put("Nominado", recursoTransicion.isNominado());
                transicionMoverArray.put(recurso);
            }

            jsonPost.put("recursos_crear", transicionArray);
            jsonPost.put("recursos_mover", transicionMoverArray);
            // recolectar is always sent as true; chequear is the caller's flag.
            jsonPost.put("chequear", chequear);
            jsonPost.put("recolectar", true);

            // In the two callers exactly one of idParada and idViaje is non-null, so the body
            // names either a stop or a trip.
            if (idParada != null) {
                jsonPost.put("IdParada", idParada);
            }
            if (idViaje != null) {
                jsonPost.put("IdViaje", idViaje);
            }

        } catch (Exception e) {
            // Any exception, including a NullPointerException from a null list, yields null, which
            // both callers report as error_tipo_solicitud_invalida without sending.
            jsonPost = null;
        }

        return jsonPost;
    }

    /**
     * Cambia el estado al viaje y mueve los recursos.
     * @param context Contexto.
     * @param recursosTransicion Recursos del depósito.
     * @param recursosTransicionTransporte Recursos del transporte.
     * @param idViaje Viaje.
     * @param estadoViaje Estado actual del viaje.
     * @param nuevoEstadoViaje Nuevo estado del viaje.
     * @param idDeposito Depósito.
     * @param idTransportista Transportista.
     * @param firma Firma.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void cambiarEstadoViajeYMoverRecursos(Context context, List<RecursoTransicion> recursosTransicion, List<RecursoTransicion> recursosTransicionTransporte, final int idViaje, int estadoViaje, int nuevoEstadoViaje, long idDeposito, int idTransportista, String firma, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Gate with 10,70,18, run before mContext is assigned.
        if (!RequestUtils.isMajor(10,70,18)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONArray transicionArray = new JSONArray();
            JSONArray transicionArrayTransporte = new JSONArray();

            // Entries here carry six fields with no Nominado or initial quantity; the deposit list
            // and the transport list are built identically and differ only in the key they go
            // under.
            for (RecursoTransicion recursoTransicion : recursosTransicion) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                transicionArray.put(recurso);
            }

            for (RecursoTransicion recursoTransicion : recursosTransicionTransporte) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                transicionArrayTransporte.put(recurso);
            }

            // These four members are sent by both branches below.
            params.put("recursos_transporte", transicionArrayTransporte);
            params.put("IdViaje", idViaje);
            params.put("IdEstadoViajeNuevo", nuevoEstadoViaje);
            params.put("IdTransporte", idTransportista);

            // With a signature, the deposit becomes a destino with IdParada -1, the deposit list
            // goes under recursos_destino, and the signed destination request is used; estadoViaje
            // is not sent in that branch.
            if (firma != null) {
                JSONObject DestinoRecurso = new JSONObject();
                DestinoRecurso.put("IdDeposito", idDeposito);
                DestinoRecurso.put("IdParada", -1);
                params.put("destino", DestinoRecurso);
                params.put("recursos_destino", transicionArray);
                cambiarEstadoViajeYMoverRecursosADestinoConFirma(context, params, firma, ODTLFinishedListener);
            } else {
                // Without a signature, the current state, the arrival deposit and recursos_depo
                // are added and the state change request is sent.
                params.put("IdEstadoViajeActual", estadoViaje);
                params.put("IdDepositoLlegada", idDeposito);
                params.put("recursos_depo", transicionArray);

                CambiarEstadoViajeYMoverRecursosReq cambiarEstadoViajeYMoverRecursosReq = new CambiarEstadoViajeYMoverRecursosReq(
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                manageBooleanResponseResult(context, response, ODTLFinishedListener);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                manageErrorResponse(error,ODTLFinishedListener);
                            }
                        });

                cambiarEstadoViajeYMoverRecursosReq.setShouldCache(false);
                RequestManager.getInstance().queue().add(cambiarEstadoViajeYMoverRecursosReq);
            }
        } catch (Exception e) {
            // Any exception while building or queueing, including one from a null list, reports
            // error_tipo_solicitud_invalida.
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }
    }

    /**
     * Cambia el estado de viaje y mueve los recursos al depósito de llegada.
     * @param context Contexto.
     * @param recursosTransicion Recursos del Depósito.
     * @param idViaje Viaje.
     * @param nuevoEstadoViaje Nuevo estado del viaje.
     * @param idDeposito Depósito.
     * @param rendicionParcial True: Rendición parcial.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void cambiarEstadoViajeYMoverRecursosDepoLlegada(Context context, List<RecursoTransicion> recursosTransicion, final int idViaje, int nuevoEstadoViaje, long idDeposito, boolean rendicionParcial, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Gate with 10,70,17, run before mContext is assigned.
        if (!RequestUtils.isMajor(10,70,17)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONArray transicionArray = new JSONArray();
            // Only the deposit list is sent, with six fields per entry, and there is no transport
            // list in this body.
            for (RecursoTransicion recursoTransicion : recursosTransicion) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                transicionArray.put(recurso);
            }
            params.put("recursos_depo", transicionArray);
            params.put("IdViaje", idViaje);
            params.put("IdEstadoViajeNuevo", nuevoEstadoViaje);
            params.put("IdDepositoLlegada", idDeposito);
            params.put("rendicion_parcial", rendicionParcial);

            CambiarEstadoViajeYMoverRecursosDepoLlegadaReq cambiarEstadoViajeYMoverRecursosDepoLlegadaReq = new CambiarEstadoViajeYMoverRecursosDepoLlegadaReq(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The reply is judged by manageBooleanResponseResult like the other
                            // state changes.
                            manageBooleanResponseResult(context, response, ODTLFinishedListener);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error, ODTLFinishedListener);
                        }
                    });

            cambiarEstadoViajeYMoverRecursosDepoLlegadaReq.setShouldCache(false);
            RequestManager.getInstance().queue().add(cambiarEstadoViajeYMoverRecursosDepoLlegadaReq);
        } catch (Exception e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }
    }

    /**
     * Cambia el estado del viaje y mueve los recursos a un destino.
     * @param context Contexto.
     * @param idViaje Viaje.
     * @param nuevoEstadoViaje Nuevo estado del viaje.
     * @param destino Destino.
     * @param transportista Transportista.
     * @param recursosTransicion Recursos de transición.
     * @param recursosTransicionTransporte Recursos de transición del vehículo.
     * @param firma Firma.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void cambiarEstadoViajeYMoverRecursosADestino(Context context, final int idViaje, int nuevoEstadoViaje, DestinoRecursoRendicion destino, int transportista, List<RecursoTransicion> recursosTransicion, List<RecursoTransicion> recursosTransicionTransporte, String firma, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Gate with 10,80,15, run before mContext is assigned.
        if (!RequestUtils.isMajor(10,80,15)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONObject DestinoRecurso = new JSONObject();
            JSONArray transicionArray = new JSONArray();
            JSONArray transicionArrayTransporte = new JSONArray();

            // The destination's deposit, stop and description come from DestinoRecursoRendicion; a
            // null destino throws into the catch below.
            DestinoRecurso.put("IdDeposito", destino.getIdDeposito());
            DestinoRecurso.put("IdParada", destino.getIdParada());
            DestinoRecurso.put("Descripcion", destino.getDescripcion());

            for (RecursoTransicion recursoTransicion : recursosTransicion) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                // CantidadAgregada is sent here but not in the deposit flows.
                recurso.put("CantidadAgregada", recursoTransicion.getCantidadAgregada());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                transicionArray.put(recurso);
            }

            for (RecursoTransicion recursoTransicion : recursosTransicionTransporte) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("CantidadAgregada", recursoTransicion.getCantidadAgregada());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                transicionArrayTransporte.put(recurso);
            }
            params.put("IdViaje", idViaje);
            params.put("IdEstadoViajeNuevo", nuevoEstadoViaje);
            params.put("destino", DestinoRecurso);
            params.put("IdTransporte", transportista);
            params.put("recursos_destino", transicionArray);
            params.put("recursos_transporte", transicionArrayTransporte);

            // With a signature, params go to cambiarEstadoViajeYMoverRecursosADestinoConFirma,
            // which adds "firma" and runs its own 10,150,2 gate, so a server passing 10,80,15 but
            // not 10,150,2 gets error_version_server only after the body is built.
            if (firma != null) {
                cambiarEstadoViajeYMoverRecursosADestinoConFirma(context, params, firma, ODTLFinishedListener);
            } else {
                CambiarEstadoViajeYMoverRecursosADestinoReq cambiarEstadoViajeYMoverRecursosADestinoReq = new CambiarEstadoViajeYMoverRecursosADestinoReq(
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                manageBooleanResponseResult(context, response, ODTLFinishedListener);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                manageErrorResponse(error, ODTLFinishedListener);
                            }
                        });

                cambiarEstadoViajeYMoverRecursosADestinoReq.setShouldCache(false);
                RequestManager.getInstance().queue().add(cambiarEstadoViajeYMoverRecursosADestinoReq);
            }
        } catch (Exception e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }
    }

    /**
     * Takes a finished body from its callers and adds only "firma". It never assigns mContext,
     * while its catch reads it, so a caller must have set it first; both shown callers do.
     */
    public void cambiarEstadoViajeYMoverRecursosADestinoConFirma (Context context, JSONObject params, String firma, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        try {

            if (!RequestUtils.isMajor(10,150,2)) {
                ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
                return;
            }

            // The signature path goes through Utils.convertPhotoPathToBitmapString and the result
            // is stored under "firma"; the caller's params object is changed in place.
            params.put("firma", Utils.convertPhotoPathToBitmapString(firma));

            CambiarEstadoViajeYMoverRecursosADestinoConFirmaReq cambiarEstadoViajeYMoverRecursosADestinoConFirmaReq = new CambiarEstadoViajeYMoverRecursosADestinoConFirmaReq(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            manageBooleanResponseResult(context, response, ODTLFinishedListener);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error, ODTLFinishedListener);
                        }
                    });

            cambiarEstadoViajeYMoverRecursosADestinoConFirmaReq.setShouldCache(false);
            RequestManager.getInstance().queue().add(cambiarEstadoViajeYMoverRecursosADestinoConFirmaReq);
        } catch (Exception e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }
    }

    /**
     * Asigna los recursos al viaje.
     * @param context Contexto.
     * @param idsRecursos Lista de los recursos.
     * @param idViaje Viaje.
     * @param urlRecurso URL.
     * @param ODTLFinishedListener Listener.
     */
    public void AsignarRecursosAViaje(Context context, List<Integer> idsRecursos, int idViaje, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Gate with 10,80,33, the same as getRecursos, run before mContext is assigned.
        if (!RequestUtils.isMajor(10,80,33)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONArray transicionArray = new JSONArray();
            // Ids are sent as plain ints in list order; an empty list sends an empty array, and a
            // null element throws in intValue and reaches the catch.
            for (Integer idRecurso : idsRecursos)
                transicionArray.put(idRecurso.intValue());

            params.put("IdsRecursos", transicionArray);
            params.put("IdViaje", idViaje);


            AsignarRecursosAViajeReq asignarRecursosAViajeReq = new AsignarRecursosAViajeReq(
                    params,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The reply is judged by manageBooleanResponseResult, so a success
                            // passes the full reply with null kind and rows.
                            manageBooleanResponseResult(context, response, ODTLFinishedListener);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error,ODTLFinishedListener);
                        }
                    });

            asignarRecursosAViajeReq.setShouldCache(false);
            RequestManager.getInstance().queue().add(asignarRecursosAViajeReq);
        } catch (Exception e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }
    }

    /**
     * Rinde recursos en un destino.
     * @param context Contexto.
     * @param idViaje Viaje.
     * @param destino Destino.
     * @param transportista Transportista.
     * @param recursosTransicion Recursos de transición.
     * @param recursosTransicionTransporte Recursos de transición del transporte.
     * @param firma Firma.
     * @param urlRecurso Url.
     * @param ODTLFinishedListener Listener.
     */
    public void rendirRecursosEnDestino(Context context, final int idViaje, DestinoRecursoRendicion destino, int transportista, List<RecursoTransicion> recursosTransicion, List<RecursoTransicion> recursosTransicionTransporte, String firma, String urlRecurso, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        // Gate with 10,80,15, run before mContext is assigned.
        if (!RequestUtils.isMajor(10,80,15)) {
            ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
            return;
        }
        mContext = context;
        if (!urlRecurso.endsWith("/"))
            urlRecurso = urlRecurso + "/";
        String serverURL = RequestUtils.getServerUrl();
        if (!serverURL.toLowerCase().equals(urlRecurso.toLowerCase().trim())) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.eror_recurso_invalido));
            return;
        }
        JSONObject params = new JSONObject();
        try {
            JSONObject DestinoRecurso = new JSONObject();
            JSONArray transicionArray = new JSONArray();
            JSONArray transicionArrayTransporte = new JSONArray();

            DestinoRecurso.put("IdDeposito", destino.getIdDeposito());
            DestinoRecurso.put("IdParada", destino.getIdParada());
            DestinoRecurso.put("Descripcion", destino.getDescripcion());

            // Entries carry the most fields of any flow: CantidadAgregada,
            // CantidadInicialNuevoRecurso, Observaciones and Fotos, the last wrapped in a new
            // JSONArray built from getFotos().
            for (RecursoTransicion recursoTransicion : recursosTransicion) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("CantidadAgregada", recursoTransicion.getCantidadAgregada());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("CantidadInicialNuevoRecurso", recursoTransicion.getCantidadInicialNuevoRecurso());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                recurso.put("Observaciones", recursoTransicion.getObservaciones());
                recurso.put("Fotos", new JSONArray(recursoTransicion.getFotos()));
                transicionArray.put(recurso);
            }

            for (RecursoTransicion recursoTransicion : recursosTransicionTransporte) {
                JSONObject recurso = new JSONObject();
                recurso.put("IdRecurso", recursoTransicion.getIdRecurso());
                recurso.put("IdTipoRecurso", recursoTransicion.getIdTipoRecurso());
                recurso.put("Cantidad", recursoTransicion.getCantidad());
                recurso.put("CantidadAgregada", recursoTransicion.getCantidadAgregada());
                recurso.put("ReferenciaExterna", recursoTransicion.getReferenciaExterna());
                recurso.put("CantidadInicialNuevoRecurso", recursoTransicion.getCantidadInicialNuevoRecurso());
                recurso.put("Descripcion", recursoTransicion.getDescripcion());
                recurso.put("IdUbicacion", recursoTransicion.getIdUbicacion());
                recurso.put("Observaciones", recursoTransicion.getObservaciones());
                recurso.put("Fotos", new JSONArray(recursoTransicion.getFotos()));
                transicionArrayTransporte.put(recurso);
            }
            // Unlike the state-changing flows, this body has no IdEstadoViajeNuevo.
            params.put("IdViaje", idViaje);
            params.put("destino", DestinoRecurso);
            params.put("IdTransporte", transportista);
            params.put("recursos_destino", transicionArray);
            params.put("recursos_transporte", transicionArrayTransporte);

            if (firma != null)
            {
                // The signed branch runs the 10,150,2 gate itself instead of delegating; the
                // return inside the try sends neither request.
                if (!RequestUtils.isMajor(10,150,2)) {
                    ODTLFinishedListener.onErrorShow(context.getString(R.string.error_version_server));
                    return;
                }

                // As in the destination flow, the signature path is converted by
                // Utils.convertPhotoPathToBitmapString and stored under "firma".
                params.put("firma", Utils.convertPhotoPathToBitmapString(firma));

                RendirRecursosEnDestinoConFirmaReq rendirRecursosEnDestinoConFirmaReq = new RendirRecursosEnDestinoConFirmaReq(
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                manageBooleanResponseResult(context, response, ODTLFinishedListener);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                manageErrorResponse(error,ODTLFinishedListener);
                            }
                        });

                rendirRecursosEnDestinoConFirmaReq.setShouldCache(false);
                RequestManager.getInstance().queue().add(rendirRecursosEnDestinoConFirmaReq);
            }
            else
            {
                RendirRecursosEnDestinoReq rendirRecursosEnDestinoReq = new RendirRecursosEnDestinoReq(
                        params,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                manageBooleanResponseResult(context, response, ODTLFinishedListener);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                manageErrorResponse(error,ODTLFinishedListener);
                            }
                        });

                rendirRecursosEnDestinoReq.setShouldCache(false);
                RequestManager.getInstance().queue().add(rendirRecursosEnDestinoReq);
            }
        } catch (Exception e) {
            ODTLFinishedListener.onGetDataError(mContext.getResources().getString(R.string.error_tipo_solicitud_invalida));
            e.printStackTrace();
        }
    }

    //endregion


    //region BUSQUEDA DE VIAJE
    /**
     * Busqueda de un objeto viaje.
     * @param context Contexto.
     * @param referencia Código para buscar el objeto viaje.
     * @param ODTLFinishedListener Listener.
     */
    public void buscarObjViajePorReferencia (Context context, String referencia, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        mContext = context;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Referencia", referencia);

            BuscarObjViajePorReferencia(
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // Each element of "d" becomes a Viaje through Gson; a missing "d"
                            // array gives an empty list, which is still reported as success.
                            List<Viaje> viajes = new ArrayList<>();
                            JSONArray d = response.optJSONArray("d");
                            if (d != null) {
                                for (int i = 0; i < d.length(); i++) {
                                    JSONObject obj = d.optJSONObject(i);
                                    Gson gson = new Gson();
                                    Viaje viaje = gson.fromJson(obj.toString(), Viaje.class);
                                    viajes.add(viaje);
                                }
                            }
                            ODTLFinishedListener.onGetDataSuccess(viajes);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error,ODTLFinishedListener);
                        }
                    });

        } catch(Exception e) {
            // Only failures while building the body land here, and the exception's message is
            // passed through unchanged.
            ODTLFinishedListener.onGetDataError(e.getMessage());
        }
    }

    /**
     * Buscador de viaje.
     * @param context Contexto.
     * @param busqueda Búsqueda a realizar.
     * @param ODTLFinishedListener Listener.
     */
    public void buscarViaje (Context context, String busqueda, final OnTransaccionalFinishedListener ODTLFinishedListener) {

        mContext = context;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("busqueda", busqueda);

            BuscarViaje(
                    jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ArrayList<Viaje> viajes = new ArrayList<>();
                            Gson gson = new Gson();
                            // A single trip in "d" becomes a one-element list; otherwise the list
                            // is empty and success is still reported.
                            ShipmentSearchResponse searchResponse = gson.fromJson(response.toString(), ShipmentSearchResponse.class);
                            if (searchResponse != null) {
                                Viaje viaje = searchResponse.getD();
                                if (viaje != null)
                                    viajes.add(viaje);
                            }
                            ODTLFinishedListener.onGetDataSuccess(viajes);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            manageErrorResponse(error,ODTLFinishedListener);
                        }
                    });

        } catch(Exception e) {
            ODTLFinishedListener.onGetDataError(e.getMessage());
        }
    }

    /**
     * Shared Volley error handler: TimeoutError and any NetworkError subclass get the retry
     * message, everything else error_en_el_servidor, both through onErrorShow and read through
     * mContext.
     */
    private void manageErrorResponse(VolleyError error, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        if (error instanceof com.android.volley.TimeoutError || error instanceof com.android.volley.NetworkError) {
            Log.e("SOMETHING FAILED", "TimeoutError or NoConnectionError");
            ODTLFinishedListener.onErrorShow(mContext.getResources().getString(R.string.error_no_network_retry));
        } else {
            ODTLFinishedListener.onErrorShow(mContext.getResources().getString(R.string.error_en_el_servidor));
        }
    }

    /**
     * HasError and HasWarning are read with getBoolean, so each must be present. HasError true
     * shows ErrorMessage; false then HasWarning true shows WarningMessage; both false calls
     * success with the full reply. Example: {"d":{"HasError":false}} without HasWarning throws and
     * shows error_unknow.
     */
    private void manageBooleanResponseResult(Context context, JSONObject response, final OnTransaccionalFinishedListener ODTLFinishedListener) {
        if (response == null) {
            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
            return;
        }

        try {
            JSONObject d = response.getJSONObject("d");
            boolean hasError = d.getBoolean("HasError");
            if (hasError)
                ODTLFinishedListener.onErrorShow(d.getString("ErrorMessage"));
            else {
                boolean hasWarning = d.getBoolean("HasWarning");
                if (hasWarning)
                    ODTLFinishedListener.onWarningShow(d.getString("WarningMessage"));
                else
                    ODTLFinishedListener.onGetDataSuccess(null, null, response);
            }
        } catch (Exception e) {
            ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_unknow));
        }
    }

    /**
     * Returns false after reporting one of the four error codes and true for any other id.
     * alertErrors true makes the default branch also call onGetDataSuccess(null, null, response);
     * with false the caller makes its own success call.
     */
    private boolean verifyResourceReceived(Context context, int idRecurso, JSONObject response, final OnTransaccionalFinishedListener ODTLFinishedListener, boolean alertErrors) {
        switch (idRecurso) {
            case ERR_RECURSO_EXISTENTE:
                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.err_recurso_existente));
                return false;

            case ERR_RECURSO_NO_CREADO:
                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.err_recurso_no_creado));
                return false;

            case ERR_PARADA_NO_EXISTENTE:
                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.parada_no_existente));
                return false;

            case ERR_VIAJE_NO_EXISTENTE:
                ODTLFinishedListener.onErrorShow(context.getResources().getString(R.string.error_viaje_no_valido));
                return false;

            default:
                if (alertErrors)
                    ODTLFinishedListener.onGetDataSuccess(null, null, response);
                return true;
        }
    }

    /**
     * Static and uses the given context, not mContext. Ten rows are always added in this order;
     * the reference label comes from the LabelReferenciaViaje preference, falling back to the
     * bundled string.
     */
    public static List<Pair<String, String>> formatShipment(Viaje viaje, Context context) {
        List<Pair<String, String>> datosACargar = new ArrayList<>();
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_id_jornada_label), "" + viaje.getIdJornada()));
        datosACargar.add(new Pair<>((String) SharedPreferencesHelper.get(context, "LabelReferenciaViaje", context.getResources().getString(R.string.item_viaje_detalle_referencia)), viaje.getReferenciaExterna()));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_descripcion), viaje.getDescripcion(context)));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_deposito_salida_label), viaje.getDepositoSalidaDescripcion()));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_deposito_llegada_label), viaje.getDepositoLlegadaDescripcion()));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_estado_label), viaje.getEstado()));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_vehiculo_label), viaje.getVehiculoRefExt()));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_fecha_inicio_carga_label), Utils.formatearFechaJornada(viaje.getFechaInicioCarga(), context)));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_transporte_label), viaje.getRazonSocialTransportista()));
        datosACargar.add(new Pair<>(context.getResources().getString(R.string.item_viaje_detalle_conductor_label), viaje.getNombreConductor()));
        // Each varchar row is added only when its value is neither "" nor the text "null", with
        // its label from a preference key; the getters must return non-null. Example: varchar1
        // "A", varchar2 "null" and varchar3 "" add just one row.
        if (!viaje.getVarchar1().equals("") && !viaje.getVarchar1().equals("null"))
            datosACargar.add(new Pair<>((String) SharedPreferencesHelper.get(context, "LabelViajeVarchar1", "Varchar1"), viaje.getVarchar1()));
        if (!viaje.getVarchar2().equals("") && !viaje.getVarchar2().equals("null"))
            datosACargar.add(new Pair<>((String) SharedPreferencesHelper.get(context, "LabelViajeVarchar2", "Varchar2"), viaje.getVarchar2()));
        if (!viaje.getVarchar3().equals("") && !viaje.getVarchar3().equals("null"))
            datosACargar.add(new Pair<>((String) SharedPreferencesHelper.get(context, "LabelViajeVarchar3", "Varchar3"), viaje.getVarchar3()));
        return datosACargar;
    }
    //endregion
}
