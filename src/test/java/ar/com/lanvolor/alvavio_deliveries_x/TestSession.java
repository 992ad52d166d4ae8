package ar.com.lanvolor.alvavio_deliveries_x;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.StubSession;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity;
import backend.StubServer;

/**
 * What tests of any area share to get a session: the backend stand-in with the app pointed at it
 * (the server URL stored as Settings stores it) and a login typed into the launcher's own login
 * screen, which opens the main menu. Usage: {@code server = TestSession.startServer();
 * Intent menu = TestSession.login("chofer1", "1234");} ... {@code server.stop();}
 */
public final class TestSession {

  private TestSession() {
  }

  public static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  /**
   * Starts the stand-in on a free port and stores its URL in _app_server_url (and _app_config_url,
   * the MobileConfig lookups' base), after dropping the
   * static state an earlier test's application left (StubSession.forgetSingletons).
   */
  public static StubServer startServer() throws IOException {
    StubSession.forgetSingletons();
    StubServer server = StubServer.start(0);
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putString("_app_server_url", server.baseUrl())
        .putString("_app_config_url", server.baseUrl()).commit();
    return server;
  }

  /** Same, on a copy of stubs/seed.json changed by the caller (e.g. a configuration flag). */
  public static StubServer startServer(Consumer<JsonObject> seedChange) throws IOException {
    StubSession.forgetSingletons();
    Path dir = Paths.get("").toAbsolutePath();
    while (!Files.isRegularFile(dir.resolve("stubs/seed.json"))) dir = dir.getParent();
    JsonObject seed = JsonParser.parseString(
        new String(Files.readAllBytes(dir.resolve("stubs/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
    seedChange.accept(seed);
    Path copy = Files.createTempFile("seed", ".json");
    Files.write(copy, seed.toString().getBytes(StandardCharsets.UTF_8));
    StubServer server = StubServer.start(0, copy);
    PreferenceManager.getDefaultSharedPreferences(app()).edit()
        .putString("_app_server_url", server.baseUrl())
        .putString("_app_config_url", server.baseUrl()).commit();
    return server;
  }

  /** The permissions the app's PermissionsHandlerActivity asks for, as the user grants them there. */
  public static void grantPermissions() {
    shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
  }

  /** Logs in through the login screen with the permissions granted; returns the screen it opened. */
  public static Intent login(String user, String pass) {
    grantPermissions();
    return signIn(openLogin(), user, pass);
  }

  /** The launcher's login screen, with whatever it started on opening consumed. */
  public static LoginActivity openLogin() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    idle();
    while (shadowOf(app()).getNextStartedActivity() != null) {
      // drop
    }
    return login;
  }

  /** Types user and password and taps the sign-in button; returns the next screen started. */
  public static Intent signIn(LoginActivity login, String user, String pass) {
    ((EditText) login.findViewById(R.id.email)).setText(user);
    ((EditText) login.findViewById(R.id.password)).setText(pass);
    login.findViewById(R.id.sign_in_button).performClick();
    return nextStarted("the screen opened by the login");
  }

  /** Waits (running the main looper, where Volley's answers arrive) for the next started screen. */
  public static Intent nextStarted(String what) {
    Intent[] next = new Intent[1];
    waitUntil(what, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Starts the activity the intent names, with that intent, and runs it to resumed. */
  public static <T extends Activity> T show(Intent intent) {
    try {
      @SuppressWarnings("unchecked")
      Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
      T activity = Robolectric.buildActivity(type, intent).setup().get();
      idle();
      return activity;
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * What the app's camera screen (TomarFotoActivity) hands back: the photo taken, a small JPEG it
   * wrote to that file.
   */
  public static Intent photoTaken(File photo) throws IOException {
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    ArrayList<String> photos = new ArrayList<>();
    photos.add(photo.getPath());
    return new Intent().putStringArrayListExtra("listado_fotos", photos);
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static void waitUntil(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (true) {
      idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for " + what);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
