/*
 * Robolectric tests that drive ScanActivity through its intents: each test builds it with
 * "selectContent" -1 and a "handleMedia" flag, clicks its buttons, hands back a fake camera result
 * and checks what the activity shows or returns. MediaStoreProvider takes the place of the media
 * store under MediaStore.AUTHORITY, so saving the accepted photo writes a real temp file the test
 * can decode. RefusingMediaStore makes that save fail. The provider must be registered before the
 * activity starts.
 */
package com.scanlibrary

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.os.ParcelFileDescriptor
import java.io.File
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import ar.com.lanvolor.alvavio_deliveries_x.R as AppR

/**
 * Started as RecepcionFoto.cortarDocumento starts it: the user takes the document photo, accepts
 * it, and the caller gets the saved image's Uri as "scannedResult".
 */
@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    /**
     * The device's media store, which Robolectric lacks: rows with their file, as
     * MediaStore.Images.Media.insertImage and the caller's DATA query use them.
     */
    open class MediaStoreProvider : ContentProvider() {
        /**
         * Rows keyed by id, each backed by its own temp JPEG file; delete removes nothing, so ids
         * are never reused.
         */
        val files = mutableMapOf<Long, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids follow the map size: an empty store gives row 1 and a Uri ending in "/1", the
            // next insert gives row 2.
            val id = files.size + 1L
            files[id] = File.createTempFile("media", ".jpg")
            return ContentUris.withAppendedId(uri, id)
        }
        /**
         * Resolves the Uri's trailing id to its temp file and opens it in the requested mode, so a
         * write through the content resolver lands in that file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files.getValue(ContentUris.parseId(uri)), ParcelFileDescriptor.parseMode(mode))
        /**
         * Ignores the projection, selection and order, and returns one DATA column holding the
         * file's path, or no rows for an unknown id.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply {
                files[ContentUris.parseId(uri)]?.let { addRow(arrayOf(it.absolutePath)) }
            }
        /**
         * Reports one changed row for any update, so a follow-up update after the insert never
         * looks like a failure.
         */
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 1
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }

    /** A media store that takes the row but not the picture, as without storage permission. */
    class RefusingMediaStore : MediaStoreProvider() {
        /**
         * The insert still succeeds, but writing the picture fails, which is the path the refusal
         * test exercises.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = throw java.io.FileNotFoundException(uri.toString())
    }

    /**
     * Returns the controller rather than the activity, so a test can call recreate on it; setup
     * runs the activity up to resumed.
     */
    private fun screen(handleMedia: Boolean) = Robolectric.buildActivity(
        ScanActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ScanActivity::class.java)
            .putExtra("selectContent", -1)
            .putExtra("handleMedia", handleMedia)
    ).setup()

    private fun start(handleMedia: Boolean) = screen(handleMedia).get()

    @Test
    fun photoTakenAndAcceptedIsReturnedAsScannedResult() {
        // Registered before the activity starts, so the activity's resolver reaches this provider
        // when it saves.
        val media = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val activity = start(handleMedia = false)
        // With handleMedia false, the gallery button is hidden, and accept stays disabled until a
        // photo arrives.
        assertEquals(View.GONE, activity.findViewById<View>(AppR.id.scan_btn_gallery).visibility)
        val accept = activity.findViewById<Button>(AppR.id.scan_btn_accept)
        assertFalse(accept.isEnabled)

        activity.findViewById<Button>(AppR.id.scan_btn_camera).performClick()
        // Pops the started camera intent together with its request code, which receiveResult needs
        // to route the answer back.
        val camera = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)

        // The camera app hands back its picture (a thumbnail when it had no output file).
        val photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        // A 40 by 60 bitmap, so that width and height can be told apart after the round trip.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        assertTrue(accept.isEnabled)

        accept.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("scannedResult")
        assertNotNull(result)
        assertEquals("content", result!!.scheme)
        // The saved picture is the photo, as a JPEG the caller finds through its DATA column.
        val saved = media.files.getValue(ContentUris.parseId(result))
        assertTrue(saved.length() > 0)
        // A decoded width of 40 shows the stored file is the taken photo and not some other image.
        assertEquals(40, android.graphics.BitmapFactory.decodeFile(saved.path).width)
    }

    @Test
    fun aPhotoTakenIsKeptWhenTheDeviceRotates() {
        // No provider is registered here, since this test only checks state across recreation.
        val screen = screen(handleMedia = false)
        screen.get().findViewById<Button>(AppR.id.scan_btn_camera).performClick()
        val camera = shadowOf(screen.get()).nextStartedActivityForResult
        val photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        shadowOf(screen.get()).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        // Destroys and rebuilds the activity; accept staying enabled shows the photo survived
        // through saved state.
        screen.recreate()
        assertTrue(screen.get().findViewById<Button>(AppR.id.scan_btn_accept).isEnabled)
    }

    @Test
    fun aMediaStoreRefusingThePhotoKeepsTheScreen() {
        Robolectric.setupContentProvider(RefusingMediaStore::class.java, MediaStore.AUTHORITY)
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        val activity = start(handleMedia = false)
        activity.findViewById<Button>(AppR.id.scan_btn_camera).performClick()
        val camera = shadowOf(activity).nextStartedActivityForResult
        val photo = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        activity.findViewById<Button>(AppR.id.scan_btn_accept).performClick()
        // On a refused save, the activity stays open and shows the image error toast instead of
        // returning a result.
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(AppR.string.scan_error_imagen), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun galleryOfferedOnlyWhenTheCallerAllowsIt() {
        // Only the launched pick intent is checked, so no media provider is needed.
        val activity = start(handleMedia = true)
        val gallery = activity.findViewById<Button>(AppR.id.scan_btn_gallery)
        assertEquals(View.VISIBLE, gallery.visibility)
        gallery.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("image/*", pick.type)
    }
}
