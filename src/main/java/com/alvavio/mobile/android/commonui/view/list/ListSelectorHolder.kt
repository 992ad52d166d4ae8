/*
 * Binds one ListSelectorModel to a row view on each bind call. It sets the text and optional
 * subtext, the left and right icons, the divider visibility, the checkbox state and a click
 * callback. When the model asks for one, it also builds an accessibility description from the
 * checked state and the model's texts.
 */
package com.alvavio.mobile.android.commonui.view.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.setDrawableOrHideIfNull
import com.alvavio.mobile.android.commonui.utils.show

class ListSelectorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(model: ListSelectorModel, onItemSelected: (element: ListSelectorModel) -> Unit) {
        val context = itemView.context
        itemView.findViewById<AppCompatTextView>(R.id.common_ui_selectorElement_text).let { it.text = model.value }
        (itemView.findViewById<TextView>(R.id.common_ui_selectorElement_subtext)
            .bindOrHideWhenNull(model.subValue))
        // A drawable id of 0 means no icon, so the view is hidden instead of a drawable being
        // looked up for id 0.
        itemView.findViewById<ImageView>(R.id.common_ui_selectorElement_icon)
            .setDrawableOrHideIfNull(if (model.iconDrawable == 0) null else ContextCompat.getDrawable(context, model.iconDrawable))
        itemView.findViewById<ImageView>(R.id.common_ui_selectorElement_iconRight)
            .setDrawableOrHideIfNull(if (model.iconDrawableRight == 0) null else ContextCompat.getDrawable(context, model.iconDrawableRight))
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height
        // whether or not the line is drawn.
        itemView.findViewById<View>(R.id.common_ui_selectorElement_greyLineDivider).visibility =
            if (model.isHideDefaultDivider) View.INVISIBLE else View.VISIBLE
        itemView.findViewById<View>(R.id.common_ui_selectorElement_greyLineDividerMedium)
            .show(model.isMediumDivider)
        // The checked state is set from the model on every bind, so a recycled row does not keep
        // the previous model's state.
        itemView.findViewById<AppCompatCheckBox>(R.id.common_ui_selectorElement_checkbox).let {
            it.isChecked = model.isChecked
        }
        // The listener is replaced on each bind, so a recycled holder reports the model it
        // currently shows.
        itemView.setOnClickListener {
            onItemSelected(model)
        }
        if (model.generateContentDescription) {
            // Joins the checked or unchecked description with the external link text, separated by
            // a comma and a space.
            itemView.contentDescription = "${model.contentDescription(context)}, ${model.externalLinkDescription}"
        }
    }

    /**
     * Both string resources are formatted with value and subValue as arguments, and subValue is
     * passed as it is even when null.
     */
    private fun ListSelectorModel.contentDescription(context: Context) =
        if (isChecked) {
            context.resources.getString(R.string.common_ui_accessibility_list_selector_checked, value, subValue)
        } else {
            context.resources.getString(R.string.common_ui_accessibility_list_selector_unchecked, value, subValue)
        }
}
