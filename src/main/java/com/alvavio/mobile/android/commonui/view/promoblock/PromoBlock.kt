/*
 * Builds a promo card from an inflated layout and fills its captions and price line from a
 * PromoBlockData. Callers pass data through setData. It sets the texts, shows the second word of
 * the price in bold and uses showLink to pick between the price line and the bottom caption.
 */
package com.alvavio.mobile.android.commonui.view.promoblock

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.ViewStub
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.bold
import com.alvavio.mobile.android.commonui.R

class PromoBlock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This block must stay above the property initializers. Kotlin runs them in declaration order,
     * so the findViewById lookups below only find views once this inflate has run.
     */
    init {
        inflate(context, R.layout.common_ui_view_promo_block, this)
    }

    val promoImage: AppCompatImageView = findViewById(R.id.common_ui_promoBlock_imageView)
    private val promoCaptionTop: AppCompatTextView =
        findViewById(R.id.common_ui_promoBlock_captionTopText)
    private val promoMainTitle: AppCompatTextView =
        findViewById(R.id.common_ui_promoBlock_mainTitleText)
    private val promoPriceText: AppCompatTextView = findViewById(R.id.common_ui_promoBlock_priceText)
    private val promoCaptionBottom: AppCompatTextView =
        findViewById(R.id.common_ui_promoBlock_captionBottomText)
    val optionalViewStub: ViewStub = findViewById(R.id.common_ui_promoBlock_optionalText)

    private fun bindData(data: PromoBlockData) {
        promoCaptionTop.text = data.headlineText
        promoMainTitle.text = data.subHeadlineText
        promoPriceText.text = getFormattedText(data.priceText, data.priceDetailText)
        // The two views never show together: showLink true hides the price and shows the bottom
        // caption, and false does the reverse.
        promoPriceText.visibility = if (!data.showLink) VISIBLE else GONE
        promoCaptionBottom.visibility = if (!data.showLink) GONE else VISIBLE
    }

    private fun getFormattedText(
        priceText: String,
        priceDetailText: String
    ): CharSequence {
        // Splits on single spaces. Only the first token is appended plain and the second in bold,
        // and later tokens are dropped. For example, "from 9.99 EUR" with detail "/month" becomes
        // "from 9.99 /month" with 9.99 bold.
        val priceTextSplit = priceText.split(" ")
        return SpannableStringBuilder().apply {
            append(priceTextSplit.getOrElse(0) { "" })
            // Add space
            append(" ")
            // Price in bold
            priceTextSplit.getOrNull(1)?.let { bold { append(it) } }
            // Add space
            append(" ")
            // Price details
            append(priceDetailText)
        }
    }

    fun setData(data: PromoBlockData) {
        bindData(data)
    }
}
