package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_transaccional;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Liquidacion;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TotalCantidad;

import java.util.List;

/**
 * The summary arrives in one call: rows, liquidaciones and the total as a double.
 */
public interface TransaccionalResumenView {
    /**
     * Muestra el contenido resumen respecto de la transaccional obtenida del servidor
     *
     * @param totalCantidadArrayList lista de filas de la transaccional
     * @param liquidaciones
     */
    void setContent(List<TotalCantidad> totalCantidadArrayList, List<Liquidacion> liquidaciones, double totalRemito);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
