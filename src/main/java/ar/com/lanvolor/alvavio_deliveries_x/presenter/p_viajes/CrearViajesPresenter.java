/*
 * Sends descripcion, idVehiculo, idConductor and referencia to the interactor and shows the
 * outcome on the view. The presenter registers itself as listener, so the reply arrives in
 * onGetDataSuccess as a string or in onGetDataError. Either callback fills the view and then hides
 * the progress shown by CrearViaje.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.CrearViajesInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.CrearViajesView;

public class CrearViajesPresenter implements CrearViajesInteractor.OnCrearViajesInteractorFinishedListener {

    private final CrearViajesView crearViajesView;
    private final CrearViajesInteractor crearViajesInteractor;


    public CrearViajesPresenter(CrearViajesView crearViajesView, CrearViajesInteractor crearViajesInteractor) {
        this.crearViajesView = crearViajesView;
        this.crearViajesInteractor = crearViajesInteractor;
    }

    public void CrearViaje(Context context, String descripcion, int idVehiculo, int idConductor, String referencia) {
        if (crearViajesView != null) {
            crearViajesView.showProgress();
        }

        // Here the listener is passed right after the context, not last.
        crearViajesInteractor.CrearViaje(context, this, descripcion, idVehiculo, idConductor, referencia);
    }

    @Override
    public void onGetDataError(final String resp) {

        if (crearViajesView != null) {
            crearViajesView.setError(resp);
            crearViajesView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(final String newViaje) {

        if (crearViajesView != null) {
            crearViajesView.setContent(newViaje);
            crearViajesView.hideProgress();
        }
    }

}
