/*
 * Composite row that inflates a layout holding a Material radio button and an AccordionView into
 * this LinearLayout and keeps references to both. The checked and enabled state are passed on to
 * the radio button, and the enabled flag is also applied to the row itself.
 */
package com.alvavio.mobile.android.commonui.view.radiobuttoncustomaccordion

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.google.android.material.radiobutton.MaterialRadioButton
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView

class RadioButtonCustomAccordionView @JvmOverloads constructor(  //NOSONAR
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    /**
     * Reads always come from the radio button, so the backing field written by the setter is never
     * returned.
     */
    var isChecked: Boolean = false
        get() = radioButton.isChecked
        set(value) {
            val radioButton = findViewById<MaterialRadioButton>(R.id.common_ui_RadioButton_radio)
            radioButton.isChecked = value
            field = value
        }

    var isViewEnabled: Boolean = true
        set(value) {
            val radioButton = findViewById<MaterialRadioButton>(R.id.common_ui_RadioButton_radio)
            radioButton.isEnabled = value
            isEnabled = value
            field = value
        }

    var radioButton: MaterialRadioButton
    var accordionView: AccordionView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_radio_button_custom_accordion, this, true)
        radioButton = findViewById(R.id.common_ui_RadioButton_radio)
        accordionView = findViewById(R.id.common_ui_radio_button_custom_accordion_view)
        // Runs after inflation so the setter can find the radio button by id; it copies the
        // enabled state the view was constructed with onto the radio button.
        isViewEnabled = isEnabled
    }

    /**
     * Picks the TalkBack string for the selected or unselected state from the passed flag.
     */
    private fun contentDescription(isChecked: Boolean) =
        if (isChecked) context.getString(R.string.common_ui_talkback_radio_button_selected) else context.getString(
            R.string.common_ui_talkback_radio_button_unselected
        )
}
