/*
 * View contract receiving Vehiculo lists or LatLng point lists for a map, plus error text and
 * progress show/hide.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_viajes;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.VehiculoViajes;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public interface VehiculosViajesView {
    void setContent(ArrayList<VehiculoViajes.Vehiculo> vehiculos);
    void setError(String e);
    void hideProgress();
    void showProgress();

    void setArrayContent(ArrayList<LatLng> tmp);
}
