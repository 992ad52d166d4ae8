/*
 * Drives the alarm list and alarm treatment screens for trip 1001 against a StubServer, with the
 * driver logged in through SurveysAreaSupport before any screen is built. tripAlarms builds the
 * list screen from the trip the fixture downloads. treatment opens that list, clicks the row of
 * alarm 7001 and builds by hand the activity the click started. Tests then act on the screens and
 * poll the server's "alarmas" and "alarmaAcciones" tables with waitUntil, because answers arrive
 * later on the main looper. tearDown stops the server.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.idle
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.rows
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.texts
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.waitUntil
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity.AlarmListActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.activity.AlarmTreatmentActivity
import backend.Wire
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * trip-alarms (AlarmListActivity, as the trip list's alarm button starts it) and alarm-treatment
 * (AlarmTreatmentActivity, from a row of that list), on trip 1001's alarms.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmsTest {

    /**
     * A getter evaluated on each use, so it always returns the application of the running
     * Robolectric test.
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

    private fun tripAlarms(): AlarmListActivity {
        // The trip as the trip list has it (downloaded as the list downloads it).
        PaymentsFixture.loadTrips()
        val trip = PaymentsFixture.trip(1001)
        val intent = Intent(app, AlarmListActivity::class.java).putExtra("Viaje", trip).putExtra("IdViajeActivo", 0)
        return Robolectric.buildActivity(AlarmListActivity::class.java, intent).setup().get()
    }

    private fun list(activity: AlarmListActivity): RecyclerView = activity.findViewById(R.id.a_alarms_list_recycler_view)

    @Test
    fun tripAlarmsShowUntreatedThenTreated() {
        val screen = tripAlarms()
        // The list fills asynchronously, and trip 1001's untreated view is expected to hold two
        // alarms. A null adapter counts as zero, so polling keeps going instead of failing before
        // the adapter is set.
        waitUntil("the untreated alarms") { (list(screen).adapter?.itemCount ?: 0) == 2 }
        val shown = texts(list(screen))
        assertTrue(shown.toString(), shown.contains("7001") && shown.contains("Desvío de ruta") && shown.contains("Media"))

        // Switching to the treated view reloads the list, which then holds only alarm 7003, and
        // the treated selector must be visible.
        screen.findViewById<View>(R.id.a_alarms_list_alarm_with_treatment_container).performClick()
        waitUntil("the treated alarms") { (list(screen).adapter?.itemCount ?: 0) == 1 }
        assertTrue(texts(list(screen)).contains("7003"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.a_alarm_list_with_treatment_selector).visibility)
    }

    private fun treatment(): AlarmTreatmentActivity {
        val screen = tripAlarms()
        waitUntil("the untreated alarms") { (list(screen).adapter?.itemCount ?: 0) == 2 }
        // Lets pending main-looper work run so the rows exist as child views before childCount is
        // read and searched.
        idle()
        // first throws when no row shows 7001, so the helper fails loudly instead of opening some
        // other alarm.
        val row = (0 until list(screen).childCount).map { list(screen).getChildAt(it) }.first { texts(it).contains("7001") }
        row.findViewById<View>(R.id.i_alarm_list_alarm_principal_container).performClick()
        // Under Robolectric the click only records the started Intent, so the treatment activity
        // is built from that Intent with its extras.
        val started = shadowOf(screen).nextStartedActivity
        val treatment = Robolectric.buildActivity(AlarmTreatmentActivity::class.java, started).setup().get()
        // The main container stays hidden until the alarm's detail has arrived, so waiting on its
        // visibility marks the screen as loaded.
        waitUntil("the alarm's detail") { treatment.findViewById<View>(R.id.a_alarm_treatment_main_container).visibility == View.VISIBLE }
        return treatment
    }

    private fun spinner(screen: AlarmTreatmentActivity) = screen.findViewById<Spinner>(R.id.a_alarm_treatment_anomaly_spinner)

    private fun save(screen: AlarmTreatmentActivity) {
        // The save button is taken as the container's first child by position, so reordering the
        // buttons in the layout would make this click a different button.
        screen.findViewById<LinearLayout>(R.id.a_alarm_treatment_button_container).getChildAt(0).performClick()
        idle()
    }

    @Test
    fun alarmIsTreatedWithAnActionAndFinished() {
        val screen = treatment()
        // The spinner lists only the active anomalies; "Robo o asalto" asks for a description.
        val items = (0 until spinner(screen).count).map { spinner(screen).getItemAtPosition(it).toString() }
        // Anomalies that are no longer in use must not be offered in the spinner.
        assertFalse(items.contains("Sensor desconectado (en desuso)"))
        spinner(screen).setSelection(items.indexOf("Robo o asalto"))
        idle()
        // Choosing an anomaly that requires a description must reveal the comment container before
        // saving.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.a_alarm_treatment_action_comment_container).visibility)
        screen.findViewById<EditText>(R.id.a_alarm_treatment_description_edit_text).setText("Se dio aviso a la policía")
        save(screen)

        // The action is stored on the server asynchronously, so the table is polled until a row
        // for alarm 7001 appears.
        waitUntil("the action on the server") { rows("alarmaAcciones").any { Wire.integer(it, "IdAlarma", 0) == 7001 } }
        val action = rows("alarmaAcciones").first { Wire.integer(it, "IdAlarma", 0) == 7001 }
        assertEquals(4, Wire.integer(action, "IdAnomalia", 0))
        assertEquals("Se dio aviso a la policía", Wire.text(action, "Descripcion", ""))
        val saved = Wire.dateMs(action, "FechaHora") // sent as ISO text, kept as the time it was saved
        // The stored time must lie within one minute of now. For example, an action saved at
        // 12:00:30 passes if this check runs before 12:01:30.
        assertTrue(saved.toString(), Math.abs(saved - System.currentTimeMillis()) < 60_000)
        val finish = screen.findViewById<Button>(R.id.a_alarm_treatment_finish_treatment_button)
        // The finish button is only expected to show once the saved action has put the treatment
        // in progress.
        waitUntil("the treatment in progress") { finish.isShown }

        finish.performClick()
        // Polls until the server marks alarm 7001 as Tratada; a missing flag reads as false, so
        // polling continues.
        waitUntil("the alarm treated") { rows("alarmas").first { Wire.integer(it, "IdAlarma", 0) == 7001 }.let { Wire.flag(it, "Tratada", false) } }
        waitUntil("the finished state") {
            screen.findViewById<View>(R.id.a_alarm_treatment_actions_detail_section_container).visibility == View.VISIBLE
        }
        // The action row shows the anomaly name followed by the saved time formatted as d/MM/yy
        // HH:mm in the default time zone. The expected text is built from the same millisecond
        // value read from the server.
        assertTrue(texts(screen.findViewById(R.id.a_alarm_treatment_actions_recycler_view))
            .contains("Robo o asalto " + android.text.format.DateFormat.format("d/MM/yy HH:mm", saved)))
    }

    @Test
    fun actionWithoutAnomalyOrRequiredDescriptionIsRefused() {
        val screen = treatment()
        // Saving with no anomaly chosen must raise the provideAnAnomaly dialog instead of sending
        // anything.
        save(screen)
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.provideAnAnomaly),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // Closes the first dialog before the second attempt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val items = (0 until spinner(screen).count).map { spinner(screen).getItemAtPosition(it).toString() }
        spinner(screen).setSelection(items.indexOf("Robo o asalto"))
        idle()
        // With an anomaly chosen but the required description left empty, saving must show the
        // invalid-description error.
        save(screen)
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.error_descripcion_invalida),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        idle()
        // After pending work has run, the server holds no action for 7001, so both refusals
        // stopped before any request was sent.
        assertTrue(rows("alarmaAcciones").none { Wire.integer(it, "IdAlarma", 0) == 7001 })
    }
}
