/*
 * Robolectric tests drive the barcode hub, CodigoBarrasActivity, against a stub backend that
 * DriverSession.start brings up before each test and tearDown stops after it. They check which
 * option cards the hub lists under the login flags, which activity each card or button starts and
 * with which extras, and what the two scan-driven identification flows show. Flags set with
 * DriverSession.flag only take effect if they are set before the activity is built. Scans are fed
 * in with DriverSession.scanned, and answers that arrive asynchronously are waited for with
 * DriverSession.await instead of being asserted at once.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;
import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.CodigoBarrasActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.CodigoRegistroActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.activities.IdentificacionResultadoActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.activitiy.ListOrderBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StubServer;

/** barcode-menu: the hub of main menu card 1003. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeMenuTest {

    /**
     * A fresh stub server for each test, held here so tearDown can stop it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be up before any activity is built, because the hub and the result
        // screens query it while they set up.
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the texts of the hub's option cards, in list order, once every adapter item has been
     * bound to a child view.
     */
    private static List<String> cards(CodigoBarrasActivity hub) {
        RecyclerView list = hub.findViewById(R.id.a_bar_code_menu_recycler_view);
        // Comparing the child count with the adapter count keeps the texts from being read from a
        // half-bound list, for example three child views when seven cards are expected.
        DriverSession.await("the option cards", () -> list.getChildCount() == list.getAdapter().getItemCount());
        return DriverSession.texts(list);
    }

    @Test
    public void optionsFollowTheLoginFlagsAndOpenTheirScreens() {
        // setup() runs the activity through create, start and resume, so the card list is
        // populated before it is read.
        CodigoBarrasActivity hub = Robolectric.buildActivity(CodigoBarrasActivity.class).setup().get();
        // Seven cards appear with the session's default flags, and their order matters because the
        // clicks below address cards by index.
        assertEquals(List.of("Identificar etiquetas de pedidos", "Identificar etiqueta de orden", "Control de cargas",
                "Editar pedido", "Crear pedido", "Controlar ítems por escáner", "Identificar etiquetas de rutas"), cards(hub));

        RecyclerView list = hub.findViewById(R.id.a_bar_code_menu_recycler_view);
        // Index 0 is "Identificar etiquetas de pedidos", which opens the order list in search
        // mode.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ListOrderBaseActivity.class.getName(), next.getComponent().getClassName());
        // The fallback value is false, so a missing extra makes this assertion fail.
        assertTrue(next.getBooleanExtra("isOrderBaseSearch", false));

        // Index 3, "Editar pedido", opens the same list; the fallback true means a missing extra
        // also fails the assertFalse below.
        list.getChildAt(3).performClick();
        next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ListOrderBaseActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isOrderBaseSearch", true));

        // Load control opens the capture screen in its load control mode.
        list.getChildAt(2).performClick();
        next = shadowOf(hub).getNextStartedActivity();
        assertEquals(CodigoRegistroActivity.class.getName(), next.getComponent().getClassName());
        // The load control card stores mode 1 under _barcode_option_selected in the default
        // preferences, which is the key LabelRegistrationTest.mode writes.
        assertEquals(1, android.preference.PreferenceManager.getDefaultSharedPreferences(hub).getInt("_barcode_option_selected", 0));

        // The registration button opens the capture screen as it was left.
        hub.findViewById(R.id.codigo_registro_btn).performClick();
        // getNextStartedActivity consumes the intents one by one, so this call sees the button's
        // intent and not the card's.
        assertEquals(CodigoRegistroActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionsWithoutTheirFlagAreNotOffered() {
        // Both flags are turned off before the activity is built, so the hub reads them when it
        // builds its cards.
        DriverSession.flag("PermiteCrearPedido", false);
        DriverSession.flag("PermiteControlItemsPorScanner", false);
        CodigoBarrasActivity hub = Robolectric.buildActivity(CodigoBarrasActivity.class).setup().get();
        // Only the two flagged cards drop out; the remaining five keep their relative order.
        assertEquals(List.of("Identificar etiquetas de pedidos", "Identificar etiqueta de orden", "Control de cargas",
                "Editar pedido", "Identificar etiquetas de rutas"), cards(hub));
        // The flag also hides the create button, while the edit button stays visible.
        assertEquals(View.GONE, hub.findViewById(R.id.pedido_crear_btn).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.pedido_editar_btn).getVisibility());
    }

    @Test
    public void identificationButtonScansAndShowsTheLabel() {
        CodigoBarrasActivity hub = Robolectric.buildActivity(CodigoBarrasActivity.class).setup().get();
        hub.findViewById(R.id.codigo_identificacion_btn).performClick();
        // The scan result reaches the hub as if the scanner it started had returned it.
        DriverSession.scanned(hub, "ETQ3001");
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(IdentificacionResultadoActivity.class.getName(), next.getComponent().getClassName());
        // The scanned text is passed through unchanged as the "contents" extra.
        assertEquals("ETQ3001", next.getStringExtra("contents"));

        // label-identify: the label's order, as buscarEtiqueta answers it.
        IdentificacionResultadoActivity result = Robolectric.buildActivity(IdentificacionResultadoActivity.class, next).setup().get();
        RecyclerView rows = result.findViewById(R.id.list_identificados_main);
        // The adapter can still be null until the server's answer arrives, hence the null check
        // before the count.
        DriverSession.await("the label's order", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // An explicit measure and layout at 1080 pixels wide makes the row view exist, so
        // getChildAt(0) returns it for reading.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        List<String> shown = DriverSession.texts(rows.getChildAt(0));
        // The shown list is the failure message, so a mismatch prints every text the row holds.
        assertTrue(shown.toString(), shown.contains("REM-0001-00014001"));
        assertTrue(shown.toString(), shown.contains("Av. Cabildo 2040"));
    }

    /** order-label-search: the order identification button lists the orders the label names. */
    @Test
    public void orderIdentificationShowsTheOrdersOfTheLabel() {
        CodigoBarrasActivity hub = Robolectric.buildActivity(CodigoBarrasActivity.class).setup().get();
        hub.findViewById(R.id.codigo_identificacion_pedido_btn).performClick();
        DriverSession.scanned(hub, "ETQ3003");
        // The dialog only appears once the label's orders have been answered.
        DriverSession.await("the orders dialog", () -> ShadowDialog.getLatestDialog() != null);
        // Texts are collected from the dialog's whole decor view, so they cover every row it
        // shows.
        List<String> shown = DriverSession.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("REM-0001-00014002"));
        assertTrue(shown.toString(), shown.contains("En distribución"));

        hub.findViewById(R.id.codigo_identificacion_pedido_btn).performClick();
        // A label the server does not know produces the "Sin resultados" toast and no orders
        // dialog.
        DriverSession.scanned(hub, "NO-EXISTE");
        DriverSession.await("the answer", () -> "Sin resultados".equals(ShadowToast.getTextOfLatestToast()));
    }
}
