/*
 * Remove button that inflates a layout of a background image, an HTML text view and a clickable
 * container, and keeps its own enabled flag. The enableView method is where the state changes: it
 * retints the background and the text and switches the container's clickable and enabled flags.
 * The constructor calls it once with true, so the button starts out active. Callers set the label
 * through setButtonText and attach click handling to the container through
 * onRemoveButtonClickListener.
 */
package com.alvavio.mobile.android.commonui.view.removebutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.htmltextview.HtmlTextView

class RemoveButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private var viewEnabled = true
    private val buttonBackGround: ImageView
    private val buttonText: HtmlTextView
    private val buttonContainer: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.common_ui_view_remove_button, this, true)
        buttonBackGround = findViewById<ImageView>(R.id.common_ui_ic_remove_button_background)
        buttonText = findViewById<HtmlTextView>(R.id.common_ui_ic_remove_button_text)
        buttonContainer = findViewById<LinearLayout>(R.id.common_ui_ic_remove_button_container)
        enableView(true)
    }

    fun enableView(isEnabled: Boolean) {
        viewEnabled = isEnabled
        // mutate() gives this view its own drawable state, so the tint does not reach other views
        // that share the same background drawable.
        buttonBackGround.background.mutate().setTint(
            ContextCompat.getColor(context,
                if (isEnabled) {
                    R.color.common_ui_alvavio_main_action_color
                } else {
                    R.color.common_ui_alvavio_neutral_gray40
                }
            )
        )
        buttonText.setTextColor(
            ContextCompat.getColor(context,
                if (isEnabled) {
                    R.color.common_ui_alvavio_neutral_black
                } else {
                    R.color.common_ui_alvavio_neutral_gray60
                }
            )
        )
        // Clickable and enabled follow the same flag as the colours.
        buttonContainer.isClickable = isEnabled
        buttonContainer.isEnabled = isEnabled
    }

    fun setButtonText(buttonContent: String) {
        buttonText.text = buttonContent
    }

    /**
     * Returns the last value passed to enableView, not the container's own state.
     */
    fun isRemoveButtonEnabled(): Boolean {
        return viewEnabled
    }

    /**
     * The lambda is attached to the container, which it receives as its Any argument.
     */
    fun onRemoveButtonClickListener(listener: ((item: Any) -> Unit)) {
        buttonContainer.setOnClickListener(listener)
    }
}
