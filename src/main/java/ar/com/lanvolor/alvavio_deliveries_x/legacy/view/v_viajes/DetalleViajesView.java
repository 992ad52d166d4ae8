/*
 * View contract taking a Viaje, a string, or a string with an int, plus error and progress hooks.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;

public interface DetalleViajesView {
    void setContent(Viaje viaje);
    void setContent(String x);
    void setContent(String x, int y);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
