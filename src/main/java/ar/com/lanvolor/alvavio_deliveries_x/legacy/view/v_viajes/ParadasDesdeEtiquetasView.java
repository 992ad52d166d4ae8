/*
 * View contract where content, error and finish each carry a list of parada strings and the
 * etiqueta tag.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes;

import java.util.List;

public interface ParadasDesdeEtiquetasView {
    void setContent(List<String> str, String tag); // lista de paradas, etiqueta
    void setError(List<String> str, String tag);
    void setFinished(List<String> str, String tag);
    void hideProgress();
    void showProgress();
}
