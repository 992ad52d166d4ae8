package com.alvavio.mobile.android.commonui.view.htmltextview

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.inappbrowser.InAppBrowserLinkMovementMethod
import com.alvavio.mobile.android.commonui.utils.HtmlImageGetter

/**
 * This TextView is the same as AppCompatTextView, but extended with some limited HTML capabilities.
 * Check the set of supported HTML tags and attributes [https://developer.android.com/reference/android/text/Html]
 *
 * An example of its usage in XML:
 *
 * ```
 * <com.alvavio.mobile.android.commonui.view.htmltextview.HtmlTextView
 *          android:layout_width="match_parent"
 *          android:layout_height="wrap_content"
 *          android:text="@string/hello_world"
 *          app:common_ui_html_textview_resize_image_aspect_ratio="@dimen/common_ui_element_container_with_spacing"
 *          app:common_ui_html_textview_underline_remove="false" />
 * ```
 *
 * [HtmlTextView.setText] can be safely used with text that is either in HTML format or simple text.
 *
 * Links in the text are handled by `com.alvavio.mobile.android.commonui.inappbrowser.InAppBrowserLinkMovementMethod`.
 *
 * Accepted attributes:
 *  - `common_ui_html_textview_underline_remove` - if `true` then the HTML-based underlines will be removed. Default is `false`.
 *  - `common_ui_html_textview_resize_image_aspect_ratio` - this dimension represents the desired image size after its resize.
 *  Default is `textSize` attribute of the TextView.
 *
 * @see com.alvavio.mobile.android.commonui.inappbrowser.InAppBrowserLinkMovementMethod
 */
class HtmlTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attributeSet, defStyleAttr) {
    private var removeUnderline = false
    /**
     * Always overwritten in init by the attribute value or textSize.
     */
    private var resizeAspectRatio = 20.0f
    private val imageGetter: HtmlImageGetter

    init {
        movementMethod = InAppBrowserLinkMovementMethod(context)
        val xmlText: CharSequence?
        context.obtainStyledAttributes(
            attributeSet,
            R.styleable.CommonUIHtmlTextView,
            defStyleAttr,
            0
        ).apply {
            removeUnderline =
                getBoolean(R.styleable.CommonUIHtmlTextView_common_ui_html_textview_underline_remove, false)
            resizeAspectRatio =
                getDimension(R.styleable.CommonUIHtmlTextView_common_ui_html_textview_resize_image_aspect_ratio, textSize)
            xmlText = getText(R.styleable.CommonUIHtmlTextView_android_text)
            // The TypedArray must be recycled after reading and not used afterwards.
            recycle()
        }
        // Created after the attributes are read so it gets the resolved size; toInt truncates, so
        // 20.7 becomes 20.
        imageGetter = HtmlImageGetter(this, resizeAspectRatio.toInt())
        // The super constructor set the XML text before the attributes above were read, so it is
        // set again with them.
        if (!xmlText.isNullOrEmpty()) text = xmlText
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null or empty text skips HTML parsing altogether.
        if (text.isNullOrEmpty()) {
            super.setText(EMPTY_STRING, type)
        } else {
            (Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY, imageGetter, null) as Spannable).apply {
                if (removeUnderline) {
                    // Added after each URLSpan over the same range, so its updateDrawState runs
                    // later and clears the underline the link span turned on.
                    getSpans(0, length, URLSpan::class.java).forEach { span ->
                        setSpan(object : UnderlineSpan() {
                            override fun updateDrawState(tp: TextPaint) {
                                tp.isUnderlineText = false
                            }
                        }, getSpanStart(span), getSpanEnd(span), 0)
                    }
                }
                setTextAndContentDescription(context, this, type)
            }
        }
    }

    private fun setTextAndContentDescription(context: Context, text: Spannable, type: BufferType?) {
        // The displayed text is trimmed. The description below is built from the untrimmed text,
        // so the span offsets still match it.
        super.setText(text.trim(), type)
        // Spans are processed from last to first so that inserting text at later offsets leaves
        // earlier offsets valid.
        text.getSpans(0, text.length, Any::class.java)
            .reversed()
            .apply reversed@{
                val externalLinkMarkString = context.getString(R.string.common_ui_accessibility_external_link_content_description)
                val contentDescription = StringBuilder(text.toString()).apply {
                    this@reversed.forEach {
                        // Only the external-link icon image gets a spoken marker; other images add
                        // nothing.
                        val extendedEnd = when (it) {
                            is ImageSpan -> if (it.source == "https://assets.example/images/external_link.png") {
                                ". $externalLinkMarkString"
                            } else {
                                EMPTY_STRING
                            }
                            is URLSpan -> LINE_BREAK
                            else -> EMPTY_STRING
                        }
                        // Links are set apart by a blank line on each side. For "See docs" with a
                        // link over "docs" (4..8), the description becomes "See \n\ndocs\n\n".
                        val extendedStart = if (it is URLSpan) LINE_BREAK else EMPTY_STRING
                        // The end is inserted before the start so the start offset is not shifted.
                        insert(text.getSpanEnd(it), extendedEnd)
                        insert(text.getSpanStart(it), extendedStart)
                    }
                }
                setContentDescription(contentDescription.toString())
            }
    }
}
