/*
 * View contract receiving a content string, an error, and progress toggles.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes;

public interface CrearViajesView {
    void setContent(String x);
    void setError(String error);
    void hideProgress();
    void showProgress();
}
