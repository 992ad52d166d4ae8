/*
 * Robolectric tests for the expiring-documents screen and for the presenters that the stop screens
 * call, each observed through a hand-written view that only stores what it receives. setUp starts
 * and logs in the test session, then registers MediaStoreProvider under the media store's
 * authority and marks external storage as mounted. As a result, files the app saves through the
 * content resolver become real files in the shared Documents folder. One test swaps in
 * ForeignMediaProvider to make deletion demand consent. Presenter calls complete asynchronously,
 * so most tests poll with waitUntil until a view field is no longer null, then assert on it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.notificacion_documentos

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documentacion
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Documento
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Imagen
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Viaje
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_dibujos.DibujosInteractor
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_documentos.DocumentacionInteractor
import ar.com.lanvolor.alvavio_deliveries_x.legacy.model.m_parada_archivos.ParadaArchivosInteractor
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_dibujos.DibujosView
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_documentos.DocumentacionView
import ar.com.lanvolor.alvavio_deliveries_x.legacy.view.v_parada_archivos.ParadaArchivosView
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.rows
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.texts
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.waitUntil
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_dibujos.DibujosPresenter
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_documentos.DocumentosPresenter
import ar.com.lanvolor.alvavio_deliveries_x.presenter.p_parada_archivos.ParadaArchivosPresenter
import backend.Wire
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/**
 * expiring-documents (NotificacionDocumentosActivity, opened by the main menu with what
 * obtenerDocumentosPorVencer returned) and the public calls the stop screens make for the trip's
 * documents, the stop's files and the trip's KML drawings. (Class and test names must not hold
 * "Documents": Robolectric names its storage folders after the test, and the app cuts paths at the
 * first "Documents".)
 */
@RunWith(RobolectricTestRunner::class)
class DocumentosTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp; tests read its mimeTypes to see what the app inserted.
     */
    private lateinit var mediaStore: MediaStoreProvider

    /**
     * The device's media store, as far as Utils.saveFileToStorage uses it: files under RELATIVE_PATH
     * of the shared storage (the folder that holds the public Documents directory).
     */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Keyed by the id string appended to each returned uri; openFile finds the target file
         * through the uri's last segment.
         */
        private val files = mutableMapOf<String, File>()
        /**
         * A set, so two saves of the same type count once: saving a PDF and a PNG leaves exactly
         * two entries.
         */
        val mimeTypes = mutableSetOf<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // The parent of the public Documents directory, so a RELATIVE_PATH measured from the
            // storage root resolves to a real folder under it.
            val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).parentFile
            val dir = File(root, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            dir.mkdirs()
            // Ids start at "1" and grow by one per insert. Nothing removes entries, since delete
            // returns 0, so an id is never handed out twice.
            val id = (files.size + 1).toString()
            mimeTypes += values.getAsString(MediaStore.MediaColumns.MIME_TYPE)
            files[id] = File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            // The caller's insert uri with the id added, for example "<insert uri>/1"; openFile
            // resolves it back.
            return uri.buildUpon().appendPath(id).build()
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.lastPathSegment]!!, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_READ_WRITE)
        /**
         * Reports one row changed but stores nothing, so any update the saver makes after writing
         * counts as done.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /** A media store whose row belongs to another app: deleting it needs the user's consent. */
    class ForeignMediaProvider : ContentProvider() {
        /**
         * Each uri the app asked the user to allow deleting, in the order received.
         */
        val consentAskedFor = mutableListOf<Uri>()
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(7, "remito.pdf")) }
        /**
         * Deletion always throws SecurityException, which pushes the caller onto the consent path.
         */
        override fun delete(uri: Uri, s: String?, a: Array<out String>?): Int = throw SecurityException("not the owner")
        /**
         * Answers the provider call that builds a delete request. It records the uris of the clip
         * under "clip_data" and returns, under "result", a PendingIntent the caller can launch as
         * an intent sender.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle {
            val clip = extras!!.getParcelable<ClipData>("clip_data")!!
            (0 until clip.itemCount).mapTo(consentAskedFor) { clip.getItemAt(it).uri }
            // Only the presence of the PendingIntent matters here; FLAG_IMMUTABLE is required when
            // creating one on recent platforms.
            return Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, Intent("delete"), PendingIntent.FLAG_IMMUTABLE)) }
        }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    /** What DocumentacionView receives. */
    class Documents : DocumentacionView {
        /**
         * Each field stays null until its callback arrives, which is what the tests poll for.
         */
        var porVencer: List<Documento>? = null
        var documentaciones: ArrayList<Documentacion>? = null
        var locales: List<Imagen>? = null
        var failure: String? = null
        override fun setContent(documentaciones: ArrayList<Documentacion>) { this.documentaciones = documentaciones }
        /**
         * The deletion result is ignored, since no test here deletes through the presenter.
         */
        override fun setContent(deleted: Boolean?) {}
        override fun setContent(documentos: List<Documento>) { porVencer = documentos }
        override fun setContent(index: Int, imagenes: List<Imagen>) { locales = imagenes }
        override fun setError(error: String) { failure = error }
        override fun hideProgress() {}
        override fun showProgress() {}
    }

    @Before
    fun setUp() {
        SurveysAreaSupport.start()
        SurveysAreaSupport.login()
        // Registered under MediaStore.AUTHORITY so the content resolver routes media-store calls
        // here; the instance is kept so tests can read its recorded MIME types.
        mediaStore = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Marks external storage as mounted for code that checks the state before writing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
    }

    @After
    fun tearDown() {
        SurveysAreaSupport.stop()
    }

    @Test
    fun expiringDocumentationIsShownAndItsNoticeAcknowledged() {
        // What the main menu does: ask for the expiring documents and open the screen with them.
        val view = Documents()
        DocumentosPresenter(DocumentacionInteractor(), view).buscarDocumentacionVencida(app)
        waitUntil("the expiring documents") { view.porVencer != null }
        // Copied into an ArrayList so the list goes into the intent as a Serializable extra.
        val intent = Intent(app, NotificacionDocumentosActivity::class.java).putExtra("documentos", ArrayList(view.porVencer!!))

        val screen = Robolectric.buildActivity(NotificacionDocumentosActivity::class.java, intent).setup().get()
        val shown = texts(screen.findViewById<RecyclerView>(R.id.a_notificacion_documentos_recycler_view))
        // The insurance policy (5 days left) and the licence (20 days); not the delivery note (180).
        assertTrue(shown.toString(), shown.contains("Seguro del vehículo") && shown.contains("Licencia de conducir"))
        assertTrue(shown.none { it.contains("Remito") })

        screen.findViewById<Button>(R.id.a_notificacion_documentos_button).performClick()
        // The screen finishes only after the acknowledgement is handled, so isFinishing is polled
        // rather than asserted right after the click.
        waitUntil("the acknowledgement") { screen.isFinishing }
        // Only the presence of the field on chofer1's row is checked, not its value.
        assertTrue(rows("usuarios").first { Wire.text(it, "Login", "") == "chofer1" }.has("NotificacionDocumentosRecibida"))
    }

    @Test
    fun tripDocumentationIsSavedAndFoundAgainOnTheDevice() {
        val view = Documents()
        val presenter = DocumentosPresenter(DocumentacionInteractor(), view)
        presenter.buscarDocumentacion(1001, app)
        waitUntil("the trip's documents") { view.documentaciones != null }
        // Trip 1001 should bring back exactly documents 801, 802 and 803, in any order.
        assertEquals(setOf(801, 802, 803), view.documentaciones!!.map { it.documento.idDocumento }.toSet())

        // No wait follows this call, so the local lookup must have filled locales by the time it
        // returns.
        presenter.buscarDocumentacionLocal(1001, view.documentaciones!!, app)
        assertEquals(setOf("Poliza AE123CD.pdf", "Remito HR-1001.png"), view.locales!!.map { it.descripcion }.toSet())
        // A non-zero length proves the bytes reached the file that MediaStoreProvider mapped for
        // the inserted row.
        assertTrue(view.locales!!.all { it.path.contains("Documents") && File(it.path).length() > 0 })
        assertEquals(setOf("application/pdf", "image/png"), mediaStore.mimeTypes) // names with spaces
    }

    @Test
    fun deletingAFileOfAnotherAppAsksTheUsersConsent() {
        // Replaces MediaStoreProvider under the same authority for this test and returns the
        // instance whose recorded consent requests are checked.
        val media = Robolectric.setupContentProvider(ForeignMediaProvider::class.java, MediaStore.AUTHORITY)
        // A started Activity is needed as the host that can launch the consent intent sender.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The file need not exist, because ForeignMediaProvider answers any query with row 7.
        val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "1001/remito.pdf").path

        // false means the file was not removed in place; the delete attempt failed, and the uri
        // built from id 7 under the external images collection was sent for consent.
        assertFalse(Utils.deleteFileFromUri(screen, path))
        assertEquals(listOf(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")), media.consentAskedFor)
        // A recorded intent-sender request shows the returned PendingIntent was actually launched.
        assertNotNull(shadowOf(screen).lastIntentSenderRequest)
    }

    @Test
    fun stopFilesAreDownloadedIntoTheStopsFolder() {
        // Stop 2001 is taken from the server's rows and rebuilt through its JSON form, the same
        // way the app hydrates stops.
        val parada = Parada.hydrateObject(JSONObject(rows("paradas").first { Wire.integer(it, "IdParada", 0) == 2001 }.toString()))
        var listed: List<Imagen>? = null
        var refreshed = false
        lateinit var presenter: ParadaArchivosPresenter
        presenter = ParadaArchivosPresenter(object : ParadaArchivosView {
            override fun setContent(viaje: Viaje?, parada: Parada?, imagenes: List<Imagen>) { listed = imagenes }
            // After the download, the view reloads the stop's content from the device, and that
            // reload is what fills listed.
            override fun timeToRefresh() { refreshed = true; presenter.getActivityContent(app, null, parada) }
            override fun setError(error: String?) {}
            override fun showProgress() {}
            override fun hideProgress() {}
        }, ParadaArchivosInteractor())
        // No trip is passed, only the stop.
        presenter.getFilesFromWS(app, null, parada)
        waitUntil("the download") { refreshed }
        // Saved names are prefixed with the file's id and an underscore, for example "4101_remito
        // firmado.jpg".
        assertEquals(setOf("4101_remito firmado.jpg", "4102_factura.pdf"), listed!!.map { it.descripcion }.toSet())
        // Files land under trip 1001, then ShipmentFiles, then stop 2001.
        assertTrue(listed!![0].path.contains("1001/ShipmentFiles/2001"))
    }

    @Test
    fun tripDrawingsAreFetchedAsKml() {
        val ids = mutableListOf<String>()
        val kml = mutableListOf<String>()
        lateinit var presenter: DibujosPresenter
        presenter = DibujosPresenter(object : DibujosView {
            // Each drawing id listed triggers a fetch of that drawing, so ids arrive in list order
            // and each KML arrives through the String overload.
            override fun setContent(dibujos: List<String>) { ids.addAll(dibujos); dibujos.forEach { presenter.buscarDibujo(it, app) } }
            override fun setError(error: String?) {}
            override fun setContent(arroundDecodeBase64: String) { kml.add(arroundDecodeBase64) }
            override fun hideProgress() {}
            override fun showProgress() {}
        }, DibujosInteractor())
        presenter.buscarDibujosViaje("1001", app)
        // One KML per id: the two ids listed mean two texts.
        waitUntil("both drawings") { kml.size == 2 }
        assertEquals(listOf("61", "62"), ids)
        // Checks the decoded KML, not the raw server value, for a placemark name and a coordinate
        // triple.
        assertTrue(kml.any { it.contains("<name>Zona Belgrano</name>") && it.contains("-58.47,-34.55,0") })
    }
}
