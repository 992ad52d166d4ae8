/*
 * Combines a plain CheckBox, which holds the real checked state, with an HTML-capable compound
 * button that shows the label and mirrors that state. A click on the button toggles the checkbox.
 * The checkbox's change listener then copies the new state back to the button, and only after that
 * does the caller's click lambda run. The Checkable methods and the accessibility class name
 * delegate to the inner checkbox, while the description and helper lines hide themselves when
 * empty.
 */
package com.alvavio.mobile.android.commonui.view.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.inappbrowser.InAppBrowserLinkMovementMethod
import com.alvavio.mobile.android.commonui.view.HTMLCompoundButton

class CommonUIHTMLCheckBox @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Checkable {

    private val checkBox: CheckBox
    private val htmlButton: HTMLCompoundButton
    private val descriptionView: TextView
    private val helperView: TextView
    private val topDivider: View
    private val bottomDivider: View

    /**
     * Stored here and invoked only after a click on htmlButton has already toggled the box.
     */
    private var onClickListener: ((View) -> Unit)? = null

    init {
        inflate(context, R.layout.common_ui_view_html_checkbox, this)

        checkBox = findViewById(R.id.common_ui_htmlCheckBox_checkBox)
        htmlButton = findViewById(R.id.common_ui_htmlCheckBox_button)

        htmlButton.apply {
            setOnClickListener {
                checkBox.toggle()
                onClickListener?.invoke(it)
            }
        }

        // Keeps htmlButton in step with every change to checkBox, including programmatic
        // setChecked and toggle calls.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            htmlButton.isChecked = isChecked
        }

        descriptionView = findViewById(R.id.common_ui_htmlCheckBox_descriptionText)
        helperView = findViewById(R.id.common_ui_htmlCheckBox_helperText)
        // Lets links in helper text receive taps through InAppBrowserLinkMovementMethod.
        helperView.movementMethod = InAppBrowserLinkMovementMethod(context)

        topDivider = findViewById(R.id.common_ui_htmlCheckBox_topDivider)
        bottomDivider = findViewById(R.id.common_ui_htmlCheckBox_bottomDivider)

        // The text properties used below are accessors without backing fields, so they can run
        // here once the views they touch are assigned above.
        with(context.obtainStyledAttributes(attrs, R.styleable.CommonUIHTMLCheckBox, defStyleAttr, 0)) {
            checkBox.isChecked = getBoolean(R.styleable.CommonUIHTMLCheckBox_android_checked, false)

            // Missing string attributes become empty, which the setters turn into hidden
            // description and helper lines.
            text = getString(R.styleable.CommonUIHTMLCheckBox_android_text).orEmpty()

            descriptionText = getString(R.styleable.CommonUIHTMLCheckBox_common_ui_check_box_description_text).orEmpty()
            helperText = getString(R.styleable.CommonUIHTMLCheckBox_common_ui_check_box_helper_text).orEmpty()

            showTopDivider(getBoolean(R.styleable.CommonUIHTMLCheckBox_common_ui_check_box_show_top_divider, false))
            showBottomDivider(getBoolean(R.styleable.CommonUIHTMLCheckBox_common_ui_check_box_show_bottom_divider, false))

            recycle()
        }
    }

    fun setHtmlText(htmlText: String, flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY) {
        htmlButton.text = HtmlCompat.fromHtml(htmlText, flags)
    }

    fun setHelperHtmlText(htmlText: String, flags: Int = HtmlCompat.FROM_HTML_MODE_LEGACY) {
        // Visibility follows the raw string, not the parsed result, so "<b></b>" shows an empty
        // helper line.
        helperView.isVisible = htmlText.isNotEmpty()
        helperView.text = HtmlCompat.fromHtml(htmlText, flags)
    }

    fun showTopDivider(show: Boolean) {
        topDivider.isVisible = show
    }

    fun showBottomDivider(show: Boolean) {
        bottomDivider.isVisible = show
    }

    /**
     * Getters return toString(), so any spans or HTML styling on the displayed text are dropped.
     */
    var text: CharSequence
        get() {
            return htmlButton.text.toString()
        }
        set(value) {
            htmlButton.text = value
        }

    var descriptionText: CharSequence
        get() {
            return descriptionView.text.toString()
        }
        set(value) {
            descriptionView.isVisible = value.isNotEmpty()
            descriptionView.text = value
        }

    var helperText: CharSequence
        get() {
            return helperView.text.toString()
        }
        set(value) {
            helperView.isVisible = value.isNotEmpty()
            helperView.text = value
        }

    /**
     * An overload taking a Kotlin lambda; it does not replace View.setOnClickListener and fires
     * only from htmlButton clicks.
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        onClickListener = listener
    }

    fun setOnCheckChangedListner(listener: (CompoundButton, Boolean) -> Unit) {
        // Registered on htmlButton, so the CompoundButton it receives is the button, not checkBox;
        // state changes reach it through the mirror set up in init.
        htmlButton.setOnCheckedChangeListener { buttonView, isChecked ->
            listener(buttonView, isChecked)
        }
    }

    override fun isChecked(): Boolean {
        return checkBox.isChecked
    }

    override fun toggle() {
        checkBox.toggle()
    }

    override fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
    }

    override fun getAccessibilityClassName(): CharSequence {
        // Reports the inner checkbox's class name, so accessibility services see the same class
        // name as for a standard checkbox.
        return checkBox.accessibilityClassName
    }
}
