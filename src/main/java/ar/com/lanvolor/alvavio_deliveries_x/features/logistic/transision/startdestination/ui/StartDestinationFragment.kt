/*
 * Starts the transition flow by sending the hosting TransitionsActivity's initial destination to
 * the view model, which handles the navigation. The view model is built lazily through the base
 * fragment's factory. The base class drives the view through setupViews, setupObservers,
 * inflateViewBinding and onStateChange. This fragment must be hosted by TransitionsActivity.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.startdestination.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseFragment
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.DataRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.extensions.lifecycleAwareLazy
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.navigation.RouteDestination
import ar.com.lanvolor.alvavio_deliveries_x.databinding.FragmentStartDestinationBinding
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.startdestination.StartDestinationState
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.startdestination.StartDestinationViewModel
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.ui.TransitionsActivity

internal class StartDestinationFragment :
    BaseFragment<StartDestinationState, DataRepositoryImpl, StartDestinationViewModel, FragmentStartDestinationBinding>() {

    // View model scoped to this owner, created with the base fragment's factory
    private val viewModelLazy = lifecycleAwareLazy(this) {
        val owner: LifecycleOwner = this
        when (owner) {
            is Fragment -> ViewModelProviders.of(owner, viewModelFactory).get(StartDestinationViewModel::class.java)
            is FragmentActivity -> ViewModelProviders.of(owner, viewModelFactory).get(StartDestinationViewModel::class.java)
            else -> throw IllegalAccessError("Invalid LifecycleOwner")
        }
    }
    /**
     * Backed by the lazy delegate, so the view model is first built when setupViews reads it.
     */
    override val viewModel: StartDestinationViewModel
        get() = viewModelLazy.value

    override fun setupViews() {
        activityTitle = getString(R.string.start_destination_fragment)
        // The cast throws ClassCastException if another activity hosts this fragment.
        val activity = requireActivity() as TransitionsActivity
        val destination = activity.getInitialDestination()
        // When the launch intent carries no destination, no navigation happens and the fragment
        // stays on screen.
        destination?.let(viewModel::navigateToFragment)
    }

    override fun setupObservers() {
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentStartDestinationBinding {
        // Passes false because the fragment framework attaches the returned root view itself.
        return FragmentStartDestinationBinding.inflate(inflater, container, false)
    }

    override fun onStateChange(state: StartDestinationState) {
        // GONE rather than INVISIBLE, so the hidden progress bar takes up no layout space.
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

}
