/*
 * View contract for pedidos search and QR: string pairs with a JSONObject operation, a success
 * signal, showError and setError, and progress toggles.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_pedidos;

import android.util.Pair;

import java.util.List;

import org.json.JSONObject;

public interface BusquedaYQRPedidosView {

    void setContent(List<Pair<String, String>> data, JSONObject operation);

    void setSuccessChange();
    void showError(String error);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
