package com.alvavio.mobile.android.commonui.view.radiobutton

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.radiobutton.MaterialRadioButton
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView

/**
 * Multiline Radio Button is a universal component which can display different elements depending on desing
 * requirements. The main component is radio button which lets user select predefined options. From
 * style perspective foreground image can be added to customize option UI. Each line of text can have
 * a different design and implementation. Bellow listed data fields
 * allow display different line style:
 * - `itemName` - String that Specifies display name of element
 * - `isTextBold` - When true displays item with bold text
 * - `textColor` - Takes a color value that changes the color of specific text
 *
 * ## States
 * - [isViewEnabled] — Pass `true` or `false` to show component with different styles - enabled or disabled. `true` by default
 *
 * ## Configure
 * - For knowing how can be configured data fields refer to [MultilineRadioButtonData]
 *
 * ## Configure data from kotlin code
 * ```
 * multilineRadioButton.bindData(multilineRadioButtonData)
 * ```
 */
class MultilineRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every id listed here must exist in the inflated layout. The container's own enabled flag is
     * updated as well.
     */
    var isViewEnabled: Boolean = true
        set(value) {
            findViewById<MaterialRadioButton>(R.id.common_ui_multilineRadioButton_radio).isEnabled = value
            findViewById<AppCompatImageView>(R.id.common_ui_multilineRadioButton_imageview).isEnabled = value
            findViewById<AppCompatTextView>(R.id.common_ui_multilineRadioButton_linesText).isEnabled = value
            findViewById<NavigationLinkView>(R.id.common_ui_multilineRadioButton_navigationLink).isEnabled = value
            findViewById<Button>(R.id.qrCodeButton).isEnabled = value
            findViewById<View>(R.id.common_ui_multilineRadioButton_divider).isEnabled = value
            isEnabled = value
            field = value
        }

    /**
     * This drives only the inner radio. bindData sets it before deciding whether the QR button is
     * visible.
     */
    var isChecked: Boolean = false
        get() = radioButton.isChecked
        set(value) {
            findViewById<RadioButton>(R.id.common_ui_multilineRadioButton_radio).isChecked = value
            field = value
        }

    val radioButton: AppCompatRadioButton
    private val frontImageView: AppCompatImageView

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE. bindData overrides it according to whether the link
     * text is empty.
     */
    var showNavigationLink: Int = View.VISIBLE
        set(value) {
            findViewById<NavigationLinkView>(R.id.common_ui_multilineRadioButton_navigationLink).visibility = value
            field = value
        }

    /**
     * Takes a View visibility constant. bindData overrides it from the button text and the checked
     * state.
     */
    var showQrCodeButton: Int = View.VISIBLE
        set(value) {
            findViewById<Button>(R.id.qrCodeButton).visibility = value
            field = value
        }

    var showDivider: Int = View.GONE
        set(value) {
            findViewById<View>(R.id.common_ui_multilineRadioButton_divider).visibility = value
            field = value
        }

    init {
        inflate(context, R.layout.common_ui_view_multiline_radio_button, this)
        radioButton = findViewById(R.id.common_ui_multilineRadioButton_radio)
        frontImageView = findViewById(R.id.common_ui_multilineRadioButton_imageview)
        // Applies the enabled state from the XML attributes to the children. The `true`
        // initializer did not run the setter.
        isViewEnabled = isEnabled
    }

    /**
     * Configure passed data to the view's elements.
     *
     * @param multilineRadioButtonData displays data which depends on the design requirements.
     */
    fun bindData(
        multilineRadioButtonData: MultilineRadioButtonData
    ) {
        radioButton.visibility = if (multilineRadioButtonData.radioButtonVisibility) View.VISIBLE else View.GONE
        val spannableStringBuilder = SpannableStringBuilder()
        // Each description becomes one line, "itemName \n". For example, "Card" appends the 6
        // characters "Card \n".
        multilineRadioButtonData.radioItemDescriptions.forEach { data ->
            spannableStringBuilder.append("${data.itemName} \n")
            // The bold span starts itemName.length + 2 characters back from the end, which covers
            // exactly the chunk just appended (6 characters for "Card").
            if (data.isTextBold) {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val start = spannableStringBuilder.length
                spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    spannableStringBuilder.length - (data.itemName.length + 2),
                    spannableStringBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    boldSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // A null textColor leaves the line in the view's default color. The span covers the
            // same appended chunk as the bold span.
            data.textColor?.let {
                val textColorSpan = ForegroundColorSpan(it)
                val start = spannableStringBuilder.length
                spannableStringBuilder.setSpan(
                    ForegroundColorSpan(it),
                    spannableStringBuilder.length - (data.itemName.length + 2),
                    spannableStringBuilder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableStringBuilder.setSpan(
                    textColorSpan, start, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            radioButton.visibility = if (multilineRadioButtonData.radioButtonVisibility) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.common_ui_linkElement_chevronImage).visibility = if (multilineRadioButtonData.showChevronIcon)
            View.VISIBLE else View.GONE
        // A null drawable leaves the front image's visibility as the layout defines it, because
        // nothing hides it here.
        multilineRadioButtonData.radioButtonFrontIV?.let {
            frontImageView.visibility = View.VISIBLE
            frontImageView.setImageDrawable(it)
        }

        // trim() drops the trailing " \n" of the last line, so no empty line follows the text.
        findViewById<AppCompatTextView>(R.id.common_ui_multilineRadioButton_linesText).text = spannableStringBuilder.trim()
        // This must run before showQRCodeButton, which reads isChecked to decide the button's
        // visibility.
        this.isChecked = multilineRadioButtonData.isSelected
        showNavigationLink(multilineRadioButtonData.navigationText)
        showQRCodeButton(multilineRadioButtonData.qrButtonText)

        // The talkback text puts the selected or unselected state string before the untrimmed line
        // text.
        findViewById<AppCompatTextView>(R.id.common_ui_multilineRadioButton_linesText).contentDescription =
            "${contentDescription(isChecked)} $spannableStringBuilder"
    }

    /**
     * Set a listener to that will be notified
     * when the element is clicked
     *
     * @param onClickListener pass `OnClickListener`
     */
    fun setNavigationLinkOnClickListener(onClickListener: OnClickListener) {
        findViewById<NavigationLinkView>(R.id.common_ui_multilineRadioButton_navigationLink)
            .setOnClickListener(onClickListener)
    }

    /**
     * Set a listener to that will be notified
     * when the element is clicked
     *
     * @param onClickListener pass `OnClickListener`
     */
    fun setQRCodeButtonOnClickListener(onClickListener: OnClickListener) {
        findViewById<Button>(R.id.qrCodeButton)
            .setOnClickListener(onClickListener)
    }

    /**
     * Bind the [navigationLinkText] to component [NavigationLinkView]
     */
    private fun showNavigationLink(navigationLinkText: String?) {
        findViewById<NavigationLinkView>(R.id.common_ui_multilineRadioButton_navigationLink).apply {
            text = navigationLinkText
            // A null or empty text hides the link entirely.
            visibility = if (navigationLinkText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Bind the [buttonText] to component  [Button]
     */
    private fun showQRCodeButton(buttonText: String?) {
        // The ImageSpan replaces only the first tab with the icon. The other two tabs separate the
        // icon from the text. A null text yields the literal "null", but the button is hidden in
        // that case.
        val spacing = "\t\t\t"
        val spannableStringBuilder = SpannableStringBuilder("$spacing$buttonText")
        val buttonQRCode = findViewById<Button>(R.id.qrCodeButton)
        val icon = ImageSpan(buttonQRCode.context, R.drawable.common_ui_ic_button_qrcode)
        spannableStringBuilder.setSpan(icon, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        buttonQRCode.text = spannableStringBuilder
        // The button is shown only for non-empty text on a checked item. A later change to
        // isChecked does not re-run this, so the visibility stays as bindData left it.
        buttonQRCode.visibility = if (buttonText.isNullOrEmpty() || !isChecked) View.GONE else View.VISIBLE
    }

    /**
     * Evaluate the radio button is selected or not and gives state to talk back
     */
    private fun contentDescription(isSelected: Boolean): String = if (isSelected) {
        context.getString(R.string.common_ui_talkback_radio_button_selected)
    } else {
        context.getString(R.string.common_ui_talkback_radio_button_unselected)
    }
}
