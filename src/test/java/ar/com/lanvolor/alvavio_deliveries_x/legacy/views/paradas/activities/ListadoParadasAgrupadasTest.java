/*
 * Drives the grouped stop screen against a stub backend that is created for each test and stopped
 * after it. The first test reads the server's stored stops to count the trip's distinct addresses
 * and the stops at address 7003. It then checks that the screen shows one card per address, that
 * the Gorriti card shows that stop count, and that the card's stops button opens ListadoParadas
 * for that address. The second test follows a card's bins button into ListadoBines. Both tests set
 * the static UNIApp.paradasAgrupadas flag before they start the screen.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItem;
import backend.StubServer;

/** The trip's stops grouped by address: one card each, opening the stops of that address. */
@RunWith(RobolectricTestRunner.class)
public class ListadoParadasAgrupadasTest {

    /**
     * JUnit builds a new test instance for each test method, so this initializer gives every test
     * its own server.
     */
    private final StubServer server = session();

    @After
    public void stop() {
        // Stops this test's backend so that the next test's session begins with its own server.
        server.stop();
    }

    @Test
    public void showsOneCardPerAddressEachOpeningItsStops() {
        // This is a static flag on the application class, and it stays set for any later code in
        // the same process unless something resets it.
        UNIApp.paradasAgrupadas = true;
        // The LinkedHashSet drops repeated addresses, so its size is the expected number of cards:
        // five stops at three addresses give three cards.
        Set<String> addresses = new LinkedHashSet<>();
        int atGorriti = 0;
        for (JsonElement e : server.store().snapshot("paradas")) {
            JsonObject p = e.getAsJsonObject();
            // Only the trip under test counts here, because stops of other trips in the store
            // would inflate both the address set and the Gorriti count.
            if (p.get("IdViaje").getAsInt() != TRIP) continue;
            addresses.add(p.get("DomicilioOrden").getAsString());
            // Counts the stops at the address whose card is opened later; this number must match
            // both the card's count label and the rows of the list that card opens.
            if (p.get("IdDomicilioOrden").getAsInt() == 7003) atGorriti++;
        }
        // The trip list in grouped mode: the same extras plus the trip.
        Intent intent = stopList(TRIP).setClass(RuntimeEnvironment.getApplication(), ListadoParadasAgrupadas.class)
                .putExtra("viaje", trip(TRIP));
        ListadoParadasAgrupadas screen = start(ListadoParadasAgrupadas.class, intent);
        RecyclerView cards = screen.findViewById(R.id.content_listado_paradas_agrupadas_rv);
        // The adapter arrives after the stops load, so the test polls until the card count equals
        // the number of distinct addresses instead of asserting at once.
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == addresses.size());
        assertEquals(View.GONE, screen.findViewById(R.id.content_listado_paradas_pb).getVisibility());
        // Multiplying 300 by the display density turns 300dp into pixels, so the check holds at
        // any screen density.
        assertTrue("the list fills the screen below the chips", cards.getHeight() > 300 * screen.getResources().getDisplayMetrics().density);
        // The list reads the stops again: each stop's items are kept once (2093 has three).
        assertEquals(3, ViajeParadaItem.getInstance().getParadaItems(2093).size());

        View gorriti = null;
        // The first text row of each card is its address, and an address not found among the
        // trip's stops fails with that address as the message.
        for (View card : rows(cards)) {
            String address = ((TextView) card.findViewById(R.id.custom_layout_detail_row_1)).getText().toString();
            assertTrue(address, addresses.contains(address));
            if (address.equals("Gorriti 4800, Palermo")) gorriti = card;
        }
        // The label starts with the count followed by a space, so startsWith(atGorriti + " ")
        // keeps a count of 1 from matching a label that starts with 12.
        assertTrue(((TextView) gorriti.findViewById(R.id.parada_listrow_cantidad_paradas)).getText().toString().startsWith(atGorriti + " "));

        // The click only records the started intent in the shadow, so the test reads that intent
        // back to check the target class and the address id 7003.
        gorriti.findViewById(R.id.button_listado_paradas).performClick();
        Intent list = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListadoParadas.class.getName(), list.getComponent().getClassName());
        assertEquals(7003, list.getIntExtra("IdDomicilioOrden", 0));

        // Starting the list from the recorded intent should show only that address's stops, one
        // row each, and every row should start with the same customer name.
        ListadoParadas stops = start(ListadoParadas.class, list);
        List<View> rows = rows(stops.findViewById(R.id.list_paradas_main));
        assertEquals(atGorriti, rows.size());
        for (View row : rows) {
            assertTrue(((TextView) row.findViewById(R.id.custom_layout_detail_row_1)).getText().toString().startsWith("Kiosco La Esquina"));
        }
    }
    /** The bins from a card's bins button: the address's bins, each with the state of its stop. */
    @Test
    public void theBinsButtonListsTheAddresssBinsWithTheirStates() {
        UNIApp.paradasAgrupadas = true;
        Intent intent = stopList(TRIP).setClass(RuntimeEnvironment.getApplication(), ListadoParadasAgrupadas.class)
                .putExtra("viaje", trip(TRIP));
        ListadoParadasAgrupadas screen = start(ListadoParadasAgrupadas.class, intent);
        RecyclerView cards = screen.findViewById(R.id.content_listado_paradas_agrupadas_rv);
        // Any card count above zero is enough here, because only the Cabildo card is used
        // afterwards.
        waitFor("the cards", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        View cabildo = null;
        for (View card : rows(cards)) {
            if (((TextView) card.findViewById(R.id.custom_layout_detail_row_1)).getText().toString().equals("Av. Cabildo 2040, Belgrano")) cabildo = card;
        }
        // If no card shows that address, cabildo stays null and this call throws a
        // NullPointerException, which fails the test.
        cabildo.findViewById(R.id.button_listado_bines).performClick();
        Intent bins = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListadoBines.class.getName(), bins.getComponent().getClassName());

        ListadoBines list = start(ListadoBines.class, bins);
        android.widget.ListView lv = list.findViewById(R.id.list_bines);
        // This address has two bins, and each row's first text, with whitespace collapsed to
        // single spaces, reads a marker, the bin code and its stop's state in parentheses.
        assertEquals(2, lv.getCount());
        assertEquals("\u25fe BIN-0001 (Entregado)", texts(lv.getAdapter().getView(0, null, lv)).get(0).trim().replaceAll("\\s+", " "));
        assertEquals("\u25fe BIN-0002 (No entregado)", texts(lv.getAdapter().getView(1, null, lv)).get(0).trim().replaceAll("\\s+", " "));
    }
}
