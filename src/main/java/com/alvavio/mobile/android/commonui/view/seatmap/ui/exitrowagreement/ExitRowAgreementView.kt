/*
 * Shows an exit-row agreement screen for one seat: a header naming the seat, one text row per
 * agreement line, and accept and cancel buttons. buildExitRowItems hands the data to the view
 * model, rebuilds the rows, sets the header and wires the buttons. Each button reports the choice
 * with the seat number and then calls dismissScreen.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.exitrowagreement

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alvavio.mobile.android.commonui.R

class ExitRowAgreementView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * Without lazy, this lookup would run before the init block below inflates the layout, because
     * initializers run in declaration order, and it would find nothing.
     */
    private val acceptButton: Button by lazy {
        findViewById<Button>(R.id.common_ui_seatmap_exit_row_agreement_acceptBtn)
    }

    private val cancelButton: Button by lazy {
        findViewById<Button>(R.id.common_ui_seatmap_exit_row_agreement_cancelBtn)
    }

    private val viewModel = ExitRowAgreementViewModel()

    init {
        inflate(context, R.layout.common_ui_view_seatmap_exit_row_agreement, this)
    }

    fun buildExitRowItems(
        exitRowData: List<String>,
        seatNumber: String,
        exitRowAgreementButtonsListener: (agreed: Boolean, seatNumber: String) -> Unit,
        dismissScreen: () -> Unit
    ) {
        viewModel.prepareExitRowItems(exitRowData, seatNumber)
        setExitRowAgreementUI(exitRowData)
        setHeaderText(seatNumber)
        // Calling buildExitRowItems again replaces both click listeners, so only the latest seat
        // number and callbacks are used.
        acceptButton.setOnClickListener {
            exitRowAgreementButtonsListener.invoke(true, seatNumber)
            dismissScreen.invoke()
        }
        cancelButton.setOnClickListener {
            exitRowAgreementButtonsListener.invoke(false, seatNumber)
            dismissScreen.invoke()
        }
    }

    private fun setHeaderText(seatNumber: String) {
        val header =
            findViewById<TextView>(R.id.common_ui_seatmap_exit_row_agreement_headerText)
        header.text =
            context.getString(R.string.common_ui_seatmap_exit_row_section_header, seatNumber)
    }

    private fun setExitRowAgreementUI(listOfExitRowData: List<String>) {
        // Clearing first keeps repeated calls from stacking rows, and an empty list leaves the
        // group empty.
        findViewById<LinearLayout>(R.id.common_ui_seatmap_exit_row_agreement_detailGroup).removeAllViews()
        listOfExitRowData.forEach { exitRowData ->
            val detailGroup =
                findViewById<LinearLayout>(R.id.common_ui_seatmap_exit_row_agreement_detailGroup)
            val inflater = LayoutInflater.from(context)
            // With attachToRoot false, this returns the item view itself; addView below then
            // attaches it with full width and wrapped height.
            val view: View = inflater.inflate(
                R.layout.common_ui_view_seatmap_exit_row_items,
                detailGroup,
                false
            )
            val textView: TextView =
                view.findViewById(R.id.common_ui_seatmap_exit_row_item_textView)
            textView.text = exitRowData
            detailGroup.addView(
                view,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
