/*
 * Drives the vehicle survey screens under Robolectric against a server that SurveysAreaSupport
 * starts and logs into before each test. Helpers read a survey from the JSON stored under
 * "EncuestasRecurso", start EncuestaActivity with it, find question and option rows by adapter
 * position in nested RecyclerViews, type answers and press the next button, calling idle() so
 * views are bound before they are looked up. The end-to-end tests take the "EncuestaSolucion"
 * result and hand it back to SurveySelectionActivity, then wait until the server's
 * encuestaRespuestasRecurso rows, and for a photo its archivos row, match. Other tests check
 * refused answers, branching, a finished stop survey that is not asked again, resuming halfway,
 * and a survey with no questions.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.TestSession
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.PullJobRunner
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.idle
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.rows
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.SurveysAreaSupport.waitUntil
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity.EncuestaActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.transaccional.PaymentsFixture
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity.SurveySelectionActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveyViewModel
import backend.Wire
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowToast
import java.io.Serializable

/**
 * survey-form (EncuestaActivity) and resource-survey-selection (SurveySelectionActivity), on the
 * resource survey "Inspección del vehículo" of the login configuration: pages Cabina (radio,
 * masked plate, km in [0,999999]), Documentación (date range, checks) and Carga (free text,
 * iterable); and the branched "Control de la carga".
 */
@RunWith(RobolectricTestRunner::class)
class SurveyFormTest {

    /**
     * A getter, so every use reads RuntimeEnvironment again instead of keeping the application of
     * an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Login comes after start, so each test begins with the server running and a session open.
        SurveysAreaSupport.start()
        SurveysAreaSupport.login()
    }

    @After
    fun tearDown() {
        // JUnit runs @After even when a test fails, so the server is stopped between tests either
        // way.
        SurveysAreaSupport.stop()
    }

    /**
     * Parses the stored array and keeps the survey whose IdEncuesta matches; first throws
     * NoSuchElementException when no survey has that id, which fails the calling test.
     */
    private fun resourceSurvey(id: Int): Maquina.Encuesta =
        Gson().fromJson(SharedPreferencesHelper.getString(app, "EncuestasRecurso", ""), Array<Maquina.Encuesta>::class.java)
            .first { it.IdEncuesta == id }

    /** As SurveySelectionActivity starts it. */
    private fun surveyIntent(id: Int = 10): Intent = Intent(app, EncuestaActivity::class.java)
        .putExtra("idRecurso", 201)
        .putExtra("Encuesta", resourceSurvey(id) as Serializable)
        .putExtra("NPregunta", 1)

    private fun questions(activity: Activity): RecyclerView =
        activity.findViewById(R.id.i_encuesta_categorias_recyclerView)

    /**
     * idle() lets pending layout passes run first, because findViewHolderForAdapterPosition only
     * returns holders that are bound; the !! fails the test when the position is not on screen.
     */
    private fun row(activity: Activity, position: Int): View {
        idle()
        return questions(activity).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The tests tell which question the form stopped on by whether that row's answers container is
     * VISIBLE.
     */
    private fun isCurrent(activity: Activity, position: Int) =
        row(activity, position).findViewById<LinearLayout>(R.id.i_encuesta_respuestas_container).visibility == View.VISIBLE

    /**
     * The index controller's child at index 1 is taken as the next button; idle() lets the step it
     * triggers (validation toast, moving on or finishing) run before the test looks again.
     */
    private fun next(activity: Activity) {
        (activity.findViewById<LinearLayout>(R.id.a_encuesta_index_controller_container).getChildAt(1) as Button).performClick()
        idle()
    }

    /**
     * The inner options list binds its own holders in a later layout pass, hence the second idle()
     * between finding the list and asking for a holder.
     */
    private fun option(activity: Activity, position: Int, index: Int): View {
        val options = row(activity, position).findViewById<RecyclerView>(R.id.i_encuesta_child_recyclerView)
        idle()
        return options.findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun type(activity: Activity, position: Int, text: String) {
        // The first child of the answer container is cast to EditText, so this helper only fits
        // free-text, plate and number questions; setting the text does not advance the form.
        val answer = row(activity, position).findViewById<RelativeLayout>(R.id.i_encuesta_respuesta_container).getChildAt(0) as EditText
        answer.setText(text)
    }

    /** Answers the whole survey as a user would; the date range as the picker's OK hands it over. */
    private fun answerAll(activity: EncuestaActivity) {
        // Cabina
        option(activity, 0, 0).findViewById<RadioButton>(R.id.i_encuesta_child_radio_button).performClick()
        next(activity)
        type(activity, 1, "AB123CD")
        next(activity)
        type(activity, 2, "15000")
        next(activity)
        // Documentación
        assertEquals("Documentación", activity.supportActionBar!!.subtitle)
        // The date range question is found by Tipo == 8 in survey 10 and answered through the
        // activity's SurveyViewModel, the same call the picker's OK makes, so no picker dialog is
        // driven.
        val range = resourceSurvey(10).Preguntas.first { it.Tipo == 8 }
        ViewModelProvider(activity)[SurveyViewModel::class.java].answerDateRangeQuestion(range, Pair("1 mar 2027", "31 mar 2027"))
        next(activity)
        // Positions restart at 0 on each page: here row 1 is the second Documentación question,
        // and its option at index 1 is checked.
        option(activity, 1, 1).findViewById<CheckBox>(R.id.i_encuesta_child_check_button).performClick()
        next(activity)
        // Carga: the last question of an iterable category asks for another round
        type(activity, 0, "Sin daños")
        next(activity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The negative button declines another round, so the survey ends instead of repeating the
        // Carga page.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
    }

    /** The survey selection as the resource screens open it, for vehicle 201. */
    private fun surveysOfResource201(): SurveySelectionActivity = Robolectric.buildActivity(SurveySelectionActivity::class.java,
        Intent(app, SurveySelectionActivity::class.java).putExtra("idRecurso", 201)).setup().get().also { idle() }

    @Test
    fun resourceSurveyIsAnsweredAndItsAnswersSent() {
        val selection = surveysOfResource201()
        val list = selection.findViewById<RecyclerView>(R.id.recycleViewItems)
        assertTrue(SurveysAreaSupport.texts(list).contains("Inspección del vehículo"))
        // Position 0 of the selection list is opened; the assertion above only proves the survey
        // is listed somewhere.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The survey must be started for a result, otherwise the selection screen never gets the
        // answers back.
        val started = shadowOf(selection).nextStartedActivityForResult
        assertEquals(EncuestaActivity::class.java.name, started.intent.component!!.className)
        // Built from the very intent the selection screen sent, so the survey, its extras and
        // idRecurso 201 are those of the real flow.
        val survey = Robolectric.buildActivity(EncuestaActivity::class.java, started.intent).setup().get()
        answerAll(survey)

        assertTrue(survey.isFinishing)
        val result = shadowOf(survey)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The solution travels as a Serializable extra and is cast back to
        // Parada.ParadaEncuestaSolucion.
        val solution = result.resultIntent.getSerializableExtra("EncuestaSolucion") as Parada.ParadaEncuestaSolucion
        // Keyed by IdPregunta; if an id appeared twice, associate would keep only the last answer.
        val answers = solution.Respuestas.associate { it.IdPregunta to it.Respuesta }
        assertEquals("Sí", answers[101])
        assertEquals("AB123CD", answers[102])
        // A date range keeps the two dates chosen.
        assertEquals("1 mar 2027-31 mar 2027", answers[104])

        // Delivers the survey's result to the selection screen as Android would on return; the
        // server checks that follow depend on this hand-back.
        shadowOf(selection).receiveResult(started.intent, result.resultCode, result.resultIntent)
        // Polls until the server holds one row per answer in the solution, so the lookups below do
        // not run against a partial set.
        waitUntil("the answers on the server") { rows("encuestaRespuestasRecurso").size == solution.Respuestas.size }
        val stored = rows("encuestaRespuestasRecurso").associate { Wire.integer(it, "IdEncuestaPregunta", 0) to Wire.text(it, "Respuesta", "") }
        // IdRecurso of the stored rows comes from the idRecurso 201 the selection screen was
        // opened with.
        assertEquals(201, Wire.integer(rows("encuestaRespuestasRecurso")[0], "IdRecurso", 0))
        assertEquals("15000", stored[103])
        assertEquals("Póliza del seguro", stored[105])
        assertEquals("Sin daños", stored[106])
    }

    @Test
    fun emptyRequiredAnswerAndOutOfRangeNumberAreRefused() {
        val survey = Robolectric.buildActivity(EncuestaActivity::class.java, surveyIntent()).setup().get()
        // Pressing next with no option chosen: the toast asks for an option and question 0 stays
        // current.
        next(survey)
        assertEquals(app.getString(R.string.seleccione_una_opcion), ShadowToast.getTextOfLatestToast())
        assertTrue(isCurrent(survey, 0))

        option(survey, 0, 0).findViewById<RadioButton>(R.id.i_encuesta_child_radio_button).performClick()
        next(survey)
        type(survey, 1, "AB123CD")
        next(survey)
        // 1000000 is one past the top of the km range, 999999, so the form refuses it with the
        // out-of-range toast.
        type(survey, 2, "1000000")
        next(survey)
        assertEquals(app.getString(R.string.formato_fuera_de_rango), ShadowToast.getTextOfLatestToast())
        assertTrue(isCurrent(survey, 2))
        // A refused answer leaves the form open on the same question rather than finishing it.
        assertFalse(survey.isFinishing)
    }

    @Test
    fun branchedSurveyFollowsTheChosenOption() {
        // "Control de la carga": "No" damage leads to the seal number, past the damage description.
        val survey = Robolectric.buildActivity(EncuestaActivity::class.java, surveyIntent(12)).setup().get()
        // Option index 1 is recorded as "No", as the result map at the end shows.
        option(survey, 0, 1).findViewById<RadioButton>(R.id.i_encuesta_child_radio_button).performClick()
        next(survey)
        // The joined texts are the failure message, so a wrong branch shows which questions were
        // on screen.
        val shown = SurveysAreaSupport.texts(questions(survey))
        assertTrue(shown.toString(), shown.contains("Número de precinto") && !shown.contains("Describa los daños"))
        // After the branch, the seal question is at position 0 of the list.
        type(survey, 0, "PR-5521")
        next(survey)

        assertTrue(survey.isFinishing)
        val solution = shadowOf(survey).resultIntent.getSerializableExtra("EncuestaSolucion") as Parada.ParadaEncuestaSolucion
        // Exact map equality also proves the skipped damage question (122) adds no answer at all.
        assertEquals(mapOf(121 to "No", 123 to "PR-5521"), solution.Respuestas.associate { it.IdPregunta to it.Respuesta })
    }

    @Test
    fun answerPhotosOfAResourceSurveyAreQueuedAndSent() {
        val selection = surveysOfResource201()
        // Position 2 of the selection list opens the branched survey, whose question 122 takes a
        // photo.
        selection.findViewById<RecyclerView>(R.id.recycleViewItems).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val started = shadowOf(selection).nextStartedActivityForResult
        val survey = Robolectric.buildActivity(EncuestaActivity::class.java, started.intent).setup().get()
        // "Sí": damaged, so the description with its photo, taken with the camera screen.
        option(survey, 0, 0).findViewById<RadioButton>(R.id.i_encuesta_child_radio_button).performClick()
        next(survey)
        // The photo button of row 0 must start TomarFotoActivity for a result, which the next
        // lines check and answer.
        row(survey, 0).findViewById<View>(R.id.i_encuesta_fotos_image_button).performClick()
        val camera = shadowOf(survey).nextStartedActivityForResult
        assertEquals(TomarFotoActivity::class.java.name, camera.intent.component!!.className)
        // Returns RESULT_OK with the intent TestSession.photoTaken builds for dano.jpg in the
        // app's files directory.
        shadowOf(survey).receiveResult(camera.intent, Activity.RESULT_OK, TestSession.photoTaken(java.io.File(app.filesDir, "dano.jpg")))
        type(survey, 0, "Caja rota")
        next(survey)
        assertTrue(survey.isFinishing)

        val result = shadowOf(survey)
        shadowOf(selection).receiveResult(started.intent, result.resultCode, result.resultIntent)
        // Two rows are expected: the "Sí" answer and the damage description.
        waitUntil("the answers on the server") { rows("encuestaRespuestasRecurso").size == 2 }
        // The id the server gave the description answer (question 122); the photo row must point
        // to it.
        val answerId = Wire.integer(rows("encuestaRespuestasRecurso").first { Wire.integer(it, "IdEncuestaPregunta", 0) == 122 },
            "IdEncuestaSolucionRespuestaRecurso", 0)
        // The stand-in stores the answers before its reply reaches the screen, which then queues the photo.
        waitUntil("the photo queued and confirmed") {
            // Polls the stored request queue for a photo request with method
            // guardarEncuestaSolucionRespuestaArchivoRecurso and confirmed == 1 before sending.
            RequestsObjectController.get(app).requestsObjects.any {
                it.method_to_send == "guardarEncuestaSolucionRespuestaArchivoRecurso" && it.confirmed == 1
            }
        }
        PullJobRunner.sendData() // the send job the selection screen enqueued
        waitUntil("the answer's photo on the server") {
            // The archivos row links to the answer through IdEncuestaSolucionRespuestaRecurso.
            rows("archivos").any { Wire.integer(it, "IdEncuestaSolucionRespuestaRecurso", 0) == answerId }
        }
    }

    @Test
    fun surveyFinishedForAStopStateIsNotAskedAgain() {
        // As the stop state change starts it (request 7005): the stop, the survey, question 1.
        PaymentsFixture.loadTrips()
        // A Parada extra replaces idRecurso here, so the survey is tied to stop 2001 loaded by
        // PaymentsFixture.loadTrips.
        val fromStop = Intent(app, EncuestaActivity::class.java).putExtra("Parada", PaymentsFixture.stop(2001))
            .putExtra("Encuesta", resourceSurvey(12) as Serializable).putExtra("NPregunta", 1)
        val first = Robolectric.buildActivity(EncuestaActivity::class.java, fromStop).setup().get()
        option(first, 0, 1).findViewById<RadioButton>(R.id.i_encuesta_child_radio_button).performClick()
        next(first)
        type(first, 0, "PR-5521")
        next(first)
        assertTrue(first.isFinishing)

        // Same intent again: this activity is finishing as soon as setup ends, without any
        // question being answered.
        val again = Robolectric.buildActivity(EncuestaActivity::class.java, fromStop).setup().get()
        assertTrue(again.isFinishing)
        val solution = shadowOf(again).resultIntent.getSerializableExtra("EncuestaSolucion") as Parada.ParadaEncuestaSolucion
        // The returned solution holds the answers given in the first run.
        assertEquals(mapOf(121 to "No", 123 to "PR-5521"), solution.Respuestas.associate { it.IdPregunta to it.Respuesta })
    }

    @Test
    fun surveyLeftHalfWayResumesAtTheSameQuestion() {
        // The controller is kept so the lifecycle can be driven to destroy below.
        val first = Robolectric.buildActivity(EncuestaActivity::class.java, surveyIntent()).setup()
        option(first.get(), 0, 0).findViewById<RadioButton>(R.id.i_encuesta_child_radio_button).performClick()
        next(first.get())
        // Pause, stop and destroy leave the survey with only question 0 answered.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(EncuestaActivity::class.java, surveyIntent()).setup().get()
        // The new activity opens on question 1, the one after the last answered.
        assertTrue(isCurrent(again, 1))
        // The earlier "Sí" is read back from the view model for the first question of survey 10.
        assertEquals("Sí", ViewModelProvider(again)[SurveyViewModel::class.java].getAnswer(resourceSurvey(10).Preguntas[0]))
    }

    @Test
    fun surveyWithoutQuestionsIsNotOpened() {
        val selection = surveysOfResource201()
        // Position 1 of the selection list is a survey with no questions.
        selection.findViewById<RecyclerView>(R.id.recycleViewItems).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("Encuesta mal configurada", ShadowToast.getTextOfLatestToast())
        // Nothing is started; the toast above is the only response.
        assertEquals(null, shadowOf(selection).nextStartedActivity)
    }
}
