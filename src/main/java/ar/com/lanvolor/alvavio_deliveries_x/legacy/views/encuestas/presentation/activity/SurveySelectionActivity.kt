/*
 * Shows the surveys for the resource id received in the intent and opens EncuestaActivity for the
 * one tapped. The answer that activity returns is passed to the view model. Each confirmations
 * event then marks the resource's pending requests as confirmed and enqueues SendDataJob. The
 * result launcher is registered while the activity is constructed, before any tap can launch it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivitySurveySelectionBinding
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Parada
import ar.com.lanvolor.alvavio_deliveries_x.legacy.network.jobs.SendDataJob
import ar.com.lanvolor.alvavio_deliveries_x.legacy.persistence.controllers.RequestsObjectController
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.adapter.SurveySelectionAdapter
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.presentation.viewmodel.SurveySelectionViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable

@AndroidEntryPoint
class SurveySelectionActivity : Hilt_SurveySelectionActivity() {

    private lateinit var binding: ActivitySurveySelectionBinding

    private val viewModel: SurveySelectionViewModel by viewModels()

    private val resourceId: Int by lazy {
        // With no extras the id is -1; with extras that lack "idRecurso", Bundle.getInt gives 0.
        intent.extras?.getInt("idRecurso") ?: -1
    }

    private val surveyItemsAdapter: SurveySelectionAdapter by lazy {
        SurveySelectionAdapter(SurveySelectionAdapter.OnClickListener {
            // A survey with null or empty Preguntas is not opened; the user only sees a toast.
            if (it.Preguntas.isNullOrEmpty()) {
                Toast.makeText(this, "Encuesta mal configurada", Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this, EncuestaActivity::class.java)
                intent.putExtra("idRecurso", resourceId)
                intent.putExtra("Encuesta", it as Serializable)
                intent.putExtra("NPregunta", 1)
                surveyResult.launch(intent)
            }
        })
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    val surveyResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a RESULT_OK result with data is handled; its "EncuestaSolucion" extra must be
            // present and be a Parada.ParadaEncuestaSolucion, or the !! and the cast throw.
            if (it.resultCode == RESULT_OK) {
                it.data?.let {
                    val answer = it.getSerializableExtra("EncuestaSolucion")!! as Parada.ParadaEncuestaSolucion
                    viewModel.answerSurvey(resourceId, answer)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySurveySelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.recycleViewItems.apply {
            layoutManager = LinearLayoutManager(this@SurveySelectionActivity)
            adapter = surveyItemsAdapter
        }

        // Runs on every onCreate, so the list is loaded again whenever the activity is recreated.
        viewModel.retrieveSurveys()

        viewModel.surveyList.observe(this) {
            surveyItemsAdapter.setData(it)
        }

        // The emitted value is ignored; every confirmations event triggers confirmPendings.
        viewModel.confirmations.observe(this) {
            confirmPendings()
        }
    }

    private fun confirmPendings() {
        // Pending requests stored for the entity "Recurso" with this id are confirmed before
        // SendDataJob is enqueued.
        RequestsObjectController.get(this)
            .confirmPendingRequestByEntity("Recurso", resourceId)

        SendDataJob.enqueueWork(this, Intent(this, SendDataJob::class.java))
    }
}
