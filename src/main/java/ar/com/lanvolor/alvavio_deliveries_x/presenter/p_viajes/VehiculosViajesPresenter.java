/*
 * Looks up vehicles with their trips and, for the map, the planned event points of one trip, and
 * shows each result on the view. Both requests show progress and pass the presenter as listener.
 * The vehicle list arrives in onGetDataSuccess and the map points, as LatLng values, in
 * onGetDataArraySuccess. Each fills the view and hides progress, while onGetDataError shows the
 * message.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.VehiculoViajes;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.VehiculosViajesInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.VehiculosViajesView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class VehiculosViajesPresenter implements VehiculosViajesInteractor.OnVehiculosViajesInteractorFinishedListener {

    private VehiculosViajesView vehiculosViajesView;
    private VehiculosViajesInteractor vehiculosViajesInteractor;

    public VehiculosViajesPresenter(VehiculosViajesView vehiculosViajesView, VehiculosViajesInteractor vehiculosViajesInteractor) {
        this.vehiculosViajesView = vehiculosViajesView;
        this.vehiculosViajesInteractor = vehiculosViajesInteractor;
    }

    public void buscarVehiculosViajes(Context context) {
        if (vehiculosViajesView != null) {
            vehiculosViajesView.showProgress();
        }
        // The interactor is called even when the view is null, so the search still runs.
        vehiculosViajesInteractor.BuscarVehiculosViaje(context,this);
    }

    //------------------------------Mapa-------------------------------------------------
    public void obtenerEventosPlanificados(int idViaje,Context context) {
        if (vehiculosViajesView != null) {
            vehiculosViajesView.showProgress();
        }
        // idViaje is passed on as received, and the reply reaches this presenter through the
        // listener methods below.
        vehiculosViajesInteractor.obtenerEventosPlanPorViaje(idViaje,context,this);
    }

    @Override
    public void onGetDataError(String resp) {
        vehiculosViajesView.setError(resp);
        vehiculosViajesView.hideProgress();
    }

    @Override
    public void onGetDataSuccess(ArrayList<VehiculoViajes.Vehiculo> vehiculosViajes) {
        if (vehiculosViajesView != null) {
            vehiculosViajesView.setContent(vehiculosViajes);
            vehiculosViajesView.hideProgress();
        }
    }

    @Override
    public void onGetDataArraySuccess(ArrayList<LatLng> listaPuntos) {
        if (vehiculosViajesView != null) {
            vehiculosViajesView.setArrayContent(listaPuntos);
            vehiculosViajesView.hideProgress();
        }
    }

}
