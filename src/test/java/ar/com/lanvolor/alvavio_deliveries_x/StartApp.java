/*
 * One long Robolectric run rather than a check. The server's URL goes into the default preferences
 * under both keys before any activity exists. The launcher intent is then resolved and shown, and
 * each further started activity with an explicit component is shown in turn until none remain. The
 * last screen shown is printed as text and drawn into a PNG with native graphics, and the server
 * is stopped at the end.
 */
package ar.com.lanvolor.alvavio_deliveries_x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.StubServer;

/**
 * The app's start (README's start.sh), not a test: starts the backend stand-in, stores its URL as the
 * server setting the way Settings does, then runs the app from its manifest's launcher as a device
 * would, follows the screens the launcher opens, prints the texts on the last one and writes a picture
 * of it to target/start-screen.png. Its name ends in neither Test nor Tests, so the test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    // Integer.getInteger returns the default 0 when the start.port property is absent or not a
    // number.
    StubServer server = StubServer.start(Integer.getInteger("start.port", 0));
    System.out.println("Backend stand-in: " + server.baseUrl());
    Application app = RuntimeEnvironment.getApplication();
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("_app_server_url", server.baseUrl())
        .putString("_app_config_url", server.baseUrl()).commit();

    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
    launcher.setClassName(app, info.activityInfo.name);
    Activity shown = show(launcher);
    // The queue is read from the application's shadow, so starts from any activity are caught.
    // Each show can queue more, and the loop ends when the queue is empty.
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
      // An implicit intent has no class name for show to load, so it is skipped.
      if (next.getComponent() == null) {
        continue;
      }
      shown = show(next);
    }
    System.out.println("Screen: " + shown.getClass().getName());
    View root = shown.getWindow().getDecorView();
    print(root);
    // createBitmap throws on a width or height of 0, which the view has if it was never laid out,
    // so each side is at least 1 pixel.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is taken relative to the project.root property, or the working directory when it is
    // unset. The target folder must already exist for FileOutputStream to open the file.
    File png = new File(System.getProperty("project.root", "."), "target/start-screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Picture: " + png.getCanonicalPath());
    server.stop();
  }

  private static Activity show(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup drives the activity through create, start, resume and becoming visible. Idling then
    // runs what those steps posted.
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  private static void print(View view) {
    // Invisible and gone views are skipped together with their whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      // Empty text views print nothing, except an EditText with a hint, which prints the hint in
      // brackets so empty input fields still show up.
      if (text.getText().length() > 0) {
        System.out.println("  " + text.getText());
      } else if (view instanceof EditText && text.getHint() != null) {
        System.out.println("  [" + text.getHint() + "]");
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i));
      }
    }
  }
}
