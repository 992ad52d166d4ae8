/*
 * Callback contract for objects that react to changes in a Viaje, a Parada, a list of ParadaItem
 * or a ViajeParadaItem, with each method receiving the changed object or list.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.observers;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ParadaItem;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;

import java.util.List;

public interface ViajeParadaItemObserver {
    void onViajeChanged(Viaje viaje);
    void onParadaChanged(Parada parada);
    void onItemChanged(List<ParadaItem> itemList);
    void onViajeParadaItemChanged(ViajeParadaItem item);
}
