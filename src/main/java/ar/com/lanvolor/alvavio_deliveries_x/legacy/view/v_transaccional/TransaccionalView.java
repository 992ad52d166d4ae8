package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.OrdenTransaccion;

import java.util.ArrayList;
import java.util.List;

public interface TransaccionalView {
    /**
     * Muestra el contenido respecto de la transaccional obtenida del servidor
     *
     * @param ordenTransaccion orden de la transaccional
     */
    void setContent(OrdenTransaccion ordenTransaccion);

    /**
     * Muestra el contenido respecto de la transaccional obtenida del servidor
     *
     * @param transaccion lista de filas de la transaccional
     * @param mensajesWarnings
     */
    void setContinueSuccess(List<OrdenTransaccion> transaccion, ArrayList<String> mensajesWarnings); // carga automatica TODOS

    /**
     * The three setContinueSuccess overloads are chosen by argument shape, so implementations must
     * handle all three; passing nulls needs casts to pick one.
     */
    void setContinueSuccess(int[] mesaFinanciera, OrdenTransaccion ordenTransaccion); //carga manual especifico

    void setContinueSuccess(int[] mesaFinanciera, OrdenTransaccion ordenTransaccion, ArrayList<String> mensajesWarnings); // carga automatica especifico

    void setContinueError(String error);

    void setErrorContent(String orden, OrdenTransaccion ordenTransaccion);

    void setReciboContent(String s);

    void setCobroContent(int index, double monto);
    void setOrdenContent(String content);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
