/*
 * Input for TwoColumnTableRadioButton.bindData: one text row per entry, plus the initial
 * selection.
 */
package com.alvavio.mobile.android.commonui.view.radiobutton

import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

data class TwoColumnTableRadioButtonData(
    val radioItemDescriptions: List<TwoColumnTable.ColumnData>,
    val isSelected: Boolean = false
)
