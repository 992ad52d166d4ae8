/*
 * Forwards tab selections to a ViewPager2 by mapping the tab position to a page index through a
 * map that setMap can replace, and positions missing from the map go to page 0. The pager is held
 * weakly, so selections do nothing once it is gone.
 */
package com.alvavio.mobile.android.commonui.view.tablayout

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import java.lang.ref.WeakReference

class CustomViewPagerOnTabListener(viewpager2: ViewPager2, private var map: Map<Int, Int>) :
    TabLayout.OnTabSelectedListener {

    private val viewpagerRef: WeakReference<ViewPager2> = WeakReference(viewpager2)

    override fun onTabSelected(tab: TabLayout.Tab) {
        viewpagerRef.get()?.let {
            it.setCurrentItem(map[tab.position] ?: 0)
        }
    }

    /**
     * Key: TabLayoutTabIndex
     * Value: Pager ID
     */
    internal fun setMap(map: Map<Int, Int>) {
        this.map = map
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // do nothing
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // do nothing
    }
}
