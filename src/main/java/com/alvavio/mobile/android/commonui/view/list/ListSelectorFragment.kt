/*
 * Shows a list taken from the navigation arguments and sends the entry the user taps back to the
 * screen that opened it. The argument list goes into ListSelectorFragmentViewModel, whose listData
 * fills the ListComponent. A tap goes through onListItemClicked into the item LiveData. The
 * observer then copies that item into the activity-scoped ListSelectorViewModel and pops this
 * fragment off the back stack. The action bar title also comes from the arguments.
 */
package com.alvavio.mobile.android.commonui.view.list

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.base.BaseFragment

class ListSelectorFragment : BaseFragment() {
    override val layoutResourceId: Int = R.layout.common_ui_fragment_list_selector
    /**
     * Scoped to the activity, so the chosen entry is still held after this fragment is popped, and
     * other fragments of the same activity can read it.
     */
    private val selectorViewModel: ListSelectorViewModel by activityViewModels()
    /**
     * Lazy because requireArguments only works once the fragment is attached. The factory passes
     * the argument list into the constructor, and the provider returns the existing instance on
     * later calls, so the arguments are read only when the instance is first created.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("unchecked_cast")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ListSelectorFragmentViewModel(ListSelectorDestination.getData(requireArguments())) as T
        }).get(ListSelectorFragmentViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listComponent: ListComponent = view.findViewById(R.id.common_ui_list_component)
        listComponent.setOnclickListener { viewModel.onListItemClicked(it) }
        // A null list is ignored, so the component keeps whatever data it already had.
        viewModel.listData.observe(viewLifecycleOwner) { it?.also { data -> listComponent.setData(data) } }
        // The item is stored in the shared model before the back stack is popped, so it has been
        // handed over by the time this fragment leaves.
        viewModel.item.observe(viewLifecycleOwner) {
            it?.also {
                with(selectorViewModel) {
                    setData(it)
                }
                findNavController().popBackStack()
            }
        }
        updateTitle(ListSelectorDestination.getListSelectorTitle(requireArguments()))
    }

    /**
     * The close button pops only when the arguments allow it. In every other case, including other
     * menu items, handling falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.common_ui_toolbarClose && ListSelectorDestination.shouldCloseButtonPopBackStack(
                requireArguments()
            )
        ) {
            findNavController().popBackStack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    private fun updateTitle(title: String) {
        (requireActivity() as AppCompatActivity)?.let { it.supportActionBar?.title = title }
    }
}
