/*
 * Presenter between a cancellation-payment view and its interactor. Each request method shows the
 * view's progress indicator and then calls the interactor, passing this presenter as the listener.
 * The interactor answers through one of the five callbacks, each of which forwards the result to
 * the view and then hides progress. onDestroy drops the view, and every callback checks for null
 * first, so answers that arrive after destruction are ignored.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.presenter.p_transaccional;

import android.content.BroadcastReceiver;
import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_BancosHardCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Z_TipoSolicitud;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_transaccional.PagosCancelacionInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional.PagosCancelacionView;

import java.util.List;

public class PagosCancelacionPresenter implements PagosCancelacionInteractor.OnPagosCancelacionFinishedListener {
    /**
     * Null after onDestroy, which is why every access is guarded.
     */
    private PagosCancelacionView pagosCancelacionView;
    private PagosCancelacionInteractor pagosCancelacionInteractor;

    public PagosCancelacionPresenter(PagosCancelacionView pagosCancelacionView, PagosCancelacionInteractor pagosCancelacionInteractor) {
        this.pagosCancelacionView = pagosCancelacionView;
        this.pagosCancelacionInteractor = pagosCancelacionInteractor;
    }

    /**
     * Does not wait for a result. Which callback fires later (error, waiting, data success or
     * folio) is up to the interactor.
     */
    public void getActivityContent(Context context, Parada parada, Viaje viaje, Z_TipoSolicitud z_tipoSolicitud, int estadoNuevo) {
        if (pagosCancelacionView != null) {
            pagosCancelacionView.showProgress();
        }

        // Runs even when the view is already null, so the interactor still does its work and its
        // callbacks are simply dropped here.
        pagosCancelacionInteractor.SolicitaCodigo(context, parada, viaje, z_tipoSolicitud, estadoNuevo, this);
    }

    public void realizarCambioEstado(Z_TipoSolicitud z_tipoSolicitud) {
        if (pagosCancelacionView != null) {
            pagosCancelacionView.showProgress();
        }

        // Hands the state-change work to the interactor; the outcome comes back through the same
        // listener callbacks as getActivityContent.
        pagosCancelacionInteractor.RealizarCambioEstado(z_tipoSolicitud, this);
    }

    /**
     * Clears only the view. The interactor keeps its reference to this presenter, so callbacks can
     * still arrive and must tolerate the null view.
     */
    public void onDestroy() {
        pagosCancelacionView = null;
    }

    @Override
    public void onGetDataError(String json, int codigoError) {
        if (pagosCancelacionView != null) {
            // The error is set before progress is hidden, the same order every callback uses.
            pagosCancelacionView.setError(json, codigoError);
            pagosCancelacionView.hideProgress();
        }
    }

    @Override
    public void onGetDataWaiting(String json, int estadoNuevo, BroadcastReceiver codigoRespuestaBroadcast) {
        if (pagosCancelacionView != null) {
            // Passes the broadcast receiver from the interactor to the view unchanged. This
            // presenter neither registers nor unregisters it.
            pagosCancelacionView.setContent(json, estadoNuevo, codigoRespuestaBroadcast);
            pagosCancelacionView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(int estadoNuevo, List<Z_BancosHardCode.BancoItem> bancoItems, List<Z_BancosHardCode.BancoItem> bancoEmisores, List<Z_BancosHardCode.BancoItem> bancoReceptores) {
        if (pagosCancelacionView != null) {
            // Forwards all three bank lists to the view in the order the interactor supplied them.
            pagosCancelacionView.setContent(estadoNuevo, bancoItems, bancoEmisores, bancoReceptores);
            pagosCancelacionView.hideProgress();
        }
    }

    @Override
    public void onGetFolioSuccess(int folio, BroadcastReceiver codigoRespuestaBroadcast) {
        if (pagosCancelacionView != null) {
            // The folio number goes to the view together with the receiver, as in the waiting
            // case.
            pagosCancelacionView.setContent(folio, codigoRespuestaBroadcast);
            pagosCancelacionView.hideProgress();
        }
    }

    @Override
    public void onFinishProcess(int idTipoSolicitud) {
        if (pagosCancelacionView != null) {
            // The request type id comes from the interactor, and the view decides what finishing
            // means.
            pagosCancelacionView.FinishProcess(idTipoSolicitud);
            pagosCancelacionView.hideProgress();
        }
    }
}
