/*
 * Shows the seat-upgrade confirmation panel: init inflates the layout into this LinearLayout, and
 * buildUpgradeSeatView then fills it from an UpgradeSeatData and a selected-seat pair. The fee is
 * taken from the pair's first value and the seat text from its second. The private setters each
 * look up one child view by id and write one string. The continue and cancel buttons both report
 * the user's choice through a Boolean callback and then call dismissScreen. Content descriptions
 * are set last, so a screen reader reads each fee and travelers group as one phrase.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.upgradeSeats

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.seatmap.model.UpgradeSeatData
import com.alvavio.mobile.android.commonui.view.sectionheader.CommonUISectionHeader

internal class UpgradeSeatView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    init {
        // Passing this as the root attaches the layout's children directly to this view, so every
        // lookup below works from construction on; calling buildUpgradeSeatView again just
        // overwrites the texts and replaces the click listeners.
        inflate(context, R.layout.common_ui_view_seatmap_upgrade_seat, this)
    }

    /**
     * function inflates premium seat data to appropriate fields
     */
    fun buildUpgradeSeatView(
        upgradeSeatData: UpgradeSeatData,
        selectedSeatInfo: Pair<String, String>,
        upgradeSeatButtonsListener: (buyTicketButtonState: Boolean) -> Unit,
        dismissScreen: () -> Unit
    ) {
        // Header is the data's header, a space, then the pair's second value, e.g. "Upgrade to"
        // and "12A" give "Upgrade to 12A".
        setHeaderText(upgradeSeatData.premiumSeatHeader + " " + selectedSeatInfo.second)
        setUpgradeFee(selectedSeatInfo.first)
        setUpgradeTravelersList(upgradeSeatData.premiumSeatTravelerNames)
        setUpgradeDisclaimer(upgradeSeatData.premiumSeatUpgradeDescription)
        setUpgradeFeeLabel(upgradeSeatData.premiumSeatUpgradeFee)
        setUpgradeTravelersLabel(upgradeSeatData.premiumSeatTravelersHeader)
        setUpgradesButtonsListener(
            upgradeSeatButtonsListener,
            dismissScreen,
            upgradeSeatData
        )
        // Each description joins a label and its value with plain concatenation and no separator:
        // fee label plus fee, then travelers header plus names.
        buildAccessibility(Pair(upgradeSeatData.premiumSeatUpgradeFee + selectedSeatInfo.first, upgradeSeatData.premiumSeatTravelersHeader + upgradeSeatData.premiumSeatTravelerNames))
    }

    private fun setHeaderText(str: String) {
        // These setters search from rootView, the top of the hierarchy this view is attached to,
        // so the ids must be unique there; buildAccessibility searches only inside this view.
        val header = rootView.findViewById<CommonUISectionHeader>(R.id.common_ui_seatmap_upgrade_seat_headerText)
        header.setHeadlineText(str)
        header.contentDescription = header.context.getString(R.string.common_ui_upgrade_seat_header_content_description,str)
        // This is the headline text inside the section header; hiding it stops a screen reader
        // from reading the headline a second time after the header's own description.
        rootView.findViewById<TextView>(R.id.common_ui_sectionHeader_headlineText).importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    private fun setUpgradeFee(str: String) {
        (rootView.findViewById<TextView>(R.id.common_ui_seatmap_upgrade_fee_textView)).text =
            str
    }

    private fun setUpgradeTravelersList(str: String) {
        (rootView.findViewById<TextView>(R.id.common_ui_seatmap_upgrade_travelers_textView)).text =
            str
    }
    private fun setUpgradeDisclaimer(str: String) {
        (rootView.findViewById<TextView>(R.id.common_ui_seatmap_disclaimer_textView)).text =
            str
    }
    private fun setUpgradeTravelersLabel(str: String) {
        (rootView.findViewById<TextView>(R.id.common_ui_seatmap_upgade_travelers_label_textView)).text =
            str
    }
    private fun setUpgradeFeeLabel(str: String) {
        (rootView.findViewById<TextView>(R.id.common_ui_seatmap_upgrade_fee_label_textView)).text =
            str
    }

    private fun setUpgradesButtonsListener(
        upgradeSeatButtonsListener: (s: Boolean) -> Unit,
        dismissScreen: () -> Unit,
        upgradeSeatData: UpgradeSeatData
    ) {
        (rootView.findViewById(R.id.common_ui_seatmap_upgrade_continue) as Button)
            .also {
                // The listener runs before dismissScreen, so the choice (true here) is reported
                // while the panel is still showing.
                it.setOnClickListener {
                    upgradeSeatButtonsListener(true)
                    dismissScreen()
                }
                it.text = upgradeSeatData.premiumSeatContinueButtonText
                // The spoken description is the same text as the visible label.
                it.contentDescription = upgradeSeatData.premiumSeatContinueButtonText
            }
        (rootView.findViewById(R.id.common_ui_seatmap_upgrade_cancel) as Button)
            .also {
                // Same order as continue, but reports false.
                it.setOnClickListener {
                    upgradeSeatButtonsListener(false)
                    dismissScreen()
                }
                it.text = upgradeSeatData.premiumSeatCancelButtonText
                it.contentDescription = upgradeSeatData.premiumSeatCancelButtonText
            }
    }

    private fun buildAccessibility(contentDescriptions: Pair<String, String>) {
        val upgradeFeeViewGroup = findViewById<LinearLayout>(R.id.common_ui_seatmap_upgrade_fee_viewGroup)
        upgradeFeeViewGroup.contentDescription = contentDescriptions.first
        val upgradeTravelersViewGroup = findViewById<LinearLayout>(R.id.common_ui_seatmap_upgade_travelers_viewGroup)
        upgradeTravelersViewGroup.contentDescription = contentDescriptions.second
    }
}
