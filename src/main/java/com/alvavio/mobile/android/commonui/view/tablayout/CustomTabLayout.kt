/*
 * Builds the tabs of a Material TabLayout from TabItem lists, shows each tab through a custom text
 * view and can keep a ViewPager2 in step while skipping disabled tabs. setData drives the work:
 * bindTab grows, shrinks and rebinds the tabs, setSelectTab picks the starting tab, and
 * bindTabToViewPager maps tab indexes to page indexes, counting only enabled items. The two
 * listeners created on the first call that has a pager are kept, and later calls only give them
 * new maps. The typeface follows selection through a listener added in init, and disabled state is
 * read back from the text color when accessibility data is refreshed.
 */
package com.alvavio.mobile.android.commonui.view.tablayout

import android.content.Context
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.alvavio.mobile.android.commonui.R

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {

    private var robotoTypeface: Typeface? = null
    private lateinit var customViewPagerOnTabListener: CustomViewPagerOnTabListener
    private lateinit var tabLayoutOnPageChangeListener: com.alvavio.mobile.android.commonui.view.tablayout.TabLayoutOnPageChangeListener

    private var robotoMediumTypeface: Typeface? = null

    /**
     * Set only once a pager has been wired. Until then, a later call with a pager still takes the
     * first-time branch. After it is set, the lateinit listeners are known to exist.
     */
    private var initializedWithViewPager = false

    /**
     * bindData and updateAccessibilityData both use this color, the second one to tell whether a
     * tab is disabled, so it must stay different from the enabled text color.
     */
    private val disabledColorId = R.color.common_ui_alvavio_neutral_gray60

    init {
        robotoTypeface = ResourcesCompat.getFont(context, R.font.roboto)
        robotoMediumTypeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
        tabGravity = GRAVITY_FILL
        addOnTabSelectedListener(generateTabSelectListener())
        setSelectedTabIndicator(R.drawable.common_ui_tab_layout_indicator)
    }

    /**
     * The parcel holds the text followed by the enabled flag as 1 or 0. The Parcel constructor
     * must read them in the same order, and a null string fails the not-null assertion.
     */
    data class TabItem(var text: String, var isEnabled: Boolean = true) : Parcelable {
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
            parcel.writeInt(if (isEnabled) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<TabItem> {
            override fun createFromParcel(parcel: Parcel): TabItem = TabItem(parcel)

            override fun newArray(size: Int): Array<TabItem?> = arrayOfNulls(size)
        }
    }

    private fun TabLayout.Tab.customTextView(): TextView? {
        return this.customView?.findViewById(android.R.id.text1)
    }

    /**
     * Returns null when the tab has no custom text view, and the caller then leaves the existing
     * description alone.
     */
    private fun TabLayout.Tab.generateContentDescription(isDisabled: Boolean): String? {
        return if (this.customTextView() == null) {
            null
        } else {
            resources.getString(
                if (isDisabled) R.string.common_ui_tab_layout_disabled_content_description
                else R.string.common_ui_tab_layout_content_description, text
            )
        }
    }

    override fun newTab(): Tab {
        return super.newTab().apply {
            setCustomView(R.layout.common_ui_view_tab_text)
            customTextView()?.typeface = this@CustomTabLayout.robotoTypeface
        }
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(tab, position, setSelected)
        // Four or more tabs switch to MODE_AUTO, and three or fewer stay fixed. The mode is
        // recomputed on each add and remove that goes through these overrides.
        tabMode = if (tabCount > 3) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
        updateAccessibilityData()
    }

    override fun removeTabAt(position: Int) {
        super.removeTabAt(position)
        tabMode = if (tabCount > 3) TabLayout.MODE_AUTO else TabLayout.MODE_FIXED
        updateAccessibilityData()
    }

    /**
     * An empty list returns at once, so the existing tabs and pager wiring stay as they were.
     */
    fun setData(tabItems: List<TabItem>, selectedPosition: Int = 0, viewpager: ViewPager2? = null) {
        if (tabItems.isEmpty()) return

        bindTab(tabItems)
        setSelectTab(selectedPosition)
        bindTabToViewPager(tabItems, selectedPosition, viewpager)
        invalidate()
        requestLayout()
    }

    private fun setSelectTab(selectedPosition: Int = 0) {
        selectTab(getTabAt(selectedPosition))
        getTabAt(selectedTabPosition)?.customTextView()?.typeface = robotoMediumTypeface
    }

    /**
     * @param tabItems: all tab to display (contains disabled tab)
     * @param selectedPosition: position index of selected tab (based on tabItems index)
     * @param viewpager
     * @return nothing
     */
    private fun bindTabToViewPager(
        tabItems: List<TabItem>,
        selectedPosition: Int,
        viewpager: ViewPager2?
    ) {
        if (!initializedWithViewPager) {
            // If no pager is passed on the first call, nothing is wired and the flag stays false.
            viewpager?.let { nonNullViewPager ->
                // Init
                val mapTabIndexToViewPagerIndex = generateSelectableTabMap(tabItems)
                customViewPagerOnTabListener =
                    CustomViewPagerOnTabListener(nonNullViewPager, mapTabIndexToViewPagerIndex)
                addOnTabSelectedListener(customViewPagerOnTabListener)
                // Example: items [A, B disabled, C] give the map {0:0, 2:1}. A selectedPosition of
                // 2 opens page 1, while a selectedPosition of 1 has no entry and falls back to
                // page 0.
                val viewPagerIndexToSelect =
                    mapTabIndexToViewPagerIndex[selectedPosition] ?: 0
                nonNullViewPager.setCurrentItem(viewPagerIndexToSelect, false)

                // The map is inverted for the page callback, so {0:0, 2:1} becomes {0:0, 1:2} and
                // swiping to page 1 selects tab 2.
                val mapViewPagerIndexToTabIndex =
                    mapTabIndexToViewPagerIndex.entries.associate { (k, v) -> v to k }
                tabLayoutOnPageChangeListener = com.alvavio.mobile.android.commonui.view.tablayout.TabLayoutOnPageChangeListener(
                    tabLayout = this,
                    mapPagerViewIndexToTabIndex = mapViewPagerIndexToTabIndex
                )
                nonNullViewPager.registerOnPageChangeCallback(tabLayoutOnPageChangeListener)
                initializedWithViewPager = true
            }
        } else {
            // Reset (when reuse TabLayout)
            val mapTabIndexToViewPagerIndex = generateSelectableTabMap(tabItems)
            // The listeners keep the pager from the first call and only receive new maps. The
            // pager passed here only sets the current page, and that step is skipped when it is
            // null.
            customViewPagerOnTabListener.setMap(mapTabIndexToViewPagerIndex)
            val viewPagerIndexToSelect =
                mapTabIndexToViewPagerIndex[selectedPosition] ?: 0
            viewpager?.setCurrentItem(viewPagerIndexToSelect, false)
            val mapViewPagerIndexToTabIndex =
                mapTabIndexToViewPagerIndex.entries.associate { (k, v) -> v to k }
            tabLayoutOnPageChangeListener.setPagerViewIndexToTabIndexMap(mapViewPagerIndexToTabIndex)
        }
    }

    private fun bindTab(tabItems: List<TabItem>) {
        // Only tabs that existed before this call are rebound below, because added tabs are bound
        // when they are created. Example: with 2 tabs and 5 items, tabs 0 and 1 are rebound and
        // tabs 2 to 4 are created.
        val tabToUpdateBinding = if (tabItems.size > tabCount) tabCount else tabItems.size

        if (tabItems.size > tabCount) {
            for (i in tabCount until tabItems.size) {
                addTab(generateTabCustomTextView(tabItems[i]))
            }
        }

        if (tabItems.size < tabCount) {
            // Remove from the end so the remaining indexes stay valid
            for (i in tabCount - 1 downTo tabItems.size) {
                removeTabAt(i)
            }
        }

        for (i in 0 until tabToUpdateBinding) {
            getTabAt(i)?.let { tab ->
                tab.bindData(tabItems[i])
            }
        }

        updateAccessibilityData()
    }

    private fun generateSelectableTabMap(tabItems: List<TabItem>): Map<Int, Int> {
        val map = mutableMapOf<Int, Int>()
        // Starting at -1 lets the pre-increment give the first enabled item page 0. Disabled items
        // get no key, and enabled items get consecutive page numbers.
        var itemIndex = -1
        tabItems.forEachIndexed { index, tabItem ->
            if (tabItem.isEnabled) map[index] = ++itemIndex
        }
        return map
    }

    private fun generateTabCustomTextView(item: TabItem): Tab {
        return newTab().apply {
            bindData(item)
        }
    }

    private fun Tab.bindData(item: TabItem) {
        text = item.text
        customTextView()?.apply {

            val colorId = if (item.isEnabled) R.color.common_ui_alvavio_main_color else disabledColorId
            setTextColor(ContextCompat.getColor(this@CustomTabLayout.context, colorId))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.common_ui_text_button))

            // For a disabled item the parent LinearLayout is made unclickable, unfocusable and
            // disabled. A parent of any other type is left unchanged.
            when (val parentLayout = parent) {
                is LinearLayout -> {
                    parentLayout.apply {
                        isClickable = item.isEnabled
                        isFocusable = item.isEnabled
                        isEnabled = item.isEnabled
                    }
                }
            }
        }

    }

    private fun updateAccessibilityData() {
        for (i in 0 until tabCount) {
            // A tab counts as disabled only when its text color exactly equals the color that
            // bindData set from disabledColorId.
            getTabAt(i)?.let { tab ->
                val isDisabled =
                    tab.customTextView()?.currentTextColor == ContextCompat.getColor(
                        context,
                        disabledColorId
                    )
                tab.generateContentDescription(isDisabled)?.let {
                    tab.contentDescription = it
                }
                // The id records selection at the time of this refresh, which runs after adds,
                // removes and bindTab but not from the selection listener.
                tab.view.id =
                    if (tab.isSelected) R.id.common_ui_tab_selected else R.id.common_ui_tab_not_selected
            }
        }
    }

    private fun generateTabSelectListener(): OnTabSelectedListener {
        return object : OnTabSelectedListener {

            override fun onTabReselected(tab: Tab) {
                updateCustomTextViewTypeFace(tab = tab, typeface = robotoMediumTypeface)
            }

            override fun onTabUnselected(tab: Tab) {
                updateCustomTextViewTypeFace(tab = tab, typeface = robotoTypeface)
            }

            override fun onTabSelected(tab: Tab) {
                updateCustomTextViewTypeFace(tab = tab, typeface = robotoMediumTypeface)
            }

            fun updateCustomTextViewTypeFace(tab: Tab, typeface: Typeface?) {
                tab.customTextView()?.typeface = typeface
            }
        }
    }

}
