/*
 * Robolectric tests that boot the app as a launcher would and check where the login activity
 * leads, depending on whether a server URL is stored in the default preferences. launch() asserts
 * the Application class and the resolved launcher activity, builds that activity through setup and
 * idles the main looper. Each test then reads what the activity started or shows.
 */
package ar.com.lanvolor.alvavio_deliveries_x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest: the Application, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  private Activity launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    assertEquals("ar.com.lanvolor.alvavio_deliveries_x.UNIApp", app.getClass().getName());
    // setPackage limits resolution to this app's manifest, so only its own launcher activity can
    // match.
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
    assertEquals("ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.LoginActivity",
        info.activityInfo.name);
    launcher.setClassName(app, info.activityInfo.name);
    Activity activity = Robolectric.buildActivity(
        Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
    // Idling runs work posted during setup, so any activity start queued there is recorded before
    // a test reads it.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void freshInstallOpensSettingsAsServerIsNotConfigured() throws Exception {
    Activity login = launch();
    // With no stored server URL, the login activity is expected to hand off at once to Settings
    // with the ServerNoConfigurado flag.
    Intent next = shadowOf(login).getNextStartedActivity();
    assertNotNull(next);
    assertEquals("ar.com.lanvolor.alvavio_deliveries_x.legacy.views.user.activities.Settings",
        next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("ServerNoConfigurado", false));
  }

  @Test
  public void storedServerUrlShowsTheLoginForm() throws Exception {
    // Written before launch() so the activity reads it during setup. commit() writes
    // synchronously.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("_app_server_url", "http://127.0.0.1:8080/").commit();
    Activity login = launch();
    assertNull(shadowOf(login).getNextStartedActivity());
    Application app = RuntimeEnvironment.getApplication();
    for (String id : new String[] {"email", "password", "sign_in_button"}) {
      // Ids are looked up by name at run time. An unknown name gives 0, findViewById then returns
      // null, and the visibility check fails the test with an exception.
      View view = login.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
      assertEquals(id, View.VISIBLE, view.getVisibility());
    }
  }
}
