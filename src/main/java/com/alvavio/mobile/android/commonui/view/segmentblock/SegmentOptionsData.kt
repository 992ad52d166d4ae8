/*
 * Describes one option: description lines, product id and initial selection.
 */
package com.alvavio.mobile.android.commonui.view.segmentblock

data class SegmentOptionsData(
        val cabinDescription: List<String>,
        val productId: String?,
        val isSelected: Boolean = false,
        val selectedProductIds: List<String?> = emptyList()
)
