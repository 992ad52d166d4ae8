/*
 * Drives the resource search, scan and transfer screens. Each public request method turns on the
 * view's progress indicator when a view is present, then forwards its arguments to a single
 * interactor call, passing this presenter as the listener. The interactor answers through the
 * listener callbacks at the end. Each callback pushes an error, a warning, data or a success
 * signal to the view and then hides the progress indicator. Both collaborators are set once in the
 * constructor and shared by all requests; the view may be null, and every view access here checks
 * it first.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_recursos;

import android.content.Context;
import android.util.Pair;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.DestinoRecursoRendicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoTransicion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.RecursoW;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ruta.Ruta;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_recursos.BusquedaYQRRecursosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_recursos.BusquedaYQRRecursosView;

import java.util.List;

import org.json.JSONObject;

public class BusquedaYQRRecursosPresenter implements BusquedaYQRRecursosInteractor.OnTransaccionalFinishedListener {

    /**
     * May be null. Requests still reach the interactor when it is, and the callbacks then skip all
     * view updates.
     */
    private final BusquedaYQRRecursosView busquedaYQRRecursosView;
    private final BusquedaYQRRecursosInteractor busquedaYQRRecursosInteractor;

    /**
     * Neither argument is checked here, so a null interactor fails only when a request method is
     * first called.
     */
    public BusquedaYQRRecursosPresenter(BusquedaYQRRecursosView view, BusquedaYQRRecursosInteractor interactor){
        busquedaYQRRecursosView = view;
        busquedaYQRRecursosInteractor = interactor;
    }

    /**
     * The interactor receives the type first, ahead of the ids and codes, so its argument order
     * differs from this signature.
     */
    public void getActivityContent(Context context, int idRecurso, int idRecursoTipo, String codigoRecurso, String codigoRecursoTipo, BusquedaYQRRecursosInteractor.ERecurso type){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.findResource(context, type, idRecurso, idRecursoTipo, codigoRecurso, codigoRecursoTipo, this);
    }

    /**
     * Success is reported through onGetChangeResourceSuccess, which carries no data back to the
     * view.
     */
    public void changeResourceRequest(Context context, int idRecurso, int idEstado, int idGpsEquipo, String usuario){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.changeResource(context, idRecurso, idEstado, idGpsEquipo, usuario, this);
    }

    public void createNewResource(Context context, int idRecurso, String codigoRecurso, String usuario, int idDeposito, boolean transito, int idEstadoViaje, String codigoBarras){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.createNewResource(context, idRecurso, codigoRecurso, usuario, idDeposito, transito, idEstadoViaje, codigoBarras, this);
    }

    public void createNewTransitionStopResource(Context context, int idRecurso, String codigoRecurso, String usuario, Integer idDeposito, Integer idDepositoOrigen, boolean transito, String codigoBarras){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        // codigoBarras moves ahead of idDepositoOrigen in this call. A String/Integer mix-up there
        // fails to compile, but idDeposito and idDepositoOrigen are both Integer, and swapping
        // those two would compile silently.
        busquedaYQRRecursosInteractor.CreateNewTransitionStopResource(context, idRecurso, codigoRecurso, usuario, idDeposito, codigoBarras, idDepositoOrigen, transito, this);
    }

    public void createNewTransitionStopResourceAndGetId(Context context, int idRecurso, String codigoRecurso, String usuario, Integer idDeposito, Integer idDepositoOrigen, boolean transito, boolean devolver, String codigoBarras){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        // Uses the same reordering as the method above, with devolver added last after transito.
        busquedaYQRRecursosInteractor.CreateNewTransitionStopResourceAndGetId(context, idRecurso, codigoRecurso, usuario, idDeposito, codigoBarras, idDepositoOrigen, transito, devolver, this);
    }

    public void createNewOrMoveScannedTransitionStopResources(Context contetx, List<RecursoTransicion> recursos, List<RecursoTransicion> recursosDestino, int idDepositoOrigen, boolean fromQr, String usuario) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        // This wrapper's name differs from the interactor method it calls. Both lists, the origin
        // depot, fromQr and the user go through in signature order.
        busquedaYQRRecursosInteractor.createNewScannedTransitionStopResources(contetx, recursos, recursosDestino, idDepositoOrigen, fromQr, usuario, this);
    }

    /**
     * Same shape as the method above, but it calls the handing variant of the interactor.
     */
    public void createNewOrMoveScannedResourcesForHanding(Context contetx, List<RecursoTransicion> recursos, List<RecursoTransicion> recursosDestino, int idDepositoOrigen, boolean fromQr, String usuario) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.createNewOrMoveScannedResourcesForHanding(contetx, recursos, recursosDestino, idDepositoOrigen, fromQr, usuario, this);
    }

    public void findScannedResource(Context context, String codigoRecurso, String codigoTipo) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.findScannedResource(context, codigoRecurso, codigoTipo, this);
    }

    public void createNewResourceForHanding(Context context, int idRecurso, String codigoRecurso, String usuario, Integer idDeposito, String codigoBarras, Integer depositoOrigen, boolean desmarcartransito) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        // Unlike createNewTransitionStopResource, this signature already matches the interactor's
        // order, so no arguments are reordered.
        busquedaYQRRecursosInteractor.createNewResourceForHanding(context, idRecurso, codigoRecurso, usuario, idDeposito, codigoBarras, depositoOrigen, desmarcartransito, this);
    }

    public void createNewResourceForHandingAndGetId(Context context, int idRecurso, String codigoRecurso, String usuario, Integer idDeposito, String codigoBarras, Integer depositoOrigen, boolean desmarcartransito, boolean devolver) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.createNewResourceForHandingAndGetId(context, idRecurso, codigoRecurso, usuario, idDeposito, codigoBarras, depositoOrigen, desmarcartransito, devolver, this);
    }

    /**
     * The origin depot is a long here, while most other methods take it as int or Integer. It is
     * passed through unconverted.
     */
    public void cambiarEstadoViajeYMoverRecursos(Context context, List<RecursoTransicion> recursosEnviados, List<RecursoTransicion> recursosNoEnviados, int idEstadoViaje, int idViaje, int idChofer, long idDepositoOrigen, int idDeposito, String refCode, String user){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.cambiarEstadoViajeYMoverRecursos(context, recursosEnviados, recursosNoEnviados, idEstadoViaje, idViaje, idChofer, idDepositoOrigen, idDeposito, refCode, user, this);
    }

    /**
     * Only the sent list is forwarded. idDeposito comes before the long idDepositoOrigen in both
     * this signature and the call.
     */
    public void cambiarEstadoViajeYMoverRecursosDepoLlegada(Context context, List<RecursoTransicion> recursosEnviados, int idViaje, int idDeposito, long idDepositoOrigen, boolean fueEnviado, String refCode){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.cambiarEstadoViajeYMoverRecursosDepoLlegada(context, recursosEnviados, idViaje, idDeposito, idDepositoOrigen, fueEnviado, refCode, this);
    }

    public void buscarObjViajePorReferencia(Context context, String refCode){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.buscarObjViajePorReferencia(context, refCode, this);
    }

    public void buscarViaje(Context context, String searchTerm){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.buscarViaje(context, searchTerm, this);
    }

    /**
     * Route lists reach the view only through onGetRoutesSuccess, which passes them to
     * setRoutesContent.
     */
    public void buscarRutas(Context context, String searchTerm){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.searchRoutes(context, searchTerm, this);
    }

    /**
     * This is the only request without a Context. It always sends an empty string as the second
     * argument, which callers cannot set.
     */
    public void obtenerRuta(int idViaje, BusquedaYQRRecursosInteractor.ERecurso type){
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.retrieveRoute(idViaje, "", type, this);

    }

    /**
     * Both resource lists, the rendition destination, the previous destination id and
     * idEstadoViaje are forwarded unchanged, in signature order.
     */
    public void cambiarEstadoViajeYMoverRecursosADestino(Context context, int idViaje,  int idEstadoViaje, DestinoRecursoRendicion destinoRecursoRendicion,
                                                         int idDestinoAnterior, List<RecursoTransicion> recursosEnviados, List<RecursoTransicion> recursosNoEnviados, String refCode, String usuario) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.cambiarEstadoViajeYMoverRecursosADestino(context, idViaje, idEstadoViaje, destinoRecursoRendicion, idDestinoAnterior, recursosEnviados, recursosNoEnviados, refCode, usuario, this);
    }

    public void rendirRecursosEnDestino(Context context, int idViaje, DestinoRecursoRendicion rendicion, int idDestino,
                                        List<RecursoTransicion> recursos, List<RecursoTransicion> recursosDestino, String refCode, String usuario) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.rendirRecursosEnDestino(context, idViaje, rendicion, idDestino, recursos, recursosDestino, refCode, usuario, this);
    }

    public void findResources(Context context, String tipoCode, String recursoCode) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        // tipoCode precedes recursoCode in both signatures. Both are Strings, so a swap would
        // still compile.
        busquedaYQRRecursosInteractor.getRecursos(context, tipoCode, recursoCode, this);
    }

    /**
     * Takes resource ids as plain Integers rather than RecursoTransicion objects, so callers must
     * pull the ids out first.
     */
    public void asignarRecursosAViaje(Context context, List<Integer> recursos, int idViaje, String usuario) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showProgress();
        }
        busquedaYQRRecursosInteractor.AsignarRecursosAViaje(context, recursos, idViaje, usuario, this);
    }

    /**
     * Every callback writes to the view before hiding the progress indicator, so it stays visible
     * while the view handles the outcome. With no view, the outcome is discarded.
     */
    @Override
    public void onGetDataError(String message) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.setError(message);
            busquedaYQRRecursosView.hideProgress();
        }
    }

    /**
     * Calls showError, a different view method from the setError used by onGetDataError; which one
     * runs depends on the listener method the interactor invokes.
     */
    @Override
    public void onErrorShow(String message) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showError(message);
            busquedaYQRRecursosView.hideProgress();
        }
    }

    /**
     * A warning also ends the request, since progress is hidden after showWarning just as it is
     * for errors.
     */
    @Override
    public void onWarningShow(String message) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.showWarning(message);
            busquedaYQRRecursosView.hideProgress();
        }
    }

    /**
     * Typed overload: the ERecurso type, the string pairs and the JSON object go to setContent as
     * received.
     */
    @Override
    public void onGetDataSuccess(BusquedaYQRRecursosInteractor.ERecurso type, List<Pair<String, String>> resultado, JSONObject json) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.setContent(type, resultado, json);
            busquedaYQRRecursosView.hideProgress();
        }
    }

    /**
     * Untyped overload for trip lists. Java chooses between the two onGetDataSuccess methods by
     * their parameter lists.
     */
    @Override
    public void onGetDataSuccess(List<Viaje> resultado) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.setContent(resultado);
            busquedaYQRRecursosView.hideProgress();
        }
    }

    @Override
    public void onGetRoutesSuccess(List<Ruta> rutas) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.setRoutesContent(rutas);
            busquedaYQRRecursosView.hideProgress();
        }
    }

    /**
     * Resource rows go to setResourcesContent, a separate path from the typed setContent.
     */
    @Override
    public void onGetResourcesSuccess(List<RecursoW> recursos) {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.setResourcesContent(recursos);
            busquedaYQRRecursosView.hideProgress();
        }
    }

    /**
     * Carries no data; the view only learns that the change completed.
     */
    @Override
    public void onGetChangeResourceSuccess() {
        if (busquedaYQRRecursosView != null) {
            busquedaYQRRecursosView.setSuccessChange();
            busquedaYQRRecursosView.hideProgress();
        }
    }
}
