/*
 * Tests the change-password screen, which a login as chofer2 with the stub server's stored
 * password "vencida" leads to. Before each test, a fresh stub server is started, that login runs,
 * the test checks that the next screen is CambiarPassword, and it shows that screen. Tests drive
 * the screen only through its two fields and its confirm button. They then check the server's
 * stored user, the latest toast and UNIApp's logged-in state. The server is stopped after every
 * test.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.TestSession.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import backend.StubServer;

/** change-password: an expired password at login leads to CambiarPassword, which sends cambiarPassword. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

  private StubServer server;
  private CambiarPassword screen;

  @Before
  public void expiredLogin() throws Exception {
    server = TestSession.startServer();
    // The setup expects this login to start CambiarPassword rather than the main menu.
    Intent next = TestSession.login("chofer2", "vencida");
    assertEquals(CambiarPassword.class.getName(), next.getComponent().getClassName());
    screen = TestSession.show(next);
    // The instructions shown on screen must equal the modificar_password_instructions text stored
    // for chofer2 on the server.
    assertEquals(server.store().user("chofer2").get("modificar_password_instructions").getAsString(),
        ((TextView) screen.findViewById(R.id.txt_password_instructions)).getText().toString());
  }

  @After
  public void stop() {
    server.stop();
  }

  /**
   * Fills the first and the confirmation field, then clicks confirm, so both validation and the
   * request go through the screen's own click handling.
   */
  private void type(String first, String second) {
    ((EditText) screen.findViewById(R.id.cambiar_password_et_contrasenha1)).setText(first);
    ((EditText) screen.findViewById(R.id.cambiar_password_et_contrasenha2)).setText(second);
    screen.findViewById(R.id.cambiar_password_btn_confirmar).performClick();
  }

  @Test
  public void newPasswordIsSavedAndTheUserLogsInAgain() {
    // The token is read before confirming because the test expects the app to be logged out
    // afterwards, and this value is then used to check that the server closed that session.
    String token = UNIApp.getToken();
    type("nueva1", "nueva1");
    Intent login = TestSession.nextStarted("the login screen");
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    assertEquals("Contraseña guardada OK.", ShadowToast.getTextOfLatestToast());
    // A successful change both stores the new password and clears the modificar_password flag on
    // the server.
    assertEquals("nueva1", server.store().user("chofer2").get("Password").getAsString());
    assertFalse(server.store().user("chofer2").get("modificar_password").getAsBoolean());
    assertFalse(UNIApp.isLogged());
    // The logout reaches the server later than the screen change, so it is polled until the
    // session for the saved token is closed.
    TestSession.waitUntil("logout sent", () -> !server.store().sessionOpen(token));
  }

  @Test
  public void theServersRefusalIsShown() {
    // Submitting the current password again draws a refusal from the server whose message contains
    // "distinta". The stored password stays unchanged and the app stays logged in.
    type("vencida", "vencida");
    TestSession.waitUntil("the answer", () -> ShadowToast.getTextOfLatestToast() != null
        && ShadowToast.getTextOfLatestToast().contains("distinta"));
    assertEquals("vencida", server.store().user("chofer2").get("Password").getAsString());
    assertTrue(UNIApp.isLogged());
  }

  @Test
  public void leavingTheScreenLogsOut() {
    String token = UNIApp.getToken();
    // Going back from this screen is expected to log out locally and then at the server.
    screen.onBackPressed();
    assertFalse(UNIApp.isLogged());
    TestSession.waitUntil("logout at the server", () -> !server.store().sessionOpen(token));
  }

  @Test
  public void emptyOrDifferentFieldsAreRefusedBeforeAnyRequest() {
    // Empty fields are refused, then differing fields. Both errors are set on the first field.
    type("", "");
    assertEquals("Ingrese al menos un caracter",
        String.valueOf(((EditText) screen.findViewById(R.id.cambiar_password_et_contrasenha1)).getError()));
    type("nueva1", "nueva2");
    assertEquals("Las contraseñas no coinciden",
        String.valueOf(((EditText) screen.findViewById(R.id.cambiar_password_et_contrasenha1)).getError()));
    // The main looper is drained first, so any request or screen change that was queued would show
    // up before the checks that none happened.
    TestSession.idle();
    assertNull(shadowOf(app()).getNextStartedActivity());
    assertEquals("vencida", server.store().user("chofer2").get("Password").getAsString());
  }
}
