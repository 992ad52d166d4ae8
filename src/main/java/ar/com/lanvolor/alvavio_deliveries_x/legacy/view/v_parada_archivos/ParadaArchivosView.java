/*
 * View contract for parada archivos. setContent delivers the Viaje, the Parada and its Imagen list
 * together. timeToRefresh carries no data, and the rest are error and progress hooks.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_parada_archivos;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;

import java.util.List;

public interface ParadaArchivosView {
    void setContent(Viaje viaje, Parada parada, List<Imagen> imagenes);
    void timeToRefresh();
    void setError(String error);
    void showProgress();
    void hideProgress();
}
