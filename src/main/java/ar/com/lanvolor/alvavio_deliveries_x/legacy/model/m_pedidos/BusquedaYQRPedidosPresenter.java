/*
 * Connects the order-search view to BusquedaYQRPedidosInteractor. findOrderBase shows the progress
 * indicator and passes itself as the listener. Each callback then forwards its result or message
 * to the view and hides the progress indicator, so every request that reaches one of these
 * callbacks ends with progress hidden. The view may be null, and every call to it is guarded.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_pedidos;

import android.content.Context;
import android.util.Pair;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_pedidos.BusquedaYQRPedidosView;

import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the interactor's listener, so the interactor's results come back to this object.
 */
public class BusquedaYQRPedidosPresenter implements BusquedaYQRPedidosInteractor.OnTransaccionalFinishedListener {
    private final BusquedaYQRPedidosView busquedaYQRPedidosView;
    private final BusquedaYQRPedidosInteractor busquedaYQRPedidosInteractor;

    /**
     * Either argument may be null; only the view is checked before use, and the interactor is
     * called directly.
     */
    public BusquedaYQRPedidosPresenter(BusquedaYQRPedidosView busquedaYQRPedidosView,
                                       BusquedaYQRPedidosInteractor busquedaYQRPedidosInteractor) {
        this.busquedaYQRPedidosView = busquedaYQRPedidosView;
        this.busquedaYQRPedidosInteractor = busquedaYQRPedidosInteractor;
    }


    /**
     * Acto de buscar un nuevo pedido.
     *
     * @param IdPedido   idPedido
     * @param refExt     referencia
     * @param userRefExt checkbox para comparar con referencia o no?
     * @param urlDestino url de destino
     */
    public void findOrderBase(Context context,
                              final int IdPedido,
                              final String refExt,
                              final boolean userRefExt,
                              String urlDestino) {
        // Progress is shown before the request starts; the matching hideProgress happens in
        // whichever callback the interactor calls.
        if (busquedaYQRPedidosView != null) {
            busquedaYQRPedidosView.showProgress();
        }
        busquedaYQRPedidosInteractor.findOrderBase(context, IdPedido, refExt, userRefExt, urlDestino, this);
    }


    @Override
    public void onGetDataError(String err) {
        if (busquedaYQRPedidosView != null) {
            busquedaYQRPedidosView.setError(err);
            busquedaYQRPedidosView.hideProgress();
        }
    }

    @Override
    public void onErrorShow(String errorMessage) {
        if (busquedaYQRPedidosView != null) {
            busquedaYQRPedidosView.showError(errorMessage);
            busquedaYQRPedidosView.hideProgress();
        }
    }

    @Override
    public void onGetDataSuccess(List<Pair<String, String>> result, JSONObject fullResponse) {
        if (busquedaYQRPedidosView != null) {
            busquedaYQRPedidosView.setContent(result, fullResponse);
            busquedaYQRPedidosView.hideProgress();
        }
    }

    @Override
    public void onGetChangeOrderBaseSuccess() {
        if (busquedaYQRPedidosView != null) {
            busquedaYQRPedidosView.setSuccessChange();
            busquedaYQRPedidosView.hideProgress();
        }
    }
}
