/*
 * Groups the mutable views of one cabin header: a background view, an optional vertical title and
 * two view lists.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.model

import android.view.View
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.customview.VerticalTextView

/**
 * Each instance gets its own default lists, but copy() shares the same list objects with the
 * original.
 */
data class SeatMapCabinHeader (  var backgroundView : View,
                                 var titleViewRef: VerticalTextView? = null,
                                 var seatHeaderViewsRef: ArrayList<View> = ArrayList(),
                                 var seatHeaderViews: ArrayList<View> = ArrayList())
