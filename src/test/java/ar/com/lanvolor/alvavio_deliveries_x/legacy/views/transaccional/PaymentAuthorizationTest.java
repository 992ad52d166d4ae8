package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.TimeZone;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.Z_Job_ValidationCode;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.fragments.CatalogoItemFragment;
import backend.StubServer;

/**
 * payment-authorization: PagosCancelacionActivity, opened by the PAGOS_CANCELACION action of the
 * transitions of stop 2094 ("Entrega con autorización"): 12 asks to cancel the delivery. The
 * request goes to the outside service of the trip's ConfiguracionCustom (here the stand-in), and
 * Z_Job_ValidationCode polls obtenerParadaDyn until the folio and code arrive.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentAuthorizationTest {

    // One server for the class: the request class keeps the first trip's service address.
    private static StubServer server;
    private static final TimeZone ZONE = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // The device is where the operation is: the code is made from the same day on both sides.
        TimeZone.setDefault(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"));
        if (server == null) server = StubServer.start(0);
        useServer(server);
        login();
        loadTrips();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
        TimeZone.setDefault(ZONE);
    }

    private PagosCancelacionActivity open(int idTransicion) {
        PagosCancelacionActivity activity = start(transitionIntent(stop(2094), idTransicion), PagosCancelacionActivity.class);
        waitFor("catalogs", () -> activity.findViewById(R.id.content_pagos_cancelacion_pb_1).getVisibility() == View.GONE);
        return activity;
    }

    /** What the polling job does in the background: runs its work off the main thread. */
    private static Thread runValidationJob() throws Exception {
        Z_Job_ValidationCode job = Robolectric.buildService(Z_Job_ValidationCode.class).create().get();
        Method work = Z_Job_ValidationCode.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        Intent intent = new Intent().putExtra("maxCountValue", 20).putExtra("IdParada", 2094);
        Thread t = new Thread(() -> {
            try {
                work.invoke(job, intent);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        t.start();
        return t;
    }

    @Test
    public void aCancellationIsAuthorizedOnlineAndTheStateChangeGoesOn() throws Exception {
        PagosCancelacionActivity activity = open(12);
        assertEquals("Solicitar autorización para CANCELACIÓN",
                ((TextView) activity.findViewById(R.id.content_pagos_cancelacion_tv_solicitud)).getText().toString());

        // The reason is picked from the catalog of the configuration.
        activity.findViewById(R.id.content_pagos_cancelacion_bt_motivo).performClick();
        idle();
        CatalogoItemFragment sheet = (CatalogoItemFragment) activity.getSupportFragmentManager().findFragmentByTag("catalog_dialog_fragment");
        assertNotNull(sheet);
        RecyclerView list = sheet.getView().findViewById(R.id.fragment_catalogo_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("reason", () -> "Cliente cerrado".contentEquals(
                ((TextView) activity.findViewById(R.id.content_pagos_cancelacion_bt_motivo)).getText()));

        activity.findViewById(R.id.content_pagos_cancelacion_bt_goto_2).performClick();
        waitFor("request sent", () -> activity.findViewById(R.id.content_pagos_cancelacion_ll_step_2_content).getVisibility() == View.VISIBLE);
        JsonArray pedidas = server.store().snapshot("autorizaciones");
        JsonObject pedida = pedidas.get(pedidas.size() - 1).getAsJsonObject();
        assertEquals("X", pedida.get("typeRequest").getAsString());
        assertEquals("REM-0001-00014094", pedida.get("order").getAsString());
        assertEquals("X01", pedida.get("reason").getAsString());
        assertFalse(activity.findViewById(R.id.content_pagos_cancelacion_et_folio).isEnabled());

        Thread job = runValidationJob();
        waitFor("folio", () -> activity.findViewById(R.id.content_pagos_cancelacion_ll_step_3_content).getVisibility() == View.VISIBLE);
        job.join(5000);
        assertEquals(pedida.get("Codigo").getAsString(),
                ((TextView) activity.findViewById(R.id.content_pagos_cancelacion_tv_folio)).getText().toString());
        assertEquals("Autorizada", ((TextView) activity.findViewById(R.id.content_pagos_cancelacion_tv_estado)).getText().toString());
        assertEquals("Cliente cerrado", ((TextView) activity.findViewById(R.id.content_pagos_cancelacion_tv_motivo)).getText().toString());

        activity.findViewById(R.id.content_pagos_cancelacion_bt_finish).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent().getSerializableExtra("Parada"));
    }

    @Test
    public void aCodeTypedByHandMustBeTheRightOne() {
        // Re-delivery without a reason: the service does not take it, so the driver gets the code
        // by another channel and types it.
        PagosCancelacionActivity activity = open(14);
        activity.findViewById(R.id.content_pagos_cancelacion_bt_goto_2).performClick();
        waitFor("step 2", () -> activity.findViewById(R.id.content_pagos_cancelacion_ll_step_2_content).getVisibility() == View.VISIBLE);
        EditText folio = activity.findViewById(R.id.content_pagos_cancelacion_et_folio);
        assertTrue(folio.isEnabled());

        folio.setText("000000");
        activity.findViewById(R.id.content_pagos_cancelacion_bt_goto_3).performClick();
        // The message waits for the service's refusal, still on screen, to slide away.
        waitFor("the invalid code message", () -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.error_codigo_invalido)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_pagos_cancelacion_ll_step_2_content).getVisibility());

        // The code the supervisor gives for today, the client, the order and a re-delivery.
        folio.setText(backend.PaymentsHandlers.codigo(LocalDate.now(ZoneId.of("America/Argentina/Buenos_Aires")), "CLI-00694", "REM-0001-00014094", "R"));
        activity.findViewById(R.id.content_pagos_cancelacion_bt_goto_3).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_pagos_cancelacion_ll_step_3_content).getVisibility());
        activity.findViewById(R.id.content_pagos_cancelacion_bt_finish).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void anAmountWithACommaIsRefusedWithAMessage() {
        // 57 asks to change a cheque to cash, for the amount typed.
        PagosCancelacionActivity activity = open(57);
        ((EditText) activity.findViewById(R.id.content_pagos_cancelacion_et_importe)).setText("1500,50");
        activity.findViewById(R.id.content_pagos_cancelacion_bt_goto_2).performClick();
        idle();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Importe no v\u00e1lido"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_pagos_cancelacion_ll_step_1_content).getVisibility());
    }
}
