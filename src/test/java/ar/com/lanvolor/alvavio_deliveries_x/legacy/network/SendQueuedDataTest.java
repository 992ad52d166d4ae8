/*
 * Robolectric tests for SendQueuedData. Two rows are queued in datos_a_enviar with the
 * guardarMensaje method. startQueueService then finds, among the services UNIApp.startServices
 * starts, the SendQueuedData intent and runs it. Polling watches the queue size while the stub
 * server's mensajes collection shows what arrived. A refused row must stay, with its priority
 * changed, while accepted rows still go out.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineData;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.OfflineDataSource;

import com.google.gson.JsonArray;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.List;

/**
 * offline-queue: SendQueuedData, started with the app's services, posts the rows of datos_a_enviar
 * to their method and deletes those the server accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class SendQueuedDataTest {
    private StubSession session;
    private Application app;
    private OfflineDataSource rows;
    private ServiceController<SendQueuedData> service;

    @Before
    public void setUp() throws Exception {
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
        rows = new OfflineDataSource(app);
        rows.open();
    }

    @After
    public void tearDown() {
        // Destroys the service so its sending stops before the session and server shut down.
        if (service != null) service.destroy();
        session.stop();
    }

    /**
     * Wraps the text in a "mensaje" object, the shape guardarMensaje rows carry.
     */
    private String message(String text) throws Exception {
        return new JSONObject().put("mensaje", new JSONObject()
                .put("UsuarioEnvio", "chofer1").put("UsuarioDestinatario", "operador").put("Contenido", text)).toString();
    }

    /** The service UNIApp.startServices started, run as Android would. */
    private void startQueueService() {
        UNIApp.startServices();
        Intent started;
        // Skips other started services until SendQueuedData's intent appears. If the intents run
        // out first, it fails.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (SendQueuedData.class.getName().equals(started.getComponent().getClassName())) {
                service = Robolectric.buildService(SendQueuedData.class, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("SendQueuedData not started");
    }

    @Test
    public void queuedRowsArePostedToTheirMethodAndDeleted() throws Exception {
        rows.newQueuedReq(message("Salgo del depósito"), "guardarMensaje");
        rows.newQueuedReq(message("Llego en 10 minutos"), "guardarMensaje");
        startQueueService();

        StubSession.idleUntil("the queue to drain", () -> rows.getAllQueuedReq().isEmpty(), 20000);
        JsonArray stored = session.server.store().snapshot("mensajes");
        // Both rows are accepted, and the first queued reaches the server first.
        assertEquals(2, stored.size());
        assertEquals("Salgo del depósito", stored.get(0).getAsJsonObject().get("Contenido").getAsString());
    }

    @Test
    public void refusedRowWaitsBehindTheOthersWhileTheyAreSent() throws Exception {
        // The empty message is queued first and is the one the server refuses.
        rows.newQueuedReq(message(""), "guardarMensaje");
        rows.newQueuedReq(message("Entrega completa"), "guardarMensaje");
        startQueueService();

        StubSession.idleUntil("the accepted row to go", () -> rows.getAllQueuedReq().size() == 1, 20000);
        List<OfflineData> left = rows.getAllQueuedReq();
        assertEquals("", left.get(0).getData().getJSONObject("mensaje").getString("Contenido"));
        // After the refusal the row's priority reads 2. The accepted row queued behind it still
        // goes out.
        assertEquals(2, left.get(0).getPriority());
        assertEquals(1, session.server.store().snapshot("mensajes").size());
    }
}
