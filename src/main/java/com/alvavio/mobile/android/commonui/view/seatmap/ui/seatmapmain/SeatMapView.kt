/*
 * Builds an interactive aircraft seat map from SeatMapData. Each initSeatMap call resets all
 * state, including the shared SeatMapViewModel lists. It then builds the surrounding widgets:
 * alerts, passenger selector, legend, action bar, save and refresh buttons, promo text, on-time
 * link and info dialog. After that it draws nose, seats, body and tail by giving every view
 * absolute margins computed from the view placed before it. A seat click makes a tentative
 * selection and opens the details drawer. The drawer's action confirms or removes the seat,
 * updates passengers and selectedCustomerSeats, and moves to the next traveler. Selection state
 * lives in currentSelectedSeat and previousSelectedSeat, and saved instance state carries the
 * traveler index and exit-row flags so selection can resume after the exit-row agreement.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.alerts.Alert
import com.alvavio.mobile.android.commonui.view.alerts.AlertData
import com.alvavio.mobile.android.commonui.view.linkelement.LinkElement
import com.alvavio.mobile.android.commonui.view.seatmap.model.Cabin
import com.alvavio.mobile.android.commonui.view.seatmap.model.Legend
import com.alvavio.mobile.android.commonui.view.seatmap.model.Row
import com.alvavio.mobile.android.commonui.view.seatmap.model.Seat
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatIconInfo
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMap
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMapActions
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMapCabinHeader
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMapData
import com.alvavio.mobile.android.commonui.view.seatmap.model.Traveler
import com.alvavio.mobile.android.commonui.view.seatmap.ui.actionbar.SeatMapActionBarView
import com.alvavio.mobile.android.commonui.view.seatmap.ui.passengerSelector.PassengerSelectorView
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatdetailsview.SeatDetailsView
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmaplegend.SeatMapLegendView
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder.HeaderBuilder
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder.StickyHeaderBuilder
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder.StructureBuilder
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.builder.WingBuilder
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.customview.BaseScrollView
import com.alvavio.mobile.android.commonui.view.seatmap.utility.AISLE_SPACE
import com.alvavio.mobile.android.commonui.view.seatmap.utility.CONTENTVIEW_TOP_PADDING
import com.alvavio.mobile.android.commonui.view.seatmap.utility.ECONOMY
import com.alvavio.mobile.android.commonui.view.seatmap.utility.EXIT_ROW_ARROW
import com.alvavio.mobile.android.commonui.view.seatmap.utility.EXIT_ROW_OFFSET_Y_FIRST
import com.alvavio.mobile.android.commonui.view.seatmap.utility.EXIT_ROW_OFFSET_Y_LAST
import com.alvavio.mobile.android.commonui.view.seatmap.utility.MAX_NUMBER_OF_CABINS
import com.alvavio.mobile.android.commonui.view.seatmap.utility.PassengerSelectorActions
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SEAT_SPACE_X
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SEAT_SPACE_Y
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SEAT_START_SPACE_Y
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SeatDetailsDrawerActions
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SeatTags
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getAlphaTransparency
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getLayoutParams
import com.alvavio.mobile.android.commonui.view.seatmap.utility.getPrice
import com.alvavio.mobile.android.commonui.view.seatmap.utility.setAndScaleImageView
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * RelativeLayout hosting the whole seat map; every build step places its child views inside
 * contentView using explicit layout params rather than layout rules.
 */
class SeatMapView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * View placed just before the seat being built; buildSeatIcon puts the new seat to its right
     * and centers it vertically against this view's box.
     */
    private lateinit var prevSeatIcon: View
    /**
     * Per-cabin list indexed by seat column (the counter in buildSeats, which skips aisles): the
     * first row of a cabin appends to it, and later rows replace the entry with their own seat
     * layout.
     */
    private lateinit var prevSeatIcons: ArrayList<View>
    /**
     * Index into row.seats, advanced for aisle characters as well as seats, so the cabin
     * configuration string and the row's seat list stay aligned one to one.
     */
    private var seatIndex: Int = 0
    /**
     * Gap placed before the next seat: SEAT_START_SPACE_Y at the start of a row, the aisle space
     * after a '-' character, and SEAT_SPACE_Y after each seat.
     */
    private var iconSpaceY: Double = 0.0
    private lateinit var cabinHeaders: ArrayList<SeatMapCabinHeader>
    /**
     * Total configured height of the cabin with the longest configuration; filled once per build
     * because setEconomyCabinSpace only sums while it is 0.0, and reset() zeroes it.
     */
    private var economyCabinSpace: Double = 0.0
    private var isFirstRowInCabin = false
    private var currentSeatHorizontalSpacing = 0.0
    private var currentSeatWidth = 0.0
    private var currentSeatHeight = 0.0
    /**
     * Running index over every seat in the whole map into SeatMapViewModel.seatIconInfoList; it
     * also becomes the seat ImageView id, so obtainCurrentPassengerSeat can map a view back to its
     * icon info.
     */
    private var seatIconBtnsIndex = 0
    private lateinit var seatImageView: ImageView
    private lateinit var seatRelativeLayout: RelativeLayout
    private lateinit var seatMapData: SeatMapData
    /**
     * Seat number (also the seat view's tag) and icon info of the seat currently marked for the
     * active traveler; an empty first value means no seat is marked.
     */
    private var currentSelectedSeat: Pair<String, SeatIconInfo> = "" to SeatIconInfo()
    /**
     * Seat whose selection marker selectSeat removes before drawing the new one.
     */
    private var previousSelectedSeat: Pair<String, SeatIconInfo> = "" to SeatIconInfo()
    /**
     * When true, updateSeatParentView draws only the selector image; when false it also adds the
     * traveler key label, as for confirmed or restored seats.
     */
    private var preSelecting = true
    private var premiumSeatsSpacing = 0.0
    private var fromExitRow: Boolean = false
    private var navigatedToExitRowScreen: Boolean = false

    /**
     * Traveler key string paired with the chosen seat; every add is preceded by removeIf on the
     * same key, so each traveler has at most one entry. The same list object is handed to the save
     * listener and the action bar.
     */
    private var selectedCustomerSeats = ArrayList<Pair<String, Seat>>()
    /**
     * Seats collected while building; getSeat and loadOldSeatSelections look seats up by number
     * and take the first match.
     */
    private var seats = ArrayList<Seat>()
    /**
     * Every control listener except refresh; the action bar is shown only when this list is
     * non-empty.
     */
    private var actionBarListeners = ArrayList<Pair<SeatMapActions, (List<Pair<String, Seat>>) -> Unit>>()
    private var isReadOnly: Boolean = true
    private val emptyDialogCallback: (Boolean) -> Unit = {}
    private val bodyImgDrawable = R.drawable.common_ui_ic_seatmap_body
    private val noseImgDrawable = R.drawable.common_ui_ic_seatmap_nose
    private val tailImgDrawable = R.drawable.common_ui_ic_seatmap_tail
    /**
     * Lazy lookups that are resolved on first use, which is always after init has inflated the
     * layout into this view.
     */
    private val saveSeatsButtonParent: LinearLayout by lazy { findViewById(R.id.seatmap_button_parent) }
    private val saveSeatsButton: Button by lazy { rootView.findViewById(R.id.seatmap_save_seats_button) }
    private val refreshButton: ImageButton by lazy { findViewById(R.id.seatmap_refresh_button) }
    private val contentView: RelativeLayout by lazy { findViewById(R.id.seatmap_contentview) }
    private val seatDetailsView: SeatDetailsView by lazy { findViewById(R.id.seatmap_seat_details_view) }
    private val passengerSelectorView: PassengerSelectorView by lazy { findViewById(R.id.seatmap_passenger_selectorView) }
    private val actionBarView: SeatMapActionBarView by lazy { findViewById(R.id.seatmap_action_barView) }
    private val promoTextView: TextView by lazy { findViewById(R.id.seatmap_promo_textView) }
    private val onTimePerformanceLinkElement: LinkElement by lazy { findViewById(R.id.seatmap_on_time_performanceLink) }
    private val legendView: SeatMapLegendView by lazy { findViewById(R.id.seatmap_main_legendView) }
    private val scrollView: BaseScrollView by lazy { findViewById(R.id.seatmap_scrollview) }
    /**
     * Plane images created here and positioned by StructureBuilder; seat, letter, arrow and
     * row-number placement all read imgNose's layout params.
     */
    private val imgBody: ImageView by lazy { ImageView(context) }
    private val imgNose: ImageView by lazy { ImageView(context) }
    private val imgTail: ImageView by lazy { ImageView(context) }
    private val structureBuilder = StructureBuilder()
    private val wingBuilder = WingBuilder()
    private var stickyHeaderBuilder = StickyHeaderBuilder()
    private var passengers: MutableList<Traveler> = mutableListOf()
    /**
     * Traveler index restored from saved state, with -1 meaning none saved; selectActiveTraveler
     * reads it and every build sets it back to -1 at the end.
     */
    private var savedPaxIndexForNavigation = -1
    /**
     * Legend scroll targets as (seat tag, seatValue, seat number), holding the first seat found
     * for each tag/value pair plus one entry for the exit tag.
     */
    private val scrollToList = arrayListOf<Triple<String, String, String>>()
    private val exitTag = SeatTags.EXIT

    init {
        // Inflating into this view in the constructor is what lets the lazy findViewById fields
        // above resolve.
        RelativeLayout.inflate(context, R.layout.common_ui_view_seatmap_main_seatmap, this)
    }

    /**
     * For a partial-screen map, the build is posted so contentView has been laid out and its real
     * height can feed the zoom calculation; otherwise the height passed is 0.
     */
    fun initSeatMap(seatMapData: SeatMapData) {
        if (seatMapData.seatMap.isSeatmapPartialScreen) {
            contentView.post {
                buildSeatmapView(seatMapData, contentView.height)
            }
        } else {
            buildSeatmapView(seatMapData)
        }
    }

    /**
     * Returns the live list, so later selections are visible through the returned reference.
     */
    fun getselectedCustomerSeats(): ArrayList<Pair<String, Seat>> {
        return selectedCustomerSeats
    }

    /**
     * reset runs first because every list is replaced and the static view-model data is cleared.
     * The widgets are made visible before buildMainView because its zoom calculation adds up the
     * heights of the visible ones. resetExitRowNavigationParameters runs last because
     * selectActiveTraveler and buildPopup read those flags during the build.
     */
    private fun buildSeatmapView(seatMapData: SeatMapData, contentViewHeight: Int = 0) {
        reset()
        this.seatMapData = seatMapData
        buildSeatMapError(seatMapData.errorMessage)
        // With an error message the selector is not built, so passengers stays empty and
        // assignSeatClickListener attaches no click listener to any seat.
        if (seatMapData.errorMessage.isEmpty()) {
            buildPassengerSelectorView(seatMapData.travelerList)
        }
        buildLegendView(seatMapData.seatMap)
        buildSeatMapActions(seatMapData.seatMapControlsListeners)
        buildSeatChangesButton(seatMapData)
        buildPromoText(seatMapData.messageViewText)
        buildOTP(seatMapData.onTimePerformanceText)
        buildPopup(seatMapData.seatMap.showInfoMessageOnSeatMap)
        buildMainView(seatMapData.seatMap, contentViewHeight)
        buildSeatMapPopUpAlertMessage(seatMapData.seatmapMessaging)
        resetExitRowNavigationParameters()
    }

    private fun buildOTP(text: String) {
        // Empty text leaves the link hidden, as reset left it.
        if (text.isEmpty()) return
        with(onTimePerformanceLinkElement) {
            setData(LinkElement.LinkElementData(textData = text))
            visibility = View.VISIBLE
            setOnClickListener { seatMapData.onTimePerformanceClickListener.invoke() }
        }
    }

    private fun buildPopup(showInfoMessageOnSeatMap: String) {
        // navigatedToExitRowScreen is true only after state restore, so returning from the
        // exit-row screen does not show the dialog again.
        if (showInfoMessageOnSeatMap.trim().isNotEmpty() && navigatedToExitRowScreen.not()) {
            // Message parts: text | positive button label | negative button label
            val infoDialogMessage = showInfoMessageOnSeatMap.split("|")
            // For example "Text|Yes|Skip" gives message "Text", positive "Yes" and a negative
            // "Skip" that calls skipSeatsClickListener; plain "Text" gives only a positive button
            // with the continue string.
            val dialogBuilder = AlertDialog.Builder(context, R.style.common_ui_alert_dialog_theme).setTitle(resources.getString(R.string.common_ui_seatmap_united_airlines)).setMessage(infoDialogMessage.getOrNull(0) ?: "").setCancelable(false)
            dialogBuilder.setPositiveButton(infoDialogMessage.getOrNull(1) ?: resources.getString(R.string.common_ui_seatmap_continue)) { dialog, _ -> dialog.dismiss() }
            // A negative button is added only when a third part exists.
            if (infoDialogMessage.size > 2) {
                dialogBuilder.setNegativeButton(infoDialogMessage.getOrNull(2) ?: "") { dialog, _ ->
                    seatMapData.skipSeatsClickListener.invoke()
                    dialog.dismiss()
                }
            }
            dialogBuilder.create().show()
            // The first-time callback is invoked with false only when one is set and it is not the
            // emptyDialogCallback instance.
            if (seatMapData.dialogFirstTimeCallback != null && seatMapData.dialogFirstTimeCallback != emptyDialogCallback) seatMapData.dialogFirstTimeCallback?.invoke(false)
        }
    }

    private fun buildPassengerSelectorView(passengersData: List<Traveler>) {
        // No travelers leaves the selector hidden and passengers empty, which also keeps every
        // seat unclickable.
        if (passengersData.isEmpty()) return
        with(passengerSelectorView) {
            visibility = View.VISIBLE
            // The pair is (next, previous); both listeners route through
            // passengerSelectorButtonsListener so any tentative selection is undone before
            // switching.
            buildPassengerSelector(passengersData, Pair(
                    View.OnClickListener { passengerSelectorButtonsListener(PassengerSelectorActions.NextPassenger) },
                    View.OnClickListener { passengerSelectorButtonsListener(PassengerSelectorActions.PreviousPassenger) }))
            // A copy, since updatePassengerSeatSelection later removes and inserts in this list
            // and the caller's list may be read-only.
            passengers = passengersData.toMutableList()
        }
        // Runs after passengers is assigned because the exit-row branch compares the saved index
        // against passengers.size.
        selectActiveTraveler()
    }

    /**
     * Picks the traveler to show. With no saved index (-1) it focuses the traveler flagged
     * seatFocus. A saved index without the exit-row flag returns to that traveler. Returning from
     * the exit row with saved index 1 of 3 moves on to the next traveler, while saved index 2 of 3
     * (the last) stays put.
     */
    private fun selectActiveTraveler() = when {
        savedPaxIndexForNavigation == -1 -> {
            with(passengerSelectorView) {
                setPaxIndex(getFocusedTravelerIndex())
                goToTraveler()
            }
        }
        fromExitRow.not() -> {
            with(passengerSelectorView) {
                setPaxIndex(savedPaxIndexForNavigation)
                goToTraveler()
            }
        }
        else -> {
            // The flag is cleared so only the first build after the exit-row screen advances the
            // traveler.
            fromExitRow = false
            with(passengerSelectorView) {
                setPaxIndex(savedPaxIndexForNavigation)
                when (savedPaxIndexForNavigation != passengers.size - 1) {
                    true -> passengerSelectorButtonsListener(PassengerSelectorActions.NextPassenger)
                    else -> goToTraveler()
                }
            }
        }
    }

    /**
     * Index of the first traveler whose seatFocus is set, or 0 when none is.
     */
    private fun getFocusedTravelerIndex(): Int = passengers.find { it.seatFocus }?.let { passengers.indexOf(it) } ?: 0

    private fun passengerSelectorButtonsListener(actions: PassengerSelectorActions) {
        // Any tentative marker is removed before switching, and the next traveler's confirmed seat
        // is then read into currentSelectedSeat so a later undo targets it.
        preSelecting = true
        undoSeatSelectionChange()
        when (actions) {
            PassengerSelectorActions.NextPassenger -> passengerSelectorView.nextButtonClicked()
            PassengerSelectorActions.PreviousPassenger -> passengerSelectorView.previousButtonClicked()
            else -> {
            }
        }
        obtainCurrentPassengerSeat()
        seatDetailsView.slideDown()
    }

    private fun buildLegendView(seatMap: SeatMap) {
        // A blank legend text keeps the legend hidden, so legend scrolling is unavailable.
        if (seatMap.seatLegendText.isBlank()) return
        with(legendView) {
            visibility = View.VISIBLE
            // Flat-bed and direct-aisle flags are derived from the cabins so the legend shows only
            // icons that occur in this map.
            val hasFlatBedSeat = SeatMapViewModel.hasFlatBedSeat(seatMap.cabins)
            val hasDirectAisleAccessSeat = SeatMapViewModel.hasDirectAisleAccessSeat(seatMap.cabins)
            setData(Legend(seatMap.seatLegendText, hasFlatBedSeat, hasDirectAisleAccessSeat, ::legendIconsClick))
        }
    }

    private fun buildMainView(seatMap: SeatMap, contentViewHeight: Int) {
        if (seatMap.cabins.isEmpty()) return
        // Plane dimensions must exist before the zoom scale, and convertToDp uses the zoom for
        // every later size.
        SeatMapViewModel.calculatePlaneDimensions(seatMap)
        // Vertical space taken by everything outside the map: the visible selector, action bar,
        // promo text, save button area and on-time link, plus toolbar height and status bar
        // estimate.
        val parentComponentHeights = getComponentHeight(passengerSelectorView) + getComponentHeight(actionBarView) + getPromoTextViewHeight() + getButtonLayoutHeight() + getComponentHeight(onTimePerformanceLinkElement) + resources.getDimensionPixelSize(R.dimen.common_ui_seatmap_toolbar_min_height) + getStatusbarHeight()
        SeatMapViewModel.calculateZoomScale(getDisplayMetrics(), contentViewHeight, parentComponentHeights)
        isReadOnly = seatMap.isReadOnly
        setContentView()

        // The nose is laid out first because seats, letters, exit arrows and row numbers take
        // their vertical reference from imgNose. Body and tail come after buildSeats because the
        // body width is accumulated while seats are placed.
        structureBuilder.buildNose(imgNose, contentView, noseImgDrawable, bodyImgDrawable, seatMap.isOaSeatMap)
        buildSeats(seatMap)
        structureBuilder.buildBody(imgBody, imgNose, contentView, seatMap.cabins.size, bodyImgDrawable)
        structureBuilder.buildTail(imgTail, imgNose, imgBody, contentView, tailImgDrawable, bodyImgDrawable, seatMap.isOaSeatMap)

        // The sticky header is built after the seats, since buildSeats fills cabinHeaders with
        // each cabin's header and letter views.
        stickyHeaderBuilder.buildStickyHeader(context, contentView, cabinHeaders)
        // Selections are restored only after every seat view exists with its seat number as tag.
        initSeatSelection()
        initSeatMapScroll(seatMap)
        adjustStickyHeaderVerticalPosition()
    }

    /**
     * Handling Padding Right on the edge of Plane by repeating drawing Plane body
     */
    private fun drawOASeatPaddingRightBg() {
        // Draws an extra 20-unit strip of body image just past the right edge of the body,
        // spanning the plane height from the nose top, inserted at index 0 so it sits behind the
        // seats.
        val bodyImgLp = imgBody.layoutParams as RelativeLayout.LayoutParams
        val noseImgLp = imgNose.layoutParams as RelativeLayout.LayoutParams
        ImageView(context).apply {
            background = ContextCompat.getDrawable(context, bodyImgDrawable)
            contentView.addView(this, 0, getLayoutParams(bodyImgLp.leftMargin + bodyImgLp.width, noseImgLp.topMargin, SeatMapViewModel.convertToDp(20.0), SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight)))
        }
    }

    /**
     * Counts a fixed minimum element height for a visible view and 0 for a hidden one, without
     * measuring it.
     */
    private fun getComponentHeight(view: View) = if (view.isVisible) resources.getDimensionPixelSize(R.dimen.common_ui_element_min_height) else 0

    private fun getButtonLayoutHeight(): Int {
        return saveSeatsButtonParent.run {
            if (isVisible) {
                // The button area is the measured button height plus medium spacing above and
                // below.
                val buttonPadding = resources.getDimensionPixelSize(R.dimen.common_ui_spacing_md) * 2
                saveSeatsButton.run {
                    measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    measuredHeight + buttonPadding
                }
            } else 0
        }
    }

    /**
     * Returns the estimate only when the system status bar is not taller than it. An actual height
     * of 30 against an estimate of 24 adds 0, while a missing resource (actual 0) adds 24.
     */
    private fun getStatusbarHeight(): Int {
        val estimatedStatusbarHeight = resources.getDimensionPixelSize(R.dimen.common_ui_seatmap_status_bar_min_height)
        val actualStatusbarHeight = getActualStatusbarHeight()
        return if (actualStatusbarHeight > estimatedStatusbarHeight) 0 else estimatedStatusbarHeight
    }

    private fun getPromoTextViewHeight(): Int {
        // Returns 0 when the promo view is hidden; otherwise it takes the display width as the
        // upper bound for measuring the text.
        val screenWidth = promoTextView.takeIf { it.isVisible }?.let { promoTextView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }?.let {
            Point().also { point ->
                it.defaultDisplay.getSize(point)
            }
        }?.x ?: return 0
        // Measures with the width capped at the screen width and the height unconstrained, so
        // wrapped HTML text gives its full height.
        promoTextView.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return promoTextView.measuredHeight
    }

    private fun getActualStatusbarHeight() = resources.run {
        val resourceName = getString(R.string.common_ui_seatmap_status_bar_name)
        val resourceType = getString(R.string.common_ui_seatmap_status_bar_deftype)
        val resourcePackage = getString(R.string.common_ui_seatmap_status_bar_defpackage)
        // getIdentifier returns 0 when no such resource exists, which yields a height of 0.
        val actualStatusbarResource = getIdentifier(resourceName, resourceType, resourcePackage)
        if (actualStatusbarResource > 0) getDimensionPixelSize(actualStatusbarResource) else 0
    }

    private fun legendIconsClick(seatType : String) {
        // An entry whose seatValue is not "X" is preferred, and the "X" entry of the same tag is
        // used only as a fallback; an unknown tag finds nothing and does not scroll.
        val tempSeatPair = scrollToList.find { it.first == seatType && it.second != "X" }
        val tempExitSeat = scrollToList.find { it.first == seatType && it.second == "X"}
        val seatNumber = tempSeatPair?.third ?: tempExitSeat?.third ?: ""
        Log.d("SeatMapView", "seatNumber = $seatNumber")
        if(seatNumber.isEmpty()) return
        scrollSeatMap(seatNumber)
    }

    private fun initSeatMapScroll(seatMap: SeatMap) {
        // Posted so seat and header views have been laid out before their screen positions are
        // read.
        contentView.post {
            scrollSeatMap(if (seatMap.isReadOnly) {
                // A read-only map scrolls to the header of the first cabin, whose tag is the
                // lowercased cabin name.
                HeaderBuilder().updateCabinName(context, seatMap.cabins.first().cos, seatMap.isOaSeatMap).lowercase(Locale.US)
            } else {
                getFirstSelectableCabin(seatMap)
            })
        }
    }

    private fun adjustStickyHeaderVerticalPosition() {
        // Tells the scroll view how much vertical space sits above the map so the sticky header
        // lines up with it.
        scrollView?.setTopComponentsHeights(
                getComponentHeight(passengerSelectorView) + getPromoTextViewHeight() + getComponentHeight(onTimePerformanceLinkElement)
        )
    }

    private fun getFirstSelectableCabin(seatMap: SeatMap): String {
        // Picks the first cabin containing any seat whose value is "O", "P" or "PZ", falling back
        // to the first cabin; the returned lowercased cabin name is that cabin's header tag.
        val cabinCos = seatMap.cabins.find { cabin ->
            cabin.rows.any { row ->
                row.seats.any { seat ->
                    seat.seatValue == "O" ||
                            seat.seatValue == "P" ||
                            seat.seatValue == "PZ"
                }
            }
        }?.cos ?: seatMap.cabins.first().cos

        return HeaderBuilder().updateCabinName(context, cabinCos, seatMapData.seatMap.isOaSeatMap).lowercase(Locale.US)
    }

    private fun scrollSeatMap(tag: String) {
        // Tags are seat numbers or lowercased cabin names, and a tag with no view does nothing.
        val scrollToView = rootView.findViewWithTag<View>(tag)
        scrollToView?.post {
            val location = IntArray(2).also { xy -> scrollToView.getLocationOnScreen(xy) }
            val x = location[0]
            Log.d("SeatMapView", "location x = $x")
            // The on-screen x is used as a relative scroll amount. Targets other than cabin
            // headers are offset by the sticky header width so the seat is not hidden under it.
            scrollView?.smoothScrollBy(x - if (tag.contains("cabin", true)) 0 else stickyHeaderBuilder.getStickyHeaderWidth(), location[1])
        }
    }

    private fun buildSeatMapError(str: String) {
        if (str.isEmpty()) return
        findViewById<Alert>(R.id.seatmap_alert_text).apply {
            // The error is shown as an informational alert; buildSeatmapView also skips the
            // passenger selector when this text is present.
            setData(AlertData(alertType = "Informational", messsage = str))
            visibility = View.VISIBLE
        }
    }

    private fun buildSeatMapPopUpAlertMessage(alertMessage: List<AlertData?>?) {
        // A null or empty list hides the holder; otherwise it is emptied and rebuilt so alerts
        // from a previous build do not pile up.
        if (alertMessage.isNullOrEmpty()) {
            findViewById<View>(R.id.seatmap_alert_holder).apply {
                visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.seatmap_alert_holder).apply {
                visibility = View.VISIBLE
                removeAllViews()
                alertMessage.forEach {
                    // An Alert is added for every entry, including null ones, which get no data;
                    // each non-null entry's dismiss action hides only its own alert.
                    val alert = Alert(context)
                    it?.copy(dismissAction = { alert.visibility = View.GONE })?.let { alertData ->
                        alert.setData(alertData)
                    }
                    this.addView(alert)
                }
            }
        }
    }

    private fun buildPromoText(str: String) {
        if (str.isEmpty()) return
        // Parsed as legacy HTML; the click listener passes the plain text of the parsed result.
        val msg = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
        promoTextView.text = msg
        promoTextView.visibility = View.VISIBLE
        promoTextView.background.alpha = getAlphaTransparency(20.0)
        promoTextView.setOnClickListener { seatMapData.promoTextClickListener.invoke(msg.toString()) }
    }

    private fun buildSeatMapActions(seatMapControlsListeners: List<Pair<SeatMapActions, (List<Pair<String, Seat>>) -> Unit>>) {
        seatMapControlsListeners.forEach { action ->
            when (action.first) {
                // Refresh gets its own button; every other action goes to the action bar.
                SeatMapActions.refresh -> buildRefreshButton(action.second)
                else -> actionBarListeners.add(action)
            }
        }
        if (actionBarListeners.isEmpty()) return
        buildActionBar()
    }

    private fun buildRefreshButton(refreshClickListener: (List<Pair<String, Seat>>) -> Unit) {
        refreshButton.apply {
            visibility = if (refreshClickListener == {}) View.INVISIBLE else View.VISIBLE
            setOnClickListener { refreshClickListener.invoke(emptyList()) }
        }
    }

    private fun buildSeatChangesButton(seatMapData: SeatMapData) {
        // Any listener makes the save area visible; each pass replaces the click listener, so with
        // several listeners only the last one is attached. It receives the live
        // selectedCustomerSeats at click time.
        seatMapData.saveSeatsListener.forEach { listener ->
            saveSeatsButtonParent.visibility = View.VISIBLE
            saveSeatsButton.setOnClickListener { listener.invoke(selectedCustomerSeats) }
        }
    }

    private fun initSeatSelection() {
        // Confirmed seats are drawn first, then the active traveler's seat becomes
        // currentSelectedSeat.
        loadOldSeatSelections()
        obtainCurrentPassengerSeat()
    }

    private fun loadOldSeatSelections() {
        // For each traveler who already has a seat, draws the seat with the traveler key label
        // (preSelecting false) and records it. seats.first throws if the number is absent, so
        // every stored seat number must exist in the map.
        passengers.forEach { passenger ->
            if (passenger.seatNumber.trim().isNotEmpty()) {
                preSelecting = false
                updateSelectedSeatView(passenger.seatNumber, passenger.key.toString())
                selectedCustomerSeats.removeIf { it.first == passenger.key.toString() }
                selectedCustomerSeats.add(passenger.key.toString() to seats.first { it.number == passenger.seatNumber })
            }
        }
    }

    private fun resetExitRowNavigationParameters() {
        // Clears the values read during this build so a later rebuild behaves as a first visit.
        savedPaxIndexForNavigation = -1
        navigatedToExitRowScreen = false
    }

    private fun reset() {
        // Builders and the shared SeatMapViewModel lists are reset because they keep values across
        // builds and each build appends to them.
        wingBuilder.setRowWingState(0)
        wingBuilder.setRowWingSpanToNextCabin(false)
        structureBuilder.bodyWidth = -24.0
        isFirstRowInCabin = false
        prevSeatIcons = ArrayList()
        seatIndex = 0
        iconSpaceY = 0.0
        economyCabinSpace = 0.0
        SeatMapViewModel.seatIconInfoList = arrayListOf()
        SeatMapViewModel.cabinAvgSeatHeightData = arrayListOf()
        SeatMapViewModel.cabinLngstSeatWidthData = arrayListOf()
        currentSeatHorizontalSpacing = 0.0
        currentSeatWidth = 0.0
        currentSeatHeight = 0.0
        seatIconBtnsIndex = 0
        SeatMapViewModel.zoomscale = 0.0
        // A detached placeholder serves as the previous view until the first row letter is built.
        prevSeatIcon = View(context)
        cabinHeaders = ArrayList()
        // Pre-filled with MAX_NUMBER_OF_CABINS placeholder headers so builders can index
        // cabinHeaders by cabin index without growing it.
        repeat(MAX_NUMBER_OF_CABINS) { cabinHeaders.add(SeatMapCabinHeader(View(context))) }
        currentSelectedSeat = "" to SeatIconInfo()
        previousSelectedSeat = "" to SeatIconInfo()
        actionBarListeners = ArrayList()
        selectedCustomerSeats = ArrayList()
        seats = ArrayList()
        scrollToList.clear()
        passengers = mutableListOf()
        passengerSelectorView.visibility = View.GONE
        contentView.removeAllViews()
        legendView.visibility = View.GONE
        promoTextView.visibility = View.GONE
        actionBarView.visibility = View.GONE
        rootView.findViewById<LinkElement>(R.id.seatmap_on_time_performanceLink).visibility = View.GONE
        findViewById<Alert>(R.id.seatmap_alert_text).visibility = View.GONE
    }

    private fun setContentView() {
        // Also clears any views left from a previous build before padding is applied.
        if (contentView.childCount > 0) contentView.removeAllViews()
        contentView.run {
            setPadding(0, SeatMapViewModel.convertToDp(CONTENTVIEW_TOP_PADDING), SeatMapViewModel.convertToDp(20.0), 0)
            invalidate()
        }
    }

    private fun buildSeats(seatMap: SeatMap) {
        wingBuilder.setRowWingState(0)
        // buildDataObjects fills seatIconInfoList and the per-cabin height and width data that the
        // placement code reads by index.
        SeatMapViewModel.buildDataObjects(seatMap)
        var exitRowFound = false
        var counter = 0
        // Walks cabins, then rows, then configuration characters. With configuration "AB-CD" and
        // seats [A, B, -, C, D], A and B use seatIndex 0 and 1 with counter 0 and 1. '-' only
        // widens the next gap and moves seatIndex to 2, then C and D use seatIndex 3 and 4 with
        // counter 2 and 3.
        seatMap.cabins.forEachIndexed { i, cabin ->
            isFirstRowInCabin = true
            // A wing still open when a new cabin starts is marked as continuing into that cabin.
            if (wingBuilder.getRowWingState() != 0) wingBuilder.setRowWingSpanToNextCabin(true)
            cabin.rows.forEach { row ->
                seatIndex = 0
                iconSpaceY = SEAT_START_SPACE_Y
                exitRowFound = false
                premiumSeatsSpacing = 0.0
                // Rows in the last cabin whose first seat is not isEPlus get 2.0 extra body width
                // per row.
                if (i == seatMap.cabins.size - 1 && !row.seats.first().isEPlus) premiumSeatsSpacing = 2.0
                cabin.configuration.forEachIndexed { row_index, _ ->
                    val seatConfig = cabin.configuration[row_index].toString()
                    if (seatConfig == "-") {
                        iconSpaceY = getVerticalAisleSpace(i, seatMap)
                        ++seatIndex
                    } else {
                        // While building seats, look out for exit row.
                        if (row.seats[seatIndex].exit && !exitRowFound) {
                            exitRowFound = true
                        }
                        setSeatVerticalSpace(i, row_index, seatConfig, counter, cabin, exitRowFound, row)
                        counter++
                    }
                    seats.addAll(row.seats)
                }
                // The first-column seat of this row becomes the reference for the next cabin's
                // first row letter.
                prevSeatIcon = prevSeatIcons[0]
                isFirstRowInCabin = false
                // Remember the first seat of each seat type and of the exit row, used as legend scroll targets
                for(seat in row.seats) {
                    if(seat.seatValue != "-") {
                        val seatIconName = SeatMapViewModel.obtainSeatIconName(seat, cabin, seatMap.isOaSeatMap)
                        // The tag comes from the seat's icon name; an empty tag adds no target,
                        // and only one exit entry is kept for the whole map.
                        val scrollToTag = SeatMapViewModel.obtainSeatTag(seatIconName)
                        val scrollToSeatsNotExist = scrollToList.none { it.first == scrollToTag.toString() && it.second == seat.seatValue }
                        if(scrollToSeatsNotExist && scrollToTag.toString().isNotEmpty()) scrollToList.add(Triple(scrollToTag.toString(), seat.seatValue, seat.number))
                        if(seat.exit) {
                            val exitSeatsNotExist = scrollToList.none { it.first == exitTag.toString() }
                            if (exitSeatsNotExist) scrollToList.add(Triple(exitTag.toString(), seat.seatValue, seat.number))
                        }
                    }
                }
                // The column counter restarts with each row so it indexes prevSeatIcons by column.
                counter = 0
            }
            // Each cabin starts with an empty column list, so its first row appends fresh
            // references.
            prevSeatIcons = ArrayList()
        }
    }

    /**
     * Creates and places one seat view. The first row of a cabin builds the column letter and
     * cabin header and registers the seat as its column's reference; later rows are placed right
     * of the previous row's seat in the same column. Layout params are set by buildSeatIcon before
     * the exit arrows, wing and row number read them.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setSeatVerticalSpace(cabinIndex: Int, configurationIndex: Int, cabinConfigChar: String, prevSeatIconIndex: Int, cabin: Cabin, isExitRow: Boolean, row: Row) {
        val seatIconInfo = SeatMapViewModel.seatIconInfoList[seatIconBtnsIndex]
        val avgSeatHeight = SeatMapViewModel.cabinAvgSeatHeightData[cabinIndex]
        val seat = row.seats[seatIndex]
        seatImageView = ImageView(context).apply {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
            // The full description (number, seat type, availability) is also stored under a
            // resource-id key so selection code can restore it after changing contentDescription.
            contentDescription = "${seat.number} ${getAccessibilitySeatType(seat.displaySeatFeature, seatIconInfo.seatIconName)} ${getAccessibilitySeatAvailability(seat.seatValue)}"
            setTag(R.string.common_ui_seatmap_accessibility_row_number, contentDescription)
        }
        seatRelativeLayout = RelativeLayout(context).apply {
            addView(seatImageView)
            contentView.addView(this)
        }
        if (isFirstRowInCabin) {
            // In the first row the letter label is the previous view, so the first row's seats sit
            // to the right of their letters.
            prevSeatIcon = buildVerticalRowLetters(context, contentView, cabinHeaders, SeatMapViewModel.zoomscale, cabinIndex, configurationIndex, cabinConfigChar, avgSeatHeight, imgNose, iconSpaceY, prevSeatIcon)
            HeaderBuilder().buildCabinHeader(configurationIndex, cabin.cos, context, contentView, SeatMapViewModel.zoomscale, cabinHeaders, imgNose, prevSeatIcon, seatMapData.seatMap.isOaSeatMap)
            prevSeatIcons.add(seatRelativeLayout)
        } else {
            prevSeatIcon = prevSeatIcons[prevSeatIconIndex]
            prevSeatIcons[prevSeatIconIndex] = seatRelativeLayout
        }
        calculatePlaneBodyWidth(configurationIndex, cabinIndex, isFirstRowInCabin)
        calculateSeatDimensions(seatIconInfo, avgSeatHeight, cabinIndex)
        buildSeatIcon(seatIconInfo, seat)
        // The id is the seat's index into seatIconInfoList, and obtainCurrentPassengerSeat depends
        // on this.
        seatImageView.id = seatIconBtnsIndex
        // The seat number tag is how every selection method finds this view with findViewWithTag.
        seatImageView.tag = seat.number
        if (isExitRow) buildExitRow(configurationIndex, cabin.configuration.length)

        wingBuilder.drawWing(
            currentChar = configurationIndex,
            cabinConfigLength = cabin.configuration.length,
            row = row,
            cabinIndex = cabinIndex,
            rowIndex = cabin.rows.indexOf(row),
            contentView = contentView,
            context = context,
            imgNose = imgNose,
            seatRelativeLayout = seatRelativeLayout,
            seatIconInfo = SeatMapViewModel.seatIconInfoList[seatIconBtnsIndex]
        )

        buildRowNumber(configurationIndex, cabin.configuration.length, row, cabinIndex, seatIconInfo, isExitRow)

        // After a seat the gap returns to normal seat spacing until the next aisle changes it.
        iconSpaceY = SEAT_SPACE_Y
        ++seatIconBtnsIndex
        ++seatIndex
    }

    private fun getAccessibilitySeatType(displaySeatFeature: String, seatIconName: String): String {
        val economyClassSeatTypes = listOf(
            "Economy_Available",
            "Economy_Occupied"
        )
        // The two economy icon names are described with the generic economy string; every other
        // seat uses its displaySeatFeature text.
        return if(economyClassSeatTypes.any { seatIconName == it }){
            context.getString(R.string.common_ui_seatmap_accessibility_economy)
        } else {
            displaySeatFeature
        }
    }

    private fun getAccessibilitySeatAvailability(seatValue: String): String {
        // "-" and "X" get their own strings, and every other value is described as available.
        return when (seatValue) {
            "-" -> context.getString(R.string.common_ui_seatmap_accessibility_no_seat)
            "X" -> context.getString(R.string.common_ui_seatmap_accessibility_seat_occupied)
            else -> context.getString(R.string.common_ui_seatmap_accessibility_seat_available)
        }
    }

    private fun buildVerticalRowLetters(
        context: Context,
        layout: RelativeLayout,
        cabinHeaders: ArrayList<SeatMapCabinHeader>,
        zoomScale: Double,
        cabinIndex: Int,
        configurationIndex: Int,
        configurationChar: String,
        avgSeatHeight: Double,
        view: ImageView,
        iconSpaceY: Double,
        prevSeatIcon: View
    ): View {
        // The letter size scales with zoom; a zoom of 0.75 gives 16 * 0.75 = 12.
        val textSize = (16 * zoomScale).roundToLong().toFloat()
        val configurationTextView = TextView(context).apply {
            this.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            this.setTextColor(ContextCompat.getColor(context, R.color.common_ui_alvavio_neutral_black))
            this.setTypeface(null, Typeface.BOLD)
            this.text = configurationChar
            this.gravity = Gravity.CENTER
            this.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        val relativeLayout = RelativeLayout(context).apply {
            this.gravity = Gravity.CENTER
            this.addView(configurationTextView)
            layout.addView(this)
        }
        val iconParam: RelativeLayout.LayoutParams = view.layoutParams as RelativeLayout.LayoutParams
        val lastSeatHorizontalParam = prevSeatIcon.layoutParams
        // Three placements. The very first letter sits just right of the nose, at the nose top
        // plus planeHeight minus (gap + seat height). Later letters of a cabin keep the previous
        // letter's x and move up by (seat height + gap). The first letter of a later cabin sits 24
        // units right of the previous cabin's first-column seat. For example, planeHeight 100, gap
        // 10 and seat height 20 put the first letter 70 below the nose top.
        val (posX, posY) = when {
            cabinIndex == 0 && configurationIndex == 0 -> {
                iconParam.leftMargin + iconParam.width to iconParam.topMargin + SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight - (iconSpaceY + avgSeatHeight))
            }
            configurationIndex != 0 -> {
                (lastSeatHorizontalParam as RelativeLayout.LayoutParams).run {
                    leftMargin to topMargin - SeatMapViewModel.convertToDp(avgSeatHeight + iconSpaceY)
                }
            }
            else -> {
                (lastSeatHorizontalParam as RelativeLayout.LayoutParams).run {
                    leftMargin + this.width + SeatMapViewModel.convertToDp(24.0) to iconParam.topMargin + SeatMapViewModel.convertToDp(SeatMapViewModel.planeHeight - (iconSpaceY + avgSeatHeight))
                }
            }
        }
        relativeLayout.layoutParams = getLayoutParams(posX, posY, SeatMapViewModel.convertToDp(24.0), SeatMapViewModel.convertToDp(avgSeatHeight))
        // Kept so the sticky header can show this cabin's column letters while scrolling.
        stickyHeaderBuilder.saveLetterRelativeLayoutInstance(relativeLayout, cabinHeaders[cabinIndex])
        return relativeLayout
    }

    /**
     * Stretches aisles of shorter cabins so every cabin spans the same height as the longest
     * configuration. With longest-cabin space 300, this cabin at 240 and two aisles, each aisle
     * gets AISLE_SPACE + 30. A single cabin or the longest one keeps AISLE_SPACE. It is called
     * only for a '-' character, so aisleCount is at least 1.
     */
    private fun getVerticalAisleSpace(cabinIndex: Int, seatMap: SeatMap): Double {
        // Longest means the most configuration characters; maxByOrNull returns the first cabin
        // among equals.
        val longestCabin = seatMap.cabins.maxByOrNull { it.configuration.length }
        val maxCabinIndex = seatMap.cabins.indexOf(longestCabin)
        var verticalSpace = AISLE_SPACE
        var currentCabinSpace = 0.0
        if (seatMap.cabins.size > 1 && cabinIndex != maxCabinIndex) {
            val currentCabinConfig = seatMap.cabins[cabinIndex].configuration
            setEconomyCabinSpace(seatMap.cabins[maxCabinIndex])
            currentCabinConfig.forEach { char ->
                val currentChar = String.format("%s", char)
                currentCabinSpace += getCurrentCabinSpace(currentChar, cabinIndex)
            }
            val aisleCount: Int = currentCabinConfig.filter { s -> s == '-' }.length
            verticalSpace += ((economyCabinSpace - currentCabinSpace) / aisleCount)
        }
        return verticalSpace
    }

    private fun getCurrentCabinSpace(configurationChar: String, cabinIndex: Int): Double {
        // An aisle adds AISLE_SPACE and each seat adds the cabin's average seat height plus
        // SEAT_SPACE_Y.
        return when (configurationChar) {
            "-" -> AISLE_SPACE
            else -> SeatMapViewModel.cabinAvgSeatHeightData[cabinIndex] + SEAT_SPACE_Y
        }
    }

    private fun setEconomyCabinSpace(cabin: Cabin) {
        // Summed once per build, then reused for every aisle of every shorter cabin.
        if (economyCabinSpace == 0.0) {
            cabin.configuration.forEach { char ->
                val currentChar = String.format("%s", char)
                economyCabinSpace += getEconomyCabinSpace(currentChar)
            }
        }
    }

    private fun getEconomyCabinSpace(configurationChar: String): Double {
        // The reference cabin is sized with the fixed ECONOMY seat height, not its measured
        // average.
        return when (configurationChar) {
            "-" -> AISLE_SPACE
            else -> ECONOMY.height + SEAT_SPACE_Y
        }
    }

    private fun calculatePlaneBodyWidth(configurationIndex: Int, cabinIndex: Int, isFirstRowInCabin: Boolean) {
        // Runs once per row, at the first configuration character, adding the cabin's widest seat
        // plus spacing; a cabin's first row also adds 24 for the letter column, plus any premium
        // spacing.
        if (configurationIndex == 0) {
            val cabinMaxSeatWidth = SeatMapViewModel.cabinLngstSeatWidthData[cabinIndex]
            when (isFirstRowInCabin) {
                true -> structureBuilder.bodyWidth = structureBuilder.bodyWidth + (cabinMaxSeatWidth + 24.0 + SEAT_SPACE_X)
                else -> structureBuilder.bodyWidth = structureBuilder.bodyWidth + (cabinMaxSeatWidth + SEAT_SPACE_X)
            }
            structureBuilder.bodyWidth = structureBuilder.bodyWidth + premiumSeatsSpacing
        }
    }

    private fun calculateSeatDimensions(seatIconInfo: SeatIconInfo, avgSeatHeight: Double, cabinIndex: Int) {
        val maxWidth = SeatMapViewModel.cabinLngstSeatWidthData[cabinIndex]
        // Narrower icons get extra spacing so columns stay aligned. A widest seat of 40 and an
        // icon of 30 give 10 + SEAT_SPACE_X.
        currentSeatHorizontalSpacing = maxWidth - seatIconInfo.seatIconSize.width + SEAT_SPACE_X
        currentSeatWidth = seatIconInfo.seatIconSize.width.toDouble()
        currentSeatHeight = seatIconInfo.seatIconSize.height.toDouble()
        // An icon without a name takes the cabin's widest width and average height with plain
        // spacing.
        if (seatIconInfo.seatIconName == "") {
            currentSeatWidth = maxWidth
            currentSeatHeight = avgSeatHeight
            currentSeatHorizontalSpacing = SEAT_SPACE_X
        }
    }

    private fun buildSeatIcon(seatIconInfo: SeatIconInfo, seat: Seat) {
        val convertedSeatHeight = SeatMapViewModel.convertToDp(currentSeatHeight)
        val currentIconParam = prevSeatIcon.layoutParams as RelativeLayout.LayoutParams
        val seatIconName = seatIconInfo.seatIconName
        // x is right of the previous view plus spacing, and y centers this seat in the previous
        // view's height. A previous top of 100 and height 40 with a seat height of 30 gives 105.
        val posX = currentIconParam.run {
            leftMargin + width + SeatMapViewModel.convertToDp(currentSeatHorizontalSpacing)
        }
        val posY = currentIconParam.run {
            topMargin + (height - convertedSeatHeight) / 2
        }
        seatRelativeLayout.layoutParams = getLayoutParams(posX, posY, SeatMapViewModel.convertToDp(currentSeatWidth), convertedSeatHeight)
        setAndScaleImageView(seatImageView, SeatMapViewModel.obtainDrawableByIconName(seatIconName), SeatMapViewModel.convertToDp(currentSeatWidth), SeatMapViewModel.convertToDp(currentSeatHeight))
        assignSeatClickListener(seat, seatIconInfo)
    }

    /** Makes the seat clickable when passengers can select it */
    @SuppressLint("ClickableViewAccessibility")
    private fun assignSeatClickListener(seat: Seat, seatIconInfo: SeatIconInfo) {
        // Clickable only when there are travelers, the map is not read-only, the value is not "X"
        // and the icon has a name.
        if (passengers.isNotEmpty() && !isReadOnly && seat.seatValue != "X" && seatIconInfo.seatIconName.trim().isNotEmpty()) {
            seatImageView.setOnClickListener {
                onSeatClicked(Triple(
                    it,
                    seatIconInfo,
                    seat
                ))
            }

        }
    }

    private fun buildExitRow(configurationIndex: Int, configurationCount: Int) {
        val isFirstConfig = configurationIndex == 0
        val isLastConfig = configurationIndex == (configurationCount - 1)
        // Arrows are drawn only at the first and last configuration column.
        if (isFirstConfig || isLastConfig) {
            val currentArrowWidth: Double = EXIT_ROW_ARROW.width.toDouble()
            val currentArrowHeight = EXIT_ROW_ARROW.height
            val arrowWidth = SeatMapViewModel.convertToDp(currentArrowWidth)
            val arrowHeight = SeatMapViewModel.convertToDp(currentArrowHeight.toDouble())
            val currentIconParam = seatRelativeLayout.layoutParams as RelativeLayout.LayoutParams
            val bodyIconParams = imgNose.layoutParams as RelativeLayout.LayoutParams
            var posX: Int = 0
            var posY: Int = 0
            var iconName: String = ""
            ImageView(context).apply {
                contentView.addView(this)
                when {
                    isFirstConfig -> {
                        posX = (currentIconParam.width - arrowWidth) / 2 + currentIconParam.leftMargin
                        // The first column gets a down arrow below the nose's bottom edge; the
                        // density-scaled offset is rounded by adding 0.5 before truncation.
                        posY = bodyIconParams.topMargin + bodyIconParams.height + ((EXIT_ROW_OFFSET_Y_FIRST * Resources.getSystem().displayMetrics.density) + 0.5f).toInt()
                        iconName = "ExitRowArrowDown"
                    }
                    isLastConfig -> {
                        posX = (currentIconParam.width - arrowWidth) / 2 + currentIconParam.leftMargin
                        // The last column gets an up arrow above the nose's top edge, lifted by
                        // its own height plus the scaled offset.
                        posY =
                            (bodyIconParams.topMargin - (arrowHeight + ((EXIT_ROW_OFFSET_Y_LAST * Resources.getSystem().displayMetrics.density) + 0.5f).toInt()))
                        iconName = "ExitRowArrowUp"
                    }
                }
                setAndScaleImageView(this, SeatMapViewModel.obtainDrawableByIconName(iconName))
                layoutParams = getLayoutParams(posX, posY, arrowWidth, arrowHeight)
            }
        }
    }

    private fun buildRowNumber(configurationIndex: Int, configurationCount: Int, row: Row, cabinIndex: Int, seatIconInfo: SeatIconInfo, isExitRow: Boolean) {
        val isFirstConfig = configurationIndex == 0
        val isLastConfig = configurationIndex == (configurationCount - 1)
        // Row numbers appear at the first and last column only: below the plane for the first and
        // above it for the last.
        if (isFirstConfig || isLastConfig) {
            val relativeLayout = RelativeLayout(context).also { layout ->
                contentView.addView(layout)
                TextView(context).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.common_ui_alvavio_neutral_black))
                    this.text = row.number
                    this.textSize = (16 * SeatMapViewModel.zoomscale).roundToInt().toFloat()
                    importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    // row.number must parse as an Int because the spoken description formats it as
                    // a number.
                    contentDescription = context.getString(R.string.common_ui_seatmap_accessibility_row_number, row.number.toInt(), getAccessibilityRowType(isExitRow, row.wing))
                    layoutParams = getLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE) }
                }.also {
                    layout.addView(it)
                    // Wing rows get a transparent background so the wing drawn underneath stays
                    // visible; other rows get white.
                    it.setBackgroundColor(if (row.wing) Color.TRANSPARENT else Color.WHITE)
                }
            }
            val currentIconParam = seatRelativeLayout.layoutParams as RelativeLayout.LayoutParams
            val planeBodyParam = imgNose.layoutParams as RelativeLayout.LayoutParams
            val maxIconWidth = currentIconParam.width
            // Uses the seat's own width when it has an icon and a positive width, otherwise the
            // cabin's widest seat.
            val layoutWidth = if (seatIconInfo.seatIconName.isNotEmpty() && maxIconWidth >= 1) {
                maxIconWidth
            } else {
                SeatMapViewModel.convertToDp(SeatMapViewModel.cabinLngstSeatWidthData[cabinIndex])
            }
            val posX = currentIconParam.leftMargin
            val posY = when {
                isLastConfig -> {
                    planeBodyParam.topMargin - SeatMapViewModel.convertToDp(6.0) - (SeatMapViewModel.convertToDp(20.0) + SeatMapViewModel.convertToDp(4.0))
                }
                else -> {
                    planeBodyParam.topMargin + SeatMapViewModel.convertToDp(0.0) + planeBodyParam.height + SeatMapViewModel.convertToDp(4.0)
                }
            }
            val layoutHeight = SeatMapViewModel.convertToDp(20.0) + SeatMapViewModel.convertToDp(11.0)
            relativeLayout.layoutParams = getLayoutParams(posX, posY, layoutWidth, layoutHeight)
        }
    }

    private fun getAccessibilityRowType(isExitRow: Boolean, isWingRow: Boolean): String {
        // An exit wing row has its own string; a row that is neither exit nor wing adds an empty
        // string.
        return when {
            isExitRow && isWingRow -> context.getString(R.string.common_ui_seatmap_accessibility_wing_exit_row)
            isExitRow -> context.getString(R.string.common_ui_seatmap_accessibility_exit_row)
            isWingRow -> context.getString(R.string.common_ui_seatmap_accessibility_wing_row)
            else -> ""
        }
    }

    private fun getDisplayMetrics(): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    private fun buildActionBar() {
        with(actionBarView) {
            visibility = View.VISIBLE
            // Passes the live selection list so the action bar sees later changes.
            initActionBar(actionBarListeners, selectedCustomerSeats)
        }
    }

    private fun buildExitRowAgreement(seatNumber: String) {
        // The flag is saved with the instance state, so the next build advances to the following
        // traveler when the agreement screen returns.
        fromExitRow = true
        // notifySeatMapChange is handed over as the callback that confirms or ignores the seat
        // after the agreement.
        seatMapData.exitRowSeatClickListener.invoke(seatNumber, seatMapData.exitAdvisory, ::notifySeatMapChange)
    }

    private fun handleUpgradeSeats(seat: Seat) {
        seatMapData.upgradeSeatClickListener.invoke(seat)
    }

    private fun notifySeatMapChange(isAccepted: Boolean, seatNumber: String) {
        // An accepted agreement confirms the seat if its number is known; a declined one changes
        // nothing.
        when (isAccepted) {
            true -> getSeat(seatNumber)?.let { confirmSeatSelection(it) }
            else -> {
            }
        }
    }

    private fun getSeat(seatNumber: String): Seat? = seats.find { it.number == seatNumber }

    /**
     * Marks the active traveler's confirmed seat as currentSelectedSeat so a later undo or removal
     * targets it. A traveler without a seat, or a seat view that is not found, leaves the previous
     * value in place.
     */
    private fun obtainCurrentPassengerSeat() {
        if (passengers.isEmpty()) return
        val selectedSeat = passengerSelectorView.retrieveCurrentTraveler().seatNumber
        when (selectedSeat.isEmpty()) {
            true -> return
            else -> {
                val selectedSeatTag = rootView.findViewWithTag<ImageView>(selectedSeat)
                if (selectedSeatTag != null) {
                    val seatIconInfo = SeatMapViewModel.seatIconInfoList[selectedSeatTag.id]
                    currentSelectedSeat = selectedSeat to seatIconInfo
                }
            }
        }
    }

    private fun onSeatClicked(data: Triple<View, SeatIconInfo, Seat>) {
        // A fresh click always starts in pre-selection, so the marker is drawn without a traveler
        // label.
        preSelecting = true
        seatClick(data)
    }

    private fun seatClick(data: Triple<View, SeatIconInfo, Seat>) {
        val currentTraveler = passengerSelectorView.retrieveCurrentTraveler()
        // A seat not taken by any traveler becomes the tentative choice and opens the drawer with
        // Select. A taken seat reacts only if it is the active traveler's own seat, in which case
        // it is redrawn with its label and Remove is offered when removal is allowed. Another
        // traveler's seat is ignored.
        when (returnIfSeatCurrentlySelected(data)) {
            null -> {
                previousSelectedSeat = currentSelectedSeat
                currentSelectedSeat = Pair(data.first.tag.toString(), data.second)
                selectSeat(if (currentTraveler.seatNumber.isEmpty()) data.first.tag.toString() else data.third.number, currentTraveler.key.toString())
                showSeatDetailsDrawer(data.third, SeatDetailsDrawerActions.Select.action)
            }
            else -> {
                if (currentTraveler.seatNumber == data.third.number) {
                    reSelectOldSeat(data, currentTraveler)
                    if (seatMapData.seatMap.isSeatSelectionRemovable) showSeatDetailsDrawer(data.third, SeatDetailsDrawerActions.Remove.action)
                }
            }
        }
    }

    /**
     * Matches by comparing a seat's number with the clicked view's tag, which is the seat number.
     */
    private fun returnIfSeatCurrentlySelected(data: Triple<View, SeatIconInfo, Seat>) = selectedCustomerSeats.find { it.second.number == data.first.tag }

    private fun reSelectOldSeat(data: Triple<View, SeatIconInfo, Seat>, currentUITraveler: Traveler) {
        // The seat is already confirmed, so it is redrawn with the traveler label.
        preSelecting = false
        previousSelectedSeat = currentSelectedSeat
        currentSelectedSeat = Pair(data.first.tag.toString(), data.second)
        selectSeat(data.third.number, currentUITraveler.key.toString())
        seatDetailsView.slideDown()
    }

    private fun undoSeatSelectionChange() {
        // The marked seat is cleared and all confirmed seats are redrawn. If the marked seat was
        // itself a confirmed seat, this redraw puts back its label.
        when (currentSelectedSeat.first.isEmpty()) {
            true -> return
            else -> {
                removeSeatSelection(currentSelectedSeat)
                loadOldSeatSelections()
                currentSelectedSeat = "" to SeatIconInfo()
                previousSelectedSeat = "" to SeatIconInfo()
            }
        }
    }

    private fun selectSeat(seatNumber: String, passengerId: String) {
        // Callers set currentSelectedSeat before calling, so this restores the stored description
        // on the newly chosen seat.
        rootView.findViewWithTag<ImageView>(currentSelectedSeat.first).apply {
            contentDescription = this.getTag(R.string.common_ui_seatmap_accessibility_row_number).toString()
        }
        // The old marker is removed before the new one is drawn, so only one tentative marker
        // exists at a time.
        removeSeatSelection(previousSelectedSeat)
        updateSelectedSeatView(seatNumber, passengerId)
    }

    private fun removeSeatSelection(seatEntry: Pair<String, SeatIconInfo>) {
        when (seatEntry.first.isEmpty()) {
            true -> return
            else -> {
                rootView.findViewWithTag<ImageView>(seatEntry.first)?.let {
                    (it.parent as? ViewGroup)?.let { rootLayout ->
                        it.setImageResource(SeatMapViewModel.obtainDrawableByIconName(seatEntry.second.seatIconName))
                        it.isClickable = true
                        // Child 1 is the traveler label; with no label this returns from the whole
                        // method before removeViewAt.
                        rootLayout.run { getChildAt(1) ?: return }
                        rootLayout.removeViewAt(1)
                    }
                }
            }
        }
    }

    private fun updateSelectedSeatView(seatNumber: String, passengerId: String) {
        // A seat number with no matching view is ignored.
        rootView.findViewWithTag<ImageView>(seatNumber)?.let {
            (it.parent as ViewGroup).apply { updateSeatParentView(this, it, passengerId) }
        }
    }

    private fun updateSeatParentView(rootLayout: ViewGroup, imageView: ImageView, str: String) {
        rootLayout.apply {
            // The container is rebuilt so it holds exactly the image, plus the label when not
            // pre-selecting.
            removeAllViews()
            addView(updatedSeatImage(imageView))
            if (!preSelecting) addView(seatTextView(str))
        }
    }

    private fun seatTextView(str: String): TextView {
        return TextView(context).apply {
            text = str
            // The label size follows the zoom scale like the rest of the map.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (resources.getDimension(R.dimen.common_ui_text_large) * SeatMapViewModel.zoomscale).toFloat())
            gravity = Gravity.CENTER
            TextViewCompat.setTextAppearance(this, R.style.common_ui_body_Bold_Black)
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
    }

    private fun updatedSeatImage(imageView: ImageView): ImageView {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setImageResource(R.drawable.common_ui_ic_seatmap_selector)
        return imageView
    }

    private fun showSeatDetailsDrawer(seat: Seat, seatDetailsAction: String) {
        // The drawer is given both the action callback and the close callback, each bound to this
        // seat and action.
        seatDetailsView.showSeatDetails(seatDetailsAction, seat, passengerSelectorView.retrieveCurrentTraveler(), { detailsDrawerActionListener(seat, seatDetailsAction) }, { detailsDrawerCloseListener() })
    }

    private fun detailsDrawerActionListener(seat: Seat, seatDetailsAction: String) {
        // Remove clears the seat and stores an empty seat for the traveler. Any other action
        // follows this priority: upgrade seats go to the upgrade listener, exit seats to the
        // agreement, and the rest are confirmed directly.
        when (seatDetailsAction == SeatDetailsDrawerActions.Remove.action) {
            true -> {
                rootView.findViewWithTag<ImageView>(currentSelectedSeat.first).apply {
                    contentDescription = this.getTag(R.string.common_ui_seatmap_accessibility_row_number).toString()
                }
                removeSeatSelection(currentSelectedSeat)
                // The empty seat number makes updatePassengerSeatSelection record the cleared seat
                // and return before touching any view.
                updatePassengerSeatSelection(Seat("", "", "", false, false, "", emptyList(), "", "", 0.0, false, "", "", "", false, ""))
                detailsDrawerCloseListener()
            }
            else -> {
                when {
                    seat.hasUpgrade -> handleUpgradeSeats(seat)
                    seat.exit -> buildExitRowAgreement(seat.number)
                    else -> confirmSeatSelection(seat)
                }
            }
        }
    }

    private fun confirmSeatSelection(seat: Seat) {
        // Moves accessibility focus to the seat being confirmed.
        rootView.findViewWithTag<ImageView>(seat.number).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        updatePassengerSeatSelection(seat)
        // Switching to the next traveler also runs undoSeatSelectionChange, which redraws the
        // confirmed seat with its label.
        passengerSelectorButtonsListener(PassengerSelectorActions.NextPassenger)

        // With several travelers and accessibility on, the next traveler is announced after 8000
        // ms.
        if (seatMapData.travelerList.size > 1) {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
            if (accessibilityManager.isEnabled) {
                val pax = passengerSelectorView.retrieveCurrentTraveler()
                val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT).also { event ->
                    onInitializeAccessibilityEvent(event)
                    event.text.add(context.getString(R.string.common_ui_seatmap_accessibility_announcement, pax.key.toString(), pax.name))
                    event.contentDescription = null
                }

                postDelayed({
                    requestSendAccessibilityEvent(rootView, event)
                }, 8000)
            }
        }
    }

    private fun detailsDrawerCloseListener() {
        // Dismissing the drawer without acting drops the tentative seat and goes back to the
        // traveler's confirmed seat.
        undoSeatSelectionChange()
        seatDetailsView.slideDown()
        obtainCurrentPassengerSeat()
    }

    private fun updatePassengerSeatSelection(seat: Seat) {
        val seatPrice = getPrice(seat.displayFee, seat.displayMiles)
        // The selector shows the seat number and the price built from fee and miles.
        passengerSelectorView.updatePassengerSelector(seat.number, seatPrice)
        selectedCustomerSeats.removeIf { it.first == passengerSelectorView.retrieveCurrentTraveler().key.toString() }
        selectedCustomerSeats.add(passengerSelectorView.retrieveCurrentTraveler().key.toString() to seat)
        // The traveler is replaced at the same index so the list order matches the selector's
        // indexes.
        passengers.find { it.key == passengerSelectorView.retrieveCurrentTraveler().key }?.apply {
            val updatedTraveler = this.copy(seatNumber = seat.number, seatPrice = seatPrice)
            val userPosition = passengers.indexOf(this)
            passengers.remove(this)
            passengers.add(userPosition, updatedTraveler)
        }
        // An empty seat number means a removal, so there is no seat view to update.
        if (seat.number.isEmpty()) return
        rootView.findViewWithTag<ImageView>(seat.number).apply {
            // When selection cannot be removed, the confirmed seat stops reacting to clicks.
            if (!seatMapData.seatMap.isSeatSelectionRemovable) this.isClickable = false
            // The available wording in the description is replaced with the selected wording
            // naming the traveler.
            contentDescription = contentDescription.replace(Regex(context.getString(R.string.common_ui_seatmap_accessibility_seat_available)), context.getString(R.string.common_ui_seatmap_accessibility_selected_seat, passengerSelectorView.retrieveCurrentTraveler().key.toString(), passengerSelectorView.retrieveCurrentTraveler().name))
        }
    }

    override fun onSaveInstanceState(): Parcelable? = Bundle().also {
        // The parent's state is nested under a key so the Bundle can also carry the navigation
        // values.
        it.putParcelable("superState", super.onSaveInstanceState())
        setExitRowNavigationParameters(it)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State that is not a Bundle is ignored entirely, including the parent's part.
        when (state is Bundle) {
            true -> {
                readExitRowNavigationParameters(state)
                super.onRestoreInstanceState(state.getParcelable("superState"))
            }
            else -> return
        }
    }

    private fun readExitRowNavigationParameters(state: Bundle) {
        // Each value is read only if present, so missing keys keep the current values.
        if (state.containsKey("savedPaxIndexForNavigation")) {
            this.savedPaxIndexForNavigation = state.getInt("savedPaxIndexForNavigation")
        }
        if (state.containsKey("navigatedToExitRowScreen")) {
            this.navigatedToExitRowScreen = state.getBoolean("navigatedToExitRowScreen")
        }
        if (state.containsKey("exitRow")) {
            this.fromExitRow = state.getBoolean("exitRow")
        }
    }

    private fun setExitRowNavigationParameters(bundle: Bundle) = bundle.also {
        // Stores the traveler key minus one, which selectActiveTraveler uses as an index: key 2
        // becomes index 1. navigatedToExitRowScreen is always saved as true, so a restored view
        // skips the info dialog.
        if(passengers.isNotEmpty()) passengerSelectorView?.apply { it.putInt("savedPaxIndexForNavigation", passengerSelectorView.retrieveCurrentTraveler().key - 1) }
        it.putBoolean("navigatedToExitRowScreen", true)
        it.putBoolean("exitRow", fromExitRow)
    }

}
