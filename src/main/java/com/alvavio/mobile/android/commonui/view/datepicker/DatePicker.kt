/*
 * Wraps a Material text input as a date field. Its text, hint, enabled state and icon choice are
 * read from XML attributes once, at construction, into a DatePickerData. Callers attach their own
 * click handler and push the chosen Date through the date property, which formats it into the
 * field. Setting a date or text clears any shown error first. showError sets or clears a message
 * and announces it to accessibility services.
 */
package com.alvavio.mobile.android.commonui.view.datepicker

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavio.mobile.android.commonui.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DatePicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    private val commonUiDatePicker: TextInputEditText
    private val commonUiDatepickerInput: TextInputLayout
    private val data: DatePickerData

    init {
        inflate(context, R.layout.common_ui_view_date_picker, this)

        commonUiDatePicker = findViewById(R.id.common_ui_date_picker)
        commonUiDatepickerInput = findViewById(R.id.common_ui_datepicker_input)

        // attrs may be null; each read then falls back to its default: null strings, enabled true
        // and end icon false.
        data =
            context.theme
                .obtainStyledAttributes(
                    attrs,
                    R.styleable.CommonUIDatePicker,
                    0,
                    0,
                ).run {
                    DatePickerData(
                        text = getString(R.styleable.CommonUIDatePicker_android_text),
                        hint = getString(R.styleable.CommonUIDatePicker_android_hint),
                        isEnabled = getBoolean(R.styleable.CommonUIDatePicker_android_enabled, true),
                        showEndIcon = getBoolean(R.styleable.CommonUIDatePicker_common_ui_show_end_icon, false),
                    ).also { recycle() }
                }

        // The field starts with no error shown.
        deleteError()

        // Only the disabled case is handled here: the layout is disabled and its start icon is
        // tinted gray.
        if (!data.isEnabled) {
            commonUiDatepickerInput.isEnabled = false
            commonUiDatepickerInput.setStartIconTintList(
                ColorStateList.valueOf(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.common_ui_alvavio_neutral_gray60,
                        null,
                    ),
                ),
            )
        }

        // Exactly one icon shows: the end icon when showEndIcon is true, otherwise the start icon.
        commonUiDatepickerInput.isEndIconVisible = data.showEndIcon
        commonUiDatepickerInput.isStartIconVisible = !data.showEndIcon

        commonUiDatepickerInput.hint = data.hint
        commonUiDatePicker.setText(data.text)
    }

    fun setDatePickerOnClickListener(clickListener: OnClickListener) {
        commonUiDatePicker.setOnClickListener(clickListener)
    }

    /**
     * Until this setter runs, the getter returns the DatePickerData default, which is the time the
     * view was constructed.
     */
    var date: Date?
        get() = data.date
        set(value) {
            deleteError()
            data.date = value
            if (value != null) {
                // The pattern is fixed as two-digit day, two-digit month and four-digit year,
                // separated by slashes, whatever the default locale.
                val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                commonUiDatePicker.setText(formatter.format(value))
            } else {
                // Null empties the field instead of leaving the previous date shown.
                commonUiDatePicker.setText("")
            }
        }

    fun getText(): String? = data.text

    fun setText(value: String?) {
        deleteError()
        commonUiDatePicker.setText(value)
    }

    var hint: String?
        get() = data.hint
        set(value) {
            commonUiDatepickerInput.hint = value
        }

    fun showError(
        @StringRes errorId: Int,
    ) {
        // Zero means no error: the message becomes null and error mode is turned off. Any other id
        // is resolved to its string.
        commonUiDatepickerInput.error =
            if (errorId == 0) null else commonUiDatepickerInput.resources.getString(errorId)
        commonUiDatepickerInput.isErrorEnabled = errorId != 0
        // The message is announced only when one was set, so clearing an error stays silent.
        commonUiDatepickerInput.error?.let {
            commonUiDatepickerInput.editText?.announceForAccessibility(
                it,
            )
        }
    }

    fun deleteError() {
        // Both the flag and the message are cleared, so no stale text remains when error mode is
        // next turned on.
        commonUiDatepickerInput.isErrorEnabled = false
        commonUiDatepickerInput.error = null
    }

    /**
     * Holds the attribute values read at construction plus the current date; only date can change.
     */
    data class DatePickerData(
        val text: String?,
        val hint: String?,
        val isEnabled: Boolean,
        var date: Date? = Date(),
        val showEndIcon: Boolean = false,
    )
}
