/*
 * Shows one segment as a header followed by a column of multiline radio buttons, one per option,
 * with a fallback message when there are none. bindData fills the header, toggles the unavailable
 * text, and adds a button per option tagged with its productId. Selection is kept single by hand:
 * a click unchecks every other button child, checks the clicked one, and passes its tag to the
 * callback set through setOnItemClick.
 */
package com.alvavio.mobile.android.commonui.view.segmentblock

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.radiobutton.MultilineRadioButton
import com.alvavio.mobile.android.commonui.view.radiobutton.MultilineRadioButtonData
import com.alvavio.mobile.android.commonui.view.radiobutton.RadioButtonItemData

class SegmentInfoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val headerText: TextView
    private val unAvailableText: TextView
    private val radioButtonLayout: LinearLayout
    private val unAvailableTextBottomDivider: View
    private val segmentDivider: View

    /**
     * Null until setOnItemClick is called; clicks before then still update the checked state but
     * report nothing.
     */
    private var onItemClicked: ((String?) -> Unit)? = null

    init {
        // A generated unique id, together with isSaveEnabled, lets the framework save and restore
        // this view's state under an id distinct from other instances.
        id = generateViewId()
        isSaveEnabled = true
        inflate(context, R.layout.common_ui_view_segment_info_layout, this)
        headerText = findViewById(R.id.common_ui_segment_header)
        unAvailableText = findViewById(R.id.common_ui_unavailable_text)
        radioButtonLayout = findViewById(R.id.common_ui_upgrades_radio_button_layout)
        unAvailableTextBottomDivider = findViewById(R.id.common_ui_no_upgrades_bottom_separatorView)
        segmentDivider = findViewById(R.id.common_ui_upgrades_bottom_separatorView)
    }

    fun setOnItemClick(onClick: (String?)->Unit) {
        onItemClicked = onClick
    }

    /**
     * Buttons are appended without removing existing children, so binding twice shows both sets.
     */
    fun bindData(data: SegmentInfoData) {
        headerText.text = data.segmentHeader
        setUpUnavailableText(data.segmentOptions.isEmpty(), data.noUpgradeText)
        data.segmentOptions.forEach { item ->
            radioButtonLayout.addView(setUpRadioButton(item))
        }
    }

    private fun setUpUnavailableText(showUnavailableText: Boolean, noUpgradeText: String?) {
        unAvailableText.apply {
            text = noUpgradeText
            visibility = if (showUnavailableText) VISIBLE else GONE
        }
        // Dividers are only changed when options are empty; otherwise they keep their inflated
        // visibility.
        if (showUnavailableText) {
            segmentDivider.visibility = GONE
            unAvailableTextBottomDivider.visibility = VISIBLE
        }
    }

    private fun setUpRadioButton(data: SegmentOptionsData): MultilineRadioButton {
        val multilineRadioButtonData = MultilineRadioButtonData(
                getButtonRadioData(data.cabinDescription),
                isSelected = data.isSelected
        )
        return MultilineRadioButton(context).apply {
            bindData(multilineRadioButtonData)
            showDivider = View.VISIBLE
            // The tag carries the productId that the click listener reports back; a null productId
            // reports null.
            tag = data.productId
            setRadioButtonClickListener(this)
        }
    }

    private fun getButtonRadioData(cabinDescriptions: List<String>): List<RadioButtonItemData> {
        return cabinDescriptions.mapIndexed { index, item ->
            if (index == 1) {
                RadioButtonItemData(item, isTextBold = true)
            } else {
                RadioButtonItemData(item, isTextBold = false)
            }
        }
    }

    private fun setRadioButtonClickListener(radioButton: MultilineRadioButton) {
        radioButton.setOnClickListener {
            // The buttons do not sit in a RadioGroup, so exclusivity is enforced here by
            // unchecking every other MultilineRadioButton child.
            for (i in 0 until radioButtonLayout.childCount) {
                val other = radioButtonLayout.getChildAt(i) as? MultilineRadioButton
                if (other != null && other !== radioButton) other.isChecked = false
            }
            radioButton.isChecked = true
            onItemClicked?.invoke(it.tag as? String)
        }
        // A tap on the inner radio button is forwarded to the container's listener so both tap
        // targets run the same selection logic.
        radioButton.radioButton.setOnClickListener { radioButton.callOnClick() }
    }
}
