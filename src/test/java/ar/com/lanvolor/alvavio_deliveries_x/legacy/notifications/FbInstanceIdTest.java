/*
 * Logs in through the login screen with the shared TestSession helpers, then plays the host for
 * the token services. renewedToken skips started services until it finds DeleteTokenService, runs
 * it and waits for a new device token. The test then fires Firebase's instance-id event at
 * FbInstanceId, logs out from the menu, logs in again, and waits until the server's store holds
 * the renewed token under TokensExternos and FCM. The server the test started is stopped
 * afterwards.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.notifications;

import static ar.com.lanvolor.alvavio_deliveries_x.TestSession.app;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity;
import backend.StubServer;

/** token-refresh: Firebase's refresh event renews the device token, which the next login registers. */
@RunWith(RobolectricTestRunner.class)
public class FbInstanceIdTest {

    private StubServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /** Runs the DeleteTokenService the app started, as the host would, until it stores a new token. */
    private static String renewedToken(String old) {
        Intent started;
        do {
            // Takes the recorded service starts in order and skips any other service until it
            // reaches DeleteTokenService's.
            started = shadowOf(app()).getNextStartedService();
        } while (!DeleteTokenService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(DeleteTokenService.class, started).create().startCommand(0, 1);
        // The token counts as renewed only when it is non-empty and differs from old, so an empty
        // old just waits for the first token.
        TestSession.waitUntil("a new device token", () -> !UNIApp.getTokenDisp().isEmpty() && !UNIApp.getTokenDisp().equals(old));
        return UNIApp.getTokenDisp();
    }

    @Test
    public void aRefreshedTokenIsRenewedAndTheNextLoginRegistersIt() throws Exception {
        server = TestSession.startServer();
        MainMenuActivity menu = TestSession.show(TestSession.login("chofer1", "1234"));
        // The first login held no device token and asked for one.
        String old = renewedToken("");

        Robolectric.buildService(FbInstanceId.class, new Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT))
                .create().startCommand(0, 1);
        String renewed = renewedToken(old);

        // Logging out opens the login screen; clearing the recorded toasts before the second login
        // means the final check sees only toasts shown from then on.
        shadowOf(menu).clickMenuItem(R.id.action_bar_logout);
        TestSession.nextStarted("the login screen");
        ShadowToast.reset();
        TestSession.login("chofer1", "1234");
        // The second login carries the renewed token to the server, which stores it for the user.
        TestSession.waitUntil("the new token at the server", () -> server.store().user("chofer1").has("TokensExternos")
                && renewed.equals(server.store().user("chofer1").getAsJsonObject("TokensExternos").get("FCM").getAsString()));
        assertFalse(ShadowToast.showedToast("Please Logout and Login again"));
    }
}
