/*
 * A stop's photo registered before its change is confirmed stays out of the pending list;
 * confirming it starts SubirFotos, which uploads the photo, removes the pending row and the file,
 * and ends with a finished notification. setUp logs in against a fresh server and stores the
 * server version the login would store, so the app takes the photo-upload path. The test then
 * drives the service by hand and keeps the main looper running with idleUntil between its checks.
 * tearDown destroys the service if one was built, then stops the session, which also clears the
 * app's static singletons.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.PendingFilesDataSource;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * photo-upload: on a server older than 10.80.14 a stop's photos wait in archivos_a_enviar; once the
 * stop's change is confirmed SubirFotos sends them with subirArchivo and shows its progress.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubirFotosTest {
    /**
     * Logged-in session whose server records what the app uploads; stopped in tearDown.
     */
    private StubSession session;
    private Application app;
    /**
     * Set only once the test builds SubirFotos, so tearDown checks it for null before destroying
     * it.
     */
    private ServiceController<SubirFotos> service;

    @Before
    public void setUp() throws Exception {
        session = StubSession.login("chofer1", "1234");
        app = RuntimeEnvironment.getApplication();
        // What the login stores for a server at 10.80.0.
        app.getSharedPreferences("user_session", Context.MODE_PRIVATE).edit().putString("version_server", "10.80.0").commit();
    }

    @After
    public void tearDown() {
        // The service goes first, then the session, whose stop shuts the server and clears the
        // static singletons.
        if (service != null) service.destroy();
        session.stop();
    }

    @Test
    public void confirmedStopPhotosAreUploadedWithProgressAndDeleted() throws Exception {
        // A small bitmap of one colour compressed to JPEG gives a real image file, which the
        // upload later reports as Jpeg; the NATIVE graphics mode lets Robolectric actually encode
        // it.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        File file = new File(app.getFilesDir(), "IMG_2001_redim_uni.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registers the photo for stop 2001; until that stop's change is confirmed it must not
        // appear among the files pending to send.
        RequestUtils.createArchivoEntidad(2001, "Parada", file.getPath(), "Entrega", "Foto de entrega");
        PendingFilesDataSource pending = new PendingFilesDataSource(app);
        assertTrue("not sent before the change is confirmed", pending.getAllFilesPending().isEmpty());

        // Confirming the stop's files is what starts SubirFotos; Robolectric only records the
        // start, so the test takes the recorded intent and builds the service from it.
        pending.confirmFilesToSend("Parada", 2001);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SubirFotos.class.getName(), started.getComponent().getClassName());
        // create and then startCommand run the service as the system would for a first start
        // (start id 1); it must go foreground with a notification that has a small icon.
        service = Robolectric.buildService(SubirFotos.class, started).create().startCommand(0, 1);
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull(foreground.getSmallIcon());

        // session.uploads() keeps only rows that carry a Metodo, so the seeded files of the stops
        // are not counted; waiting for exactly one means one upload call.
        StubSession.idleUntil("the photo to be stored", () -> session.uploads().size() == 1, 20000);
        JsonObject stored = session.uploads().get(0).getAsJsonObject();
        assertEquals("subirArchivo", stored.get("Metodo").getAsString());
        assertEquals(2001, stored.get("IdEntidad").getAsInt());
        assertEquals("Foto de entrega", stored.get("Descripcion").getAsString());
        assertTrue(stored.get("Jpeg").getAsBoolean());

        // After a successful upload both the pending row and the local file must be gone; each is
        // waited for while the looper keeps running.
        StubSession.idleUntil("the row and the photo to go", () -> pending.getAllFilesPending().isEmpty() && !file.exists(), 10000);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's notification with id 3003 must end with the finished message; it is
        // compared through the app's string resource, so the check does not depend on the locale.
        StubSession.idleUntil("the finished notice", () -> {
            Notification n = shadowOf(manager).getNotification(3003);
            return n != null && app.getString(R.string.msg_carga_finalizada).equals(n.extras.getString(Notification.EXTRA_TEXT));
        }, 10000);
    }
}
