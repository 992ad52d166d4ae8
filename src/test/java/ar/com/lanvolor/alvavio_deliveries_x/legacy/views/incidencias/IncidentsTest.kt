/*
 * Opens HistorialIncidencia under Robolectric with either an IdViaje or an IdParada extra and
 * checks which incidents it lists, then opens a row's photos in IncidencePhotoActivity.
 * SurveysAreaSupport starts the server and logs in before each test and stops it after. The
 * history helper waits for the list's adapter, which arrives asynchronously, then calls idle() so
 * rows are bound before their texts are read.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.idle
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.texts
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.waitUntil
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity.HistorialIncidencia
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias.activity.IncidencePhotoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * incident-history (HistorialIncidencia, from the trip detail with IdViaje or the stop detail with
 * IdParada) and incident-photos (IncidencePhotoActivity, from a row of the history).
 */
@RunWith(RobolectricTestRunner::class)
class IncidentsTest {

    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        SurveysAreaSupport.start()
        SurveysAreaSupport.login()
    }

    @After
    fun tearDown() {
        SurveysAreaSupport.stop()
    }

    /**
     * extra is the intent key the history is opened with, IdViaje or IdParada, and id its value.
     */
    private fun history(extra: String, id: Int): Pair<HistorialIncidencia, RecyclerView> {
        val intent = Intent(app, HistorialIncidencia::class.java).putExtra(extra, id)
        val screen = Robolectric.buildActivity(HistorialIncidencia::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.historial_incidencias_list)
        // The adapter is only set once the incidents have loaded; idle() afterwards lets the rows
        // be laid out.
        waitUntil("the incidents") { list.adapter != null }
        idle()
        return Pair(screen, list)
    }

    @Test
    fun tripHistoryListsItsIncidentsAndOpensTheirPhotos() {
        val (screen, list) = history("IdViaje", 1001)
        assertEquals(2, list.adapter!!.itemCount)
        val shown = texts(list)
        // Each row shows the incident as its id, a dash and its description.
        assertTrue(shown.toString(), shown.contains("9001 - Demora en la entrega") && shown.contains("9002 - Cobro de estadía"))

        // Searches the laid-out children for the row of incident 9001; first throws if no row
        // shows that text.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("9001 - Demora en la entrega") }
        row.findViewById<View>(R.id.i_incidencias_fotos_image_button).performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(IncidencePhotoActivity::class.java.name, started.component!!.className)
        // The incident id is passed to the photo screen as the string "9001".
        assertEquals("9001", started.getStringExtra("IdIncidencia"))

        val photos = Robolectric.buildActivity(IncidencePhotoActivity::class.java, started).setup().get()
        val strip = photos.findViewById<RecyclerView>(R.id.a_inicidence_photos_recycler)
        // Polls until the photo strip's adapter holds the incident's two photos.
        waitUntil("the incident's photos") { strip.adapter?.itemCount == 2 }
    }

    @Test
    fun stopHistoryListsOnlyThatStopsIncidents() {
        val (_, list) = history("IdParada", 2001)
        // Stop 2001 has one incident, so only that one of the trip's two is listed.
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(list).contains("9001 - Demora en la entrega"))
    }
}
