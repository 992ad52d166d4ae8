/*
 * Hosts a bottom sheet with a title and a list inside a coordinator layout. Init inflates the
 * layout and binds a BottomSheetBehavior to the group view. initBottomSheet then shows or hides
 * the sheet by its title and applies the behavior settings. setAdapter fills the list, and
 * setState moves the sheet between the behavior's states.
 */
package com.alvavio.mobile.android.commonui.view.bottomsheetdrawer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.bottomsheetdrawer.model.BottomSheetData

class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(context, attributeSet, defStyleAttr) {

    private val bottomSheetGroupView: LinearLayout by lazy { findViewById(R.id.bottomSheetGroupView) }
    private val bottomSheetTitle: TextView by lazy { findViewById(R.id.bottomSheetTitle) }
    /**
     * Nullable because the lookup may find no list; setAdapter then does nothing.
     */
    private val bottomSheetRecyclerView: RecyclerView? by lazy { findViewById(R.id.bottomSheetRecyclerView) }
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    init {
        inflate(context, R.layout.common_ui_view_bottom_sheet, this)
        // Resolved once the layout is inflated so the group view exists
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetGroupView)
    }

    fun initBottomSheet(bottomSheetData: BottomSheetData) {
        // An empty title means no sheet at all: the group is hidden and setUpBottomSheet skips
        // configuration.
        bottomSheetGroupView.visibility = when {
            bottomSheetData.sheetTitle.isNotEmpty() -> VISIBLE
            else -> GONE
        }
        setSheetTitle(bottomSheetData.sheetTitle)
        setUpBottomSheet(bottomSheetData)
    }

    fun setAdapter(_adapter: RecyclerView.Adapter<*>) = setUpRecyclerView(_adapter)

    /**
     * Takes the BottomSheetBehavior STATE_ constants, such as STATE_EXPANDED or STATE_COLLAPSED.
     */
    fun setState(state: Int) {
        bottomSheetBehavior.state = state
    }

    private fun setSheetTitle(title: String) {
        this.bottomSheetTitle.text = title
    }

    private fun setUpRecyclerView(adapter: RecyclerView.Adapter<*>) {
        bottomSheetRecyclerView?.run {
            // Lets the list's scrolling cooperate with the sheet's drag inside the coordinator
            // layout.
            isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    private fun setUpBottomSheet(sheetData: BottomSheetData) {
        // Skipped for an empty title, so the behavior keeps its earlier settings while the group
        // is gone.
        if (sheetData.sheetTitle.isEmpty()) return
        bottomSheetBehavior.run {
            isHideable = sheetData.isHideable
            isFitToContents = sheetData.isFitContents
            // BottomSheetBehavior rejects a ratio outside the open range 0 to 1 with an
            // IllegalArgumentException, so 0.5 works but 1.0 throws.
            halfExpandedRatio = sheetData.expansionRatio
            peekHeight = sheetData.peekHeight
        }
    }
}
