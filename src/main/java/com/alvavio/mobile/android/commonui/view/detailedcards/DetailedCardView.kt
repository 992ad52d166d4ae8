/*
 * Builds a card from a row of text views plus a list of label/value rows, and lets callers switch
 * its look between active, selected and disabled. The constructor inflates the layout into the
 * view itself, fills the main, description and warning texts from XML attributes, then applies the
 * active background and clears selection. The enabled and selected flags are passed down to each
 * direct child, so child views can react to them. The label/value list is shown through a fresh
 * DetailedItemsAdapter on each call to addDetailedInfo.
 */
package com.alvavio.mobile.android.commonui.view.detailedcards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import kotlinx.android.synthetic.main.common_ui_view_detailed_cards.view.*

class DetailedCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    // Inflation must come first: the synthetic view references and the isEnabled call below, which
    // pushes the flag to children, need the inflated children to exist.
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.common_ui_view_detailed_cards, this, true)

        // A missing attribute leaves enabled at its current value and sets the texts to null.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.CommonUIDetailedCardView, 0, 0)
        isEnabled = typedArray.getBoolean(R.styleable.CommonUIDetailedCardView_android_enabled, isEnabled)
        maintext.text = typedArray.getText(R.styleable.CommonUIDetailedCardView_android_text)
        subtext.text = typedArray.getText(R.styleable.CommonUIDetailedCardView_common_ui_setDescription)
        mixed.text = typedArray.getText(R.styleable.CommonUIDetailedCardView_common_ui_warning_message)
        typedArray.recycle()

        applyActivestate()
        // Goes through the override below, so every direct child also starts unselected.
        isSelected = false
    }

    // Only direct children get the flag; deeper views keep their own state.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        children.forEach { it.isEnabled = enabled }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        children.forEach { it.isSelected = selected }
    }

    fun applyActivestate() {
        layout_mixed.background = context.getDrawable(R.drawable.common_ui_background_selector_disabled)
    }

    fun applySelectedstate() {
        layout_mixed.background = context.getDrawable(R.drawable.common_ui_background_selector_enabled)
    }

    // Hides the side texts, the description and the detail list, and shows the not-available
    // label. The gray color replaces any background set by applyActivestate or applySelectedstate.
    // Because layout_mixed is disabled, it no longer calls the listener set through
    // setOnClickListener.
    fun applyDisablestate() {
        isClickable = false
        isFocusable = false
        side_header.isEnabled = false
        side_title.visibility = View.GONE
        side_text.visibility = View.GONE
        not_available.visibility = View.VISIBLE
        layout_mixed.isEnabled = false
        mixed_content.visibility = View.GONE
        maintext.setPadding(0,
            context.resources.getDimensionPixelSize(R.dimen.common_ui_card_not_available_padding),
            0,
            context.resources.getDimensionPixelSize(R.dimen.common_ui_card_not_available_padding))
        layout_mixed.setBackgroundColor(resources.getColor(R.color.common_ui_alvavio_runway_gray50))
        subtext.visibility = View.GONE
        side_text.setTextColor(resources.getColor(R.color.common_ui_alvavio_neutral_black))
    }

    fun setTitle(title: String?) {
        maintext.text = title
    }

    fun setDescription(message: String?) {
        // Delegates both the text and the visibility to bindOrHideWhenNull.
        bindOrHideWhenNull(subtext, message)
    }

    fun showWarningMessage(message: String?) {
        mixed.text = message
        // Shown even when message is null, which leaves an empty visible line.
        mixed.visibility = View.VISIBLE
    }

    fun setSideText(side: String?) {
        side_text.text = side
        side_text.visibility = View.VISIBLE
    }

    fun setSideTitle(sideTitle: String?) {
        side_title.text = sideTitle
        side_title.visibility = View.VISIBLE
    }

    // Each call replaces the previous adapter and layout manager, so rows from earlier calls are
    // dropped.
    fun addDetailedInfo(infos: List<Pair<String, String>>) {
        val adapter = DetailedItemsAdapter(context, infos)

        // Turns off vertical scrolling, so the list never scrolls inside the card.
        val llm = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        mixed_content.adapter = adapter
        mixed_content.layoutManager = llm
    }

    // Clicks are wired to the inner layout_mixed, so taps on the root outside it call no listener.
    override fun setOnClickListener(l: OnClickListener?) {
        layout_mixed.setOnClickListener(l)
    }
}
