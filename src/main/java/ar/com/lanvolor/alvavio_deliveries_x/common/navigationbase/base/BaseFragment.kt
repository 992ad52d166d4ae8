package ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.extensions.lifecycleAwareLazy
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.other.SharedViewModelFactory

/**
 * Legt de basis fundamenten van elk Fragment in de applicatie.
 */
abstract class BaseFragment<VS : BaseViewState, DR : DataRepository, VM : BaseViewModel<VS, DR>, VB: ViewBinding> : Fragment(), LifecycleOwner {

    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    val binding: VB get() = _binding!!

    var activityTitle: String? = null

    protected abstract val viewModel: VM

    var viewModelFactory: ViewModelProvider.Factory = SharedViewModelFactory()

    /**
     * The owner is always this fragment, so the ViewModel is scoped to it.
     */
    protected inline fun <reified VM : ViewModel> lazyViewModel(): Lazy<VM> = lifecycleAwareLazy(this) {
        when (val owner: LifecycleOwner = this) {
            is Fragment -> ViewModelProviders.of(owner, viewModelFactory).get(VM::class.java)
            is FragmentActivity -> ViewModelProviders.of(owner, viewModelFactory).get(VM::class.java)
            else -> throw IllegalAccessError("Invalid LifecycleOwner")
        }
    }

    /**
     * Scoped to the activity, so fragments in the same activity share one instance.
     */
    protected inline fun <reified VM : ViewModel> lazySharedViewModel(): Lazy<VM> = lifecycleAwareLazy(this) {
        ViewModelProviders.of(requireActivity(), viewModelFactory).get(VM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Set before the setup hooks, which read it through binding.
        _binding = inflateViewBinding(inflater, container)
        setupObservers()
        setupViews()
        return binding.root
    }

    /**
     * Registers callback method for back button
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view and not registered
        // twice when the view is recreated; enabled from the start, it intercepts every back
        // press.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object: OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )

        // A null title clears the activity title to an empty string.
        requireActivity().title = activityTitle?.let { it } ?: ""
    }

    /**
     * Constructs a [ViewBinding] per fragment
     */
    protected abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * Setups all the observers for data classes.
     */
    protected abstract fun setupObservers()

    /**
     * Loads the data, fills the UI and sets the on click actions.
     */
    protected abstract fun setupViews()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so viewLifecycleOwner is already available for observing.
        observeState(::onStateChange)
        observeNavigationEvent()
    }

    /**
     * Generieke state observer.
     */
    private fun observeState(callback: (state: VS) -> Unit) {
        val liveDataObserver = Observer<VS> { viewState ->
            callback.invoke(viewState)
        }

        // Observes with viewLifecycleOwner so updates stop with the view; the direct call below
        // renders the current state right away.
        viewModel.viewState.observe(viewLifecycleOwner, liveDataObserver)

        // Eerste observer aanroep.
        liveDataObserver.onChanged(viewModel.state)
    }

    /**
     * Zet event waardes op het navigatie proces.
     */
    private fun observeNavigationEvent() {
        // When consume returns null, the safe calls skip navigation.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { routeEvent ->
            routeEvent?.consume()?.invoke(findNavController())
        }
    }

    /**
     * Back button handled by the ViewModel, then returns to the previous screen
     */
    protected fun onBackPressed() {
        // The ViewModel is notified before the screen is popped.
        viewModel.onBackPressed()
        onReturnToPreviousScreen()
    }

    /**
    * Handles back button click
    */
    protected open fun onReturnToPreviousScreen() {
        findNavController().popBackStack()
    }

    /**
     * Abstract method to handle state changes
     * Basicly a clean CallBack function
     */
    protected abstract fun onStateChange(state: VS)

    /**
     * Clear all ViewModels from the parent fragment's store
     */
    protected fun clearViewModels() {
        // Clear up all loaded ViewModels
        parentFragment?.viewModelStore?.clear()
    }

    // release the view binding together with the view
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped once the view is gone so the fragment does not keep the view tree alive.
        _binding = null
    }
}
