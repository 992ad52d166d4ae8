package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.PendingRequestsService;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import backend.StubServer;

/**
 * The state change: the wizard (J6) offers the transitions of the stop's state, runs the steps
 * the chosen one requires and hands it to CambiarEstado (J5), which sends it; a change the server
 * refuses comes back with its reason; without connection it is kept and the stop list's refresh
 * sends it later (J8).
 */
@RunWith(RobolectricTestRunner.class)
public class CambioEstadoParadaTest {

    private final StubServer server = session();

    @After
    public void stopServer() {
        server.stop();
    }

    /** The wizard as the stop detail opens it (request 7010) for the stop. */
    private static CambioEstadoParada wizard(int idParada) {
        Intent detail = stopDetail(idParada);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CambioEstadoParada.class).putExtras(detail.getExtras());
        CambioEstadoParada screen = start(CambioEstadoParada.class, intent);
        // Taps within 3.5 s of the screen's clock start are ignored as repeats.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return screen;
    }

    private static void pick(CambioEstadoParada screen, int idTransicion) {
        ListView list = screen.findViewById(R.id.list_estados_posibles);
        for (int i = 0; i < list.getCount(); i++) {
            if (((Maquina.Transicion) list.getItemAtPosition(i)).getIdEstadoParadaTransicion() == idTransicion) {
                shadowOf(list).performItemClick(i);
                idle();
                return;
            }
        }
        throw new AssertionError("transition " + idTransicion + " not offered");
    }

    /** Runs CambiarEstado with the intent the wizard started and waits until it answers. */
    private static Activity send(Intent intent) {
        assertEquals(CambiarEstado.class.getName(), intent.getComponent().getClassName());
        CambiarEstado screen = Robolectric.buildActivity(CambiarEstado.class, intent).setup().get();
        waitFor("the state change", screen::isFinishing);
        return screen;
    }

    @Test
    public void theChosenTransitionWithItsReasonIsSentAndTheStopComesBackChanged() {
        CambioEstadoParada screen = wizard(2003);
        ListView list = screen.findViewById(R.id.list_estados_posibles);
        assertEquals(3, list.getCount()); // from Pendiente, for its stop type: 101, 105, 106
        pick(screen, 105);

        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Domicilio cerrado", reasons.getListView().getItemAtPosition(1).toString());
        shadowOf(reasons.getListView()).performItemClick(1);
        idle();

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7010, started.requestCode);
        Activity sender = send(started.intent);
        assertEquals(5, server.store().stopState(2003));
        List<JsonObject> changes = server.store().stopChanges(2003);
        assertEquals(12, changes.get(changes.size() - 1).get("IdMotivo").getAsInt());

        assertEquals(Activity.RESULT_OK, shadowOf(sender).getResultCode());
        Intent result = shadowOf(sender).getResultIntent();
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2003, ((Parada) shadowOf(screen).getResultIntent().getSerializableExtra("Parada")).getIdParada());
    }

    /** A stop the app still holds as pending but the server has delivered: refused, with the state. */
    @Test
    public void aChangeTheServerRefusesComesBackWithItsReasonAndTheStopsState() {
        Parada stale = stop(2001); // Entregado on the server
        Maquina.Transicion noEntregado = null;
        for (Maquina.Transicion t : stop(2003).getTransiciones(trip(TRIP))) {
            if (t.getIdEstadoParadaTransicion() == 105) noEntregado = t;
        }
        assertNotNull(noEntregado);
        stale.setIdEstadoParada(1);
        stale.IdEstadoParadaNuevo = noEntregado.getIdEstadoParada();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CambiarEstado.class)
                .putExtra("Parada", stale).putExtra("Transicion", noEntregado)
                .putExtra("isShipmentStopTransition", true).putExtra("ParadaTraceEstado", "{}");

        Activity sender = send(intent);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sender).getResultCode());
        Intent result = shadowOf(sender).getResultIntent();
        assertTrue(result.getStringExtra("ErrMsg"), result.getStringExtra("ErrMsg").startsWith("La parada no puede pasar de Entregado"));
        assertEquals(3, result.getIntExtra("ErrYNuevoEstado", 0));
        assertEquals(3, server.store().stopState(2001));
    }

    /** J5 offline and J8: kept for the pending-requests service, sent by the stop list's refresh. */
    @Test
    public void withoutConnectionTheChangeIsKeptAndTheStopListsRefreshSendsIt() throws Exception {
        CambioEstadoParada screen = wizard(2003);
        pick(screen, 105);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0);
        idle();
        Intent toSend = shadowOf(screen).getNextStartedActivityForResult().intent;

        String url;
        try (ServerSocket closed = new ServerSocket(0)) {
            url = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("_app_server_url", url).commit();
        Activity sender = send(toSend);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sender).getResultCode());
        assertEquals(sender.getString(R.string.error_no_conecta_guardo_para_mas_tarde), shadowOf(sender).getResultIntent().getStringExtra("ErrMsg"));
        Intent service;
        do { // the wizard's location service comes first
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("PendingRequestsService started", service);
        } while (!service.getComponent().getClassName().equals(PendingRequestsService.class.getName()));
        assertEquals(1, server.store().stopState(2003));

        // What PendingRequestsService keeps of the intent (its insert_new), without its resend loop.
        PendingDataSource pending = new PendingDataSource(RuntimeEnvironment.getApplication());
        pending.open();
        pending.createPending(service.getStringExtra("cambio_estado"), service.getStringExtra("files"));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("_app_server_url", server.baseUrl()).commit();
        ListadoParadas list = start(ListadoParadas.class, stopList(TRIP));
        menu(list, R.id.action_bar_refresh);
        waitFor("the replayed change", () -> server.store().stopState(2003) == 5);
        waitFor("the pending list emptied", () -> pending.getAllPending().isEmpty());
        assertEquals(11, server.store().stopChanges(2003).get(0).get("IdMotivo").getAsInt());
    }
}
