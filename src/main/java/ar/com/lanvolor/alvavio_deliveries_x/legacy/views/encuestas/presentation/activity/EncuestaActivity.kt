package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityEncuestaBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.JSONReq
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestManager
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.RequestUtils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina
import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina.EncuestaPregunta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.TomarFotoActivity
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.DriverListResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.ObtenerRecursosEncuesta
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model.VehicleListResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.adapter.EncuestaAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveyViewModel
import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Survey with categories, branching or iterable categories: the questions of one page at a time,
 * answered one by one with the previous and next controls. Started with "Encuesta" and "NPregunta"
 * and, depending on the caller, "Parada" (stop state change), "IdViaje" and "IdOperacion" (state
 * change flags) or "idRecurso" (resource surveys). Progress is kept by SurveyViewModel, so a
 * survey left half way resumes where it was. It returns RESULT_OK with "EncuestaSolucion".
 */
class EncuestaActivity : AppCompatActivity() {

    companion object {
        const val REQUEST_PHOTOS = 7001
        const val REQUEST_QR = 5001
    }

    private lateinit var binding: ActivityEncuestaBinding
    private val viewModel: SurveyViewModel by viewModels()
    private lateinit var encuestaAdapter: EncuestaAdapter

    private lateinit var survey: Maquina.Encuesta
    private var shipmentId: Int = -1
    private var stopId: Int = -1
    private var operationId: Int = -1
    private var stateId: Int = -1

    // Question waiting for the photos or the scan it asked for.
    private var pendingQuestion: EncuestaPregunta? = null

    // Questions whose driver or vehicle options are being fetched (rows are bound again meanwhile).
    private val fetchingOptions: MutableSet<EncuestaPregunta> = mutableSetOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEncuestaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        survey = intent.getSerializableExtra("Encuesta") as Maquina.Encuesta
        val parada = intent.getSerializableExtra("Parada") as Parada?
        shipmentId = intent.getIntExtra("IdViaje", parada?.idViaje ?: -1)
        stopId = parada?.idParada ?: intent.getIntExtra("idRecurso", -1)
        operationId = intent.getIntExtra("IdOperacion", -1)
        stateId = parada?.idEstadoParada ?: -1

        binding.aEncuestaToolbar.title = survey.Descripcion
        setSupportActionBar(binding.aEncuestaToolbar)

        // A survey already finished for this trip, stop and state is not asked again.
        viewModel.findSurvey(survey.IdEncuesta, shipmentId, stopId, stateId)?.solution?.let {
            returnSolution(it)
            return
        }

        encuestaAdapter = EncuestaAdapter(this, viewModel)
        binding.iEncuestaCategoriasRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.iEncuestaCategoriasRecyclerView.adapter = encuestaAdapter
        buildIndexController()

        viewModel.surveyStatus.observe(this) { status ->
            when (status) {
                SurveyViewModel.SurveyStatus.EMPTY,
                SurveyViewModel.SurveyStatus.WRONG_QUESTIONS -> showPlaceHolder(
                    getString(if (status == SurveyViewModel.SurveyStatus.EMPTY) R.string.encuesta_sin_preguntas else R.string.encuesta_mal_configurada)
                )
                SurveyViewModel.SurveyStatus.REQUEST_ITERABLE_CATEGORY -> askIteration()
                else -> {}
            }
        }
        viewModel.iterableCategory.observe(this) { page ->
            supportActionBar?.subtitle = page.first
        }
        viewModel.finishedSurvey.observe(this) { finished ->
            if (finished) finishSurvey()
        }

        val isRestored = viewModel.hasStoredAnswers() &&
                viewModel.isTheSameSurvey(shipmentId, stopId, survey.IdEncuesta)
        viewModel.init(
            survey.Preguntas ?: mutableListOf(),
            isRestored,
            shipmentId,
            stopId,
            operationId,
            survey.IdEncuesta,
            UNIApp.getMaquina()?.getEncuestaCategoria() ?: mutableListOf(),
            stateId
        )
    }

    /**
     * Previous and next controls under the toolbar; next validates the current answer first.
     */
    private fun buildIndexController() {
        val container = binding.aEncuestaIndexControllerContainer
        container.orientation = LinearLayout.HORIZONTAL
        val previous = Button(this)
        previous.text = getString(R.string.encuesta_anterior)
        previous.setOnClickListener { encuestaAdapter.previousQuestion() }
        val next = Button(this)
        next.text = getString(R.string.next)
        next.setOnClickListener { encuestaAdapter.nextQuestion() }
        container.addView(previous, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        container.addView(next, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun showPlaceHolder(message: String) {
        binding.aEncuestaPleaceHolderTextView.text = message
        binding.aEncuestaPleaceHolderTextView.visibility = View.VISIBLE
        binding.aSurveyPlaceHolderContainer.visibility = View.VISIBLE
        binding.iEncuestaCategoriasRecyclerView.visibility = View.GONE
        binding.aEncuestaIndexControllerContainer.visibility = View.GONE
    }

    /**
     * The last question of an iterable category asks whether to answer the category once more.
     */
    private fun askIteration() {
        val category = viewModel.iterableCategory.value?.first ?: ""
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.encuesta_repetir_categoria, category))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.action_si)) { _, _ -> viewModel.formatSurveyPage() }
            .setNegativeButton(getString(R.string.action_no)) { _, _ -> viewModel.nextPage() }
            .show()
    }

    private fun finishSurvey() {
        val solution = Parada.ParadaEncuestaSolucion()
        solution.IdEncuesta = survey.IdEncuesta
        solution.Respuestas = viewModel.surveyModel.value?.answerList ?: mutableListOf()
        // Any chosen option that warns makes the whole solution carry the warning.
        val options = survey.Preguntas.orEmpty().flatMap { it.Opciones.orEmpty() }
        solution.isWarningMobile = solution.Respuestas.any { answer ->
            options.any { it.IdEncuestaPreguntaOpcionRespuesta == answer.IdEncuestaPreguntaOpcionRespuesta && it.WarningMobile }
        }
        viewModel.storeSurveyIdentifier(survey.IdEncuesta, shipmentId, stopId, stateId, true, solution)
        returnSolution(solution)
    }

    private fun returnSolution(solution: Parada.ParadaEncuestaSolucion) {
        val result = Intent()
        result.putExtra("EncuestaSolucion", solution)
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Back steps to the previous question; on the first question of the first page it leaves the
     * survey without a result, keeping the progress.
     */
    override fun onBackPressed() {
        val model = viewModel.surveyModel.value
        if (!::encuestaAdapter.isInitialized || model == null ||
            (model.currentPageIndex <= 0 && model.currentQuestionIndex <= 0)
        ) {
            super.onBackPressed()
        } else {
            encuestaAdapter.previousQuestion()
        }
    }

    fun showMsg(message: String, duration: Int) {
        Toast.makeText(this, message, duration).show()
    }

    /**
     * Takes the photos the question still needs; they are added to its answer when they return.
     */
    fun requiereFoto(question: EncuestaPregunta) {
        pendingQuestion = question
        val taken = viewModel.surveyModel.value?.answerList?.find {
            it.IdPregunta == question.IdEncuestaPregunta && it.IdEncuestaPreguntaOrigen == question.IdEncuestaPreguntaOrigen && it.Iteracion == question.Iteracion
        }?.FotosEncuestaPath?.size ?: 0
        val maxFotos = question.totalFotos - taken
        val intent = Intent(this, TomarFotoActivity::class.java)
        intent.putExtra("MaxFotos", if (maxFotos > 0) maxFotos else question.totalFotos)
        intent.putExtra("AgregarOtra", maxFotos > 1)
        startActivityForResult(intent, REQUEST_PHOTOS)
    }

    /**
     * Scans a code: for driver and vehicle questions it filters their options, for the others it is
     * the answer.
     */
    fun launchQr(question: EncuestaPregunta) {
        pendingQuestion = question
        startActivityForResult(Utils.getBarcodeScannerIntent(this, getString(R.string.encuesta_escanear_codigo)), REQUEST_QR)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val question = pendingQuestion ?: return
        if (resultCode != RESULT_OK || data == null) return

        if (requestCode == REQUEST_PHOTOS) {
            data.getStringArrayListExtra("listado_fotos")?.forEach { viewModel.addPhotos(question, it) }
        } else if (requestCode == REQUEST_QR) {
            val content = data.getStringExtra("SCAN_RESULT") ?: return
            when (question.Tipo) {
                11 -> retrieveSurveyOptionsDriver(question, content)
                12 -> retrieveSurveyOptionsVehicle(question, false, content)
                13 -> retrieveSurveyOptionsVehicle(question, true, content)
                else -> viewModel.answerQuestion(Pair(question, content), question)
            }
        }
        pendingQuestion = null
    }

    /**
     * The trip's vehicles (or trailers) become the options of the question.
     */
    @JvmOverloads
    fun retrieveSurveyOptionsVehicle(question: EncuestaPregunta, isSecondVehicle: Boolean = false, qr: String = "") {
        val method = if (isSecondVehicle) "obtenerVehiculosSecundariosEncuesta" else "obtenerVehiculosEncuesta"
        retrieveResources(question, method, qr) { response ->
            val vehicles = response?.let { Gson().fromJson(it.toString(), VehicleListResponse::class.java)?.d }.orEmpty()
            viewModel.addVehicleQuestionOptions(question, vehicles, isSecondVehicle)
        }
    }

    /**
     * The trip's drivers become the options of the question.
     */
    @JvmOverloads
    fun retrieveSurveyOptionsDriver(question: EncuestaPregunta, qr: String = "") {
        retrieveResources(question, "obtenerConductoresEncuesta", qr) { response ->
            val drivers = response?.let { Gson().fromJson(it.toString(), DriverListResponse::class.java)?.d }.orEmpty()
            viewModel.addDriverQuestionOptions(question, drivers)
        }
    }

    /**
     * A failed request leaves the question without options (shown as such), so it is not asked
     * again on every bind.
     */
    private fun retrieveResources(question: EncuestaPregunta, method: String, qr: String, onResponse: (JSONObject?) -> Unit) {
        if (!fetchingOptions.add(question)) return
        val body = JSONObject(Gson().toJson(ObtenerRecursosEncuesta(shipmentId.toString(), qr)))
        val req = JSONReq(
            Request.Method.POST,
            RequestUtils.makeUrl(method),
            body,
            Response.Listener { response ->
                fetchingOptions.remove(question)
                onResponse(response)
            },
            Response.ErrorListener {
                fetchingOptions.remove(question)
                Utils.manageErrorResponse(it, this)
                onResponse(null)
            }
        )
        req.setShouldCache(false)
        RequestManager.getInstance().queue().add(req)
    }
}
