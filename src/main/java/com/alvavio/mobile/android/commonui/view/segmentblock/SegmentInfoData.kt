/*
 * Holds one segment's header, number, options and the text for empty options.
 */
package com.alvavio.mobile.android.commonui.view.segmentblock

data class SegmentInfoData(
        val segmentHeader: String? = null,
        val segmentNumber: Int = 0,
        val segmentOptions: List<SegmentOptionsData>,
        val noUpgradeText: String? = null
)
