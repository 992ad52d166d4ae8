/*
 * Robolectric tests for StillImageActivity opened as a categorized photo. A camera-button click
 * must ask for ACTION_IMAGE_CAPTURE. The test then plays the camera app: it writes a JPEG into the
 * EXTRA_OUTPUT URI and answers with a result. Idling the main looper lets the recognized text
 * reach the GraphicOverlay before it is read. The text to expect is the one photoWithText puts
 * into the file. The scan button must then finish with the photo and text as result extras, and
 * with no photo it must do nothing.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.domain.GraphicOverlay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * Started as TakeCategorizedPhotosActivity starts it for a category with text validation: the
 * driver photographs the delivery note, the recognized text is drawn over the photo and "Escanear"
 * hands back the photo and its text.
 */
@RunWith(RobolectricTestRunner.class)
public class StillImageActivityTest {

    @Before
    public void mountStorage() {
        // Runs before every test, so the activity always sees mounted external storage. The
        // returned realPhotoPath is later required to name a non-empty file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * setup() runs create, start and resume, so the buttons and overlay can be found right away.
     * categorizedPhoto=true is the flag the first test expects back in the result.
     */
    private StillImageActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StillImageActivity.class)
                .putExtra("categorizedPhoto", true);
        return Robolectric.buildActivity(StillImageActivity.class, intent).setup().get();
    }

    /** A JPEG as a camera writes it, carrying the given text in its description tag. */
    private static byte[] photoWithText(String text) throws Exception {
        // The order matters: ImageIO writes a plain 120x80 black JPEG, then saveAttributes
        // rewrites the file with the tag. Only after that does readAllBytes take the bytes, so
        // they include the tag.
        File f = File.createTempFile("remito", ".jpg");
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "jpg", f);
        ExifInterface exif = new ExifInterface(f.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, text);
        exif.saveAttributes();
        return Files.readAllBytes(f.toPath());
    }

    @Test
    public void cameraPhotoOfTheDeliveryNoteReturnsItsText() throws Exception {
        StillImageActivity activity = start();
        activity.findViewById(R.id.cameraButton).performClick();
        // This call consumes the recorded request. A later call after another click returns the
        // newer camera launch, not this one.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera app writes its picture where it was asked to, then answers OK.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes through the activity's own content resolver into the URI it chose, as a camera
        // app would.
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(photoWithText("Remito REM-0001-00014001"));
        }
        // Passing back the same request intent lets the shadow match the request code that
        // onActivityResult receives.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // Runs the work posted to the main thread after the result arrives; reading the overlay
        // before this could find it empty.
        shadowOf(Looper.getMainLooper()).idle();

        GraphicOverlay overlay = activity.findViewById(R.id.graphic_overlay);
        // Exactly one recognized text block is expected for one tag.
        assertEquals(1, overlay.getTexts().size());
        assertEquals("Remito REM-0001-00014001", overlay.getTexts().get(0));

        activity.findViewById(R.id.scanButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Remito REM-0001-00014001", result.getStringExtra("textResponse"));
        assertTrue(result.getStringExtra("jsonResponse").contains("REM-0001-00014001"));
        // The default is true, so a missing fetchedByUser extra fails the assertion just like a
        // true value would.
        assertFalse(result.getBooleanExtra("fetchedByUser", true));
        File photo = new File(result.getStringExtra("realPhotoPath"));
        assertTrue(photo.length() > 0);
        // pickedPhoto must be the file URI of the same path given as realPhotoPath.
        assertEquals(Uri.fromFile(photo).toString(), result.getStringExtra("pickedPhoto"));
        assertTrue(result.getBooleanExtra("categorizedPhoto", false));
    }

    @Test
    public void aCancelledSecondPhotoKeepsTheFirstPhotoWithItsText() throws Exception {
        StillImageActivity activity = start();
        activity.findViewById(R.id.cameraButton).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            out.write(photoWithText("Remito REM-0001-00014001"));
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // The driver opens the camera again and backs out of it.
        activity.findViewById(R.id.cameraButton).performClick();
        // The second click records a second capture request, and the cancel is answered against
        // that request.
        ShadowActivity.IntentForResult again = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_CANCELED, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // The first photo and its text must survive the cancelled capture.
        activity.findViewById(R.id.scanButton).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Remito REM-0001-00014001", result.getStringExtra("textResponse"));
        assertTrue(new File(result.getStringExtra("realPhotoPath")).length() > 0);
    }

    @Test
    public void scanWithoutAPhotoKeepsTheScreenOpen() {
        StillImageActivity activity = start();
        // With no photo taken, scan neither finishes the screen nor sets a result.
        activity.findViewById(R.id.scanButton).performClick();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
