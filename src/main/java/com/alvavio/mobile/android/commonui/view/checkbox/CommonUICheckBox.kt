/*
 * Builds a checkbox row from an inflated layout with a checkbox, a description line, a helper line
 * and two dividers. Each property setter writes straight into its child view, looking it up by id.
 * The init block therefore inflates the layout and assigns checkBox before any setter runs. XML
 * attributes are read once and routed through the same setters, and tapping the description flips
 * the checkbox through selectCheckbox.
 */
package com.alvavio.mobile.android.commonui.view.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavio.mobile.android.commonui.R

class CommonUICheckBox @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Assigned in init right after inflation; the enableCheckbox and selectCheckbox setters
     * dereference it.
     */
    val checkBox: AppCompatCheckBox

    /**
     * Disabling also fades the whole row to 0.5 alpha and makes the description unclickable, so it
     * can no longer toggle the box.
     */
    var enableCheckbox: Boolean = false
        set(value) {
            field = value
            checkBox.isEnabled = value
            changeDisplayView(field)
            setDescriptionTextClickable(field)
        }

    /**
     * Reads checkBox.isChecked, so a tap on the box or on the description shows here.
     */
    var selectCheckbox: Boolean = false
        get() = checkBox.isChecked
        set(value) {
            // The field is still written, but the getter never reads it.
            field = value
            checkBox.isChecked = value
        }

    /**
     * Both divider setters look up their view on every set; false uses GONE, so the divider takes
     * no space.
     */
    var showTopDivider: Boolean = false
        set(value) {
            field = value
            val divider = findViewById<View>(R.id.common_ui_customCheckBox_topDivider)
            divider.visibility = if (value) View.VISIBLE else View.GONE
        }

    var showBottomDivider: Boolean = false
        set(value) {
            field = value
            val divider = findViewById<View>(R.id.common_ui_customCheckBox_bottomDivider)
            divider.visibility = if (value) View.VISIBLE else View.GONE
        }

    var checkboxText: String? = ""
        set(value) {
            field = value
            checkBox.text = value
        }

    var descriptionText: String? = ""
        set(value) {
            field = value
            val descriptionTextView =
                findViewById<AppCompatTextView>(R.id.common_ui_customCheckBox_descriptionText)
            descriptionTextView.text = value

            // Null, empty or whitespace-only text such as "  " hides the line entirely.
            if (value.isNullOrBlank()) {
                descriptionTextView.visibility = View.GONE
            } else {
                descriptionTextView.visibility = View.VISIBLE
            }
        }

    var helperText: String? = ""
        set(value) {
            field = value
            val helperTextView =
                findViewById<AppCompatTextView>(R.id.common_ui_customCheckBox_helperText)
            helperTextView.apply {
                text = value

                if (value.isNullOrBlank()) {
                    helperTextView.visibility = View.GONE
                } else {
                    helperTextView.visibility = View.VISIBLE
                }

                // Padding is reapplied on each set: no space on the left, top and right, and the
                // md spacing below.
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.common_ui_spacing_no_space),
                    resources.getDimensionPixelSize(R.dimen.common_ui_spacing_no_space),
                    resources.getDimensionPixelSize(R.dimen.common_ui_spacing_no_space),
                    resources.getDimensionPixelSize(R.dimen.common_ui_spacing_md)
                )
            }
        }

    init {
        // Inflating with this as root attaches the layout's children directly, so findViewById
        // here and in every setter searches them.
        inflate(context, R.layout.common_ui_view_custom_checkbox, this)

        checkBox = findViewById(R.id.common_ui_customCheckBox_checkBox)

        // Without an attribute set no setter runs, so the children keep whatever state the layout
        // gives them.
        attributeSet?.run {
            context.obtainStyledAttributes(
                this,
                R.styleable.CommonUICheckBox,
                defStyleAttr,
                0
            ).run {
                // The finally block recycles the TypedArray even if a setter throws.
                try {
                    checkboxText = getString(R.styleable.CommonUICheckBox_common_ui_checkbox_text)
                    descriptionText =
                        getString(R.styleable.CommonUICheckBox_common_ui_description_text)
                    helperText = getString(R.styleable.CommonUICheckBox_common_ui_helper_text)
                    showTopDivider = getBoolean(
                        R.styleable.CommonUICheckBox_common_ui_show_top_divider,
                        false
                    )
                    // Unset attributes fall back to these defaults: bottom divider shown, top
                    // divider hidden, box enabled and unchecked.
                    showBottomDivider = getBoolean(
                        R.styleable.CommonUICheckBox_common_ui_show_bottom_divider,
                        true
                    )
                    enableCheckbox =
                        getBoolean(R.styleable.CommonUICheckBox_common_ui_enabled, true)
                    selectCheckbox =
                        getBoolean(R.styleable.CommonUICheckBox_common_ui_checked, false)
                } finally {
                    recycle()
                }
            }
        }

        findViewById<AppCompatTextView>(R.id.common_ui_customCheckBox_descriptionText).apply {
            // A tap inverts the state read from checkBox, so an unchecked box becomes checked.
            setOnClickListener {
                selectCheckbox = !selectCheckbox
            }
            // setOnClickListener makes the view clickable, so clickability is reset afterwards to
            // match the box's enabled state.
            isClickable = checkBox.isEnabled
        }
    }

    private fun changeDisplayView(enable: Boolean) {
        // Alpha on the layout applies to all its children, so a disabled row renders at half
        // opacity throughout.
        alpha = if (enable) 1f else .5f
    }

    private fun setDescriptionTextClickable(clickable: Boolean) {
        val descriptionTextView =
            findViewById<AppCompatTextView>(R.id.common_ui_customCheckBox_descriptionText)
        descriptionTextView.isClickable = clickable
    }
}
