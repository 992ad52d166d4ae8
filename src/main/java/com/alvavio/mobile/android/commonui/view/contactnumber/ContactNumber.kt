/*
 * Shows a labelled phone number, auto-linked as a phone link, and keeps a combined spoken
 * description for screen readers. Both texts can come from XML attributes or from the two
 * properties. Assigning the number rebuilds the description from the current label and number.
 */
package com.alvavio.mobile.android.commonui.view.contactnumber

import android.content.Context
import android.text.util.Linkify
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull

class ContactNumber @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {
    private val label: AppCompatTextView
    private val phoneNumber: AppCompatTextView

    var labelText: String? = null
        set(value) {
            label.bindOrHideWhenNull(value)
            field = value
        }

    var phoneNumberText: String? = null
        set(value) {
            phoneNumber.text = value
            field = value
            // The description reads labelText, so it reflects whatever label was assigned before
            // this number.
            setAccessibilityTalkBack()
        }

    init {
        inflate(context, R.layout.common_ui_view_contact_number, this)

        label = findViewById(R.id.common_ui_contactNumber_label)
        phoneNumber = findViewById(R.id.common_ui_contactNumber_phoneNumber)
        // The mask is set before any text is assigned, so the number read from XML is linked as
        // well.
        phoneNumber.autoLinkMask = Linkify.PHONE_NUMBERS
        attributeSet?.let {
            context.theme
                .obtainStyledAttributes(
                    attributeSet, R.styleable.CommonUIContactNumber, defStyleAttr, 0,
                ).apply {
                    // The label is assigned before the number, so the description built in the
                    // number setter already includes it.
                    labelText = getString(R.styleable.CommonUIContactNumber_common_ui_label)
                    phoneNumberText = getString(R.styleable.CommonUIContactNumber_common_ui_phone_number)
                    recycle()
                }
        }
    }

    private fun setAccessibilityTalkBack() {
        // For example, label "Office" and number "+1 555" give "Office. ", then the call string,
        // then "1 555". A null label drops the prefix, and a null number adds nothing after the
        // call string.
        contentDescription =
            (labelText?.plus(". ") ?: "")
                .plus(context.getString(R.string.common_ui_accessibility_call))
                .plus(
                    phoneNumberText?.replace("+", "") ?: "",
                )
    }

    fun onResetMask() {
        // Zero turns off auto-linking; a TextView applies its mask when text is assigned, so this
        // affects text set after this call.
        phoneNumber.autoLinkMask = 0
    }
}
