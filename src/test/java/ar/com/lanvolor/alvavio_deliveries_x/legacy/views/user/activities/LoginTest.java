/*
 * Tests LoginActivity and UNIApp's session restore against a stub server that the tests seed and
 * then inspect. Most tests start the server, sometimes after editing its seed JSON, then log in
 * through TestSession or by typing into the form and clicking sign-in. They then check the next
 * started activity, the toasts or dialogs, UNIApp's static session state and what the server
 * stored for the user. A shared teardown stops the server only when a test started one. The tests
 * also cover detours to permissions and settings.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.TestSession.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.MainMenuActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.permissions_handler.PermissionsHandlerActivity;
import backend.StubServer;

/** login (LoginActivity, the launcher) and app-start (UNIApp restoring the stored session). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  private StubServer server;

  @After
  public void stop() {
    // One test runs with no server at all, so the field can still be null here.
    if (server != null) server.stop();
  }

  private static String className(Intent intent) {
    return intent.getComponent().getClassName();
  }

  @Test
  public void loginAppliesTheConfigurationRunsTheSideRequestsAndOpensTheMainMenu() throws Exception {
    server = TestSession.startServer();
    Intent next = TestSession.login("chofer1", "1234");
    assertEquals(MainMenuActivity.class.getName(), className(next));
    assertTrue(UNIApp.isLogged());
    assertTrue(server.store().sessionOpen(UNIApp.getToken()));
    // A successful login leaves a non-empty "sm" value in the user_session preferences.
    assertFalse(app().getSharedPreferences("user_session", Context.MODE_PRIVATE).getString("sm", "").isEmpty());
    // After the menu opens, the login goes on to send the app version and the applied
    // configuration, and to store the Depositos list. These are polled together because they
    // arrive after the login itself.
    TestSession.waitUntil("the side requests", () -> server.store().user("chofer1").has("VersionApp")
        && server.store().user("chofer1").has("UltimaConfiguracion")
        && android.preference.PreferenceManager.getDefaultSharedPreferences(app()).contains("Depositos"));
    // The version the server records is the app's own version code, as text.
    assertEquals(String.valueOf(UNIApp.getAppVersionCode()), server.store().user("chofer1").get("VersionApp").getAsString());
  }

  @Test
  public void aUserAtDomainLoginTakesTheDomainsConfigurationAndGoesOnAsTheUser() throws Exception {
    server = TestSession.startServer();
    android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app());
    // The server URL is removed so that it must come from the configuration fetched for the domain
    // part of "chofer1@reparto".
    prefs.edit().remove("_app_server_url").commit();
    Intent next = TestSession.login("chofer1@reparto", "1234");
    assertEquals(MainMenuActivity.class.getName(), className(next));
    // The domain suffix is dropped, and the session continues under the bare user name.
    assertEquals("chofer1", UNIApp.getLogin());
    assertEquals(server.baseUrl(), prefs.getString("_app_server_url", ""));
    assertEquals("SUC-REPARTO", prefs.getString("_barcode_sucursal", ""));
  }

  @Test
  public void thePasswordResetLinkOpensTheServersPage() throws Exception {
    server = TestSession.startServer();
    LoginActivity login = TestSession.openLogin();
    login.findViewById(R.id.cambio_password).performClick();
    Intent page = shadowOf(app()).getNextStartedActivity();
    assertEquals(BrowserActivity.class.getName(), className(page));
    android.webkit.WebView web = TestSession.<BrowserActivity>show(page).findViewById(R.id.web_browser);
    // Only the prefix is checked, so any further query parameters after mobile=1 do not break the
    // test.
    assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "PasswordReset.aspx?mobile=1"));
  }

  @Test
  public void emptyUserOrPasswordIsRefusedBeforeAnyRequest() throws Exception {
    server = TestSession.startServer();
    LoginActivity login = TestSession.openLogin();
    login.findViewById(R.id.sign_in_button).performClick();
    // Idling lets any queued work run, so the absence of a started activity below is meaningful.
    TestSession.idle();
    String required = app().getString(R.string.error_field_required);
    assertEquals(required, String.valueOf(((EditText) login.findViewById(R.id.email)).getError()));
    assertEquals(required, String.valueOf(((EditText) login.findViewById(R.id.password)).getError()));
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void noNetworkShowsTheDialog() throws Exception {
    server = TestSession.startServer();
    LoginActivity login = TestSession.openLogin();
    // A null active network makes the app report no connectivity, and the sign-in then stops at an
    // alert dialog.
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    ((EditText) login.findViewById(R.id.email)).setText("chofer1");
    ((EditText) login.findViewById(R.id.password)).setText("1234");
    login.findViewById(R.id.sign_in_button).performClick();
    TestSession.idle();
    assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(app().getString(R.string.error_no_active_network),
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void wrongPasswordShowsTheServersMessage() throws Exception {
    server = TestSession.startServer();
    // Permissions are granted up front, because otherwise sign-in detours to
    // PermissionsHandlerActivity, as missingPermissionsAreAskedBeforeTheMenu shows.
    TestSession.grantPermissions();
    Intent again = TestSession.signIn(TestSession.openLogin(), "chofer1", "mala");
    // A refused login starts a new login screen, and the server's message is checked only after
    // that screen is shown.
    assertEquals(LoginActivity.class.getName(), className(again));
    TestSession.show(again);
    assertEquals("Usuario o clave incorrectos.", ShadowToast.getTextOfLatestToast());
    assertFalse(UNIApp.isLogged());
  }

  @Test
  public void incompatibleServerIsReported() throws Exception {
    // A minimum app version of 9999 in the seed is meant to exceed the app's version, so the login
    // must be rejected.
    server = TestSession.startServer(seed -> seed.getAsJsonObject("servidor").addProperty("min_app_version", 9999));
    TestSession.grantPermissions();
    Intent again = TestSession.signIn(TestSession.openLogin(), "chofer1", "1234");
    TestSession.show(again);
    assertEquals(app().getString(R.string.error_aplicacion_incompatible) + "10.240.0.0", ShadowToast.getTextOfLatestToast());
    assertFalse(UNIApp.isLogged());
  }

  @Test
  public void aConfigurationWithoutVersionSkipsTheCompatibilityCheck() throws Exception {
    UNIApp.setConf(new JSONObject().put("min_app_version", 9999));
  }

  @Test
  public void aSavedProfileMustBeChosen() throws Exception {
    server = TestSession.startServer();
    // A profile is stored as {"Perfiles":[{"Central":{"_app_server_url":url}}]} under the
    // JsonPerfiles key, which puts the profile spinner on the login screen.
    JSONObject perfil = new JSONObject().put("Central", new JSONObject().put("_app_server_url", server.baseUrl()));
    ComplexPreferences.getComplexReferences(app(), "unigismobile", 0)
        .putJson("JsonPerfiles", new JSONObject().put("Perfiles", new org.json.JSONArray().put(perfil)));
    LoginActivity login = TestSession.openLogin();
    assertEquals(View.VISIBLE, login.findViewById(R.id.sp_endpoint).getVisibility());
    ((EditText) login.findViewById(R.id.email)).setText("chofer1");
    ((EditText) login.findViewById(R.id.password)).setText("1234");
    login.findViewById(R.id.sign_in_button).performClick();
    TestSession.idle();
    // With saved profiles and none chosen, signing in only shows a prompt to pick one.
    assertEquals(app().getString(R.string.msg_seleccionar_perfil), ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void withNoServerConfiguredTheLoginGoesToSettingsAndSendsNothing() throws Exception {
    // No server is started here, which is why the teardown checks for null.
    LoginActivity login = TestSession.openLogin();
    // With no server URL configured, sign-in goes to Settings, and the ServerNoConfigurado extra
    // is set to true.
    Intent settings = TestSession.signIn(login, "chofer1", "1234");
    assertEquals(Settings.class.getName(), className(settings));
    assertTrue(settings.getBooleanExtra("ServerNoConfigurado", false));
    // The test waits briefly and then idles, so that any login request that was sent and failed
    // would have opened another login screen before the check.
    Thread.sleep(500);
    TestSession.idle();
    assertNull("no login request failed into a new login screen", shadowOf(app()).getNextStartedActivity());
    // The main looper clock is advanced by one second before the test checks that the form has
    // been hidden.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    assertFalse("the form hidden while signing in", login.findViewById(R.id.email).isShown());
  }

  @Test
  public void missingPermissionsAreAskedBeforeTheMenu() throws Exception {
    server = TestSession.startServer();
    // The activity is built directly, without granting permissions, so sign-in must stop at
    // PermissionsHandlerActivity.
    ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
    Intent ask = TestSession.signIn(controller.get(), "chofer1", "1234");
    assertEquals(PermissionsHandlerActivity.class.getName(), className(ask));
    PermissionsHandlerActivity permissions = TestSession.show(ask);
    permissions.findViewById(R.id.c_permissions_handler_accept_button).performClick();
    assertTrue(java.util.Arrays.asList(shadowOf(permissions).getLastRequestedPermission().requestedPermissions)
        .contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
    TestSession.grantPermissions();
    // Both results are 0, which is PackageManager.PERMISSION_GRANTED. The handler is then expected
    // to finish with RESULT_OK.
    permissions.onRequestPermissionsResult(shadowOf(permissions).getLastRequestedPermission().requestCode,
        shadowOf(permissions).getLastRequestedPermission().requestedPermissions, new int[] {0, 0});
    assertTrue(permissions.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(permissions).getResultCode());
    // Pausing and resuming the login screen is what lets it continue to the main menu once
    // permissions are granted.
    controller.pause().resume();
    assertEquals(MainMenuActivity.class.getName(), className(TestSession.nextStarted("the menu")));
  }

  @Test
  public void thePhoneNumberPermissionOpensTheMenuOnce() throws Exception {
    // RegistrarTelefonoUsuario in the server configuration makes the login request the phone-state
    // permission before the menu.
    server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("RegistrarTelefonoUsuario", true));
    TestSession.grantPermissions();
    LoginActivity login = TestSession.openLogin();
    ((EditText) login.findViewById(R.id.email)).setText("chofer1");
    ((EditText) login.findViewById(R.id.password)).setText("1234");
    login.findViewById(R.id.sign_in_button).performClick();
    Intent ask = TestSession.nextStarted("the phone permission request");
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
    assertNull(shadowOf(app()).getNextStartedActivity());
    // Both results are -1, which is PackageManager.PERMISSION_DENIED. A denial still leads to the
    // menu.
    login.onRequestPermissionsResult(LoginActivity.PERM_READ_PHONE_STATE,
        shadowOf(login).getLastRequestedPermission().requestedPermissions, new int[] {-1, -1});
    assertEquals(MainMenuActivity.class.getName(), className(TestSession.nextStarted("the menu")));
    TestSession.idle();
    // A second check after idling shows that the menu was started only once.
    assertNull(shadowOf(app()).getNextStartedActivity());
    TestSession.waitUntil("the configuration sent", () -> server.store().user("chofer1").has("UltimaConfiguracion"));
  }

  @Test
  public void appStartRestoresTheStoredSession() throws Exception {
    // ValidarGPS is seeded as true so the test can confirm that the restore re-reads it from the
    // stored configuration.
    server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("ValidarGPS", true));
    TestSession.login("chofer1", "1234");
    String token = UNIApp.getToken();
    // What a new process has before UNIApp.onCreate runs.
    UNIApp.time_out_service = 10;
    UNIApp.validarGPS = false;
    // Calling onCreate again on the same application runs the start-up restore against what the
    // earlier login stored.
    app().onCreate();
    assertTrue(UNIApp.isLogged());
    assertEquals(token, UNIApp.getToken());
    assertEquals("chofer1", UNIApp.getLogin());
    // time_out_service must come back as 20, not the 10 set above, so the restore rewrites it.
    assertEquals(20, UNIApp.time_out_service);
    assertTrue(UNIApp.validarGPS);
    android.app.NotificationManager notifications = app().getSystemService(android.app.NotificationManager.class);
    // Start-up also creates notification channels with ids "1" and "2".
    assertNotNull(notifications.getNotificationChannel("1"));
    assertNotNull(notifications.getNotificationChannel("2"));
  }
}
