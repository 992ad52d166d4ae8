/*
 * Tests the Settings screen as opened with ServerNoConfigurado from the login screen on a fresh
 * install, against a stub server. The setup opens the login screen, then shows Settings with that
 * extra, and keeps the default preferences for checking what was saved. The device gets configured
 * by typed URL, by scanned QR JSON, by JSON typed into the URL field, by a provisioning code or by
 * saved profiles. Each test checks the stored preference keys and whether the login screen is
 * started next. Helpers fill the code dialog, open the profile list and read the stored profiles.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.TestSession.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.TestSession;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.AccesoUbicacionActivity;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import backend.StubServer;

/** settings: reached on a fresh install from the login screen (ServerNoConfigurado). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

  private StubServer server;
  private Settings settings;
  private SharedPreferences prefs;

  @Before
  public void freshInstall() throws Exception {
    server = StubServer.start(0);
    TestSession.openLogin();
    // The ServerNoConfigurado extra set to true is the same one the login screen puts on its own
    // redirect to Settings.
    Intent fromLogin = new Intent(app(), Settings.class).putExtra("ServerNoConfigurado", true);
    settings = TestSession.show(fromLogin);
    prefs = PreferenceManager.getDefaultSharedPreferences(app());
  }

  @After
  public void stop() {
    server.stop();
  }

  private EditText url() {
    return settings.findViewById(R.id.settings_url);
  }

  /**
   * Reads the next started activity through TestSession.nextStarted, failing with "the login
   * screen" as its description, and returns its class name.
   */
  private String loginStarted() {
    Intent next = TestSession.nextStarted("the login screen");
    return next.getComponent().getClassName();
  }

  @Test
  public void confirmedSettingsAreSavedAndTheLoginScreenOpens() {
    url().setText(server.baseUrl());
    ((SwitchCompat) settings.findViewById(R.id.gp_mensajes_Chkbx)).setChecked(false);
    settings.findViewById(R.id.settings_confirmar).performClick();
    // Confirming stores the URL under _app_server_url and the messages switch under
    // _acceso_mensajes.
    assertEquals(server.baseUrl(), prefs.getString("_app_server_url", ""));
    assertFalse(prefs.getBoolean("_acceso_mensajes", true));
    assertEquals(LoginActivity.class.getName(), loginStarted());
  }

  @Test
  public void tooShortUrlOrGpsWithoutItsUrlIsRefused() {
    url().setText("http://");
    settings.findViewById(R.id.settings_confirmar).performClick();
    assertEquals(app().getString(R.string.error_ingrese_mapi_valida), ShadowToast.getTextOfLatestToast());
    url().setText(server.baseUrl());
    ((SwitchCompat) settings.findViewById(R.id.settings_gps_onoff)).setChecked(true);
    ((EditText) settings.findViewById(R.id.settings_gps_url)).setText("");
    settings.findViewById(R.id.settings_confirmar).performClick();
    assertEquals(app().getString(R.string.error_no_gps_mapi_invalida), ShadowToast.getTextOfLatestToast());
    // After both refusals nothing has been stored and no screen has been started.
    assertEquals("", prefs.getString("_app_server_url", ""));
    assertNull(shadowOf(app()).getNextStartedActivity());
  }

  @Test
  public void probarReachesTheServer() {
    url().setText(server.baseUrl());
    settings.findViewById(R.id.settings_probar).performClick();
    String ok = app().getString(R.string.msg_mapi_valida);
    TestSession.waitUntil("the probe's answer", () -> ok.equals(ShadowToast.getTextOfLatestToast()));
    // A probe that reaches the server also stores the URL, even without confirming.
    assertEquals(server.baseUrl(), prefs.getString("_app_server_url", ""));
  }

  @Test
  public void aScannedQrConfiguresTheDevice() throws Exception {
    settings.findViewById(R.id.settings_QR).performClick();
    ShadowActivity.IntentForResult scan = shadowOf(settings).getNextStartedActivityForResult();
    // The scanner is started for result with request code 5001, and the scan is returned in the
    // SCAN_RESULT extra.
    assertEquals(5001, scan.requestCode);
    // The QR keys url, mensajes and usuario end up in _app_server_url, _acceso_mensajes and
    // _app_user.
    String qr = new JSONObject().put("url", server.baseUrl()).put("mensajes", false).put("usuario", "chofer1").toString();
    shadowOf(settings).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
    assertEquals(server.baseUrl(), prefs.getString("_app_server_url", ""));
    assertEquals("chofer1", prefs.getString("_app_user", ""));
    assertFalse(prefs.getBoolean("_acceso_mensajes", true));
    assertEquals(LoginActivity.class.getName(), loginStarted());
  }

  @Test
  public void aQrWithAnotherServerLogsTheDriverOut() throws Exception {
    prefs.edit().putString("_app_server_url", server.baseUrl()).commit();
    TestSession.login("chofer1", "1234");
    settings = TestSession.show(new Intent(app(), Settings.class));
    settings.findViewById(R.id.settings_QR).performClick();
    ShadowActivity.IntentForResult scan = shadowOf(settings).getNextStartedActivityForResult();
    // A QR naming a server other than the one logged into is expected to end the driver's session.
    String qr = new JSONObject().put("url", "http://otro.servidor/").toString();
    shadowOf(settings).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
    assertFalse(UNIApp.isLogged());
  }

  @Test
  public void typedJsonConfiguresTheDevice() throws Exception {
    // JSON typed into the URL field with a trailing "*" is applied when Enter is released. Here
    // recursos set to false is stored as _acceso_recursos.
    url().setText(new JSONObject().put("url", server.baseUrl()).put("recursos", false) + "*");
    url().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    assertEquals(server.baseUrl(), prefs.getString("_app_server_url", ""));
    assertFalse(prefs.getBoolean("_acceso_recursos", true));
    assertEquals(LoginActivity.class.getName(), loginStarted());
  }

  @Test
  public void gpsConfiguredWithItsProviderOffAsksToTurnItOn() throws Exception {
    // The GPS provider is disabled, so a QR enabling gps must first ask for location access.
    shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    settings.findViewById(R.id.settings_QR).performClick();
    ShadowActivity.IntentForResult scan = shadowOf(settings).getNextStartedActivityForResult();
    String qr = new JSONObject().put("url", server.baseUrl()).put("gps", 1).put("gps_url", server.baseUrl()).toString();
    shadowOf(settings).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", qr));
    ShadowActivity.IntentForResult ask = shadowOf(settings).getNextStartedActivityForResult();
    assertEquals(AccesoUbicacionActivity.class.getName(), ask.intent.getComponent().getClassName());
    // _gps_status is already stored as true before the location request is answered.
    assertTrue(prefs.getBoolean("_gps_status", false));
    // Answering the location request with RESULT_OK lets the screen go on to the login.
    shadowOf(settings).receiveResult(ask.intent, Activity.RESULT_OK, null);
    assertEquals(LoginActivity.class.getName(), loginStarted());
  }

  private void typeCode(String code) {
    // _app_config_url points the code lookup at the stub server.
    prefs.edit().putString("_app_config_url", server.baseUrl()).commit();
    settings.findViewById(R.id.settings_CODE).performClick();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(ask).getView()).setText(code);
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  @Test
  public void aCodeConfiguresTheDeviceFromTheProvisioningService() {
    // FLOTA42 is a code the stub resolves to its own URL, the branch SUC-01 and messages turned
    // off. The branch appears in the field and in _barcode_sucursal.
    typeCode("FLOTA42");
    assertEquals(LoginActivity.class.getName(), loginStarted());
    assertEquals(server.baseUrl(), prefs.getString("_app_server_url", ""));
    assertEquals("SUC-01", ((EditText) settings.findViewById(R.id.settings_sucursal)).getText().toString());
    assertEquals("SUC-01", prefs.getString("_barcode_sucursal", ""));
    assertFalse(prefs.getBoolean("_acceso_mensajes", true));
  }

  @Test
  public void anUnknownCodeIsRefused() {
    typeCode("NOEXISTE");
    // An unknown code yields an "INVALID CODE" toast and leaves the URL unset.
    TestSession.waitUntil("the lookup's answer", () -> "INVALID CODE".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("", prefs.getString("_app_server_url", ""));
  }

  private JSONArray perfiles() {
    JSONObject stored = ComplexPreferences.getComplexReferences(app(), "unigismobile", 0).getJson("JsonPerfiles");
    // With nothing stored, an empty array is returned, so length checks still work.
    return stored == null ? new JSONArray() : stored.optJSONArray("Perfiles");
  }

  @Test
  public void profilesAreSavedLoadedAndDeleted() throws Exception {
    // Saving with an empty profile name is refused first. The same dialog is then reused with a
    // URL and the name Central.
    shadowOf(settings).clickMenuItem(R.id.menu_settings_guardar_perfil);
    AlertDialog save = ShadowAlertDialog.getLatestAlertDialog();
    save.findViewById(R.id.btn_ok_save_profile).performClick();
    assertEquals(app().getString(R.string.msg_error_ingresar_nombre_perfil), ShadowToast.getTextOfLatestToast());
    url().setText(server.baseUrl());
    ((EditText) save.findViewById(R.id.dialog_save_profile_profile_name)).setText("Central");
    save.findViewById(R.id.btn_ok_save_profile).performClick();
    assertEquals(server.baseUrl(), perfiles().getJSONObject(0).getJSONObject("Central").getString("_app_server_url"));

    // The current URL is changed so that loading the profile visibly restores the saved one.
    prefs.edit().putString("_app_server_url", "http://otro.servidor/").commit();
    RecyclerView rows = openProfiles();
    rows.getChildAt(0).findViewById(R.id.btn_editar_perfil).performClick();
    assertEquals(server.baseUrl(), prefs.getString("_app_server_url", ""));
    assertEquals(server.baseUrl(), url().getText().toString());

    rows = openProfiles();
    rows.getChildAt(0).findViewById(R.id.btn_eliminar_perfil).performClick();
    // Deleting asks for confirmation, and the positive button is what removes the profile.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestSession.idle();
    assertEquals(0, perfiles().length());
  }

  private RecyclerView openProfiles() {
    shadowOf(settings).clickMenuItem(R.id.menu_settings_editar_perfil);
    RecyclerView rows = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.rv_dialog_edit_perfiles);
    // Robolectric does not lay out the dialog, so measuring and laying out by hand makes the
    // RecyclerView create its rows before getChildAt is used.
    rows.measure(0, 0);
    rows.layout(0, 0, 600, 800);
    assertTrue(rows.getChildCount() > 0);
    return rows;
  }
}
