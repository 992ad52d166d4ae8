/*
 * Custom layout that pairs a radio button with a stack of left/right text rows and a divider. The
 * constructor inflates the layout and caches the radio button, and bindData then rebuilds the rows
 * and applies the selection. The isChecked, isViewEnabled and showDivider setters write straight
 * into the inflated child views.
 */
package com.alvavio.mobile.android.commonui.view.radiobutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.radiobutton.MaterialRadioButton
import com.alvavio.mobile.android.commonui.R

class TwoColumnTableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Set in init and read by the isChecked getter, so the checked state always comes from the
     * real widget.
     */
    lateinit var radioButton: AppCompatRadioButton
        private set

    fun bindData(keyValueRadioButtonData: TwoColumnTableRadioButtonData) {
        findViewById<LinearLayout>(R.id.common_ui_twocolumn_table_radioButton_linesText)
            .apply {
                // Clears the earlier rows so that rebinding replaces them instead of adding to
                // them; an empty list leaves no rows.
                removeAllViews()
                keyValueRadioButtonData.radioItemDescriptions.forEach {
                    // Inflated without a parent, so the attributes on the item's root layout are
                    // dropped and addView gives it the container's default params.
                    val view = inflate(
                        context,
                        R.layout.common_ui_view_twocolumn_table_radiobutton_item,
                        null
                    )
                    view.findViewById<TextView>(R.id.keyvalue_radio_button_left_txt).apply {
                        text = it.leftText
                    }
                    view.findViewById<TextView>(R.id.keyvalue_radio_button_right_txt).apply {
                        text = it.rightText
                    }
                    this.addView(view)
                }
            }

        // Goes through the isChecked setter, which updates the radio widget.
        isChecked = keyValueRadioButtonData.isSelected
    }

    private fun contentDescription(isChecked: Boolean): String {
        return if (isChecked) context.getString(R.string.common_ui_talkback_radio_button_selected) else context.getString(
            R.string.common_ui_talkback_radio_button_unselected
        )
    }

    /**
     * Takes a View visibility constant. The initial 0 (View.VISIBLE) is stored without running the
     * setter, so the divider is left as inflated until this is assigned.
     */
    var showDivider = 0
        set(visibility) {
            val divider = findViewById<View>(R.id.common_ui_twocolumn_table_radioButton_divider)
            divider.visibility = visibility
            field = visibility
        }
    /**
     * The getter reads the widget and not the backing field, so taps on the radio button show up
     * here.
     */
    var isChecked: Boolean = false
        get() = radioButton.isChecked
        set(isChecked) {
            val rb = findViewById<View>(R.id.common_ui_twocolumn_table_radioButton_radio) as RadioButton
            rb.isChecked = isChecked
            field = isChecked
        }
    var isViewEnabled: Boolean = true
        set(enabled) {
            (findViewById<View>(R.id.common_ui_twocolumn_table_radioButton_radio) as MaterialRadioButton).isEnabled =
                enabled
            (findViewById<View>(R.id.common_ui_twocolumn_table_radioButton_linesText) as LinearLayout).isEnabled =
                enabled
            findViewById<View>(R.id.common_ui_twocolumn_table_radioButton_divider).isEnabled = enabled
            // Also syncs this container's own enabled flag.
            isEnabled = enabled
            field = enabled
        }

    // Runs after the property initializers so the enabled state set here is kept
    init {
        inflate(context, R.layout.common_ui_view_twocolumn_table_radio_button, this)
        radioButton = findViewById(R.id.common_ui_twocolumn_table_radioButton_radio)
        // Passes the enabled state set by the superclass constructor on to the children. The
        // layout must be inflated first, or the setter's lookups find nothing.
        isViewEnabled = isEnabled
    }
}
