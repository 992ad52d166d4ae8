package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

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
import backend.StubServer;

/**
 * The trip's stops on a map (J30), opened from the stop list's menu. Robolectric has no Play
 * services to render a map, so the test hands the screen the map it would get (MapsStandIn).
 */
@RunWith(RobolectricTestRunner.class)
public class MapaMostrarParadasTest {

    private final StubServer server = session();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eachLocatedStopOfTheTripGetsAMarker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ListadoParadas list = start(ListadoParadas.class, stopList(TRIP));
        menu(list, R.id.action_bar_mapa);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(MapaMostrarParadas.class.getName(), intent.getComponent().getClassName());
        MapaMostrarParadas screen = start(MapaMostrarParadas.class, intent);

        MapsStandIn map = new MapsStandIn();
        screen.onMapReady(map.map());
        List<String> expected = new ArrayList<>();
        for (JsonElement e : server.store().snapshot("paradas")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("IdViaje").getAsInt() == TRIP && p.get("Latitud").getAsDouble() != 0) {
                expected.add(screen.getString(R.string.obj_parada) + ": " + p.get("Descripcion").getAsString());
            }
        }
        List<String> titles = map.markerTitles();
        java.util.Collections.sort(expected);
        java.util.Collections.sort(titles);
        assertEquals(expected, titles);
    }
}
