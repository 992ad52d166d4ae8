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

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.PendingRequestsService;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingDataSource;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;
import backend.StubServer;

/**
 * The state change: the wizard offers the transitions of the stop's state, runs the steps
 * the chosen one requires and hands it to CambiarEstado, which sends it; a change the server
 * refuses comes back with its reason; without connection it is kept and the stop list's refresh
 * sends it later.
 */
@RunWith(RobolectricTestRunner.class)
public class CambioEstadoParadaTest {

    private final StubServer server = session();

    @After
    public void stopServer() {
        server.stop();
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

    /** The location step (opened by the wizard, request 7015): the point set goes with the change. */
    @Test
    public void theLocationSetOnTheMapGoesWithTheChange() {
        CambioEstadoParada screen = wizard(2003);
        pick(screen, 101); // to "En domicilio", which lets the driver correct the location
        org.robolectric.shadows.ShadowActivity.IntentForResult map = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7015, map.requestCode);
        assertEquals(Map.class.getName(), map.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(map.intent, Activity.RESULT_OK,
                new Intent().putExtra("latitud", "-34.5801").putExtra("longitud", "-58.4302"));

        send(shadowOf(screen).getNextStartedActivityForResult().intent);
        assertEquals(2, server.store().stopState(2003));
        List<JsonObject> changes = server.store().stopChanges(2003);
        JsonObject sent = changes.get(changes.size() - 1).getAsJsonObject("Solicitud");
        assertEquals(-34.5801, sent.get("latitud").getAsDouble(), 1e-9);
        assertEquals(-58.4302, sent.get("longitud").getAsDouble(), 1e-9);
    }

    /** The survey step (request 7005): the answers go with the change and the server keeps them. */
    @Test
    public void theSurveyAnswersGoWithTheChange() {
        CambioEstadoParada screen = wizard(2011); // a pick-up stop
        pick(screen, 108); // to "Retirado", with the survey "Control de retiro"
        org.robolectric.shadows.ShadowActivity.IntentForResult survey = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7005, survey.requestCode);
        EncuestaCambioEstado form = start(EncuestaCambioEstado.class, survey.intent);
        ((android.widget.RadioButton) form.findViewById(100)).setChecked(true); // "Sí"
        form.findViewById(R.id.button_encuesta_siguiente).performClick();
        firstOf(form.findViewById(R.id.encuesta_placeholder_ll), android.widget.EditText.class).setText("Retiro completo");
        form.findViewById(R.id.button_encuesta_siguiente).performClick();
        assertTrue(form.isFinishing());
        shadowOf(screen).receiveResult(survey.intent, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        send(shadowOf(screen).getNextStartedActivityForResult().intent);
        assertEquals(6, server.store().stopState(2011));
        List<String> answers = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : server.store().snapshot("encuestaRespuestas")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("IdParada").getAsInt() == 2011) answers.add(a.get("IdEncuestaPregunta").getAsInt() + ":" + a.get("Respuesta").getAsString());
        }
        assertEquals(2, answers.size());
        assertTrue(answers.toString(), answers.contains("2:Retiro completo"));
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

    /** Stop 2003's change (transition 105, first motive) sent while no server answers: the screen that sent it. */
    private Activity sendWithoutConnection() throws Exception {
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
        return send(toSend);
    }

    /**
     * What PendingRequestsService keeps of the intent it was started with (its insert_new), without
     * its resend loop; then the server answers again.
     */
    private PendingDataSource keptForPendingRequestsService() {
        Intent service;
        do { // the wizard's location service comes first
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull("PendingRequestsService started", service);
        } while (!service.getComponent().getClassName().equals(PendingRequestsService.class.getName()));
        PendingDataSource pending = new PendingDataSource(RuntimeEnvironment.getApplication());
        pending.open();
        pending.createPending(service.getStringExtra("cambio_estado"), service.getStringExtra("files"));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("_app_server_url", server.baseUrl()).commit();
        return pending;
    }

    /** A change made offline: kept for the pending-requests service, sent by the stop list's refresh. */
    @Test
    public void withoutConnectionTheChangeIsKeptAndTheStopListsRefreshSendsIt() throws Exception {
        Activity sender = sendWithoutConnection();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sender).getResultCode());
        assertEquals(sender.getString(R.string.error_no_conecta_guardo_para_mas_tarde), shadowOf(sender).getResultIntent().getStringExtra("ErrMsg"));
        assertEquals(1, server.store().stopState(2003));

        PendingDataSource pending = keptForPendingRequestsService();
        ListadoParadas list = start(ListadoParadas.class, stopList(TRIP));
        menu(list, R.id.action_bar_refresh);
        waitFor("the replayed change", () -> server.store().stopState(2003) == 5);
        waitFor("the pending list emptied", () -> pending.getAllPending().isEmpty());
        assertEquals(11, server.store().stopChanges(2003).get(0).get("IdMotivo").getAsInt());
    }

    /** A stop opened from an NFC read lists its NFC transitions: the one tapped is the one that runs. */
    @Test
    public void afterAnNfcReadTheTappedNfcTransitionIsTheOneThatRuns() throws Exception {
        server.stop();
        StubServer nfc = TestSession.startServer(seed -> {
            for (com.google.gson.JsonElement t : seed.getAsJsonObject("configuracion").getAsJsonObject("maquina").getAsJsonArray("Transiciones")) {
                if (t.getAsJsonObject().get("IdEstadoParadaTransicion").getAsInt() == 105) t.getAsJsonObject().addProperty("ValidarNFC", true);
            }
        });
        try {
            TestSession.login("chofer1", "1234");
            loadTrips();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CambioEstadoParada.class)
                    .putExtras(stopDetail(2003).getExtras()).putExtra("is_nfc_readed", true);
            CambioEstadoParada screen = start(CambioEstadoParada.class, intent);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            pick(screen, 105); // the one NFC transition; the regular list is 101 (the map) and 106
            AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull("105's reasons asked", reasons);
            assertEquals("Cliente ausente", reasons.getListView().getItemAtPosition(0).toString());
        } finally {
            nfc.stop();
        }
    }

    /** Back from the survey's second question: the first one's boxes, ticked again, replace the ones stored before. */
    @Test
    public void theBoxesTickedAgainAfterGoingBackReplaceTheOnesStoredBefore() {
        CambioEstadoParada screen = wizard(2011);
        pick(screen, 108); // to "Retirado", with the survey "Control de retiro"
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ((Maquina.Encuesta) intent.getSerializableExtra("Encuesta")).Preguntas.get(0).Tipo = 2; // its "Sí" and "No" as boxes
        EncuestaCambioEstado form = start(EncuestaCambioEstado.class, intent);
        android.view.ViewGroup options = form.findViewById(R.id.encuesta_placeholder_ll);
        ((android.widget.CheckBox) options.getChildAt(0)).setChecked(true);
        ((android.widget.CheckBox) options.getChildAt(1)).setChecked(true);
        form.findViewById(R.id.button_encuesta_siguiente).performClick();
        form.onBackPressed();
        ((android.widget.CheckBox) options.getChildAt(0)).setChecked(true); // "Sí" alone
        form.findViewById(R.id.button_encuesta_siguiente).performClick();
        firstOf(options, android.widget.EditText.class).setText("Retiro completo");
        form.findViewById(R.id.button_encuesta_siguiente).performClick();

        assertTrue(form.isFinishing());
        List<String> answers = new java.util.ArrayList<>();
        for (Parada.ParadaEncuestaRespuesta r : ((Parada.ParadaEncuestaSolucion) shadowOf(form).getResultIntent().getSerializableExtra("EncuestaSolucion")).Respuestas) {
            answers.add(r.Respuesta);
        }
        assertEquals(java.util.Arrays.asList("Sí", "Retiro completo"), answers);
    }

    /** The stop list left before the server answers the change its refresh sends. */
    @Test
    public void aChangeTheRefreshSendsLeavesTheQueueThoughTheListIsLeftBeforeTheAnswer() throws Exception {
        sendWithoutConnection();
        PendingDataSource pending = keptForPendingRequestsService();
        ActivityController<ListadoParadas> list = Robolectric.buildActivity(ListadoParadas.class, stopList(TRIP)).setup();
        idle();
        Toolbar toolbar = firstOf(list.get().getWindow().getDecorView(), Toolbar.class);
        list.get().onOptionsItemSelected(toolbar.getMenu().findItem(R.id.action_bar_refresh));
        list.pause().stop().destroy(); // back, before the answer
        waitFor("the replayed change", () -> server.store().stopState(2003) == 5);
        waitFor("the pending list emptied", () -> pending.getAllPending().isEmpty());
    }
    /**
     * Request 7009: a transition with an alternative shows the stop's items first; the
     * button named after the alternative ("No entregado") changes to it, which asks its reason.
     */
    @Test
    public void theAlternativesButtonOnTheItemsChangesToTheAlternativeTransition() {
        CambioEstadoParada screen = wizard(2002);
        pick(screen, 110); // Entregado, with "No entregado" (104) as its alternative
        org.robolectric.shadows.ShadowActivity.IntentForResult items = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(7009, items.requestCode);
        ListadoParadaItemsAlternativo list = start(ListadoParadaItemsAlternativo.class, items.intent);
        ListView lv = list.findViewById(R.id.list_parada_items_main);
        assertEquals(3, lv.getCount()); // the stop's two items and the footer
        android.widget.Button alternative = list.findViewById(R.id.b_footer_cancelar);
        assertEquals("No entregado", alternative.getText().toString());
        alternative.performClick();
        assertTrue(list.isFinishing());
        shadowOf(screen).receiveResult(items.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();

        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the alternative's reasons", reasons);
        assertEquals("Cliente ausente", reasons.getListView().getItemAtPosition(0).toString());
    }

    /** A transition with a customer message: once changed, the SMS goes to the stop's phone (preference TelefonoSMS 1). */
    @Test
    public void aChangeWithACustomerMessageSendsItBySms() throws Exception {
        CambioEstadoParada screen = wizard(2002);
        pick(screen, 111);
        Activity sender = send(shadowOf(screen).getNextStartedActivityForResult().intent);
        assertEquals(3, server.store().stopState(2002));
        org.robolectric.shadows.ShadowActivity.IntentForResult sms = shadowOf(sender).getNextStartedActivityForResult();
        assertEquals(7019, sms.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.SEND_SMS);
        smsService();
        Activity smsScreen = start(ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.SMSSendActivity.class, sms.intent);
        assertEquals(Activity.RESULT_OK, shadowOf(smsScreen).getResultCode());
        org.robolectric.shadows.ShadowSmsManager.TextMultipartParams sent =
                shadowOf(android.telephony.SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
        assertEquals("01148245566", sent.getDestinationAddress()); // the stop's phone, as the app dials it
        assertEquals("Su pedido REM-0001-00014002 fue entregado.", String.join("", sent.getParts()));
    }

    /**
     * The contactless signature: the stop and transition go encrypted by the server in the
     * QR's link; once the customer signed (the QR screen continues) the change is sent.
     */
    @Test
    public void aContactlessSignatureShowsTheServersLinkAndThenSendsTheChange() {
        CambioEstadoParada screen = wizard(2002);
        pick(screen, 112);
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = {null};
        waitFor("the QR screen", () -> { // the server's answer comes first (what the login left to start is passed over)
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            if (next != null && next.requestCode == 7003) started[0] = next;
            return started[0] != null;
        });
        org.robolectric.shadows.ShadowActivity.IntentForResult qr = started[0];
        assertEquals(ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.QRGeneratorActivity.class.getName(), qr.intent.getComponent().getClassName());
        String link = qr.intent.getStringExtra("StringToQR");
        String base = ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils.getContactlessBaseUrl();
        assertTrue(link, link.startsWith(base) && link.length() > base.length() + 20);

        shadowOf(screen).receiveResult(qr.intent, qr.intent.getIntExtra("ContinueCode", 0), new Intent());
        send(shadowOf(screen).getNextStartedActivityForResult().intent);
        assertEquals(3, server.store().stopState(2002));
    }

    /**
     * "Entregar" (102) at stop 2002 through the wizard's own steps, the quantities
     * (7011), the collection (7013) and the delivery (7014): once sent, what was collected rides
     * on the trip and what was delivered stays at the stop, so the next stop's delivery offers
     * the former and not the latter.
     */
    @Test
    public void collectedResourcesGoOntoTheTripAndDeliveredOnesStayAtTheStop() {
        CambioEstadoParada screen = wizard(2002);
        pick(screen, 102);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dialog_seleccionar_fp).performClick(); // its first payment form, Contado
        org.robolectric.shadows.ShadowActivity.IntentForResult step = next(screen, 7011);
        ValidacionCantidades quantities = start(ValidacionCantidades.class, step.intent);
        quantities.findViewById(R.id.cambio_estado_b_borrar).performClick(); // the items as agreed
        shadowOf(screen).receiveResult(step.intent, shadowOf(quantities).getResultCode(), shadowOf(quantities).getResultIntent());

        step = next(screen, 7013);
        assertEquals(1, step.intent.getIntExtra("Modo", 0));
        ValidaRecursos collection = resources(step.intent, 2); // 3 pallets and precinto 000452 wait at the stop
        tick(collection, "Pallet", "2"); // 2 of the 3
        tick(collection, "Precinto 000452", null);
        collection.findViewById(R.id.activity_valida_recursos_continuar).performClick();
        shadowOf(screen).receiveResult(step.intent, shadowOf(collection).getResultCode(), shadowOf(collection).getResultIntent());

        step = next(screen, 7014);
        assertEquals(2, step.intent.getIntExtra("Modo", 0));
        ValidaRecursos delivery = resources(step.intent, 4); // the trip's 8 pallets and precintos 000451-000453
        tick(delivery, "Pallet", "4");
        tick(delivery, "Precinto 000451", null);
        delivery.findViewById(R.id.activity_valida_recursos_continuar).performClick();
        shadowOf(screen).receiveResult(step.intent, shadowOf(delivery).getResultCode(), shadowOf(delivery).getResultIntent());

        send(next(screen, 7010).intent);
        assertEquals(3, server.store().stopState(2002));
        assertEquals("[201x1, 211x1, 221x6, 232x1, 233x1]", held(server, "viajeRecursos", "IdViaje", TRIP)); // 8 + 2 - 4 pallets
        assertEquals("[221x5, 231x1]", held(server, "paradaRecursos", "IdParada", 2002)); // 3 - 2 + 4 pallets

        // The delivery of the trip's next pending stop, as the wizard opens it for the same transition.
        Intent nextStop = new Intent(step.intent).putExtra("Parada", stop(2003));
        List<String> shown = new java.util.ArrayList<>();
        for (android.view.View row : rows(resources(nextStop, 3).findViewById(R.id.recycler_view))) shown.add(String.join(" ", texts(row)));
        java.util.Collections.sort(shown);
        assertEquals("[Pallet Arlog 1,00 x 1,20 Cantidad entregada: 0 Cantidad disponible: 6, Precinto 000452, Precinto 000453]", shown.toString());
    }

    /** The next activity the wizard starts for result (the login's late main menu, started plainly, is passed over). */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult next(Activity screen, int requestCode) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(screen).getNextStartedActivityForResult();
            assertNotNull("request " + requestCode + " started", started);
        } while (started.requestCode < 0);
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** The phone's SMS service, which Robolectric lacks: answers with defaults (SmsManager's own shadow records what is sent). */
    @SuppressWarnings("unchecked")
    private static void smsService() throws Exception {
        Class<? extends android.os.IInterface> isms = (Class<? extends android.os.IInterface>) Class.forName("com.android.internal.telephony.ISms");
        org.robolectric.shadows.ShadowServiceManager.addBinderService("isms", isms, org.robolectric.util.ReflectionHelpers.createDeepProxy(isms));
    }
}
