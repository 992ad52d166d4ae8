package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.ui_heineken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.DetalleParadaActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture;
import backend.StubServer;

/**
 * order-items-sheet: PedidoItemListDialogFragment, shown by the stop detail of an address in the
 * visits grouping mode (the items button): the boxes to deliver and the containers to collect at
 * address 7093 (its two orders), each with its code, quantity, price and total.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderItemsSheetTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = PaymentsFixture.startServer();
        PaymentsFixture.login();
        PaymentsFixture.loadTrips();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheBoxesAndContainersOfTheAddress() {
        // As the grouped stop list opens an address: the trip and the address, no single stop.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetalleParadaActivity.class)
                .putExtra("IdViaje", 1001).putExtra("IdDomicilio", 7093);
        DetalleParadaActivity detail = Robolectric.buildActivity(DetalleParadaActivity.class, intent).setup().get();
        PaymentsFixture.idle();

        detail.findViewById(R.id.detalle_parada_items_box).performClick();
        PaymentsFixture.idle();
        PedidoItemListDialogFragment sheet = (PedidoItemListDialogFragment)
                detail.getSupportFragmentManager().findFragmentByTag("PedidoItemListDialogFragment");
        assertNotNull(sheet);
        RecyclerView list = sheet.getView().findViewById(R.id.rv_list_items);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        // Both orders of the address (stops 2093 and 2096): header, 3 boxes, header, 2 containers.
        assertEquals(7, list.getAdapter().getItemCount());
        List<String> shown = PaymentsFixture.texts(list);
        NumberFormat money = NumberFormat.getCurrencyInstance();
        assertTrue(shown.toString(), shown.contains(detail.getString(R.string.txt_cajas_a_entregar)));
        assertTrue(shown.toString(), shown.contains(detail.getString(R.string.txt_envases_a_recolectar)));
        assertTrue(shown.toString(), shown.contains("Cerveza rubia caja x 12"));
        assertTrue(shown.toString(), shown.contains(money.format(16000)));
        assertTrue(shown.toString(), shown.contains("Agua mineral caja x 6"));
        assertTrue(shown.toString(), shown.contains("Envase cajón plástico"));
    }
}
