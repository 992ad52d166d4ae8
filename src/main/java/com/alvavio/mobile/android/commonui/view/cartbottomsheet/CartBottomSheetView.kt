/*
 * A CoordinatorLayout inflates the cart sheet layout and wraps the BottomSheetBehavior attached to
 * its inner LinearLayout, so callers drive the sheet through this view instead of the behavior
 * directly. Call initCartBottomSheet once after construction: it makes the sheet hideable with
 * zero peek, registers the caller's callback, clears the badge and title, and makes the anchor
 * button toggle the sheet. The header restyling methods only change the chevron, its description
 * and the background color, and do not move the sheet. configureHomeScreenFlow swaps the header
 * between a tap-to-dismiss mode and the normal cart header.
 */
package com.alvavio.mobile.android.commonui.view.cartbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull

/**
 * Bottom sheet showing the cart header, badge and title.
 */
class CartBottomSheetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CoordinatorLayout(
    context,
    attributeSet,
    defStyleAttr,
) {

    private val cartTitle: TextView
    private val cartBadge: TextView
    private val cartAnchorImage: ImageButton
    private val cartHeaderLayout: ConstraintLayout
    private val cartClose: ImageView
    private val cartIcon: ImageView
    /**
     * Lazy, so the lookup runs at its first use in init, after inflate has added the view;
     * BottomSheetBehavior.from needs that inflated child.
     */
    private val cartBottomSheetLayoutView: LinearLayout by lazy { findViewById(R.id.cartBottomSheetLayoutView) }
    private val bottomSheetBehavior: BottomSheetBehavior<LinearLayout>

    init {
        inflate(context, R.layout.common_ui_view_cart_bottom_sheet, this)
        cartTitle = findViewById(R.id.common_ui_cart_title)
        cartBadge = findViewById(R.id.common_ui_cart_badge)
        cartAnchorImage = findViewById(R.id.cart_anchor_image)
        cartHeaderLayout = findViewById(R.id.cart_header_layout)
        cartClose = findViewById(R.id.common_ui_cart_close)
        cartIcon = findViewById(R.id.common_ui_cartIcon)
        // Every other method here reads or writes this one behavior instance.
        bottomSheetBehavior = BottomSheetBehavior.from(cartBottomSheetLayoutView)
    }

    /**
     * The callback is added, not replaced, so calling this twice registers it twice.
     */
    fun initCartBottomSheet(bottomSheetCallback: BottomSheetCallback) {
        bottomSheetBehavior.apply {
            isHideable = true
            peekHeight = 0
            addBottomSheetCallback(bottomSheetCallback)
        }
        setBadgeCount("")
        setCartTitle("")
        cartAnchorImage.setOnClickListener {
            updateSheetState()
        }
    }

    /**
     * Toggles between open and closed. For example, expanded with isHideable true becomes hidden,
     * and with false it becomes collapsed. Hidden or collapsed becomes expanded. Any other state,
     * such as dragging or settling, is left unchanged, so taps during an animation are ignored.
     */
    fun updateSheetState() {
        if (bottomSheetBehavior.state == STATE_EXPANDED) {
            if (bottomSheetBehavior.isHideable) {
                bottomSheetBehavior.state = STATE_HIDDEN
            } else {
                bottomSheetBehavior.state = STATE_COLLAPSED
            }
        } else if (bottomSheetBehavior.state == STATE_HIDDEN || bottomSheetBehavior.state == STATE_COLLAPSED) {
            bottomSheetBehavior.state = STATE_EXPANDED
        }
    }

    fun updateCollapsedCartHeader() {
        // The up chevron and gray header mark the closed look, and updateExpandedCartHeader
        // applies the matching down chevron and white header.
        cartAnchorImage.background = ContextCompat.getDrawable(cartAnchorImage.context, R.drawable.common_ui_ic_chevron_up)
        cartAnchorImage.contentDescription = cartAnchorImage.context.getString(R.string.common_ui_view_cart_bottom_sheet_cart_up_arrow)
        cartHeaderLayout.setBackgroundColor(resources.getColor(R.color.common_ui_alvavio_runway_gray, null))
    }

    fun updateExpandedCartHeader() {
        cartAnchorImage.background = ContextCompat.getDrawable(cartAnchorImage.context, R.drawable.common_ui_ic_chevron_down)
        cartAnchorImage.contentDescription = cartAnchorImage.context.getString(R.string.common_ui_view_cart_bottom_sheet_cart_down_arrow)
        cartHeaderLayout.setBackgroundColor(resources.getColor(R.color.common_ui_alvavio_neutral_white, null))
    }

    fun getState() = bottomSheetBehavior.state

    /**
     * The value is passed straight to the behavior without a check, so it must be one of the
     * BottomSheetBehavior state constants.
     */
    fun setState(state: Int) {
        bottomSheetBehavior.state = state
    }

    fun setCartTitle(title: String, isFareLock: Boolean = false) {
        cartTitle.text = title
        if (isFareLock) {
            cartTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_ui_ic_fare_lock, 0, 0, 0)
        } else {
            // All four drawables are cleared, which removes a fare-lock icon left by an earlier
            // call.
            cartTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    fun setBadgeCount(count: String) {
        cartBadge.bindOrHideWhenNull(count)
        // A new delegate is set on every call. It reads the badge text when the accessibility node
        // is built, so it announces the current count wrapped in the items-in-cart string, or
        // empty text when there is no count.
        cartBadge.accessibilityDelegate = object : AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.text = if (!cartBadge.text.isNullOrEmpty()) {
                    cartBadge.context.getString(R.string.common_ui_view_cart_bottom_items_in_cart, cartBadge.text.toString())
                } else {
                    ""
                }
            }
        }
    }

    fun setPeekHeight(height: Int) {
        bottomSheetBehavior.peekHeight = height
    }

    fun isHideable(isHideable: Boolean) {
        bottomSheetBehavior.isHideable = isHideable
    }

    fun getBottomsheetBehaviour() = bottomSheetBehavior

    /**
     * The home-screen mode hides the cart icon and badge, shows the close icon, and makes a header
     * tap dismiss the sheet. The other mode removes that tap handler and restores the icon and
     * badge.
     */
    fun configureHomeScreenFlow(isFromHomeScreen: Boolean) {
        if (isFromHomeScreen) {
            cartHeaderLayout.setOnClickListener {
                // Hideable is set before the hidden state so that the behavior accepts
                // STATE_HIDDEN.
                isHideable(true)
                setPeekHeight(0)
                setState(STATE_HIDDEN)
            }
            cartClose.visibility = VISIBLE
            cartIcon.visibility = GONE
            cartBadge.visibility = GONE
        } else {
            cartHeaderLayout.setOnClickListener(null)
            cartClose.visibility = GONE
            cartIcon.visibility = VISIBLE
            cartBadge.visibility = VISIBLE
        }
    }
}
