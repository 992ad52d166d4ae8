/*
 * Tests the main menu reached by a real login. It covers the cards, the configuration banners, the
 * options menu items, the FAQ browser, the version lock, a settings change and logout. Each test
 * starts the server through TestSession.startServer, changing the seed's configuracion object
 * where needed. Most tests go through open(), which logs in as chofer1, checks that the login
 * opened MainMenuActivity and shows it. Screens started by each action are read back either with
 * TestSession.nextStarted or with the application shadow's next started activity.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy;

import static ar.com.lanvolor.alvavio_deliveries_x.TestSession.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_update_manager.UpdateManagerActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.EstadoBateriaActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.QRGeneratorActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.permissions_handler.VersionLockActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.BrowserActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings;
import ar.com.lanvolor.alvavio_deliveries_x.util.myMultiBroadcastReceiver;
import backend.StubServer;

/** main-menu (cards, banners, options menu), web-page (FAQ), version-lock and logout, after a login. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

  /**
   * Assigned inside each test, either by open() or directly, because the seed change differs per
   * test; stop() relies on every test assigning it.
   */
  private StubServer server;

  @After
  public void stop() {
    server.stop();
  }

  /**
   * The consumer receives only the configuracion object of the seed copy, so tests add login
   * configuration keys without touching the rest of the seed; an empty consumer leaves the seed
   * unchanged.
   */
  private MainMenuActivity open(Consumer<JsonObject> configuration) throws Exception {
    server = TestSession.startServer(seed -> configuration.accept(seed.getAsJsonObject("configuracion")));
    Intent menu = TestSession.login("chofer1", "1234");
    assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
    return TestSession.show(menu);
  }

  /**
   * Cards exist as children only after the RecyclerView is measured and laid out; a fixed 600 by
   * 3000 pixel size lets the tests read the cards with getChildCount and getChildAt.
   */
  private static RecyclerView cards(MainMenuActivity menu) {
    RecyclerView rv = menu.findViewById(R.id.content_main_menu_rv_opciones);
    rv.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 600, 3000);
    return rv;
  }

  private static String label(View card) {
    return ((TextView) card.findViewById(R.id.item_menu_principal_label)).getText().toString();
  }

  /**
   * Class name of the next screen started, waited for as nextStarted does.
   */
  private static String next() {
    return TestSession.nextStarted("a screen").getComponent().getClassName();
  }

  @Test
  public void cardsFollowTheAccessSettingsAndEachOpensItsScreen() throws Exception {
    // This is stored before the login, and the expected cards below hold no messages entry.
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("_acceso_mensajes", false).commit();
    MainMenuActivity menu = open(c -> { });
    assertFalse(menu.findViewById(R.id.custom_layout_dot_viewpager_viewpager).isShown()); // no page fills it
    // A LinkedHashMap keeps insertion order, so the final comparison checks the cards' order as
    // well as their targets; the values are class names relative to the app package.
    Map<String, String> expected = new LinkedHashMap<>();
    expected.put(app().getString(R.string.menu_principal_confirmacion_entregas), "legacy.views.viajes.activities.ListadoViajesGrid");
    expected.put(app().getString(R.string.menu_principal_geocodificacion), "legacy.views.geocodificacion.activities.GeocodificacionActivity");
    expected.put(app().getString(R.string.menu_principal_codigo_barras), "legacy.views.codigobarras.activities.CodigoBarrasActivity");
    expected.put(app().getString(R.string.menu_principal_reportes), "legacy.views.bin_scanner.BinMenu");
    expected.put(app().getString(R.string.menu_principal_cracion_viajes), "legacy.views.creacionviajes.activities.CreacionViajesActivity");
    // Trip monitoring opens the same ListadoViajesGrid as delivery confirmation; the esMonitoreo
    // extra checked in the loop tells the two apart.
    expected.put(app().getString(R.string.menu_principal_monitoreo_viajes), "legacy.views.viajes.activities.ListadoViajesGrid");
    expected.put(app().getString(R.string.menu_principal_recursos), "legacy.views.manejo_recursos.TipoRecursosActivity");
    expected.put(app().getString(R.string.menu_principal_buscar_recursos), "legacy.views.manejo_recursos.BusquedaYQRRecursoActivity");
    expected.put(app().getString(R.string.buscar_pedidos_qr), "legacy.views.manejo_pedidos.BusquedaYQRPedidoActivity");
    RecyclerView rv = cards(menu);
    List<String> labels = new ArrayList<>();
    // Each card is clicked and its started intent consumed before the next click, so nextStarted
    // returns the screen of the card just clicked.
    for (int i = 0; i < rv.getChildCount(); i++) {
      View card = rv.getChildAt(i);
      labels.add(label(card));
      card.findViewById(R.id.item_menu_principal_cv).performClick();
      Intent started = TestSession.nextStarted(label(card));
      // A label missing from the map makes the expected name end in "null", so the assertion fails
      // on that card.
      assertEquals(label(card), "ar.com.lanvolor.alvavio_deliveries_x." + expected.get(label(card)),
          started.getComponent().getClassName());
      if (label(card).equals(app().getString(R.string.menu_principal_monitoreo_viajes))) {
        assertTrue(started.getBooleanExtra("esMonitoreo", false));
      }
    }
    // The collected labels must equal the map's keys in order, so no expected card is missing and
    // none is extra.
    assertEquals(new ArrayList<>(expected.keySet()), labels);
  }

  @Test
  public void bannersFromTheConfigurationOpenTheLinkAndTheStore() throws Exception {
    // URLMobileHome holds a link and a title separated by bars, and PaquetesRequeridos holds a
    // label and a package name. The assertions show these two cards replacing the regular ones:
    // the first opens the link, and the second opens a store page for the package.
    MainMenuActivity menu = open(c -> {
      c.addProperty("URLMobileHome", "https://example.org/aviso|Aviso de ruta|I");
      c.addProperty("PaquetesRequeridos", "GPS Tracker|com.lanvolor.alvavio.gpstracker");
    });
    RecyclerView rv = cards(menu);
    assertEquals(2, rv.getChildCount());
    assertEquals("Aviso de ruta", label(rv.getChildAt(0)));
    assertTrue(label(rv.getChildAt(1)).endsWith("GPS Tracker"));
    rv.getChildAt(0).findViewById(R.id.item_fondo_aviso).performClick();
    Intent link = shadowOf(app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertEquals("https://example.org/aviso", link.getDataString());
    rv.getChildAt(1).findViewById(R.id.item_fondo_aviso).performClick();
    Intent store = shadowOf(app()).getNextStartedActivity();
    // Only the trailing id= part is checked, so the rest of the store URL is not checked.
    assertTrue(store.getDataString(), store.getDataString().endsWith("id=com.lanvolor.alvavio.gpstracker"));
  }

  @Test
  public void optionsMenuOpensBatteryDriverQrUpdatesFaqAndSettings() throws Exception {
    MainMenuActivity menu = open(c -> {
      // With these two keys set, the updates and FAQ items are visible; the hidden-items test
      // below shows the same items without them.
      c.addProperty("ValidarVersionPlaystore", true);
      c.addProperty("URL_FAQ_Mobile", "https://example.org/faq?token=");
    });
    Menu options = new RoboMenu(menu);
    menu.onCreateOptionsMenu(options);
    assertTrue(options.findItem(R.id.action_check_for_updates).isVisible());
    assertTrue(options.findItem(R.id.action_ver_faq).isVisible());

    // Items are clicked one at a time, and each started intent is consumed before the next click,
    // so every read matches its item.
    shadowOf(menu).clickMenuItem(R.id.action_bar_battery);
    Intent battery = TestSession.nextStarted("battery");
    assertEquals(EstadoBateriaActivity.class.getName(), battery.getComponent().getClassName());
    // The battery screen reads the sticky ACTION_BATTERY_CHANGED broadcast. It is sent before the
    // screen is shown, with level 80 of scale 100, so the level text must contain 80.
    app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
    TextView level = TestSession.<EstadoBateriaActivity>show(battery).findViewById(R.id.txt_bateria_nivel);
    assertTrue(level.getText().toString(), level.getText().toString().contains("80"));
    shadowOf(menu).clickMenuItem(R.id.action_ver_qr_conductor);
    Intent qr = TestSession.nextStarted("driver QR");
    assertEquals(QRGeneratorActivity.class.getName(), qr.getComponent().getClassName());
    // The default here is true, so the assertion passes only if the extra was set to false.
    assertFalse(qr.getBooleanExtra("isSharable", true));
    shadowOf(menu).clickMenuItem(R.id.action_check_for_updates);
    assertEquals(UpdateManagerActivity.class.getName(), next());
    shadowOf(menu).clickMenuItem(R.id.action_bar_settings);
    assertEquals(Settings.class.getName(), next());

    shadowOf(menu).clickMenuItem(R.id.action_ver_faq);
    Intent faq = TestSession.nextStarted("FAQ");
    assertEquals(BrowserActivity.class.getName(), faq.getComponent().getClassName());
    BrowserActivity browser = TestSession.show(faq);
    WebView web = browser.findViewById(R.id.web_browser);
    // The FAQ URL from the configuration is loaded with the session token appended, so the
    // expected URL is the configured one followed by UNIApp.getToken().
    assertEquals("https://example.org/faq?token=" + UNIApp.getToken(), shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void updatesAndFaqStayHiddenWhenNotConfigured() throws Exception {
    MainMenuActivity menu = open(c -> { });
    Menu options = new RoboMenu(menu);
    menu.onCreateOptionsMenu(options);
    assertFalse(options.findItem(R.id.action_check_for_updates).isVisible());
    assertFalse(options.findItem(R.id.action_ver_faq).isVisible());
  }

  @Test
  public void aMandatoryUpdateLocksTheApp() throws Exception {
    // The stored version 1.0 is below the 2.0 that the configuration lists as a mandatory update,
    // which is what starts the version lock after the menu shows.
    app().getSharedPreferences("user_session", 0).edit().putString("version_gps_tracker", "1.0").commit();
    server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("AplicacionesMobile",
        "[{\"Application\":\"com.lanvolor.alvavio.gpstracker\",\"Descripcion\":\"GPS Tracker\",\"Version\":\"2.0\",\"ActualizacionObligatoria\":true}]"));
    TestSession.show(TestSession.login("chofer1", "1234"));
    Intent lock = TestSession.nextStarted("the version lock");
    assertEquals(VersionLockActivity.class.getName(), lock.getComponent().getClassName());
    // The lock screen gets the package to update through the PackageName extra, and its accept
    // button opens that package's store page.
    assertEquals("com.lanvolor.alvavio.gpstracker", lock.getStringExtra("PackageName"));
    VersionLockActivity screen = TestSession.show(lock);
    screen.findViewById(R.id.c_permissions_handler_accept_button).performClick();
    assertTrue(shadowOf(app()).getNextStartedActivity().getDataString().endsWith("id=com.lanvolor.alvavio.gpstracker"));
  }

  @Test
  public void changingTheServerInSettingsLogsOut() throws Exception {
    MainMenuActivity menu = open(c -> { });
    shadowOf(menu).clickMenuItem(R.id.action_bar_settings);
    Settings settings = TestSession.show(TestSession.nextStarted("settings"));
    ((TextView) settings.findViewById(R.id.settings_url)).setText("http://127.0.0.1:9/otro/");
    // Confirming a different URL stores it and ends the session right away: the user is logged out
    // and the stored token is empty even before the dialog is answered.
    settings.findViewById(R.id.settings_confirmar).performClick();
    assertEquals("http://127.0.0.1:9/otro/",
        PreferenceManager.getDefaultSharedPreferences(app()).getString("_app_server_url", ""));
    assertFalse(UNIApp.isLogged());
    // The default "x" makes a missing key fail, so the token must be stored as an empty string;
    // the same holds for sm after logout.
    assertEquals("", app().getSharedPreferences("user_session", 0).getString("token", "x"));
    // The latest alert's positive button leads back to login; idling runs its handler before the
    // started screen is read.
    org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    TestSession.idle();
    assertEquals(LoginActivity.class.getName(), next());
  }

  /** With continuous service on, turning the device (the menu made again) leaves one device-event receiver. */
  @Test
  public void turningTheMenuKeepsOneDeviceEventReceiver() throws Exception {
    // recreate() destroys and rebuilds the menu as a configuration change does; afterwards exactly
    // one myMultiBroadcastReceiver must remain registered on the application.
    server = TestSession.startServer(seed -> seed.getAsJsonObject("configuracion").addProperty("ServicioContinuo", true));
    Robolectric.buildActivity(MainMenuActivity.class, TestSession.login("chofer1", "1234")).setup().recreate();
    int receivers = 0;
    for (ShadowApplication.Wrapper w : shadowOf(app()).getRegisteredReceivers()) {
      if (w.getBroadcastReceiver() instanceof myMultiBroadcastReceiver) receivers++;
    }
    assertEquals(1, receivers);
  }

  @Test
  public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
    MainMenuActivity menu = open(c -> { });
    // The token is read before logout, which clears it, so the server's session for that token can
    // be checked afterwards.
    String token = UNIApp.getToken();
    shadowOf(menu).clickMenuItem(R.id.action_bar_logout);
    Intent login = TestSession.nextStarted("the login screen");
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    // FLAG_ACTIVITY_CLEAR_TASK makes the login screen replace the whole task, so back cannot
    // return to the menu.
    assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertFalse(UNIApp.isLogged());
    assertEquals("", app().getSharedPreferences("user_session", 0).getString("sm", "x"));
    // The server-side logout can complete after the local one, so its closed session is polled
    // for.
    TestSession.waitUntil("logout at the server", () -> !server.store().sessionOpen(token));
  }
}
