/*
 * Forwards the view's two lookups to the interactor with itself as the listener, and sends the
 * three callbacks back to the view. A null view still lets requests reach the interactor, but then
 * no progress shows and the answers are dropped. On error, progress hides before the message is
 * set; on success, the content is set first.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_dibujos;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_dibujos.DibujosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_dibujos.DibujosView;

import java.util.List;

/**
 * Presenter for a trip's drawings: first the drawing ids of the trip, then the KML content of each
 * drawing. Every request shows progress; every answer hides it.
 */
public class DibujosPresenter implements DibujosInteractor.OnDinujosInteractorFinishedListener {

    private DibujosView dibujosView;
    private DibujosInteractor dibujosInteractor;

    public DibujosPresenter(DibujosView dibujosView, DibujosInteractor dibujosInteractor) {
        this.dibujosView = dibujosView;
        this.dibujosInteractor = dibujosInteractor;
    }

    /**
     * Asks for one drawing by id; the answer comes to onGetDataSuccess(String) or onGetDataError.
     */
    public void buscarDibujo(String idDibujo, Context context) {
        if (dibujosView != null) {
            dibujosView.showProgress();
        }
        dibujosInteractor.buscarDibujos(idDibujo, context, this);
    }

    /**
     * Asks for the drawing ids of a trip; the answer comes to onGetDibujosViajeSuccess or
     * onGetDataError.
     */
    public void buscarDibujosViaje(String idViaje, Context context) {
        if (dibujosView != null) {
            dibujosView.showProgress();
        }
        dibujosInteractor.buscarDibujosViaje(idViaje, context, this);
    }

    @Override
    public void onGetDataError(String error) {
        if (dibujosView != null) {
            dibujosView.hideProgress();
            dibujosView.setError(error);
        }
    }

    @Override
    public void onGetDataSuccess(String response) {
        if (dibujosView != null) {
            dibujosView.setContent(response);
            dibujosView.hideProgress();
        }
    }

    @Override
    public void onGetDibujosViajeSuccess(List<String> idDibujos) {
        if (dibujosView != null) {
            dibujosView.setContent(idDibujos);
            dibujosView.hideProgress();
        }
    }
}
