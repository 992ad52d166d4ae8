/*
 * Checks the ResumenTransaccional summary for trip 1001 under Robolectric, with a StubServer that
 * setUp starts, logs into and loads trips from, and tearDown stops. menuIntent rebuilds the intent
 * the trip detail's menu sends, taking its action from the first ActionIntents entry stored in
 * shared preferences. The test waits until ll_resumen_totales has children, then reads its texts
 * and the PieChart views placed directly in it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.PieChart;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import backend.StubServer;

/**
 * trip-settlement-summary: ResumenTransaccional, opened from the trip detail's menu entry that the
 * configuration's ActionIntents name (with IdViaje, IdJornada). Trip 1001 shows the payments
 * collected per method with their total, the planned and real quantities, and a pie chart of each.
 */
@RunWith(RobolectricTestRunner.class)
public class TripSettlementSummaryTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        login();
        loadTrips();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The intent DetalleViajesActivity's menu entry sends for the trip. */
    private Intent menuIntent(Viaje viaje) throws Exception {
        // ActionIntents is read as a JSON string with "[]" as the default; when the key is absent,
        // getJSONObject(0) throws a JSONException and the test fails here.
        JSONArray entries = new JSONArray((String) SharedPreferencesHelper.get(
                org.robolectric.RuntimeEnvironment.getApplication(), "ActionIntents", "[]"));
        JSONObject entry = entries.getJSONObject(0);
        // Only the first entry is used, and it must belong to the Viaje category.
        assertEquals("Viaje", entry.getString("Categoria"));
        Intent intent = new Intent();
        intent.putExtra("IdViaje", viaje.getIdViaje());
        intent.putExtra("IdJornada", viaje.getIdJornada());
        intent.putExtra("FechaJornada", viaje.getFechaJornada());
        // The action comes from configuration, so the summary screen is reached by whatever Intent
        // string that entry carries.
        intent.setAction(entry.getString("Intent"));
        return intent;
    }

    @Test
    public void showsTheTripsCollectionsAndQuantities() throws Exception {
        ResumenTransaccional activity = start(menuIntent(trip(1001)), ResumenTransaccional.class);
        // The summary fills in after the activity starts, so the test polls for its first child
        // instead of reading at once.
        waitFor("summary", () -> ((ViewGroup) activity.findViewById(R.id.ll_resumen_totales)).getChildCount() > 0);
        View root = activity.findViewById(R.id.ll_resumen_totales);
        List<String> shown = texts(root);
        NumberFormat money = NumberFormat.getCurrencyInstance();
        // Stop 2001 was paid 30000 in cash and 18800 by debit card (seed).
        assertTrue(shown.toString(), shown.contains("Cobros Realizados"));
        assertTrue(shown.toString(), shown.contains(money.format(30000)));
        assertTrue(shown.toString(), shown.contains(money.format(18800)));
        // 30000 in cash plus 18800 by debit card gives the 48800 total.
        assertTrue(shown.toString(), shown.contains(money.format(48800)));
        assertTrue(shown.toString(), shown.contains("Entregas"));
        assertEquals("Viaje: 1001", ((android.widget.TextView) activity.findViewById(R.id.resumen_cobros_viaje)).getText().toString());

        List<PieChart> charts = new ArrayList<>();
        ViewGroup list = (ViewGroup) root;
        // Only direct children of ll_resumen_totales are scanned; a chart nested deeper would not
        // be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof PieChart) charts.add((PieChart) list.getChildAt(i));
        }
        assertEquals(2, charts.size());
        // The payments chart has one entry per method, two here, and its values add up to the same
        // 48800.
        assertEquals(2, charts.get(0).getData().getDataSet().getEntryCount());
        assertEquals(48800, charts.get(0).getData().getYValueSum(), 0.01);
        assertEquals("Cobros Realizados", charts.get(0).getDescription().getText());
        assertEquals("Entregas", charts.get(1).getDescription().getText());
    }
}
