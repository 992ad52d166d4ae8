/*
 * View contract that receives a list of IdentificacionResultado, error text, and progress
 * show/hide calls.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_pedidos;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.IdentificacionResultado;

import java.util.List;

public interface PedidosEtiquetasView {
    void setContent(List<IdentificacionResultado> identificacionResultadoList);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
