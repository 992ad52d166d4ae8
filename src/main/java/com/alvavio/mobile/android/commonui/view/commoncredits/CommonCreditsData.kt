/*
 * Describes one credits row. type picks the widget, and the other fields are read only by the
 * matching branch in CommonCredits.bindData, so unused fields keep their defaults.
 */
package com.alvavio.mobile.android.commonui.view.commoncredits

import android.view.View
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

data class CommonCreditsData(
    val label: String = "",
    val data: String = "",
    val headerLabel: Boolean = false,
    val accordionDetailView: View? = null,
    val navigationLinkIcon: Int? = null,
    val onClickListener: View.OnClickListener? = null,
    val columnData: TwoColumnTable.ColumnData? = null,
    val type: ViewType
)
