/*
 * Checks that the trip items screen shows one row per product of a trip, with known descriptions,
 * a formatted volume and a summed quantity. The expected values come from the server store's seed
 * snapshot. First the stop ids of trip TRIP are collected, then the items of those stops are
 * summed by product id. The screen is started with that trip from the fixture, and its rows are
 * compared against those sums.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.paradaitem.presentation;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import backend.StubServer;

/** The trip's items merged by product, opened from the stop list's menu with "viaje". */
@RunWith(RobolectricTestRunner.class)
public class ParadaItemsActivityTest {

    /**
     * Because this is a field initializer, each test instance gets its own session from the
     * fixture; stop() ends it after the test.
     */
    private final StubServer server = session();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheTripsItemsOncePerProductWithTheirTotal() {
        Set<Integer> stops = new HashSet<>();
        // Collects the stops that belong to TRIP, so that only their items count below.
        for (JsonElement e : server.store().snapshot("paradas")) {
            if (e.getAsJsonObject().get("IdViaje").getAsInt() == TRIP) stops.add(e.getAsJsonObject().get("IdParada").getAsInt());
        }
        Map<Integer, Double> totals = new HashMap<>();
        Set<String> descriptions = new HashSet<>();
        for (JsonElement e : server.store().snapshot("paradaItems")) {
            JsonObject item = e.getAsJsonObject();
            if (!stops.contains(item.get("IdParada").getAsInt())) continue;
            // merge sums Cantidad over repeated product ids: two items of product 100 with
            // quantities 2 and 3 give one entry of 5.0, so the map's size is the number of rows
            // expected.
            totals.merge(item.get("IdProducto").getAsInt(), item.get("Cantidad").getAsDouble(), Double::sum);
            descriptions.add(item.get("Descripcion").getAsString());
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ParadaItemsActivity.class).putExtra("viaje", trip(TRIP));
        ParadaItemsActivity screen = start(ParadaItemsActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recycleViewItems);
        List<View> rows = rows(list);
        // One row per distinct product of the trip's stops.
        assertEquals(totals.size(), rows.size());
        View yerba = null;
        View alcohol = null;
        for (View row : rows) {
            String description = ((TextView) row.findViewById(R.id.parada_item_list_row_descripcion)).getText().toString();
            // Every shown description must come from some item of the trip; the two below are
            // expected among them and pick the rows for the detailed checks.
            assertTrue(description, descriptions.contains(description));
            if (description.equals("Yerba mate 1 kg")) yerba = row;
            if (description.equals("Alcohol en gel 250 ml")) alcohol = row;
        }
        // A volume reads as the stop detail's (0.0072 m3 of the seed).
        assertEquals("0.007 m3", ((TextView) alcohol.findViewById(R.id.parada_item_list_row_volumen_1)).getText().toString());
        String quantity = ((TextView) yerba.findViewById(R.id.parada_item_list_row_cantidad)).getText().toString();
        // Only the end of the text is checked: it must be a space followed by the integer part of
        // product 100's total, so a total of 5.0 must read as "... 5".
        assertTrue(quantity, quantity.endsWith(" " + totals.get(100).intValue()));
        // With rows present, the message view stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.textVewMessage).getVisibility());
    }
}
