/*
 * Covers the QR screen in its two uses: the driver's own QR from the main menu, and the
 * contactless-signature link for stop 2001. contactless builds the screen with the link, titles,
 * ContinueCode 8000, RetryCode 8005 and sharing enabled. awaitQr then waits until the QR card is
 * visible and its image holds a drawable. Tests press next, back, share or mail and check the
 * result code, the started Intent or the server's tables. The signature test marks the stop signed
 * in the server's store and runs PullJobRunner so the screen learns of it. Each test's server is
 * stopped in tearDown.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner;

import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.await;
import static ar.com.lanvolor.alvavio_deliveries_x.DriverSession.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobRunner;
import ar.com.lanvolor.alvavio_deliveries_x.DriverSession;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import backend.BackgroundHandlers;
import backend.StubServer;

/** qr-display: the driver's QR from the main menu; the contactless-signature QR of a stop's state change. */
@RunWith(RobolectricTestRunner.class)
public class QRGeneratorTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DriverSession.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(QRGeneratorActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitQr(QRGeneratorActivity qr) {
        await("the QR drawn", () -> qr.findViewById(R.id.cv_qr_datos).getVisibility() == View.VISIBLE);
        // A visible card alone is not enough; the image must also hold a drawable, showing a QR
        // was actually set.
        assertNotNull(((ImageView) qr.findViewById(R.id.imageViewQR)).getDrawable());
    }

    @Test
    public void driverQrFromTheMainMenu() {
        // With isSharable false and no link or codes, the screen shows the driver's QR and offers
        // no next step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRGeneratorActivity.class).putExtra("isSharable", false);
        QRGeneratorActivity qr = Robolectric.buildActivity(QRGeneratorActivity.class, intent).setup().get();
        awaitQr(qr);
        assertEquals("ID: 501", text(qr, R.id.txt_login_conductor));
        assertEquals("Nombre: Juan Pérez", text(qr, R.id.txt_nombre_conductor));
        assertFalse("the spinner hidden with the loader", qr.findViewById(R.id.progressBar_qr).isShown());
        // The next button must be GONE, not just invisible.
        assertEquals(View.GONE, qr.findViewById(R.id.activity_qr_generator_bt_siguiente).getVisibility());
        assertFalse("no e-mail sharing here", qr.findViewById(R.id.activity_qr_generator_nameless_email_share_button).isShown());
    }

    /** As CambioEstadoParada.launchContactless opens it for stop 2001. */
    private QRGeneratorActivity contactless() {
        Parada parada = new Parada();
        parada.setIdParada(2001);
        // The link is the contactless base URL plus a token. ContinueCode and RetryCode are the
        // result codes the screen is expected to return for continuing and for retrying.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRGeneratorActivity.class)
                .putExtra("StringToQR", RequestUtils.getContactlessBaseUrl() + "QjRGMkE5")
                .putExtra("Titulo", "Link Contactless: ")
                .putExtra("TituloTB", "Contactless")
                .putExtra("ContinueCode", 8000)
                .putExtra("RetryCode", 8005)
                .putExtra("Parada", parada)
                .putExtra("isSharable", true);
        QRGeneratorActivity qr = Robolectric.buildActivity(QRGeneratorActivity.class, intent).setup().get();
        awaitQr(qr);
        return qr;
    }

    @Test
    public void contactlessContinuesOnceTheCustomerSigned() throws Exception {
        QRGeneratorActivity qr = contactless();
        // Pressing next before the customer has signed must leave the screen open.
        qr.findViewById(R.id.activity_qr_generator_bt_siguiente).performClick();
        assertFalse("no signature yet", qr.isFinishing());

        // Marks stop 2001 as signed in the server's store.
        BackgroundHandlers.firmar(server.store(), 2001);
        // The pull job runs on its own thread for stop 2001. The screen then replaces the
        // driver-name text with the success message, which the next line waits for.
        Thread job = PullJobRunner.run(new Intent().putExtra("maxCountValue", 300).putExtra("IdParada", 2001));
        await("the signature seen", () -> text(qr, R.id.txt_nombre_conductor).equals(qr.getString(R.string.msg_operacion_ok)));
        // Waits up to five seconds for the job's thread to end before the screen is used again.
        job.join(5000);
        qr.findViewById(R.id.activity_qr_generator_bt_siguiente).performClick();
        // Once the signature is seen, next returns ContinueCode 8000.
        assertEquals(8000, shadowOf(qr).getResultCode());
    }

    /** The bare contactless link closes the screen at once, asking for the retry; nothing is left listening. */
    @Test
    public void theBareContactlessLinkClosesAndLeavesNoReceiver() {
        Parada parada = new Parada();
        parada.setIdParada(2001);
        // The base URL with no token after it makes the screen finish during create.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QRGeneratorActivity.class)
                .putExtra("StringToQR", RequestUtils.getContactlessBaseUrl())
                .putExtra("ContinueCode", 8000)
                .putExtra("RetryCode", 8005)
                .putExtra("Parada", parada);
        // Finishing in onCreate, the screen goes from onCreate straight to onDestroy.
        ActivityController<QRGeneratorActivity> controller = Robolectric.buildActivity(QRGeneratorActivity.class, intent).create();
        QRGeneratorActivity qr = controller.get();
        // RetryCode 8005 is already set as the result once create has run.
        assertEquals(8005, shadowOf(qr).getResultCode());
        // Destroying runs the remaining teardown; a receiver still registered after it would be
        // found by the loop below.
        controller.destroy();
        // The QR card is still expected visible with a drawable, even though the screen finished
        // during create.
        awaitQr(qr);
        // No receiver of the application may be the screen's UpdateReceiver once it is destroyed.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse("a receiver left registered", w.getBroadcastReceiver() instanceof QRGeneratorActivity.UpdateReceiver);
        }
    }

    @Test
    public void backBeforeTheSignatureAsksForARetry() {
        QRGeneratorActivity qr = contactless();
        // Going back before the signature returns RetryCode 8005.
        qr.findViewById(R.id.activity_qr_generator_bt_atras).performClick();
        assertEquals(8005, shadowOf(qr).getResultCode());
    }

    @Test
    public void linkIsSharedAsText() {
        QRGeneratorActivity qr = contactless();
        qr.findViewById(R.id.activity_qr_generator_bt_share).performClick();
        // Sharing starts a chooser that wraps an ACTION_SEND Intent whose text is exactly the
        // link.
        Intent chooser = shadowOf(qr).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(RequestUtils.getContactlessBaseUrl() + "QjRGMkE5", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void linkGoesByMailToTheTypedAddress() {
        // The server's configuration allows sharing the link by e-mail.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_session", Context.MODE_PRIVATE).edit()
                .putBoolean("ContactlessViaMail", true).commit();
        // The mail flag is written to "user_session" before the screen is built.
        QRGeneratorActivity qr = contactless();
        View enviar = qr.findViewById(R.id.activity_qr_generator_nameless_email_share_button);
        enviar.performClick();
        // Sending with an empty address is refused with a message on screen.
        await("the empty address refused", () -> screen(qr).contains("Ingresa un email valido"));

        ((EditText) qr.findViewById(R.id.activity_qr_generator_nameless_email_share_edit_text)).setText("compras@almacendonluis.com.ar");
        enviar.performClick();
        // A valid address sends the notification, and the address field is then hidden.
        await("the sending confirmed", () -> screen(qr).contains(qr.getString(R.string.txt_enviando_notificacion)));
        assertFalse(qr.findViewById(R.id.activity_qr_generator_nameless_email_share_edit_text).isShown());
        // The server keeps exactly one notification, carrying the typed address and the same link
        // shown in the QR.
        JsonArray enviados = server.store().snapshot("notificacionesContactless");
        assertEquals(1, enviados.size());
        assertEquals("compras@almacendonluis.com.ar", enviados.get(0).getAsJsonObject().get("email").getAsString());
        assertEquals(RequestUtils.getContactlessBaseUrl() + "QjRGMkE5", enviados.get(0).getAsJsonObject().get("link").getAsString());
    }
}
