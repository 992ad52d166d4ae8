/*
 * Feeds data messages straight into a MyFirebaseMessagingService built by Robolectric, then checks
 * what follows: a notification with the expected text and title, a stored message, and the
 * activity opened by sending the notification's immutable content intent. An SMS request is
 * checked through the broadcast the app sends once SendDataJob's sendRequest runs. The token tests
 * call onNewToken and FCMTokenSync, then read the server's store or the recorded service start and
 * toast. Each test logs in against its own server, which is stopped afterwards.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ViajeParadaItemReq;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes.ListadoMensajeUsuario;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.mensajes.ManagerMensaje;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.DetalleParadaActivity;

import com.google.firebase.messaging.RemoteMessage;

import net.danlew.android.joda.JodaTimeAndroid;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * push: Firebase hands the data messages to MyFirebaseMessagingService (a test plays Firebase);
 * messages and notices are stored and notified, tapping opens the screen the code names, an SMS
 * request goes to the messenger companion app; the device token is kept and synced.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private StubSession session;
    private Application app;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
        // JodaTimeAndroid is set up with this test's application before the service is built and
        // handles any message.
        JodaTimeAndroid.init(app);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Searches every notification posted in this test for one whose body text matches, and fails
     * the test if there is none.
     */
    private Notification notification(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (text.equals(n.extras.getString(Notification.EXTRA_TEXT))) return n;
        }
        throw new AssertionError("no notification " + text);
    }

    /**
     * Requires the content intent to be immutable, then sends it and returns the activity start
     * Robolectric recorded for it.
     */
    private Intent tap(Notification n) throws Exception {
        assertTrue(shadowOf(n.contentIntent).isImmutable());
        n.contentIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void noticeIsStoredNotifiedAndOpensTheMessages() throws Exception {
        // A notice comes with a notification payload (its body is the text shown) and its data.
        Bundle fcm = new Bundle();
        fcm.putString("gcm.n.e", "1");
        fcm.putString("gcm.n.body", "Cargue combustible antes de salir");
        fcm.putString("isNotificacion", "true");
        fcm.putString("UsuarioEnvio", "Central");
        fcm.putString("Contenido", "Cargue combustible antes de salir");
        service.onMessageReceived(new RemoteMessage(fcm));

        Notification n = notification("Cargue combustible antes de salir");
        assertEquals("Central", n.extras.getString(Notification.EXTRA_TITLE));
        // The notice is stored as one message from Central to the logged-in driver.
        assertEquals(1, ManagerMensaje.obtenerMensajesDeUsuario(app, "Central", "chofer1").size());
        assertEquals(ListadoMensajeUsuario.class.getName(), tap(n).getComponent().getClassName());
    }

    @Test
    public void messageNamingALoadedStopOpensThatStop() throws Exception {
        AtomicBoolean loaded = new AtomicBoolean();
        // Loads the trips first, so stop 2001 is known when the message names it.
        RequestManager.getInstance().queue().add(new ViajeParadaItemReq(loaded::set, null));
        StubSession.idleUntil("the trips", loaded::get, 20000);

        service.onMessageReceived(new RemoteMessage.Builder("central@fcm.googleapis.com")
                .addData("isMensaje", "true").addData("UsuarioEnvio", "Central")
                .addData("Contenido", "El cliente pide entrega antes de las 10 IdParada=2001").build());

        // The text ends with IdParada=2001; tapping must open that stop's detail, with the stop
        // passed as the Parada extra.
        Intent opened = tap(notification("El cliente pide entrega antes de las 10 IdParada=2001"));
        assertEquals(DetalleParadaActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2001, ((Parada) opened.getSerializableExtra("Parada")).getIdParada());
    }

    @Test
    public void smsRequestIsHandedToTheMessenger() throws Exception {
        PackageInfo messenger = new PackageInfo();
        messenger.packageName = "ar.com.alvavio.unigismessenger";
        // The messenger app must look installed for the SMS request to go to its package.
        shadowOf(app.getPackageManager()).installPackage(messenger);
        // The creation date is now, written in UTC in the dd/MM/yyyy HH:mm:ss form.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        service.onMessageReceived(new RemoteMessage.Builder("central@fcm.googleapis.com")
                .addData("numero_sms", "+5491155551234").addData("Contenido", "Su pedido llega hoy")
                .addData("idNotificacion", "9001").addData("fecha_creacion", format.format(new Date())).build());
        // sendRequest is called directly instead of through a job; the request queue must be empty
        // afterwards.
        Robolectric.buildService(SendDataJob.class).create().get().sendRequest();

        StubSession.idleUntil("the SMS request", () -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.moez.QKSMS.CUSTOM_SEND".equals(i.getAction())), 10000);
        Intent sms = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.moez.QKSMS.CUSTOM_SEND".equals(i.getAction())).findFirst().get();
        // The broadcast goes to the messenger's package, with tel, msg and idNoti copied from the
        // message data.
        assertEquals("ar.com.alvavio.unigismessenger", sms.getComponent().getPackageName());
        assertEquals("+5491155551234", sms.getStringExtra("tel"));
        assertEquals("Su pedido llega hoy", sms.getStringExtra("msg"));
        assertEquals("9001", sms.getStringExtra("idNoti"));
        assertTrue(RequestsObjectController.get(app).getRequestsObjects().isEmpty());
    }

    @Test
    public void smsRequestLeavesTheDeviceTimeZoneAsItIs() {
        TimeZone zone = TimeZone.getDefault();
        service.onMessageReceived(new RemoteMessage.Builder("central@fcm.googleapis.com")
                .addData("numero_sms", "+5491155551234").addData("Contenido", "Su pedido llega hoy")
                .addData("fecha_creacion", "01/01/2020 10:00:00").build());
        // Handling a message with a fixed creation date must leave the JVM's default time zone
        // unchanged.
        assertEquals(zone, TimeZone.getDefault());
    }

    @Test
    public void newTokenIsKeptAndSynced() throws Exception {
        service.onNewToken("fcm-token-42");
        // onNewToken stores the token as the device token the app reads back.
        assertEquals("fcm-token-42", UNIApp.getTokenDisp());

        // tokenSync sends the stored token, and the server keeps it under TokensExternos and FCM
        // for the user.
        new FCMTokenSync(app).tokenSync();
        StubSession.idleUntil("the token at the server", () -> session.server.store().user("chofer1").has("TokensExternos"), 10000);
        assertEquals("fcm-token-42", session.server.store().user("chofer1").getAsJsonObject("TokensExternos").get("FCM").getAsString());
    }

    @Test
    public void missingTokenIsRenewedAndTheDriverWarned() {
        // With an empty device token, tokenSync starts DeleteTokenService to get a new one and
        // shows the logout-and-login toast.
        UNIApp.setTokenDisp("");
        new FCMTokenSync(app).tokenSync();
        assertEquals(DeleteTokenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Please Logout and Login again", ShadowToast.getTextOfLatestToast());
    }
}
