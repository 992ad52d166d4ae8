/*
 * Shows the dashboard step of a transition inside a TransitionsActivity host. setupViews sets the
 * title, asks the view model to load detail rows for the host's idParada, and wires the continue
 * and cancel buttons to the host's success and error exits. The loaded rows arrive later through
 * onStateChange, which rebuilds the accordion's rows from the state. The host must be a
 * TransitionsActivity, or the casts throw ClassCastException.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders

import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseFragment
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.extensions.lifecycleAwareLazy
import ar.com.lanvolor.alvavio_deliveries_x.databinding.FragmentDashboardBinding
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.DashboardState
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.DashboardViewModel
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard.data.DashboardDetailRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.ui.TransitionsActivity

import com.alvavio.mobile.android.commonui.view.accordion.AccordionView

class DashboardFragment : BaseFragment<DashboardState, DashboardDetailRepositoryImpl, DashboardViewModel,
        FragmentDashboardBinding>() {

    // Resolved once, scoped to this fragment's lifecycle
    override val viewModel: DashboardViewModel by lifecycleAwareLazy(this) {
        // The owner is this fragment, so the Fragment branch supplies the model, scoped to the
        // fragment rather than shared with the activity.
        val owner: LifecycleOwner = this
        when (owner) {
            is Fragment -> ViewModelProviders.of(owner, viewModelFactory).get(DashboardViewModel::class.java)
            is FragmentActivity -> ViewModelProviders.of(owner, viewModelFactory).get(DashboardViewModel::class.java)
            else -> throw IllegalAccessError("Invalid LifecycleOwner")
        }
    }

    override fun onStateChange(state: DashboardState) {
        binding.accordionView.apply {
            setData(getString(R.string.datos_adicionales))
            isSubTitleVisible = false
            isExpanded = true
            // Clearing first makes each state emission replace the rows instead of appending to
            // them: two emissions of three pairs leave three rows, not six.
            detailGroup.removeAllViews()
        }

        // One row is added per pair, in list order; an empty headerValues leaves the accordion
        // expanded with no rows.
        state.headerValues.forEach { (first, second) ->
            val accordionView: AccordionView = binding.accordionView
            accordionView.detailGroup.addView(pairTextView(Pair(first, second), accordionView))
        }
    }

    override fun inflateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
    ): FragmentDashboardBinding = FragmentDashboardBinding.inflate(inflater, container, false)

    override fun setupObservers() {
    }

    override fun setupViews() {
        activityTitle = getString(R.string.dashboard_title)

        // The request only starts loading; the rows appear when the resulting state reaches
        // onStateChange.
        viewModel.getDashboardDetail((requireActivity() as TransitionsActivity).getIdParada())

        binding.buttonContinue.setOnClickListener {
            (requireActivity() as TransitionsActivity).finishTransitionSuccessfully()
        }

        binding.buttonCancel.setOnClickListener {
            (requireActivity() as TransitionsActivity).finishTransitionError()
        }
    }

    /**
     * Inflates against the parent so the row gets the parent's layout params, but does not attach
     * it; the caller adds it. If the layout lacks either id, the safe call skips that text instead
     * of throwing.
     */
    private fun pairTextView(pair: Pair<String, String>, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(requireContext())
        val resource = R.layout.common_ui_view_pair_text
        return inflater.inflate(resource, parent, false).apply {
            findViewById<TextView>(R.id.common_ui_pairFirstText)?.text = pair.first
            findViewById<TextView>(R.id.common_ui_pairSecondText)?.text = pair.second
        }
    }
}
