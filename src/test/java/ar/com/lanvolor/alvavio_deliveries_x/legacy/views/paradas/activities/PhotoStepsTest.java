package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import static ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities.StopsFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity;
import backend.StubServer;

/**
 * The wizard's photo steps: the photo review with the camera and the categorized photos; and the app's
 * camera screen (TomarFotoActivity).
 * The camera is another app: the test plays it by writing a JPEG where its intent says.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the photos are decoded and resized
public class PhotoStepsTest {

    private final StubServer server = session();

    @After
    public void stopServer() {
        server.stop();
    }

    private static CambioEstadoParada wizard(int idParada) {
        // A device creates the manifest's providers at the app's start; Robolectric only on first use.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "ar.com.lanvolor.alvavio_deliveries_x.com.squareup.picasso");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        return StopsFixture.wizard(idParada);
    }

    private static IntentForResult next(Activity screen, int requestCode) {
        IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    /** The camera app: writes a JPEG (with a text in its description tag) where it was asked to, answers OK. */
    private static void camera(Activity screen, IntentForResult camera, String text) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File f = File.createTempFile("foto", ".jpg");
        ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "jpg", f);
        ExifInterface exif = new ExifInterface(f.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_IMAGE_DESCRIPTION, text);
        exif.saveAttributes();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(f.toPath()));
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
    }

    /** The photo review: "No entregado" asks for a photo; the camera's picture is reviewed and goes with the change. */
    @Test
    public void aPhotoTakenFromTheReviewScreenGoesWithTheChange() throws Exception {
        CambioEstadoParada screen = wizard(2002);
        pick(screen, 104);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(0); // Cliente ausente
        idle();

        IntentForResult review = next(screen, 7002);
        RecepcionFoto photos = start(RecepcionFoto.class, review.intent);
        assertFalse(photos.findViewById(R.id.recepcion_foto_continuar).isShown()); // the sheet replaces the old button bar
        photos.findViewById(R.id.btn_camara).performClick();
        assertTrue(photos.isFinishing());
        shadowOf(screen).receiveResult(review.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
        camera(screen, next(screen, 7001), "fachada");

        review = next(screen, 7002); // back to the review, now with the picture
        photos = start(RecepcionFoto.class, review.intent);
        RecyclerView taken = photos.findViewById(R.id.imagenes_enviar);
        assertEquals(1, taken.getAdapter().getItemCount());
        photos.findViewById(R.id.btn_continuar).performClick();
        shadowOf(screen).receiveResult(review.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());

        IntentForResult change = next(screen, 7010);
        Parada sent = (Parada) change.intent.getSerializableExtra("Parada");
        assertEquals(1, sent.Fotos.size());
        assertTrue(new File(sent.Fotos.get(0).getPath()).length() > 0);
        send(change.intent);
        assertEquals(5, server.store().stopState(2002));
    }
    /**
     * The categorized photos: "Entregado" from Pendiente takes categorized photos first; the delivery note's photo
     * (a category checked by its text) is read, validated on the server and goes back to the wizard.
     */
    @Test
    public void aCategorizedPhotoValidatedOnTheServerGoesBackToTheWizard() throws Exception {
        CambioEstadoParada screen = wizard(2003);
        pick(screen, 106);
        IntentForResult step = next(screen, 7033);
        TakeCategorizedPhotosActivity photos = start(TakeCategorizedPhotosActivity.class, step.intent);
        android.widget.Spinner categories = photos.findViewById(R.id.sp_categorias_foto);
        for (int i = 0; i < categories.getCount(); i++) {
            if (categories.getItemAtPosition(i).toString().equals("Remito firmado")) categories.setSelection(i);
        }
        photos.findViewById(R.id.btn_tomar_foto_por_categoria).performClick();

        Intent ocr = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation.StillImageActivity.class.getName(), ocr.getComponent().getClassName());
        Activity reader = start(ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.presentation.StillImageActivity.class, ocr);
        reader.findViewById(R.id.cameraButton).performClick();
        camera(reader, shadowOf(reader).getNextStartedActivityForResult(), "Remito REM-0001-00014003");
        reader.findViewById(R.id.scanButton).performClick();
        shadowOf(photos).receiveResult(ocr, shadowOf(reader).getResultCode(), shadowOf(reader).getResultIntent());
        idle();

        RecyclerView taken = photos.findViewById(R.id.rv_fotos_tomadas_por_categoria);
        rows(taken).get(0).performClick(); // the category's photos, each with its check
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        RecyclerView inDialog = dialog.findViewById(R.id.rv_category_taken_photos);
        rows(inDialog).get(0).findViewById(R.id.btn_status_categorized_photo).performClick();
        waitFor("the server's check", () -> "La foto corresponde al documento REM-0001-00014003.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        dialog.dismiss();

        photos.findViewById(R.id.take_categorized_photos_continuar).performClick();
        assertTrue(photos.isFinishing());
        List<?> result = (List<?>) shadowOf(photos).getResultIntent().getSerializableExtra("categorized_photos");
        assertEquals(1, result.size());
        ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FotoCategorizada foto = (ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.FotoCategorizada) result.get(0);
        assertEquals(1, foto.getIdCategoriaFoto());
        assertEquals("Remito REM-0001-00014003", foto.getOCRText());
        assertTrue(new File(foto.getPath()).length() > 0);

        shadowOf(screen).receiveResult(step.intent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        next(screen, 7002); // then the transition's own photos
    }

    /** The camera screen: a photo taken, another asked for and its capture cancelled; the first goes back to the review. */
    @Test
    public void aCancelledSecondPhotoKeepsTheFirst() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TomarFotoActivity.class).putExtra("AgregarOtra", true);
        TomarFotoActivity screen = Robolectric.buildActivity(TomarFotoActivity.class, intent).setup().get();
        camera(screen, next(screen, 7001), "fachada");

        IntentForResult review = next(screen, 7002);
        shadowOf(screen).receiveResult(review.intent, 8001, new Intent()); // "take another"
        shadowOf(screen).receiveResult(next(screen, 7001).intent, Activity.RESULT_CANCELED, null);
        idle();

        assertFalse(screen.isFinishing());
        assertEquals(1, next(screen, 7002).intent.getStringArrayListExtra("fotos").size());
    }
}
