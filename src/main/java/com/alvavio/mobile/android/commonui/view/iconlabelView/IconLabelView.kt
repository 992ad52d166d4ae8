/*
 * Renders a message beside an optional status icon. setData shows the text plain or as HTML with
 * in-app link handling, chooses the icon drawable and tint from the type string, and stores the
 * data's identifier as the view tag. The child views it updates are looked up once after inflation
 * and reused on every call.
 */
package com.alvavio.mobile.android.commonui.view.iconlabelView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.inappbrowser.InAppBrowserLinkMovementMethod

class IconLabelView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    companion object{
        const val CAUTION = "Caution"
        const val WARNING = "Warning"
        const val INFORMATRIONAL = "Informational"
        const val SUCCESS = "Success"
        const val ALERT_ECONOMY = "Alert_Economy"
    }
    /**
     * Init blocks and property initializers run in declaration order, so inflation must come
     * before the findViewById fields below or they would find nothing.
     */
    init {
        inflate(context, R.layout.common_ui_view_icon_label, this)
    }

    private val clIconLabel = findViewById<ConstraintLayout>(R.id.clIconLabel)
    private val imageViewIcon = findViewById<ImageView>(R.id.imageviewIcon)
    private val textViewLabel = findViewById<TextView>(R.id.textViewLabel)

    fun setData(iconLabelData: IconLabelViewData)
    {
        // takeIf yields null unless isHTML is set, so the elvis below falls back to the raw
        // string; "<b>Hi</b>" then shows with its tags when isHTML is false.
        val htmlMessage = HtmlCompat.fromHtml(iconLabelData.messsage.toString(),HtmlCompat.FROM_HTML_MODE_LEGACY).takeIf { iconLabelData.isHTML }
        textViewLabel.text = htmlMessage ?: iconLabelData.messsage.toString()

        if (iconLabelData.isHTML) {
            // Only HTML messages get link handling; nothing here resets the movement method when
            // later data is plain text.
            textViewLabel.movementMethod = InAppBrowserLinkMovementMethod(context)
        }

        // A null type skips this block, and a type matching no constant, like the default empty
        // string, changes nothing, so the icon keeps its previous image, tint and visibility.
        iconLabelData.iconType?.apply {
            when (iconLabelData.iconType) {
                CAUTION -> {
                    imageViewIcon.setImageResource(R.drawable.common_ui_ic_alert)
                    imageViewIcon.setColorFilter(getColor(R.color.common_ui_alvavio_spirit_gold))
                    imageViewIcon.visibility = View.VISIBLE
                }
                WARNING -> {
                    imageViewIcon.setImageResource(R.drawable.common_ui_ic_alert)
                    imageViewIcon.setColorFilter(getColor(R.color.common_ui_alvavio_alert_red))
                    imageViewIcon.visibility = View.VISIBLE
                }
                INFORMATRIONAL -> {
                    imageViewIcon.setImageResource(R.drawable.common_ui_ic_alert_info)
                    imageViewIcon.setColorFilter(getColor(R.color.common_ui_alvavio_royal_blue))
                    imageViewIcon.visibility = View.VISIBLE
                }
                SUCCESS -> {
                    imageViewIcon.setImageResource(R.drawable.common_ui_ic_alert_info)
                    imageViewIcon.setColorFilter(getColor(R.color.common_ui_alvavio_green))
                    imageViewIcon.visibility = View.VISIBLE
                }
                ALERT_ECONOMY -> {
                    // INVISIBLE hides the icon but keeps its space in the layout, unlike GONE.
                    imageViewIcon.visibility = View.INVISIBLE
                }
            }
        }
        tag = iconLabelData.uniqueIdentification
    }

    @ColorInt
    private fun getColor(@ColorRes colorID: Int): Int {
        return ContextCompat.getColor(context, colorID)
    }

}
