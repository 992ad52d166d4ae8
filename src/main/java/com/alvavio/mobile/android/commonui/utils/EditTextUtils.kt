/*
 * Adds an EditText extension that registers a TextWatcher and passes only the text after each
 * change, as a String, to the given callback; the before and during hooks do nothing.
 */
package com.alvavio.mobile.android.commonui.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Extension to call typed callback on text input
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}
