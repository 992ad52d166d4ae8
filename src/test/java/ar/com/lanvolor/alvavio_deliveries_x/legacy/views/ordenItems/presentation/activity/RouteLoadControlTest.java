/*
 * Robolectric tests for route-label load control on OrderItemLoadControlActivity, each run against
 * a fresh StubServer from DriverSession. A route is found either by typing its id and pressing
 * search, or by scanning a route code through the QR button. Labels are then read through the
 * scanner menu and DriverSession.scanned, and the counters for missing and read labels update.
 * Pressing the load-control button sends the read labels, and validated() reads back from the
 * server store which ones were marked.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.presentation.activity;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.scanned;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;

/** route-load-control (barcode menu: identify route labels). */
@RunWith(RobolectricTestRunner.class)
public class RouteLoadControlTest {

    /**
     * Assigned per test in setUp and stopped in tearDown, so no server state carries over between
     * tests.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Walks the store's snapshot of order-item labels in its own order and keeps the Etiqueta of
     * each row whose Validada is true; a row missing either field throws.
     */
    private List<String> validated() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.store().snapshot("ordenItemEtiquetas")) {
            if (e.getAsJsonObject().get("Validada").getAsBoolean()) out.add(e.getAsJsonObject().get("Etiqueta").getAsString());
        }
        return out;
    }

    @Test
    public void routeLabelsReadAreSentAsLoaded() {
        OrderItemLoadControlActivity screen = Robolectric.buildActivity(OrderItemLoadControlActivity.class).setup().get();
        EditText route = screen.findViewById(R.id.a_order_item_load_control_route_search_view);
        route.setText("RUTA-999");
        screen.findViewById(R.id.a_order_item_load_control_search_button).performClick();
        // An unknown route shows "Sin Resultados" and keeps the search panel available.
        await("no route found", () -> screen(screen).contains("Sin Resultados"));

        // Brings the search back; a GONE progress bar shows no search is still running before the
        // next one starts.
        screen.findViewById(R.id.a_order_item_load_control_show_search_button).performClick();
        assertEquals(android.view.View.GONE, screen.findViewById(R.id.a_order_item_load_control_route_search_progress_bar).getVisibility());
        route.setText("RUTA-801");
        screen.findViewById(R.id.a_order_item_load_control_search_button).performClick();
        TextView faltantes = screen.findViewById(R.id.a_order_base_item_detail_missing_text_view);
        TextView leidas = screen.findViewById(R.id.a_order_base_item_detail_scanned_text_view);
        await("the route's labels", () -> faltantes.getText().toString().startsWith("Faltantes"));
        // Route 801 has six labels, all still missing before any scan.
        assertEquals(screen(screen), "Faltantes ( 6 )", faltantes.getText().toString());
        assertTrue(faltantes.isShown() && !route.isShown()); // the route panel replaces the search
        assertEquals(screen.findViewById(R.id.a_order_base_item_detail_missing_button), faltantes.getParent()); // a tap on the count lists them
        assertTrue(screen(screen), screen(screen).contains("ID de ruta"));
        assertTrue(screen(screen), screen(screen).contains("ID del ítem")); // each item card labels its values

        // The scanner is opened from the menu before each scan, because each scan result is
        // delivered to the screen that opened it.
        shadowOf(screen).clickMenuItem(R.id.menu_codigo_barras_scanner_action);
        scanned(screen, "ETQ3002");
        // The read counter updates without waiting once a label of the route is scanned.
        assertEquals("Leidas ( 1 )", leidas.getText().toString());
        shadowOf(screen).clickMenuItem(R.id.menu_codigo_barras_scanner_action);
        scanned(screen, "ETQ3011");
        // ETQ3011 belongs to another route, so it is refused and the read count stays at 1.
        await("another route's label refused", () -> screen(screen).contains("No Encontrada"));
        assertEquals("Leidas ( 1 )", leidas.getText().toString());

        screen.findViewById(R.id.a_order_item_load_control_button).performClick();
        // Compared with a whole list, so ETQ3002 must be the only validated label; the refused one
        // must not be sent.
        await("the load control sent", () -> validated().equals(List.of("ETQ3002")));
    }

    @Test
    public void routeCodeWithATextIdIsIgnoredAndTheNextOneLoads() {
        OrderItemLoadControlActivity screen = Robolectric.buildActivity(OrderItemLoadControlActivity.class).setup().get();
        screen.findViewById(R.id.a_codigo_registro_qr_image_button).performClick();
        // A route code whose middle field is text loads nothing; the one that follows, with the
        // numeric id 801, loads the route.
        scanned(screen, "R|RUTA-801|1");
        screen.findViewById(R.id.a_codigo_registro_qr_image_button).performClick();
        scanned(screen, "R|801|1");
        TextView faltantes = screen.findViewById(R.id.a_order_base_item_detail_missing_text_view);
        await("the route's labels", () -> faltantes.getText().toString().equals("Faltantes ( 6 )"));
    }
}
