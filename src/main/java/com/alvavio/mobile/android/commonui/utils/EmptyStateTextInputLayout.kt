/*
 * Adds a custom empty-text drawable state to a TextInputLayout so that selectors in its drawables
 * can style the empty case. A TextInputEditText child is watched as it is added, and each text
 * change sets the flag. Refreshing the drawable state then makes onCreateDrawableState merge the
 * extra state in or leave it out.
 */
package com.alvavio.mobile.android.commonui.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.alvavio.mobile.android.commonui.R

class EmptyStateTextInputLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attributeSet, defStyleAttr) {

    private var emptyText: Boolean = true

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is requested because mergeDrawableStates writes into the array's spare
        // space. The flag starts true, so the state is on until text is seen.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (emptyText) mergeDrawableStates(drawableState, EMPTY_TEXT_STATE)
        return drawableState
    }

    fun setEmptyTextState(emptyTextState: Boolean) {
        emptyText = emptyTextState
        refreshDrawableState()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is TextInputEditText) {
            // Text already present when the field is added would not fire the watcher, so it is
            // checked once here.
            if (!child.text.isNullOrEmpty()) setEmptyTextState(false)
            child.afterTextChanged {
                if (!TextUtils.isEmpty(it)) {
                    setEmptyTextState(false)
                } else {
                    setEmptyTextState(true)
                }
            }
        }
        super.addView(child, index, params)
    }

    companion object {
        private val EMPTY_TEXT_STATE: IntArray = intArrayOf(R.attr.common_ui_state_empty_text)
    }
}
