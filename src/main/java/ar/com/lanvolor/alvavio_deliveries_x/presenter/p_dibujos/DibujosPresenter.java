package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_dibujos;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_dibujos.DibujosInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_dibujos.DibujosView;

import java.util.List;

/**
 * Presenter for the KML drawings map. Every request shows progress and passes this presenter to
 * the interactor as the listener; every callback updates the view and then hides progress, and
 * does nothing when the view is null.
 */
public class DibujosPresenter implements DibujosInteractor.OnDinujosInteractorFinishedListener {

    private final DibujosView dibujosView;
    private final DibujosInteractor dibujosInteractor;

    public DibujosPresenter(DibujosView dibujosView, DibujosInteractor dibujosInteractor) {
        this.dibujosView = dibujosView;
        this.dibujosInteractor = dibujosInteractor;
    }

    /**
     * One drawing by its id; its KML arrives through setContent(String).
     */
    public void buscarDibujo(String idDibujo, Context context) {
        if (dibujosView != null) {
            dibujosView.showProgress();
        }

        dibujosInteractor.buscarDibujos(idDibujo, context, this);
    }

    /**
     * The ids of the trip's drawings; they arrive through setContent(List).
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
            dibujosView.setError(error);
            dibujosView.hideProgress();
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
