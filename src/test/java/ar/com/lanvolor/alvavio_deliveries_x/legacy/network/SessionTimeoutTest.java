/*
 * Robolectric tests for session expiry. Each test starts the stub server, logs in and keeps the
 * token. loggedInHoursAgo backdates loginTime in the user_session preferences. check_login, or the
 * foreground check run when an activity resumes, compares that time against the 12-hour limit. On
 * expiry the app shows a toast, opens LoginActivity, clears the logged-in state and closes the
 * session at the server, which is polled through the token.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.network;

import static ar.com.lanvolor.alvavio_deliveries_x.TestSession.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;
import backend.StubServer;

/** session-timeout: SessionManager.check_login and the foreground check UNIApp registers. */
@RunWith(RobolectricTestRunner.class)
public class SessionTimeoutTest {

  private StubServer server;
  private Intent menu;
  private String token;

  @Before
  public void login() throws Exception {
    server = TestSession.startServer();
    menu = TestSession.login("chofer1", "1234");
    token = UNIApp.getToken();
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * The offset is computed in long arithmetic. For example, 13 hours is 13 × 3,600,000 =
   * 46,800,000 ms before now.
   */
  private void loggedInHoursAgo(int hours) {
    app().getSharedPreferences("user_session", 0).edit()
        .putLong("loginTime", System.currentTimeMillis() - hours * 3600_000L).commit();
  }

  @Test
  public void anExpiredSessionIsLoggedOutByCheckLogin() {
    loggedInHoursAgo(13); // the seed's SessionTimeOut: 12 hours
    new SessionManager(app()).check_login();
    assertEquals(app().getString(R.string.error_maximo_tiempo_sesion_expirado), ShadowToast.getTextOfLatestToast());
    assertEquals(LoginActivity.class.getName(), TestSession.nextStarted("login").getComponent().getClassName());
    assertFalse(UNIApp.isLogged());
    TestSession.waitUntil("logout at the server", () -> !server.store().sessionOpen(token));
  }

  @Test
  public void aSessionWithinItsTimeStays() {
    // At 11 hours, one hour inside the limit, no screen may be opened and the user stays logged
    // in.
    loggedInHoursAgo(11);
    new SessionManager(app()).check_login();
    assertNull(shadowOf(app()).getNextStartedActivity());
    assertTrue(UNIApp.isLogged());
  }

  @Test
  public void returningToTheForegroundAfterTheLimitLogsOut() {
    ActivityController<MainMenuActivity> screen = Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
    // Pausing and stopping the screen puts the app in the background. The second of idling lets
    // posted callbacks run before the login time is moved back.
    screen.pause().stop();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    loggedInHoursAgo(13);
    // Bringing the screen back runs the foreground check, which now sees 13 hours and logs out.
    screen.start().resume();
    TestSession.idle();
    assertFalse(UNIApp.isLogged());
    TestSession.waitUntil("logout at the server", () -> !server.store().sessionOpen(token));
  }
}
