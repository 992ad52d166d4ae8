/*
 * Opens the map from the stop list's menu and checks its markers and menu actions against the stub
 * backend's stored stops. Fine location is granted first; then the intent that the list recorded
 * starts MapaMostrarParadas, and the test inspects the map exposed by the screen's
 * SupportMapFragment directly. Marker titles, sorted, must equal titles built from every stop of
 * the trip whose latitude is not zero. The satellite, planned events and vehicle items are then
 * clicked through the activity shadow, and the test waits for the results of the last two.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.StandInMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.VehiculoViajes;
import backend.StubServer;

/**
 * The trip's stops on a map, opened from the stop list's menu, on the map its layout's
 * SupportMapFragment gives (the stand-in in stubs/java).
 */
@RunWith(RobolectricTestRunner.class)
public class MapaMostrarParadasTest {

    private final StubServer server = session();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachLocatedStopOfTheTripGetsAMarkerAndTheMenuDrawsOnTheMap() {
        // The permission is granted before any screen starts, so the map screen already holds it
        // when it is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ListadoParadas list = start(ListadoParadas.class, stopList(TRIP));
        menu(list, R.id.action_bar_mapa);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MapaMostrarParadas.class.getName(), intent.getComponent().getClassName());
        MapaMostrarParadas screen = start(MapaMostrarParadas.class, intent);
        StandInMap map = ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.mapListaParadas)).standIn();
        List<String> expected = new ArrayList<>();
        for (JsonElement e : server.store().snapshot("paradas")) {
            JsonObject p = e.getAsJsonObject();
            // A stop with latitude 0 gets no marker, and each expected title is the obj_parada
            // string, a colon, a space and the stop's description.
            if (p.get("IdViaje").getAsInt() == TRIP && p.get("Latitud").getAsDouble() != 0) {
                expected.add(screen.getString(R.string.obj_parada) + ": " + p.get("Descripcion").getAsString());
            }
        }
        List<String> titles = new ArrayList<>();
        for (Marker m : map.markers()) titles.add(m.getTitle());
        // Both lists are sorted so that marker order does not matter, while repeated titles still
        // have to match in number.
        java.util.Collections.sort(expected);
        java.util.Collections.sort(titles);
        assertEquals(expected, titles);

        // The screen's platform action bar menu, which the shadow does not keep: its items as tapped.
        shadowOf(screen).clickMenuItem(R.id.action_satelital);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType());
        shadowOf(screen).clickMenuItem(R.id.action_eventos_planificados);
        // The planned track loads in the background, and the test waits until the map holds
        // exactly one polyline.
        waitFor("the planned track", () -> map.polylines().size() == 1);
        shadowOf(screen).clickMenuItem(R.id.action_map_show_vehicle);
        // Vehicle markers are told apart from stop markers by their tag, which is a
        // VehiculoViajes.Vehiculo.
        waitFor("the vehicles", () -> map.markers().stream().anyMatch(m -> m.getTag() instanceof VehiculoViajes.Vehiculo));
    }
}
