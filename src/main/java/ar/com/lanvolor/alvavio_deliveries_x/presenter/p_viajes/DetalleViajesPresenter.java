/*
 * Requests trip details and changes to a trip's state or reference, and returns each outcome to
 * the view. Every public request shows progress, then calls the interactor with the presenter as
 * listener. The callbacks set the view's content or error and hide the progress. Results come back
 * as a string, as a Viaje object, or as a string paired with a reasonId after a state change, and
 * each goes to the matching setContent overload. The view field is final and never cleared, so
 * callbacks always reach the injected view.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_viajes;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_viajes.DetalleViajesInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes.DetalleViajesView;

import java.util.ArrayList;

public class DetalleViajesPresenter implements DetalleViajesInteractor.OnDetalleViajesInteractorFinishedListener {

    private final DetalleViajesView detalleViajesView;
    private final DetalleViajesInteractor detalleViajesInteractor;


    public DetalleViajesPresenter(DetalleViajesView detalleViajesView, DetalleViajesInteractor detalleViajesInteractor) {
        this.detalleViajesView = detalleViajesView;
        this.detalleViajesInteractor = detalleViajesInteractor;
    }

    /**
     * Passes both idMotivo and viaje through unchanged, together with the photo paths, the target
     * state, the transition and the survey solution.
     */
    public void CambiarEstadoViaje(Context context, int idMotivo, Viaje viaje , ArrayList<String> fotosViajePath, Maquina.EstadoViaje estado, Maquina.EstadoViajeTransicion tr, Parada.ParadaEncuestaSolucion sl) {
        if (detalleViajesView != null) {
            detalleViajesView.showProgress();
        }

        // The listener is passed last, after the survey solution, and the other arguments keep
        // this method's order.
        detalleViajesInteractor.CambiarEstadoViaje(context, idMotivo, viaje, fotosViajePath, estado, tr, sl, this);
    }

    /**
     * This overload sends only the context, while the next one adds idViaje ahead of it.
     */
    public void DetalleViaje(Context context) {
        if (detalleViajesView != null) {
            detalleViajesView.showProgress();
        }

        detalleViajesInteractor.DetalleViaje(context, this);
    }

    public void DetalleViaje(int idViaje,Context context) {
        if (detalleViajesView != null) {
            detalleViajesView.showProgress();
        }

        detalleViajesInteractor.DetalleViaje(idViaje,context, this);
    }


    @Override
    public void onGetDataError(final String resp) {
        if (detalleViajesView != null) {
            detalleViajesView.setError(resp);
            detalleViajesView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(final String viaje) {
        if (detalleViajesView != null) {
            detalleViajesView.setContent(viaje);
            detalleViajesView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(final Viaje viaje) {
        if (detalleViajesView != null) {
            detalleViajesView.setContent(viaje);
            detalleViajesView.hideProgress();
        }
    }

    /**
     * reasonId travels with the result, so the view receives both in one setContent call.
     */
    @Override
    public void onStateChangedSuccess(final String viaje, int reasonId) {
        if (detalleViajesView != null) {
            detalleViajesView.setContent(viaje, reasonId);
            detalleViajesView.hideProgress();
        }
    }

    public void AgregarRecurso(Context context, Viaje viaje, String idCliente ) {
        if (detalleViajesView != null) {
            detalleViajesView.showProgress();
        }

        detalleViajesInteractor.DetalleViaje(context, this);
    }

    /**
     * Shows progress and sends idViaje and reference unchanged; the reply is handled by the
     * listener methods above.
     */
    public void CambiarReferenciaViaje(Context context, int idViaje,String reference) {
        if (detalleViajesView != null) {
            detalleViajesView.showProgress();
        }

        detalleViajesInteractor.CambiarReferenciaViaje(context, idViaje, reference, this);
    }
}
