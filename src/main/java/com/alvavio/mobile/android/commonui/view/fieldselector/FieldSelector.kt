/*
 * A dropdown field built from an inflated layout: a TextInputLayout wrapping an
 * AutoCompleteTextView, plus a separate helper text view. The init block reads the hint, enabled
 * flag, helper text and start icon from XML attributes into a FieldSelectorData and applies them
 * to the views. A private position index is updated by item clicks and by the selectionPosition
 * setter, which then pushes the matching adapter item into the dropdown through selectItem. The
 * error and the helper text take turns: setting an error hides the helper text, and removing it
 * shows the helper text again if it has text.
 */
package com.alvavio.mobile.android.commonui.view.fieldselector

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull

/**
 * Field selector that handle a [TextInputLayout]
 * with an [AutoCompleteTextView] for selection.
 */
class FieldSelector @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Only a non-null value changes the layout's hint color; setting null leaves the current color
     * in place. It is first assigned in init after inputLayout is found, because the setter
     * touches it.
     */
    var hintColor: Int? = null
        set(value) {
            field = value
            value?.let { color ->
                inputLayout.defaultHintTextColor = ColorStateList.valueOf(color)
            }
        }

    /**
     * -1 means nothing is selected; it is read back through selectionPosition.
     */
    private var position = -1
    private val dropdown: AutoCompleteTextView
    private val helperText: AppCompatTextView
    private val inputLayout: TextInputLayout
    private var data: FieldSelectorData

    init {
        inflate(context, R.layout.common_ui_field_selector, this)

        dropdown = findViewById(R.id.common_ui_fieldSelector_dropdown)
        helperText = findViewById(R.id.common_ui_fieldSelector_helperText)
        inputLayout = findViewById(R.id.common_ui_fieldSelector_dropdownLayout)

        val customAttrs = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.CommonUIFieldSelector, 0, 0
        )

        // A missing enabled attribute defaults to true; the other fields stay null when absent.
        data = FieldSelectorData(
            hintString = customAttrs.getString(R.styleable.CommonUIFieldSelector_android_hint),
            enabled = customAttrs.getBoolean(R.styleable.CommonUIFieldSelector_android_enabled, true),
            textHelperText = customAttrs.getString(R.styleable.CommonUIFieldSelector_common_ui_textHelper_text),
            startImage = customAttrs.getDrawable(R.styleable.CommonUIFieldSelector_common_ui_start_icon)
        )

        // A color of 0 is treated as not set, so hintColor stays null and the layout's own hint
        // color is kept.
        val hintColorId = customAttrs.getColor(R.styleable.CommonUIFieldSelector_common_ui_hint_text_color, 0)
        hintColor = if (hintColorId == 0) null else hintColorId
        customAttrs.recycle()

        // An empty hint string is skipped, leaving the layout's own hint.
        data.hintString?.let {
            if (it.isNotEmpty())
                inputLayout.hint = it
        }

        helperText.bindOrHideWhenNull(data.textHelperText)
        inputLayout.isEnabled = data.enabled
        inputLayout.startIconDrawable = data.startImage
        // This default listener keeps position in step with what the user taps.
        dropdown.setOnItemClickListener { _, _, index, _ -> position = index }
    }

    fun addOnItemClickListener(listener: AdapterView.OnItemClickListener) {
        // This replaces the listener set in init, so it stores the index itself before forwarding
        // the click.
        dropdown.setOnItemClickListener { parent, view, index, id -> position = index; listener.onItemClick(parent, view, index, id) }
    }

    fun setError(errorText: String) {
        inputLayout.error = errorText
        // The helper text is hidden so the error line takes its place under the field.
        helperText.visibility = View.GONE
    }

    fun deleteError() {
        // The helper text comes back only if it holds text.
        inputLayout.isErrorEnabled = false
        if (helperText.text.isNotEmpty()) {
            helperText.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter is set before the selection, because selectItem reads the item at defaultValue
     * from dropdown.adapter; defaultValue must be a valid index.
     */
    fun setAdapter(adapter: ArrayAdapter<String>, defaultValue: Int? = null) {
        dropdown.setAdapter(adapter)
        defaultValue?.let {
            position = it
            selectionPosition = it
        }
    }

    fun setHint(str: String) {
        inputLayout.hint = str
        data.hintString = str
    }

    fun setHelperText(str: String) {
        helperText.bindOrHideWhenNull(str)
        data.textHelperText = str
    }

    /**
     * Get/set the current selected position.
     *
     * Setting it updates the text and list selection of the dropdown;
     * a negative value clears them.
     */
    var selectionPosition: Int
        get() = position
        set(value) {
            position = value
            selectItem(dropdown)
        }

    /**
     * A negative position clears the text and the list selection; otherwise, for example, position
     * 2 shows adapter item 2's toString().
     */
    private fun selectItem(target: AutoCompleteTextView) {
        // We remove the list selection and text
        if (position < 0) {
            target.setText(null)
            target.setListSelection(-1)
        } else {
            // Passing false stops the text change from filtering the dropdown list.
            target.setText(target.adapter.getItem(position).toString(), false)
            // Select the item and dismiss the dropdown
            target.setListSelection(position)
            target.performCompletion()
            dropdown.dismissDropDown()
        }
    }

    fun setIsEnabled(enabled: Boolean) {
        inputLayout.isEnabled = enabled
    }

    fun saveEnabled(enabled: Boolean) {
        // Controls whether the dropdown saves and restores its own state.
        dropdown.setSaveEnabled(enabled)
    }

    fun clear() {
        // Only the text is emptied; position keeps its value, so selectionPosition still returns
        // the earlier index.
        inputLayout.editText?.setText("")
    }
}
