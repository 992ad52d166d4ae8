/*
 * A composite view that inflates a fixed layout and, once setLayoutData is called, fills it with a
 * benefits list, an optional availability link, a two-tab flight selector, a terms link and
 * add/cancel buttons. The incoming data is wrapped in a PremierAccessViewModel. Its bundleSelected
 * flag, kept in step with the visible tab, decides what the add button sends. Its
 * checkBoxSelection LiveData enables the add button. The view is its own LifecycleOwner so that
 * LiveData can be observed without an activity or fragment. Each setLayoutData call appends
 * another benefits block, but each flights view is created only once per container.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.linkelement.LinkElement
import com.alvavio.mobile.android.commonui.view.linkelement.LinkElement.LinkElementData
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessLayoutFunctionData
import com.alvavio.mobile.android.commonui.view.tablayout.CustomTabLayout
import com.alvavio.mobile.android.commonui.view.tablayout.CustomTabLayout.TabItem

class PremierAccessLayout: LinearLayout, LifecycleOwner {
    /**
     * Only ON_START is ever sent to this registry, in the constructor, so observers registered
     * with this owner stay active from construction onward.
     */
    private val lifeCycle = LifecycleRegistry(this)
    private val benefitView: LinearLayout
    private val seeAvailabilityDivider: View
    private val seeAvailability: LinkElement
    private val tabLayout: CustomTabLayout
    private val allFlightsContainer: LinearLayout
    private val individualFlightsContainer: LinearLayout
    private val termsAndConditionsView: LinkElement
    private val addButton: Button
    private val cancelButton: Button

    override fun getLifecycle(): Lifecycle {
        return lifeCycle
    }

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    /**
     * Both shorter constructors delegate here, so child lookups happen exactly once and every
     * lateinit-free view field is assigned before any other method runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // LiveData delivers values only to owners at least STARTED; moving here first lets the
        // observer added in buildAddButtonOnCustomerSelection receive updates immediately.
        lifeCycle.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // Inflating with this as root attaches the layout, which the findViewById calls below
        // depend on, so they must stay after this line.
        LinearLayout.inflate(context, R.layout.common_ui_view_premier_access, this)
        benefitView = findViewById(R.id.common_ui_premier_access_benefits)
        seeAvailabilityDivider = findViewById(R.id.common_ui_premier_access_divider_see_availability)
        seeAvailability = findViewById(R.id.common_ui_premier_access_see_availability)
        tabLayout = findViewById(R.id.common_ui_premier_access_flight_selection)
        allFlightsContainer = findViewById(R.id.container_all_flights)
        individualFlightsContainer = findViewById(R.id.container_individualFlights)
        termsAndConditionsView = findViewById(R.id.common_ui_premier_access_terms_and_conditions)
        addButton = findViewById(R.id.common_ui_premier_access_btn_add)
        cancelButton = findViewById(R.id.common_ui_premier_access_btn_cancel)
    }

    /**
     * Builds every block from one view model instance, so the tab listener, add button and
     * checkbox observer all share the same bundleSelected and selection state.
     */
    private fun bindData(data: PremierAccessLayoutFunctionData) {
        val layoutData = PremierAccessViewModel(data.layoutData)
        buildBenefitsBlock(layoutData)
        buildSeeAvailabilityBlock(layoutData)
        buildFlightsView(layoutData, data)
        buildTermsAndConditionsBlock()
        buildAddButtonOnCustomerSelection(layoutData, data)

        this.seeAvailability.setOnClickListener {
            data.seeTravellerAction.invoke()
        }

        // bundleSelected is read at click time, so the payload follows the latest tab: all
        // segments for the bundle tab, otherwise only the selected segment.
        this.addButton.setOnClickListener {
            data.addAction(
                if (layoutData.bundleSelected) layoutData.segments else layoutData.selectedSegment,
                layoutData.bundleSelected
            )
        }

        cancelButton.setOnClickListener {
            data.cancelAction()
        }

        termsAndConditionsView.setOnClickListener {
            data.termsAndCondition.invoke()
        }
    }

    private fun buildBenefitsBlock(viewModel: PremierAccessViewModel) {
        val layoutInflater = LayoutInflater.from(benefitView.context)
        val benefitsViewItems =
            layoutInflater.inflate(
                R.layout.common_ui_view_premier_access_benefits,
                benefitView,
                false
            )

        val benefitsInfo = viewModel.benefitsInfo
        val benefitLineLayout =
            benefitsViewItems.findViewById<LinearLayout>(R.id.common_ui_premier_access_benefit_line_item)

        // Entries containing "availability" in any case are skipped; for example "See
        // Availability" is dropped while "Priority boarding" becomes a row.
        for (info in benefitsInfo) {
            if (info.contains("availability", true)) continue
            val layoutItemInflater = LayoutInflater.from(benefitLineLayout.context)
            // Inflated without attaching so it can be cast below; the item layout's root must be a
            // TextView or the cast throws ClassCastException.
            val benefitsItemView = layoutItemInflater.inflate(
                R.layout.common_ui_view_premier_access_benefit_item,
                benefitLineLayout, false
            )
            (benefitsItemView as TextView).text = info
            benefitLineLayout.addView(benefitsItemView)
        }

        benefitView.addView(benefitsViewItems)
    }

    private fun buildSeeAvailabilityBlock(viewModel: PremierAccessViewModel) {
        // Empty or whitespace-only text hides the divider; in that branch the link's own
        // visibility is left as the layout defines it.
        if (viewModel.seeAvailabilityInfo.isBlank()) {
            seeAvailabilityDivider.visibility = GONE
        } else {
            seeAvailabilityDivider.visibility = VISIBLE

            seeAvailability.visibility = VISIBLE
            seeAvailability.setData(
                LinkElementData(
                    textData = viewModel.seeAvailabilityInfo
                )
            )
        }
    }

    private fun buildFlightsView(viewModel: PremierAccessViewModel, data: PremierAccessLayoutFunctionData) {
        // A total price of 0 hides the tabs and shows only individual flights, and no tab listener
        // is registered in that case.
        if (viewModel.totalPrice == 0) {
            tabLayout.visibility = GONE
            prepareIndividualFlightsView(individualFlightsContainer, viewModel)
        } else  {
            // Only selectedTab 1 opens the individual tab; any other value, including 0, takes the
            // all-flights branch. Listeners are added after setData, so they react to later tab
            // changes.
            if (data.selectedTab == 1){
                viewModel.bundleSelected = false
                tabLayout.setData(getTabItemText(), data.selectedTab)
                prepareIndividualFlightsView(individualFlightsContainer, viewModel)
                tabLayout.addOnTabSelectedListener(onTabSelectedListener(viewModel, data))
            } else {
                tabLayout.setData(getTabItemText(), data.selectedTab)
                prepareAllFlightsView(allFlightsContainer, viewModel)
                tabLayout.addOnTabSelectedListener(onTabSelectedListener(viewModel, data))
            }
        }

    }

    private fun onTabSelectedListener(
        viewModel: PremierAccessViewModel,
        data: PremierAccessLayoutFunctionData
    ) = object : TabLayout.OnTabSelectedListener{
        // Reselecting re-shows the tab's container and reasserts the flag without rebuilding the
        // view.
        override fun onTabReselected(tab: TabLayout.Tab) {
            when(tab.position) {
                0 -> {
                    allFlightsContainer.visibility = View.VISIBLE
                    viewModel.bundleSelected = true
                }
                1 -> {
                    individualFlightsContainer.visibility = View.VISIBLE
                    viewModel.bundleSelected = false
                }
            }
        }

        // Material TabLayout reports the old tab as unselected before the new one as selected, so
        // this flag flip is immediately confirmed by onTabSelected.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            when (tab.position) {
                0 -> {
                    allFlightsContainer.visibility = View.GONE
                    viewModel.bundleSelected = false

                }
                1 -> {
                    individualFlightsContainer.visibility = View.GONE
                    viewModel.bundleSelected = true
                }
            }
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            when (tab.position) {
                0 -> {
                    prepareAllFlightsView(allFlightsContainer, viewModel)
                    viewModel.bundleSelected = true
                }
                1 -> {
                    prepareIndividualFlightsView(individualFlightsContainer, viewModel)
                    viewModel.bundleSelected = false
                }
            }
            // The optional handler is told the position only after the container and flag have
            // been updated.
            data.paClickHandler?.let { paClickHandler -> paClickHandler.handleTabSelection?.invoke(tab.position) }
        }

    }

    private fun prepareAllFlightsView(
        allflightsContainer: LinearLayout,
        viewModel: PremierAccessViewModel
    ) {
        allflightsContainer.visibility = View.VISIBLE

        // The flights view is created only on first display. Later tab switches just toggle
        // visibility, so user choices inside it survive.
        if (allflightsContainer.childCount <= 0) {
            val premierAccessAllFlightsView = PremierAccessAllFlightsView(allflightsContainer.context)
            premierAccessAllFlightsView.setData(viewModel)
            allflightsContainer.addView(premierAccessAllFlightsView)
        }

        // The bundle covers every segment, so no per-flight choice is needed before adding.
        addButton.isEnabled = true
    }

    private fun prepareIndividualFlightsView(
        individualFlightsContainer: LinearLayout,
        viewModel: PremierAccessViewModel
    ) {
        individualFlightsContainer.visibility = View.VISIBLE

        if (individualFlightsContainer.childCount <= 0) {
            val individualFlightsView = PremierAccessIndividualFlightsView(individualFlightsContainer.context)
            individualFlightsView.setData(viewModel)
            individualFlightsContainer.addView(individualFlightsView)
        }

        // On the individual path, the add button's state is left to the view model rather than set
        // here.
        viewModel.updateAddButton()
    }

    private fun buildTermsAndConditionsBlock() {
        termsAndConditionsView.setData(
            LinkElementData(textData = resources.getString(R.string.common_ui_premier_access_terms_and_conditions_text))
        )
    }

    /**
     * The only public entry point; the layout shows no content until this is called.
     */
    fun setLayoutData(layoutFunctionData: PremierAccessLayoutFunctionData) {
        bindData(layoutFunctionData)
    }

    /**
     * Order matters: index 0 must be all flights and index 1 individual flights, matching the
     * positions handled by the tab listener.
     */
    private fun getTabItemText(): List<TabItem> {
        val allFlight = context.getString(R.string.common_ui_premier_access_txt_all_flights)
        val individualFlights = context.getString(R.string.common_ui_premier_access_text_individual_flights)

        return listOf(TabItem(allFlight), TabItem(individualFlights))
    }

    private fun buildAddButtonOnCustomerSelection(
        viewModel: PremierAccessViewModel,
        data: PremierAccessLayoutFunctionData
    ) {
        // Each checkbox change enables or disables the add button and forwards the selected
        // segment with the new value. A null emission would throw NullPointerException at the
        // non-null assertion.
        viewModel.checkBoxSelection.observe(this, object: Observer<Boolean> {
            override fun onChanged(selection: Boolean?) {
                addButton.isEnabled = selection!!
                data.paClickHandler?.let { paClickHandle ->
                    paClickHandle.handleCheckBox?.invoke(
                        viewModel.selectedSegment,
                        selection
                    )
                }
            }
        })
    }
}
