/*
 * One Robolectric test of PendingMessages. A Mensaje is saved locally through ManagerMensaje and
 * stays unsent. activateThread starts the sending, and the test polls until chofer1 has no unsent
 * messages. The server's stored message shows what was posted. The recipient "operador - Central
 * de tráfico" arrives as "operador", so only the part before " - " reaches the server.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Mensaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes.ManagerMensaje;

import com.google.gson.JsonObject;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * pending-messages: a chat message written without network stays unsent; PendingMessages sends it
 * with guardarMensaje and marks it sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PendingMessagesTest {
    private StubSession session;
    private Application app;

    @Before
    public void setUp() throws Exception {
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
        // Joda time zone data must be loaded before DateTime.now() is called on the message.
        JodaTimeAndroid.init(app);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void unsentMessageIsSentAndMarkedSent() throws Exception {
        Mensaje mensaje = new Mensaje();
        mensaje.setUsuarioEnvio("chofer1");
        mensaje.setUsuarioDestinatario("operador - Central de tráfico");
        mensaje.setContenido("Demora en el acceso al depósito");
        mensaje.setFechaHoraCreacion(DateTime.now());
        ManagerMensaje.guardarMensaje(app, mensaje);

        // Sending runs apart from the test thread, which is why the check below polls with a
        // 20-second limit.
        PendingMessages.activateThread(app);

        StubSession.idleUntil("the message to be sent", () ->
                ManagerMensaje.obtenerMensajesSinEnviar(app, "chofer1").isEmpty(), 20000);
        JsonObject stored = session.server.store().snapshot("mensajes").get(0).getAsJsonObject();
        assertEquals("operador", stored.get("UsuarioDestinatario").getAsString());
        assertEquals("Demora en el acceso al depósito", stored.get("Contenido").getAsString());
    }
}
