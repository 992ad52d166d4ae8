/*
 * Mirrors ViewPager2 scrolling and page changes onto a TabLayout, translating page indexes to tab
 * indexes through a replaceable map so that pages can skip tabs. onPageScrollStateChanged keeps
 * the current and previous scroll states, and the other callbacks use them to decide whether the
 * text and the indicator move. The TabLayout is held weakly, and the callbacks do nothing once it
 * is gone.
 */
package com.alvavio.mobile.android.commonui.view.tablayout

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class TabLayoutOnPageChangeListener(
    tabLayout: TabLayout,
    private var mapPagerViewIndexToTabIndex: Map<Int, Int>
) : ViewPager2.OnPageChangeCallback() {

    private val tabLayoutRef: WeakReference<TabLayout> = WeakReference(tabLayout)
    private var previousScrollState = ViewPager2.SCROLL_STATE_IDLE
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE

    override fun onPageScrollStateChanged(state: Int) {
        previousScrollState = scrollState
        scrollState = state
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        tabLayoutRef.get()?.let {
            // The text updates unless the pager is settling without having been dragged. The
            // indicator updates unless the pager is settling straight from idle, as after a smooth
            // setCurrentItem.
            val updateText =
                scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING
            val updateIndicator =
                scrollState != ViewPager2.SCROLL_STATE_SETTLING || previousScrollState != ViewPager2.SCROLL_STATE_IDLE
            it.setScrollPosition(
                mapPagerViewIndexToTabIndex[position] ?: it.selectedTabPosition,
                getTabDistance(position) * positionOffset,
                updateText,
                updateIndicator
            )
        }
    }

    override fun onPageSelected(position: Int) {
        // Selecting the proper tab by ID so we don't break anything on swipe
        val selectedTabIndex = mapPagerViewIndexToTabIndex[position] ?: position

        tabLayoutRef.get()?.let {
            if (it.selectedTabPosition != selectedTabIndex && position < it.tabCount) {
                val updateIndicator = (scrollState == ViewPager2.SCROLL_STATE_IDLE
                        || (scrollState == ViewPager2.SCROLL_STATE_SETTLING
                        && previousScrollState == ViewPager2.SCROLL_STATE_IDLE))
                it.selectTab(it.getTabAt(mapPagerViewIndexToTabIndex[position] ?: position), updateIndicator)
            }
        }
    }

    /**
     * Scales the page offset by the number of tabs between adjacent pages. With {0:0, 1:2}, page 0
     * gives a distance of 2, so an offset of 0.5 becomes 1.0 and the indicator sits on tab 1,
     * halfway to tab 2.
     */
    private fun getTabDistance(position: Int): Int {
        return mapPagerViewIndexToTabIndex.getOrDefault(position + 1, 0) - mapPagerViewIndexToTabIndex.getOrDefault(position, 0)
    }

    /**
     * Key: ViewPagerItemId
     * Value: TabLayoutIndex
     */
    internal fun setPagerViewIndexToTabIndexMap(map: Map<Int, Int>) {
        this.mapPagerViewIndexToTabIndex = map
    }
}
