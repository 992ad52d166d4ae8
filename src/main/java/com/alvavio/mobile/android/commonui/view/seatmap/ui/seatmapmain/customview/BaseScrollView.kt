package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView

/**
 * Horizontal scroll container of the seat map. The cabin-header layouts tagged "sticky" (built by
 * StickyHeaderBuilder) stay pinned at the left edge while their cabin is in view, and are pushed
 * away by the next cabin's header. The top components height is the space taken by the bars laid
 * over the top of the map (passenger selector, promo text, on-time link); the sticky headers are
 * moved down by it so they are not covered.
 */
class BaseScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private var topComponentsHeights = 0

    fun setTopComponentsHeights(height: Int) {
        topComponentsHeights = height
        updateStickyViews()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        updateStickyViews()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateStickyViews()
    }

    private fun updateStickyViews() {
        val stickyViews = mutableListOf<View>()
        collectStickyViews(this, stickyViews)
        stickyViews.sortBy { it.left }
        stickyViews.forEachIndexed { index, view ->
            val nextLeft = stickyViews.getOrNull(index + 1)?.left ?: Int.MAX_VALUE
            val pinned = (scrollX - view.left).coerceAtLeast(0)
            val room = (nextLeft - view.left - view.width).coerceAtLeast(0)
            view.translationX = minOf(pinned, room).toFloat()
            view.translationY = topComponentsHeights.toFloat()
        }
    }

    private fun collectStickyViews(group: ViewGroup, into: MutableList<View>) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.tag == STICKY_TAG) into.add(child)
            else if (child is ViewGroup) collectStickyViews(child, into)
        }
    }

    private companion object {
        const val STICKY_TAG = "sticky"
    }
}
