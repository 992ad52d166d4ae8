/*
 * Hosts the transition screens and returns their outcome to the activity that launched it.
 * Fragments read the launch extras through getInitialDestination and getIdParada and report date
 * and time through setDateTime into a shared view model. The flow ends with one of the two finish
 * methods, which set the result and close the activity.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityTransitionsBinding
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.TransitionsViewModel
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime.DateTimeState

internal class TransitionsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTransitionsBinding
    /**
     * Scoped to the activity, so every fragment it hosts reaches the same view model through these
     * methods.
     */
    private val viewModel by viewModels<TransitionsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransitionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarTransitions)
    }

    /**
     * Returns null when the intent has no extra under INITIAL_DESTINATION.
     */
    internal fun getInitialDestination(): RouteDestination.Transitions.TransitionsDestinations? =
        intent.getSerializableExtra(INITIAL_DESTINATION) as RouteDestination.Transitions.TransitionsDestinations?

    internal fun getIdParada() = intent.getIntExtra(ID_PARADA, Int.MIN_VALUE)

    internal fun setDateTime(dateTimeState: DateTimeState) {
        viewModel.setDateTimeState(dateTimeState)
    }

    internal fun finishTransitionSuccessfully() {
        val intent = Intent()
        // The caller reads the accumulated view model state from the result under TRANSITION_DATA.
        intent.putExtra(TRANSITION_DATA, viewModel.state)
        setResult(RESULT_OK, intent)
        finish()
    }

    internal fun finishTransitionError() {
        // The empty intent means a cancelled result carries no transition data.
        setResult(RESULT_CANCELED, Intent())
        finish()
    }

    companion object {
        internal const val INITIAL_DESTINATION = "initialDestination"
        internal const val ID_PARADA = "idParada"
        internal const val TRANSITION_DATA = "transitionData"
    }

}
