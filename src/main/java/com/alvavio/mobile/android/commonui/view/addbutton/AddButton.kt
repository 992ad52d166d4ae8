/*
 * Add button built from an inflated layout: enableView tints the background and text, switches the
 * container's clickability on or off and records the state for isAddButtonEnabled. Click listeners
 * are attached to that same container.
 */
package com.alvavio.mobile.android.commonui.view.addbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alvavio.mobile.android.commonui.R

class AddButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    private val buttonBackGround: ImageView
    private val buttonText: TextView
    private val buttonContainer: LinearLayout
    /**
     * Mirrors the last enableView argument; it starts true and init sets it again.
     */
    private var viewEnabled: Boolean = true

    init {
        LayoutInflater.from(context).inflate(R.layout.common_ui_view_add_button, this, true)
        buttonBackGround =
            findViewById<View>(R.id.common_ui_ic_add_button_background) as ImageView
        buttonText = findViewById<View>(R.id.common_ui_ic_add_button_text) as TextView
        buttonContainer =
            findViewById<View>(R.id.common_ui_ic_add_button_container) as LinearLayout
        enableView(true)
    }

    fun enableView(isEnabled: Boolean) {
        viewEnabled = isEnabled
        // mutate gives this view its own drawable state, so the tint does not change other views
        // that share the same background resource.
        buttonBackGround.background.mutate().setTint(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.common_ui_alvavio_main_action_color else R.color.common_ui_alvavio_neutral_gray40
            )
        )
        buttonText.setTextColor(
            ContextCompat.getColor(
                context,
                if (isEnabled) R.color.common_ui_alvavio_neutral_black else R.color.common_ui_alvavio_neutral_gray60
            )
        )
        // A disabled container does not dispatch clicks, so the listener from
        // onAddButtonClickListener fires only while the button is enabled.
        buttonContainer.isClickable = isEnabled
        buttonContainer.isEnabled = isEnabled
    }

    fun setButtonText(buttonContent: String) {
        buttonText.text = buttonContent
    }

    fun isAddButtonEnabled(): Boolean {
        return viewEnabled
    }

    /**
     * The listener receives the clicked container view.
     */
    fun onAddButtonClickListener(listener: (Any) -> Unit) {
        buttonContainer.setOnClickListener(listener)
    }
}
