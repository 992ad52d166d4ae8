/*
 * Runs a label search against the interactor and shows the outcome on the view. The search turns
 * on the progress indicator and passes this presenter as the listener. The interactor then reports
 * through one of the two callbacks, which hide the progress and show either the message or the
 * result list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.presenter.p_pedidos;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos.PedidosEtiquetasInteractor;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_pedidos.PedidosEtiquetasView;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.IdentificacionResultado;

import java.util.List;

public class PedidosEtiquetasPresenter implements PedidosEtiquetasInteractor.OnPedidosEtiquetasInteractorFinishedListener{

    private final PedidosEtiquetasView pedidosEtiquetasView;
    private final PedidosEtiquetasInteractor pedidosEtiquetasInteractor;

    public PedidosEtiquetasPresenter(PedidosEtiquetasView view, PedidosEtiquetasInteractor interactor){

        this.pedidosEtiquetasView = view;
        this.pedidosEtiquetasInteractor = interactor;

    }

    /**
     * The view check only guards the progress call, so the search still starts without a view. The
     * two middle arguments are always sent as empty strings, so callers can set only the query and
     * context.
     */
    public void buscarEtiqeuta(String query, Context context){
        if (pedidosEtiquetasView != null) {
            pedidosEtiquetasView.showProgress();
        }
        this.pedidosEtiquetasInteractor.buscarPedido(query, "", "", context, this);
    }

    @Override
    public void onGetDataError(String message) {
        pedidosEtiquetasView.hideProgress();
        pedidosEtiquetasView.setError(message);
    }

    @Override
    public void onGetDataSuccess(List<IdentificacionResultado> resultado) {
        pedidosEtiquetasView.hideProgress();
        pedidosEtiquetasView.setContent(resultado);
    }
}
