package com.alvavio.mobile.android.commonui.view.commonrecyclerview.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * No data binding view holder
 */
class NoDataBindingViewHolder(view: View) : RecyclerView.ViewHolder(view)
