/*
 * A text view in the link style that underlines any text it is given and presents itself to
 * accessibility services as a button. The link text appearance is applied once, when the view is
 * constructed.
 */
package com.alvavio.mobile.android.commonui.view.links

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.alvavio.mobile.android.commonui.R

class ActionLinkView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        TextViewCompat.setTextAppearance(this, R.style.common_ui_body_Link)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text?.let {
            SpannableString(text).apply {
                // The span runs from 0 to the text's length, so it covers all of it. An empty
                // string gets a zero-length span, and null is passed on as null.
                setSpan(UnderlineSpan(), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }, type)
    }

    override fun getAccessibilityClassName(): CharSequence = "android.widget.Button"
}
