/*
 * Robolectric tests that build each common UI control against the app theme, bind it with sample
 * data the way a calling screen would, and then check the visible text, view state and callbacks
 * it produces. Most checks read what a user would see through texts(), which walks the view tree
 * and gathers non-empty text from visible TextViews. Tests that need real touch dispatch, a
 * lifecycle owner or a fragment host first create a resumed activity with activity(), attach the
 * control with setContentView and use tap() to send a down/up pair through the window root. JUnit
 * makes a new instance per test, so each test gets its own context and controls, but one test
 * changes the JVM default time zone for every test that runs after it in the same process.
 */
package com.alvavio.mobile.android.commonui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.alvavio.mobile.android.commonui.view.addbutton.AddButton
import com.alvavio.mobile.android.commonui.view.badge.Badge
import com.alvavio.mobile.android.commonui.view.badge.BadgeData
import com.alvavio.mobile.android.commonui.view.card.Card
import com.alvavio.mobile.android.commonui.view.card.CardButton
import com.alvavio.mobile.android.commonui.view.card.CardData
import com.alvavio.mobile.android.commonui.view.checkbox.CustomCheckBoxMultiline
import com.alvavio.mobile.android.commonui.view.checkbox.CustomCheckBoxMultilineData
import com.alvavio.mobile.android.commonui.view.commoncredits.CommonCredits
import com.alvavio.mobile.android.commonui.view.commoncredits.CommonCreditsData
import com.alvavio.mobile.android.commonui.view.commoncredits.ViewType
import com.alvavio.mobile.android.commonui.view.contactnumber.ContactNumber
import com.alvavio.mobile.android.commonui.view.fieldselector.FieldSelector
import com.alvavio.mobile.android.commonui.view.fieldselectorlinkelement.FieldSelectorLinkElement
import com.alvavio.mobile.android.commonui.view.flightstatusbadge.FlightStatusBadge
import com.alvavio.mobile.android.commonui.view.flightstatusbadge.FlightStatusBadgeData
import com.alvavio.mobile.android.commonui.view.iconlabelView.IconLabelView
import com.alvavio.mobile.android.commonui.view.iconlabelView.IconLabelViewData
import com.alvavio.mobile.android.commonui.view.linkelement.LinkElement
import com.alvavio.mobile.android.commonui.view.pagetimestamp.PageTimeStamp
import com.alvavio.mobile.android.commonui.view.payment.CommPaymentMethodBox
import com.alvavio.mobile.android.commonui.view.payment.PaymentTypeData
import com.alvavio.mobile.android.commonui.view.payment.PaymentTypeView
import com.alvavio.mobile.android.commonui.view.phonefield.PhoneField
import com.alvavio.mobile.android.commonui.view.promoblock.PromoBlock
import com.alvavio.mobile.android.commonui.view.promoblock.PromoBlockData
import com.alvavio.mobile.android.commonui.view.promotext.PromoText
import com.alvavio.mobile.android.commonui.view.removebutton.RemoveButton
import com.alvavio.mobile.android.commonui.view.swapper.Swapper
import com.alvavio.mobile.android.commonui.view.toggle.Toggle
import com.alvavio.mobile.android.commonui.view.toggle.ToggleData
import com.alvavio.mobile.android.commonui.view.datablock.DataBlockView
import com.alvavio.mobile.android.commonui.view.htmltextview.HtmlTextView
import com.alvavio.mobile.android.commonui.view.qrcode.QRCode
import com.alvavio.mobile.android.commonui.view.qrcode.QRCodeData
import com.alvavio.mobile.android.commonui.view.radiobutton.MultilineRadioButton
import com.alvavio.mobile.android.commonui.view.radiobutton.MultilineRadioButtonData
import com.alvavio.mobile.android.commonui.view.radiobutton.RadioButtonItemData
import com.alvavio.mobile.android.commonui.view.radiobutton.TwoColumnTableRadioButton
import com.alvavio.mobile.android.commonui.view.radiobutton.TwoColumnTableRadioButtonData
import com.alvavio.mobile.android.commonui.view.radiobuttoncustomaccordion.RadioButtonCustomAccordionView
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable
import com.alvavio.mobile.android.commonui.view.segmentblock.SegmentInfoData
import com.alvavio.mobile.android.commonui.view.segmentblock.SegmentInfoLayout
import com.alvavio.mobile.android.commonui.view.segmentblock.SegmentOptionsData
import com.alvavio.mobile.android.commonui.view.tablayout.CustomTabLayout
import com.alvavio.mobile.android.commonui.view.wheelchair.WheelChair
import com.alvavio.mobile.android.commonui.view.wheelchair.WheelChairData
import com.alvavio.mobile.android.commonui.view.checkbox.CommonUICheckBox
import com.alvavio.mobile.android.commonui.view.checkbox.CommonUIHTMLCheckBox
import com.alvavio.mobile.android.commonui.view.detailedcards.DetailedCardView
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.alvavio.mobile.android.commonui.base.NavigationViewModel
import com.alvavio.mobile.android.commonui.base.main.CartConfig
import com.alvavio.mobile.android.commonui.base.main.MainAppConfig
import com.alvavio.mobile.android.commonui.base.main.MainAppConfigViewModel
import com.alvavio.mobile.android.commonui.navigation.NavigationEvent
import com.alvavio.mobile.android.commonui.view.alerts.Alert
import com.alvavio.mobile.android.commonui.view.alerts.AlertCell
import com.alvavio.mobile.android.commonui.view.alerts.AlertData
import com.alvavio.mobile.android.commonui.view.bottomsheetdrawer.model.BottomSheetData
import com.alvavio.mobile.android.commonui.view.bottomsheetdrawer.BottomSheetView
import com.alvavio.mobile.android.commonui.view.confetti.ConfettiLayout
import com.alvavio.mobile.android.commonui.view.list.ListSelectorDestination
import com.alvavio.mobile.android.commonui.view.list.ListSelectorModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.alvavio.mobile.android.commonui.view.links.ActionLinkView
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView
import com.alvavio.mobile.android.commonui.view.totalcart.TripView
import com.alvavio.mobile.android.commonui.view.totalcart.TripViewData
import com.alvavio.mobile.android.commonui.view.totalcart.traveloptionscards.TravelOptionsCardView
import com.alvavio.mobile.android.commonui.view.totalcart.traveloptionscards.TravelOptionsData
import com.alvavio.mobile.android.commonui.view.totalcart.traveloptionscards.TravelOptionsDataModel
import android.widget.AdapterView
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayModel
import com.alvavio.mobile.android.commonui.view.calendar.CalendarDayView
import com.alvavio.mobile.android.commonui.view.calendar.CalendarRangeSelectionViewModel
import com.alvavio.mobile.android.commonui.view.calendar.CalendarSingleSelectionViewModel
import com.alvavio.mobile.android.commonui.view.cartbottomsheet.CartBottomSheetView
import com.alvavio.mobile.android.commonui.view.payment.PaymentCreditCardData
import com.alvavio.mobile.android.commonui.view.payment.PaymentCreditCardView
import com.alvavio.mobile.android.commonui.view.seatmap.ui.exitrowagreement.ExitRowAgreementView
import com.alvavio.mobile.android.commonui.view.seatpreferences.model.SeatPreference
import com.alvavio.mobile.android.commonui.view.seatpreferences.model.SeatPreferenceDetails
import com.alvavio.mobile.android.commonui.view.seatpreferences.model.SeatPreferencesData
import com.alvavio.mobile.android.commonui.view.seatpreferences.ui.SeatPreferencesView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.alvavio.mobile.android.commonui.view.flightitinerarysummary.FlightItineraryData
import com.alvavio.mobile.android.commonui.view.flightitinerarysummary.FlightItinerarySummary
import com.alvavio.mobile.android.commonui.view.flightitinerarysummary.FlightItinerarySummaryViewModel
import com.alvavio.mobile.android.commonui.model.commonwebview.CommonWebViewData
import com.alvavio.mobile.android.commonui.view.commonwebview.UACommonWebView
import com.alvavio.mobile.android.commonui.view.flightblock.FlightBlockView
import com.alvavio.mobile.android.commonui.view.flightblock.Trip
import com.alvavio.mobile.android.commonui.view.flightblock2.FlightBlockView2
import com.alvavio.mobile.android.commonui.view.list.ListSelectorFragment
import com.alvavio.mobile.android.commonui.view.list.ListSelectorViewModel
import com.alvavio.mobile.android.commonui.view.premierAccess.PremierAccessLayout
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessCustomer
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessKV
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessLayoutFunctionData
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessPrimaryData
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessSegment
import com.alvavio.mobile.android.commonui.view.priorityBoarding.PriorityBoardingLayout
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingCheckBoxAction
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingDataModel
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingPrimaryResponse
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingSegment
import com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels.PriorityBoardingTypeOption
import com.alvavio.mobile.android.commonui.utils.EmptyStateTextInputLayout
import com.alvavio.mobile.android.commonui.utils.isTablet
import com.alvavio.mobile.android.commonui.utils.showAlertDialog
import com.alvavio.mobile.android.commonui.view.seatmap.model.Airport
import com.alvavio.mobile.android.commonui.view.seatmap.model.Cabin
import com.alvavio.mobile.android.commonui.view.seatmap.model.Row
import com.alvavio.mobile.android.commonui.view.seatmap.model.Seat
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMap
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMapData
import com.alvavio.mobile.android.commonui.view.seatmap.model.Traveler
import com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain.SeatMapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.TimeZone
import ar.com.lanvolor.alvavio_deliveries_x.R as AppR

/** The library's own controls (survey commonui.md 1.B), each bound the way a caller binds it. */
@RunWith(RobolectricTestRunner::class)
class CommonUiLibraryControlsTest {

    /**
     * Layouts inflated from this context resolve their styled attributes against the app theme.
     * The context has no activity or window, so tests that need touch dispatch, LiveData lifecycle
     * owners or started activities use activity() instead.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppR.style.AppTheme)

    /**
     * Depth-first in child order, so the list follows layout order, which the exact-list
     * assertions depend on. A view that is not VISIBLE adds nothing and neither do its children,
     * so GONE and INVISIBLE subtrees are both skipped; only each view's own flag is read, not
     * whether it is attached or laid out. Empty text is dropped, edit fields count like any
     * TextView, and images yield nothing. Example: a visible group with TextViews "A", "" and a
     * GONE "B" gives ["A"].
     */
    private fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else if (view is TextView) listOf(view.text.toString()).filter { it.isNotEmpty() }
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    @Test
    fun badgesShowTheirTextWithAStrokeOnlyOnDarkBackgrounds() {
        // The label is bound with a leading and a trailing space and the check expects "Nuevo", so
        // Badge must trim what it shows; the dark-background flag is what should give it a
        // positive stroke width.
        val badge = Badge(context).apply { bindData(BadgeData(" Nuevo ", isOnDarkBackground = true)) }
        assertEquals(listOf("Nuevo"), texts(badge))
        assertTrue(badge.strokeWidth > 0)
        // Bound with only a label, the status badge is expected to draw no stroke, the opposite of
        // the dark-background case above.
        val status = FlightStatusBadge(context).apply { bindData(FlightStatusBadgeData("A horario")) }
        assertEquals(listOf("A horario"), texts(status))
        assertEquals(0, status.strokeWidth)
    }

    @Test
    fun addAndRemoveButtonsRunTheCallersActionOnlyWhileEnabled() {
        // One counter is shared by both buttons, but only the add button is ever clicked, so it
        // must read exactly 1.
        var clicks = 0
        val add = AddButton(context).apply { setButtonText("Agregar"); onAddButtonClickListener { clicks++ } }
        // The click is sent to the inner container, not to the AddButton itself, so the caller's
        // action has to be wired to that container.
        add.findViewById<View>(R.id.common_ui_ic_add_button_container).performClick()
        assertEquals(1, clicks)
        // Disabling must reach the container's clickable flag as well as the state reported by
        // isAddButtonEnabled.
        add.enableView(false)
        assertFalse(add.findViewById<View>(R.id.common_ui_ic_add_button_container).isClickable)
        assertFalse(add.isAddButtonEnabled())
        // The remove button is never clicked; only its label and its enabled flag after disabling
        // are checked.
        val remove = RemoveButton(context).apply { setButtonText("Quitar"); onRemoveButtonClickListener { clicks++ } }
        assertTrue(texts(remove).contains("Quitar"))
        remove.enableView(false)
        assertFalse(remove.isRemoveButtonEnabled())
    }

    @Test
    fun iconLabelRendersHtmlAndKeepsTheCallersTag() {
        val view = IconLabelView(context)
        // The bold tags must be stripped so the label reads as plain text, and the third argument
        // must end up as the view's tag.
        view.setData(IconLabelViewData(IconLabelView.WARNING, "<b>Demora</b> en ruta", "id-1", isHTML = true))
        assertEquals(listOf("Demora en ruta"), texts(view))
        assertEquals("id-1", view.tag)
    }

    @Test
    fun pageTimestampShowsTheLastRefresh() {
        // Fixing the default zone to UTC makes the wall-clock time set below match the formatted
        // text on any machine. The JVM default stays changed for later tests in the same process.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val stamp = PageTimeStamp(context)
        // set(year, month, day, hour, minute) leaves the seconds and milliseconds of the current
        // moment in place; the check below only looks at minute precision, so those leftovers
        // don't matter.
        stamp.bindData(Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 30) }.timeInMillis)
        // The first argument is the failure message, so a mismatch prints the actual text. The
        // expected fragment is a 12-hour time with lowercase pm followed by the abbreviated
        // weekday, month, day and year.
        assertTrue(stamp.text.toString(), stamp.text.contains("2:30 pm Tue, Mar 5, 2024"))
    }

    @Test
    fun promoBlockBoldsTheAmountAndPromoTextListsItsItems() {
        val block = PromoBlock(context)
        // The amount "US$ 500" and the period "por mes" are expected to join into one price text,
        // "US$ 500 por mes", as the next check shows.
        block.setData(PromoBlockData("Oferta", "Envío gratis", "US$ 500", "por mes", showLink = false))
        assertTrue(texts(block).toString(), texts(block).containsAll(listOf("Oferta", "Envío gratis", "US$ 500 por mes")))
        val price = block.findViewById<TextView>(R.id.common_ui_promoBlock_priceText).text as android.text.Spanned
        // single() throws unless there is exactly one StyleSpan, so only the digits may be styled.
        // In "US$ 500 por mes" the span must start at index 4 and end at 7, which leaves the
        // currency prefix and the period plain.
        assertEquals("500", price.getSpans(0, price.length, android.text.style.StyleSpan::class.java).single().let { price.substring(price.getSpanStart(it), price.getSpanEnd(it)) })
        val promo = PromoText(context)
        promo.setData(PromoText.PromoTextData("Beneficios", listOf(PromoText.SubItemDetail("Sin cargo"), PromoText.SubItemDetail("Prioridad"))))
        // The exact list means the title comes first and the items follow in the order given, with
        // no other visible text.
        assertEquals(listOf("Beneficios", "Sin cargo", "Prioridad"), texts(promo))
        // @Parcelize data, as a caller passes it in a Bundle.
        val data = PromoText.PromoTextData("Beneficios", listOf(PromoText.SubItemDetail("Sin cargo")))
        // writeParcelable stores the class name and then the fields, so reading needs a class
        // loader that can find the class by that name.
        val parcel = android.os.Parcel.obtain()
        parcel.writeParcelable(data, 0)
        // The write leaves the position at the end of the data; rewinding to 0 makes the read
        // start at the written bytes.
        parcel.setDataPosition(0)
        // Equality here is data class equality, so the nested item list must come back with the
        // same entries.
        assertEquals(data, parcel.readParcelable<PromoText.PromoTextData>(javaClass.classLoader))
    }

    @Test
    fun contactNumberLinksThePhoneForDialling() {
        // Label and number are set through properties, not a data object, and each must show as
        // its own text.
        val contact = ContactNumber(context).apply { labelText = "Central"; phoneNumberText = "+54 11 5555-1234" }
        assertEquals(listOf("Central", "+54 11 5555-1234"), texts(contact))
        // Only the ending is checked, so whatever the control puts before the digits, including
        // whether the leading plus is kept, does not affect the result.
        assertTrue(contact.contentDescription.toString().endsWith("54 11 5555-1234"))
    }

    @Test
    fun toggleReportsItsStateToTheCaller() {
        val toggle = Toggle(context)
        var reported: Boolean? = null
        // The listener is attached before binding, so any report made during setData would also be
        // captured; the check after the click expects the final report to be true.
        toggle.onCheckedChangeListener = { reported = it }
        toggle.setData(ToggleData("Notificaciones", "Avisos por SMS"))
        // The click goes to the Toggle itself; it has to flip an initially unchecked switch to
        // checked and report that new state.
        toggle.performClick()
        assertEquals(true, reported)
        assertTrue(toggle.isChecked)
        assertTrue(texts(toggle).containsAll(listOf("Notificaciones", "Avisos por SMS")))
    }

    @Test
    fun paymentViewsShowTheMethodAndReportTaps() {
        // Any drawable works for the icon; the image adds no text, so the exact list holds only
        // the two strings.
        val type = PaymentTypeView(context).apply { setData(PaymentTypeData(R.drawable.common_ui_ic_alert, "PayPal", "juan@example.org")) }
        assertEquals(listOf("PayPal", "juan@example.org"), texts(type))
        var tapped = false
        val box = CommPaymentMethodBox(context)
        // The trailing lambda is the tap handler; the third string is empty and nothing about it
        // is checked.
        box.setData(CommPaymentMethodBox.PaymentMethodData(R.drawable.common_ui_ic_alert, "Visa 1234", "", "Vencida") { tapped = true })
        val field = box.findViewById<TextView>(R.id.common_ui_payment_method_box_text)
        assertEquals("Visa 1234", field.text.toString())
        // The tap goes to the inner text view, so the handler must be attached there and not only
        // to the box.
        field.performClick()
        assertTrue(tapped)
    }

    @Test
    fun phoneFieldReportsEachEditAndClearsItsError() {
        val phone = PhoneField(context)
        var last: Pair<String, String>? = null
        // The listener receives a pair of number and country code, in that order.
        phone.setDataListener { last = it }
        // Binding with the invalid flag set must show the fixed error message below the field.
        phone.setPhoneData(PhoneField.PhoneData("1155551234", "Teléfono", "+54", isNotValidNumber = true))
        assertEquals(listOf("Número de teléfono inválido"), texts(phone.findViewById(R.id.common_ui_phone_error_msg)))
        // Changing the edit field's text fires its text watcher; that one edit must both hide the
        // error (GONE, not just empty) and report the new number with the unchanged code.
        phone.findViewById<TextView>(R.id.common_ui_mobileNumberEdit).text = "1166661234"
        assertEquals(View.GONE, phone.findViewById<View>(R.id.common_ui_phone_error_msg).visibility)
        assertEquals("1166661234" to "+54", last)
        // getData must return the same pair the listener got, so the edit must also update the
        // control's stored value.
        assertEquals("1166661234" to "+54", phone.getData())
    }

    @Test
    fun fieldSelectorSelectsShowsHelperTextAndErrors() {
        // The dropdown popup needs a window to open, so the selector is attached to a real
        // activity rather than built on the bare context.
        val host = activity()
        val selector = FieldSelector(host).also { host.setContentView(it) }
        // The second argument preselects index 1, which is "Sur" in this two-entry list.
        selector.setAdapter(android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, listOf("Norte", "Sur")), 1)
        // A real down/up tap is sent so the dropdown's touch handling, not just its click
        // listener, opens the popup.
        tap(selector.findViewById(R.id.common_ui_fieldSelector_dropdown))
        assertTrue(selector.findViewById<android.widget.AutoCompleteTextView>(R.id.common_ui_fieldSelector_dropdown).isPopupShowing)
        // After the tap, the field must still show the preselected entry.
        assertEquals("Sur", selector.findViewById<TextView>(R.id.common_ui_fieldSelector_dropdown).text.toString())
        selector.setHelperText("Elija un depósito")
        assertEquals("Elija un depósito", selector.findViewById<TextView>(R.id.common_ui_fieldSelector_helperText).text.toString())
        // Position -1 means no selection and must clear the field's text to empty.
        selector.selectionPosition = -1
        assertEquals("", selector.findViewById<TextView>(R.id.common_ui_fieldSelector_dropdown).text.toString())
    }

    @Test
    fun airportFieldShowsItsValueAndValidation() {
        val field = FieldSelectorLinkElement(context)
        field.setData(FieldSelectorLinkElement.FieldSelectorLinkElementData("Origen", "EZE"))
        // A true flag means the message should be shown; it is expected next to the value.
        field.setValidationState(true, "Elija un aeropuerto")
        assertTrue(texts(field).containsAll(listOf("EZE", "Elija un aeropuerto")))
        field.setValidationState(false, "Elija un aeropuerto")
        // With the flag false the message must no longer appear, either hidden or emptied, since
        // texts() skips both.
        assertFalse(texts(field).contains("Elija un aeropuerto"))
    }

    @Test
    fun swapperExchangesDepartureAndArrival() {
        val swapper = Swapper(context)
        swapper.setDepartureText("EZE")
        swapper.setArrivalText("COR")
        // The swap button is found by id and clicked; the control's data must then hold the two
        // codes in exchanged places.
        swapper.findViewById<View>(R.id.common_ui_fieldSwapper_swap_button).performClick()
        assertEquals("COR", swapper.data.departureText)
        assertEquals("EZE", swapper.data.arrivalText)
    }

    @Test
    fun linkElementShowsHeaderValueAndTag() {
        val link = LinkElement(context)
        link.setData(LinkElement.LinkElementData(textHeader = "Depósito", textData = "Central", textTag = "Nuevo"))
        assertTrue(texts(link).containsAll(listOf("Depósito", "Central", "Nuevo")))
        // Binding again without a header must hide or empty the header left over from the previous
        // binding.
        link.setData(LinkElement.LinkElementData(textData = "Central"))
        assertFalse(texts(link).contains("Depósito"))
    }

    @Test
    fun multilineCheckboxShowsItsLinesAndLink() {
        val box = CustomCheckBoxMultiline(context)
        // Two lines, a link text and a null third argument; only the link text is checked here.
        box.bindData(CustomCheckBoxMultilineData(listOf("Acepto", "los términos"), "Ver términos", null))
        assertTrue(texts(box).toString(), texts(box).containsAll(listOf("Ver términos")))
        box.isChecked = true
        // Setting isChecked on the wrapper must reach the inner CompoundButton.
        assertTrue(box.findViewById<android.widget.CompoundButton>(R.id.common_ui_customCheckbox_checkbox).isChecked)
    }

    @Test
    fun aTapOnTheMultilineCheckboxReadsBackAsChecked() {
        // A real tap needs a window to dispatch through, so the control is hosted in an activity.
        val host = activity()
        val box = CustomCheckBoxMultiline(host).apply { bindData(CustomCheckBoxMultilineData(listOf("Acepto"), null, null)) }
        host.setContentView(box)
        tap(box.findViewById(R.id.common_ui_customCheckbox_checkbox))
        // The tap lands on the inner checkbox, so its new state must flow back to the wrapper's
        // isChecked.
        assertTrue(box.isChecked)
    }

    @Test
    fun creditsListRowsOfEachType() {
        val credits = CommonCredits(context)
        var clicked = false
        // The title comes with a colour argument, which is not checked here.
        credits.setTitle("Créditos", android.graphics.Color.BLACK)
        credits.bindData(listOf(
            CommonCreditsData(label = "Saldo", data = "$ 100", type = ViewType.TWOCOLUMN),
            CommonCreditsData(label = "Canjear", type = ViewType.BUTTON, onClickListener = View.OnClickListener { clicked = true }),
        ))
        assertTrue(texts(credits).toString(), texts(credits).containsAll(listOf("Créditos", "Saldo", "$ 100", "Canjear")))
        // Returns the first android.widget.Button in depth-first order, or null. Material buttons
        // extend Button, so they are found too.
        fun find(v: View): View? = if (v is android.widget.Button) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! makes the test fail with an exception if neither row rendered a Button; the click
        // must then reach the listener from the BUTTON row.
        find(credits)!!.performClick()
        assertTrue(clicked)
    }

    @Test
    fun cardShowsHtmlAndReportsItsFirstButtonOnTap() {
        val card = Card(context)
        var reported: CardButton? = null
        card.onCardViewClicked = { reported = it }
        // This is the first of the two buttons passed to the card.
        val ver = CardButton(1, "Ver", "req", "open")
        // The first string is empty and the title carries bold markup, which must come out as
        // plain visible text.
        card.setData(CardData("", "<b>Envío</b>", "Llega hoy", listOf(ver, CardButton(2, "Cerrar", "", "close")), "Camión"))
        assertTrue(texts(card).containsAll(listOf("Envío", "Llega hoy")))
        // Tapping the card as a whole must report its first button, not the second.
        card.findViewById<View>(R.id.card).performClick()
        assertEquals(ver, reported)
    }

    @Test
    fun htmlTextRendersMarkupWithLinks() {
        val html = HtmlTextView(context)
        // Setting text parses the markup: the anchor turns into a span and the visible text loses
        // the tags.
        html.text = "Ver <a href=\"https://example.org\">condiciones</a>"
        assertEquals("Ver condiciones", html.text.toString())
        // Exactly one URLSpan must cover the link word.
        assertEquals(1, (html.text as android.text.Spanned).getSpans(0, html.text.length, android.text.style.URLSpan::class.java).size)
    }

    @Test
    fun htmlTextFromTheLayoutDrawsItsLinkWithoutUnderlineWhenAsked() {
        // buildAttributeSet builds an AttributeSet as if from layout XML, so the constructor that
        // reads layout attributes sees both the text and the underline flag.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.text, "Ver <a href=\"https://example.org\">condiciones</a>")
            .addAttribute(R.attr.common_ui_html_textview_underline_remove, "true")
            .build()
        val html = HtmlTextView(context, attrs)
        // Gathers every CharacterStyle span, which includes the URLSpan and any span the control
        // adds to change how the link is drawn.
        val spans = (html.text as android.text.Spanned).getSpans(0, html.text.length, android.text.style.CharacterStyle::class.java)
        // Each span's updateDrawState is applied to one fresh paint in the order getSpans returns
        // them. A plain URLSpan sets underline on, so the paint ends without underline only if a
        // later span clears it or the link span is a subclass that does not underline.
        val paint = android.text.TextPaint().also { p -> spans.forEach { it.updateDrawState(p) } }
        assertEquals("Ver condiciones", html.text.toString())
        // Still exactly one link span, so the link stays clickable while losing its underline.
        assertEquals(1, spans.count { it is android.text.style.URLSpan })
        assertFalse(paint.isUnderlineText)
    }

    @Test
    fun dataBlockListsEachTravelersSeat() {
        val block = DataBlockView(context)
        var linked = false
        // The header, a link flag, the link text and its listener come first; the link listener is
        // never run, so linked is not checked.
        block.buildDataBlockSeats("EZE - COR", true, "Cambiar asientos", View.OnClickListener { linked = true },
            listOf("Juan" to "12A", "Marta" to "12B"))
        // Each pair is expected to show the traveller's name and their seat as separate texts.
        assertTrue(texts(block).containsAll(listOf("EZE - COR", "Juan", "12A", "Marta", "12B")))
    }

    @Test
    fun segmentUpgradeReportsTheChosenProductOrSaysThereIsNone() {
        val segment = SegmentInfoLayout(context)
        var chosen: String? = null
        // The listener receives the product id of the chosen option.
        segment.setOnItemClick { chosen = it }
        // One option with two lines and product id "P-90", so exactly one radio button is
        // expected.
        segment.bindData(SegmentInfoData("Tramo 1", 1, listOf(SegmentOptionsData(listOf("Business", "US$ 90"), "P-90"))))
        // Collects every MultilineRadioButton in depth-first order; views that are neither a radio
        // nor a group add nothing.
        fun radios(v: View): List<MultilineRadioButton> = if (v is MultilineRadioButton) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { radios(g.getChildAt(it)) } } ?: emptyList()
        // single() throws unless the segment rendered exactly one radio, matching its one option.
        radios(segment).single().performClick()
        // Clicking that radio must report the option's product id, not its visible text.
        assertEquals("P-90", chosen)
        // With an empty option list, the last argument is the message the segment must show in
        // place of options.
        val none = SegmentInfoLayout(context).apply { bindData(SegmentInfoData("Tramo 2", 2, emptyList(), "Sin mejoras")) }
        assertTrue(texts(none).contains("Sin mejoras"))
    }

    @Test
    fun multilineRadioButtonShowsItsLinesAndLink() {
        val radio = MultilineRadioButton(context)
        radio.bindData(MultilineRadioButtonData(listOf(RadioButtonItemData("Efectivo"), RadioButtonItemData("Sin recargo")), "Detalle"))
        // The visible texts are joined and searched by substring, so the check passes whether the
        // lines are drawn as one text or as several.
        val shown = texts(radio).joinToString("\n")
        assertTrue(shown, listOf("Efectivo", "Sin recargo", "Detalle").all { shown.contains(it) })
        radio.isChecked = true
        // Setting isChecked on the wrapper must reach the inner radio button.
        assertTrue(radio.radioButton.isChecked)
    }

    @Test
    fun wheelchairShowsContactLinkAndBody() {
        val view = WheelChair(context)
        // The body is passed as Spanned text, so it can carry styling; only its plain text is
        // checked.
        view.setData(WheelChairData("Asistencia", "Central", "+54 11 4444-0000", "Solicitar", "Silla de ruedas", "Detalles",
            android.text.SpannedString("Avise 48 h antes")))
        // All seven strings must be visible together at once.
        assertTrue(texts(view).toString(), texts(view).containsAll(listOf("Asistencia", "Central", "+54 11 4444-0000", "Solicitar", "Silla de ruedas", "Detalles", "Avise 48 h antes")))
    }

    @Test
    fun qrCodePanelShowsItsTextsAndTheRetryOnError() {
        val qr = QRCode(context)
        qr.bindData(QRCodeData("Pagar con QR", "Escanee el código", "No se pudo generar", "Reintentar"))
        // Turning on the error state must show both the error text and the retry button.
        qr.showError = true
        assertTrue(texts(qr).containsAll(listOf("Pagar con QR", "Escanee el código", "No se pudo generar", "Reintentar")))
        qr.showError = false
        // Turning the error off must hide the retry button completely (GONE).
        assertEquals(View.GONE, qr.tryAgainButton.visibility)
    }

    @Test
    fun tabsShowTheirItemsAndSelectTheChosenOne() {
        val tabs = CustomTabLayout(context)
        // The third item carries a false flag; it must still be added as a tab and show its label.
        // The second argument selects index 1.
        tabs.setData(listOf(CustomTabLayout.TabItem("Pendientes"), CustomTabLayout.TabItem("Entregadas"), CustomTabLayout.TabItem("Archivo", false)), 1)
        assertEquals(3, tabs.tabCount)
        assertEquals(1, tabs.selectedTabPosition)
        assertTrue(texts(tabs).containsAll(listOf("Pendientes", "Entregadas", "Archivo")))
    }

    @Test
    fun checkboxesShowTheirTextsAndState() {
        val plain = CommonUICheckBox(context).apply {
            // Every text and both state flags are set through properties on the control.
            checkboxText = "Acepto"; descriptionText = "Recibir avisos"; helperText = "Puede cambiarlo luego"
            enableCheckbox = true; selectCheckbox = true
        }
        assertTrue(texts(plain).containsAll(listOf("Acepto", "Recibir avisos", "Puede cambiarlo luego")))
        // selectCheckbox must reach the inner checkbox.
        assertTrue(plain.checkBox.isChecked)
        val html = CommonUIHTMLCheckBox(context)
        html.setHtmlText("Acepto los <a href=\"https://example.org\">términos</a>")
        // Empty description text; only the HTML label and the checked state are checked.
        html.descriptionText = ""
        html.isChecked = true
        // The anchor markup must be flattened so the whole label reads as one plain sentence.
        assertTrue(texts(html).toString(), texts(html).contains("Acepto los términos"))
        assertTrue(html.isChecked)
    }

    @Test
    fun detailedCardShowsItsDetailsAndTheUnavailableState() {
        val card = DetailedCardView(context)
        card.setTitle("Económica")
        card.setSideText("US$ 50")
        // The warning message must appear beside the title and the side text.
        card.showWarningMessage("Quedan 2")
        assertTrue(texts(card).toString(), texts(card).containsAll(listOf("Económica", "US$ 50", "Quedan 2")))
        // Disabling must show the not_available view and hide the side price text.
        card.applyDisablestate()
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.not_available).visibility)
        assertFalse(texts(card).contains("US$ 50"))
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity has a
     * window and a RESUMED lifecycle that LiveData observers treat as active.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** A finger's tap: down and up at the view's centre, dispatched from its window's root. */
    private fun tap(view: View) {
        // Running pending looper work first lets layout finish, so the view has a size and
        // position; otherwise the tap could land at the window origin.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Window coordinates match the coordinate space of the root view that receives the events.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        // Both events share the same down and event time, so the press has no duration and counts
        // as a click rather than a long press.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Example: a view at window position (10, 20) sized 100 by 40 receives both events at
            // (60, 40).
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        // View posts its click handling on ACTION_UP, so the looper is idled again before the
        // caller reads any state.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun aTapOnTheInnerBoxOrRadioReadsBackFromTheControl() {
        val host = activity()
        val box = CommonUICheckBox(host).apply { checkboxText = "Acepto" }
        val radio = MultilineRadioButton(host).apply { bindData(MultilineRadioButtonData(listOf(RadioButtonItemData("Efectivo")))) }
        val row = TwoColumnTableRadioButton(host).apply { bindData(TwoColumnTableRadioButtonData(listOf(TwoColumnTable.ColumnData("Peso", "120 kg")))) }
        val accordion = RadioButtonCustomAccordionView(host)
        // All four controls are stacked in one vertical layout so each has its own window position
        // for tap().
        host.setContentView(android.widget.LinearLayout(host).apply { orientation = android.widget.LinearLayout.VERTICAL; listOf(box, radio, row, accordion).forEach { addView(it) } })
        // Each tap lands on the inner box or radio, not on the wrapper.
        listOf(box.checkBox, radio.radioButton, row.radioButton, accordion.radioButton).forEach { tap(it) }
        // Every wrapper must report the state of its inner control after the tap.
        assertEquals(listOf(true, true, true, true), listOf(box.selectCheckbox, radio.isChecked, row.isChecked, accordion.isChecked))
    }

    @Test
    fun navigationEventsReachTheHostWithTheirArguments() {
        val host = activity()
        val events = mutableListOf<NavigationEvent>()
        val navigation = NavigationViewModel()
        // The activity is resumed, so the observer is active and receives events as soon as they
        // are set.
        navigation.navigationLiveDataField.observe(host, Observer { events.add(it) })
        // navigateTo turns the destination into a navigation event carrying its list and title as
        // arguments.
        navigation.navigateTo(ListSelectorDestination(arrayListOf(ListSelectorModel(1, "Central")), "Depósito"))
        // single() throws unless exactly one event was delivered.
        val event = events.single()
        assertEquals(R.id.listSelectorSampleFragment, event.navId)
        // The arguments bundle is read back with the destination's own helpers, the same way the
        // target screen reads it.
        assertEquals("Depósito", ListSelectorDestination.getListSelectorTitle(event.argumentsBundle()!!))
        assertEquals("Central", ListSelectorDestination.getData(event.argumentsBundle()!!)!!.single().value)
    }

    @Test
    fun mainConfigRequestsReachTheHost() {
        val host = activity()
        val config = MainAppConfigViewModel()
        val seen = mutableListOf<Any>()
        // Both observers add to one list, so its order shows the order in which the updates were
        // delivered.
        config.mainAppConfig.observe(host) { seen.add(it) }
        config.cartConfig.observe(host) { seen.add(it) }
        config.requestUpdate(MainAppConfig(hideToolbar = true))
        config.requestCartUpdate(CartConfig(cartCount = "3"))
        // The check runs without idling the looper, so both updates must be delivered
        // synchronously, in call order.
        assertEquals(listOf(MainAppConfig(hideToolbar = true), CartConfig(cartCount = "3")), seen)
    }

    @Test
    fun alertShowsItsTitleMessageAndCells() {
        val alert = Alert(context)
        // The expanded flag is set, so the message and the cells are expected to be visible.
        alert.setData(AlertData(alertType = "Warning", title = "Demora", messsage = "Corte en ruta 9", expanded = true,
            messageList = listOf(AlertCell("Desvío", "Por ruta 8"))))
        val shown = texts(alert)
        // The expected "1" matches the one AlertCell passed in the message list.
        assertTrue(shown.toString(), shown.containsAll(listOf("Demora", "Corte en ruta 9", "1")))
    }

    @Test
    fun bottomSheetShowsOnlyWithATitle() {
        val sheet = BottomSheetView(context)
        // A non-empty title must be shown in the sheet.
        sheet.initBottomSheet(BottomSheetData("Paradas"))
        assertTrue(texts(sheet).contains("Paradas"))
        val hidden = BottomSheetView(context).apply { initBottomSheet(BottomSheetData("")) }
        // With an empty title the whole group view must be GONE.
        assertEquals(View.GONE, hidden.findViewById<View>(R.id.bottomSheetGroupView).visibility)
    }

    @Test
    fun confettiFallsAndStops() {
        val confetti = ConfettiLayout(context)
        // Measuring and laying out at 400 by 400 gives the layout a non-zero size before the
        // animation starts.
        confetti.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        confetti.layout(0, 0, 400, 400)
        confetti.startAnimation(1000)
        // Starting must add at least one child view.
        assertTrue(confetti.childCount > 0)
        confetti.stopAnimation()
        // Stopping must remove every child.
        assertEquals(0, confetti.childCount)
    }

    @Test
    fun aTelephoneLinkOpensTheDialer() {
        // A started activity is needed so the shadow can capture the intent the link starts.
        val host = activity()
        val text = HtmlTextView(host)
        text.text = "Llamar a la <a href=\"tel:1155551234\">central</a>"
        host.setContentView(text)
        // Measuring and laying out creates the text Layout that the touch coordinates are computed
        // from.
        text.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST))
        text.layout(0, 0, 800, text.measuredHeight)
        // Index length - 2 falls inside the link word. In the 19-character text that is index 17,
        // the second-to-last letter of "central".
        val x = text.layout.getPrimaryHorizontal(text.text.length - 2)
        val now = SystemClock.uptimeMillis()
        // Only an ACTION_UP is sent, which is the event on which the link movement method finds
        // the span under the point and calls its onClick. The padding offsets turn layout
        // coordinates into view coordinates, and the +5 puts the point inside the first line.
        text.movementMethod.onTouchEvent(text, text.text as android.text.Spannable,
            MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x + text.totalPaddingLeft, text.totalPaddingTop + 5f, 0))
        val dial = shadowOf(host).nextStartedActivity
        // A plain URLSpan would start ACTION_VIEW, so the expected ACTION_DIAL means the control
        // handles tel: links itself.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:1155551234", dial.dataString)
    }

    @Test
    fun linksAreUnderlinedAndNavigationLinksCarryAnIcon() {
        val action = ActionLinkView(context).apply { text = "Quitar" }
        // True when the text is Spanned and carries at least one UnderlineSpan; a non-Spanned text
        // makes the cast throw.
        val underlined = { t: CharSequence -> (t as android.text.Spanned).getSpans(0, t.length, android.text.style.UnderlineSpan::class.java).isNotEmpty() }
        assertTrue(underlined(action.text))
        val navigation = NavigationLinkView(context)
        navigation.setUnderlineText("Ver detalle")
        navigation.setUpExternalLinkView(true)
        assertEquals("Ver detalle", navigation.text.toString())
        assertTrue(underlined(navigation.text))
        // Either relative or absolute compound drawables count, so the check holds whichever side
        // API the control uses to place the icon.
        assertTrue(navigation.compoundDrawablesRelative.any { it != null } || navigation.compoundDrawables.any { it != null })
    }

    @Test
    fun totalCartShowsTheTripAndItsTravelOptions() {
        val trip = TripView(context).apply { bindData(TripViewData("EZE - COR", "Lun 5 mar · Directo")) }
        assertTrue(texts(trip).containsAll(listOf("EZE - COR", "Lun 5 mar · Directo")))
        val options = TravelOptionsCardView(context)
        var removed = false
        // The segment info is empty; the title and original price must still show.
        options.bindData(TravelOptionsDataModel("T1", cardTitle = "Equipaje", displayOriginalPrice = "$ 3000", segmentInfo = ""))
        // The description adds the traveller's name and route to the card.
        options.bindDescription(TravelOptionsData("Juan Pérez", "EZE - COR"), true)
        options.setRemoveButtonOnClickListener { removed = true }
        // The remove button is found by id and clicked once.
        options.findViewById<View>(R.id.common_ui_travel_options_button_remove).performClick()
        assertTrue(texts(options).containsAll(listOf("Equipaje", "$ 3000", "Juan Pérez", "EZE - COR")))
        assertTrue(removed)
    }

    @Test
    fun cartSheetShowsTitleAndCountAndTogglesOnTheAnchor() {
        val cart = CartBottomSheetView(context)
        // Both callback methods are empty; the sheet only needs a callback to be set up.
        cart.initCartBottomSheet(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {}
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        cart.setCartTitle("Carrito")
        cart.setBadgeCount("2")
        assertTrue(texts(cart).containsAll(listOf("Carrito", "2")))
        // The state is set to collapsed first, so the anchor taps start from a known state.
        cart.setState(BottomSheetBehavior.STATE_COLLAPSED)
        cart.findViewById<View>(R.id.cart_anchor_image).performClick()
        // From collapsed, one anchor tap must expand the sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, cart.getState())
        cart.findViewById<View>(R.id.cart_anchor_image).performClick()
        // From expanded, the next tap must hide the sheet rather than collapse it.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, cart.getState())
    }

    @Test
    fun seatPreferencesReturnTheChosenAnswers() {
        val view = SeatPreferencesView(context)
        var saved: List<Pair<String, String>>? = null
        view.initSeatPreferences(SeatPreferencesData().apply {
            header = "Preferencias"; buttonText = "Guardar"
            // One checkbox-type preference with two options: the first is preselected, the second
            // is not.
            seatPreferencesList = listOf(SeatPreference("Ubicación", optionType = "checkbox", preferenceType = "ubicacion",
                details = listOf(SeatPreferenceDetails("ventana", "Ventana", null, true), SeatPreferenceDetails("pasillo", "Pasillo", null, false))))
            savePreferenceClickListener = { saved = it }
        })
        // Option rows are made by a RecyclerView, which binds no children until it is measured and
        // laid out.
        val rows = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.seatPreferences_recyclerView)
        // A height of 2000 leaves room to lay out both option rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 600, 2000)
        // Collects every CommonUICheckBox in depth-first order across the laid-out rows.
        fun boxes(v: View): List<CommonUICheckBox> = if (v is CommonUICheckBox) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { boxes(g.getChildAt(it)) } } ?: emptyList()
        // single with a predicate throws unless exactly one box has the text "Pasillo".
        boxes(rows).single { it.checkboxText == "Pasillo" }.checkBox.isChecked = true
        view.findViewById<View>(R.id.seatPreferences_saveButton).performClick()
        // Saving reports every checked option as a pair of preference type and option id, in list
        // order: the preselected one first, then the one ticked here.
        assertEquals(listOf("ubicacion" to "ventana", "ubicacion" to "pasillo"), saved)
    }

    @Test
    fun aSeatPreferenceChosenWithNothingPreselectedIsSaved() {
        val host = activity()
        val view = SeatPreferencesView(host)
        var saved: List<Pair<String, String>>? = null
        view.initSeatPreferences(SeatPreferencesData().apply {
            header = "Preferencias"; buttonText = "Guardar"
            // A radio-type preference where neither option is preselected.
            seatPreferencesList = listOf(SeatPreference("Asiento", optionType = "radio", preferenceType = "asiento",
                details = listOf(SeatPreferenceDetails("ventana", "Ventana", null, false), SeatPreferenceDetails("pasillo", "Pasillo", null, false))))
            savePreferenceClickListener = { saved = it }
        })
        host.setContentView(view)
        // Idling lets the RecyclerView lay out its rows after the view is attached, so the tagged
        // option exists.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Option views must be tagged with their option id to be found this way.
        tap(view.findViewWithTag<View>("pasillo"))
        tap(view.findViewById(R.id.seatPreferences_saveButton))
        // Only the tapped option must be saved.
        assertEquals(listOf("asiento" to "pasillo"), saved)
    }

    @Test
    fun calendarDayTapsSelectOneDateOrARange() {
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Cloning keeps tomorrow unchanged while the later date moves five days ahead.
        val later = (tomorrow.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 5) }
        val single = CalendarSingleSelectionViewModel()
        val day = CalendarDayView(context)
        day.setDay(CalendarDayModel(tomorrow))
        // This listener overload is wired to the day view; the click passes the view, whose own
        // day is read back and forwarded to the view model.
        day.setOnClickListener(AdapterView.OnItemClickListener { _, v, _, _ -> single.onDayClick((v as CalendarDayView).getDay()) })
        day.performClick()
        // After the click, the selected model must be in the Selected state.
        assertEquals(CalendarDayView.DayState.Selected, single.selectedDateModel.value!!.state)
        // A day three days in the past is clicked directly on the view model.
        single.onDayClick(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -3) })
        // The selection must stay on tomorrow, so a past day is expected to be ignored.
        assertEquals(tomorrow, single.selectedDateModel.value!!.date)
        val range = CalendarRangeSelectionViewModel()
        range.onDayClick(tomorrow)
        range.onDayClick(later)
        // The first click in range mode sets the start date and the second sets the end. Calendar
        // equality compares the time in milliseconds and the settings, so the stored dates must
        // match the calendars passed in.
        assertEquals(tomorrow, range.startDateModel.value!!.date)
        assertEquals(later, range.endDateModel.value!!.date)
    }

    @Test
    fun creditCardRowShowsTheCardAndAsksBeforeBecomingDefault() {
        val row = PaymentCreditCardView(context)
        var asked = -1
        row.setToggleListener(object : PaymentCreditCardView.ToggleListener {
            override fun onToggleClick(pair: Pair<String, PaymentCreditCardData>) {}
            override fun onDefaultToggleClick(data: PaymentCreditCardData) {}
            // Returning true accepts the change, so the toggle must stay checked afterwards.
            override fun onDefaultToggleCheckChange(position: Int): Boolean { asked = position; return true }
        })
        row.setData(PaymentCreditCardData(R.drawable.common_ui_ic_alert, true, "Visa", "Millas x2", "Mi Visa", "**** 1234", "10/27",
            null, null, false, "Predeterminada"), 3)
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("Mi Visa", "Millas x2", "**** 1234", "10/27", "Predeterminada")))
        val toggle = row.findViewById<android.widget.CompoundButton>(R.id.payment_credit_card_toggle_btn)
        assertFalse(toggle.isChecked)
        // Setting the toggle directly fires its change handling, which must ask the listener with
        // that position.
        toggle.isChecked = true
        assertEquals(3, asked)
        // After the listener accepts, the toggle must stay checked.
        assertTrue(toggle.isChecked)
    }

    @Test
    fun exitRowAgreementReportsTheAnswerForTheSeat() {
        val agreement = ExitRowAgreementView(context)
        var answer: Pair<Boolean, String>? = null
        var dismissed = false
        // Two requirement lines, a seat, an answer callback receiving the agreement flag and seat,
        // and a dismiss callback.
        agreement.buildExitRowItems(listOf("Ser mayor de 15 años", "Poder abrir la salida"), "14C", { agreed, seat -> answer = agreed to seat }, { dismissed = true })
        assertTrue(texts(agreement).containsAll(listOf("Ser mayor de 15 años", "Poder abrir la salida")))
        // Accepting must report true for the given seat and also dismiss.
        agreement.findViewById<View>(R.id.common_ui_seatmap_exit_row_agreement_acceptBtn).performClick()
        assertEquals(true to "14C", answer)
        assertTrue(dismissed)
    }

    @Test
    fun itinerarySummaryShowsTheTripItsStatusAndTripPass() {
        val summary = FlightItinerarySummary(context)
        var passOpened = false
        summary.setData(FlightItineraryData("Lun 5 mar", "EZE - COR", "2 pasajeros", false, "", false, { passOpened = true },
            FlightItinerarySummaryViewModel.FlightStatus.ONTIME, hasScheduleChange = true))
        val shown = texts(summary)
        assertTrue(shown.toString(), shown.containsAll(listOf("Lun 5 mar", "EZE - COR", "2 pasajeros",
            context.getString(R.string.common_ui_flight_itinerary_status_ontime))))
        // Tapping the trip-pass image must call the lambda passed in the data.
        summary.findViewById<View>(R.id.common_ui_flightItinerarySummary_tripPassesImage).performClick()
        assertTrue(passOpened)
    }

    @Test
    fun priorityBoardingAddsTheCheckedSegmentsToThePurchase() {
        val layout = PriorityBoardingLayout(context)
        var bought: List<PriorityBoardingSegment>? = null
        // The segment starts unchecked, so the purchase button is expected to start disabled.
        val segment = PriorityBoardingSegment("EZE", "COR", "5 mar", emptyList(), segmentId = "S1", message = "Un pasajero",
            isChecked = false, fee = 15, offerIds = listOf("O1"))
        layout.buildPbLayout(PriorityBoardingDataModel(
            PriorityBoardingPrimaryResponse(pbOfferDetails = listOf(PriorityBoardingTypeOption("h", "Embarque prioritario"),
                PriorityBoardingTypeOption("s", "Suba primero")), segments = listOf(segment)),
            purchaseContinue = { bought = it }, cancel = {}, termsAndCondition = {}))
        assertTrue(texts(layout).toString(), texts(layout).containsAll(listOf("Embarque prioritario", "Suba primero", "Un pasajero")))
        val purchase = layout.findViewById<View>(R.id.common_ui_pb_continue_purchaseBtn)
        // No segment is checked yet, so purchase must be disabled.
        assertFalse(purchase.isEnabled)
        fun boxes(v: View): List<CommonUICheckBox> = if (v is CommonUICheckBox) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { boxes(g.getChildAt(it)) } } ?: emptyList()
        // single() throws unless exactly one checkbox was built, matching the one segment;
        // checking it must enable purchase.
        boxes(layout).single().checkBox.isChecked = true
        assertTrue(purchase.isEnabled)
        purchase.performClick()
        // Purchase must hand back exactly the one segment that was passed in.
        assertEquals(listOf(segment), bought)
    }

    @Test
    fun everyPreselectedSegmentReachesTheCheckboxAction() {
        val reported = mutableListOf<String>()
        // Each segment is built already selected but not checked, with its own id.
        fun segment(id: String) = PriorityBoardingSegment("EZE", "COR", "5 mar", emptyList(), segmentId = id, message = "Un pasajero",
            isChecked = false, fee = 15, offerIds = listOf("O1"), isSelected = true)
        PriorityBoardingLayout(context).buildPbLayout(PriorityBoardingDataModel(
            PriorityBoardingPrimaryResponse(pbOfferDetails = listOf(PriorityBoardingTypeOption("h", "Embarque prioritario"),
                PriorityBoardingTypeOption("s", "Suba primero")), segments = listOf(segment("S1"), segment("S2"))),
            purchaseContinue = {}, cancel = {}, termsAndCondition = {},
            checkBoxSelectionAction = PriorityBoardingCheckBoxAction { s, selected -> reported.add("${s.segmentId} $selected") }))
        // Building the layout must report every preselected segment as selected, in list order and
        // without any tap.
        assertEquals(listOf("S1 true", "S2 true"), reported)
    }

    @Test
    fun premierAccessListsItsBenefitsAndAnswersCancelAndTerms() {
        val layout = PremierAccessLayout(context)
        val actions = mutableListOf<String>()
        val customer = PremierAccessCustomer("C1", "Juan Pérez", java.math.BigDecimal("30"), "USD", false, 0, listOf("P1"), false)
        // One segment with one customer, with the benefits passed alongside.
        val segment = PremierAccessSegment("EZE", "COR", "5 mar", "AR1500", listOf(customer), 0, "S1", "Todos", true, true, true, 30.0)
        layout.setLayoutData(PremierAccessLayoutFunctionData(
            PremierAccessPrimaryData(listOf(segment), 1, listOf(PremierAccessKV("b1", "Embarque prioritario"), PremierAccessKV("b2", "Control rápido"))),
            addAction = { _, _ -> actions.add("add") }, cancelAction = { actions.add("cancel") },
            termsAndCondition = { actions.add("terms") }, seeTravellerAction = { actions.add("travellers") }))
        assertTrue(texts(layout).toString(), texts(layout).containsAll(listOf("Embarque prioritario", "Control rápido")))
        // Cancel is clicked first and terms second; the add and travellers actions are never
        // triggered.
        layout.findViewById<View>(R.id.common_ui_premier_access_btn_cancel).performClick()
        layout.findViewById<View>(R.id.common_ui_premier_access_terms_and_conditions).performClick()
        // The list must hold exactly those two actions, in click order.
        assertEquals(listOf("cancel", "terms"), actions)
    }

    @Test
    fun listSelectorScreenHandsThePickToTheActivity() {
        val host = activity()
        val fragment = ListSelectorFragment().apply {
            // Arguments are built the way navigation builds them: a destination, turned into an
            // event, gives its arguments bundle.
            arguments = ListSelectorDestination(arrayListOf(ListSelectorModel(1, "Central"), ListSelectorModel(2, "Norte")), "Depósito", true)
                .buildEvent().argumentsBundle()
        }
        // commitNow runs the transaction at once, so the fragment's view exists right after this
        // call.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A NavController is attached to the fragment view so navigation lookups from that view
        // find one when a row is clicked.
        androidx.navigation.Navigation.setViewNavController(fragment.requireView(), androidx.navigation.NavController(host))
        // The fragment must set the action bar title from its arguments.
        assertEquals("Depósito", host.supportActionBar!!.title)
        val rows = fragment.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.common_ui_list_component_recycler)
        // Rows appear only after the RecyclerView is measured and laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 600, 1000)
        // Child 1 is the second row, "Norte".
        rows.getChildAt(1).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The pick is read from a ViewModel scoped to the activity, so the fragment must store its
        // selection in that same activity-scoped instance.
        assertEquals("Norte", androidx.lifecycle.ViewModelProvider(host).get(ListSelectorViewModel::class.java).selectorData.value!!.value)
    }

    @Test
    fun webViewLoadsThePageAndStopsAtAReturnUrl() {
        val web = UACommonWebView(activity())
        val progress = mutableListOf<String>()
        web.showProgressBar { progress.add("show") }
        web.hideProgressBar { progress.add("hide") }
        // The first argument is empty, the start address is given, and one return address is
        // listed.
        web.bindData(CommonWebViewData("", "https://example.org/pago", emptyList(), listOf("https://example.org/listo"), "{}"))
        val view = web.findViewById<android.webkit.WebView>(R.id.common_ui_view_webView)
        // Binding must load the start address into the inner WebView.
        assertEquals("https://example.org/pago", shadowOf(view).lastLoadedUrl)
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://example.org/listo"))
        @Suppress("DEPRECATION")
        assertFalse(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "https://example.org/otra"))
        // By the end, show and hide must each have been called once, in that order.
        assertEquals(listOf("show", "hide"), progress)
    }

    /**
     * Builds a Trip with fixed times, airports and colours; the number is used both as the first
     * and the last argument. The connection text defaults to empty.
     */
    private fun trip(number: String, connection: String = "") = Trip(number, "Económica", "08:00", "09:30", "EZE", "1 h 30 min", "COR",
        "Buenos Aires", "Córdoba", "Tue, Mar 05, 2024", "Tue, Mar 05, 2024", "A horario", "", "", null, connection, R.color.common_ui_alvavio_green,
        R.color.common_ui_alvavio_green, "", "", R.color.common_ui_alvavio_green, R.color.common_ui_alvavio_green, "12A", false, number)

    @Test
    fun flightBlocksShowEachSegment() {
        val block = FlightBlockView(context)
        // The first trip carries connection text; the check looks only at numbers, airports and
        // times.
        block.flightTrips = listOf(trip("AR1500", "Conexión en COR 1 h"), trip("AR1520"))
        // The texts are joined and searched by substring, so values may be combined within one
        // text view.
        val shown = texts(block).joinToString("|")
        assertTrue(shown, listOf("AR1500", "AR1520", "EZE", "COR", "08:00", "09:30").all { shown.contains(it) })
        val block2 = FlightBlockView2(context)
        // The click callback is empty; only the shown texts are checked.
        block2.bindData(trip("AR1600")) { _, _ -> }
        val shown2 = texts(block2).joinToString("|")
        assertTrue(shown2, listOf("AR1600", "EZE", "COR").all { shown2.contains(it) })
    }

    @Test
    fun seatMapLetsTheTravelerPickASeat() {
        val host = activity()
        // The seat map is hosted in an activity so taps can dispatch through a real window.
        val map = SeatMapView(host)
        host.setContentView(map)
        // Builds a seat with the given number and fixed values for every other field.
        fun seat(n: String) = Seat(n, "O", "", false, false, "Estándar", listOf("Ventanilla"), "", "", 0.0, false, "USD", "", "", false, "")
        map.initSeatMap(SeatMapData().apply {
            // One cabin with one row holding seats "12A" and "12B".
            seatMap = SeatMap(1500, "5 mar", Airport("EZE", "Ezeiza", "Buenos Aires"), Airport("COR", "Pajas Blancas", "Córdoba"),
                listOf(Cabin(mutableListOf(Row(mutableListOf(seat("12A"), seat("12B")), "12", false, false, false)), "Economy", "AB", false, 0)),
                "", true, "", false, "", false, true, false, false)
            // One traveller, whose seat the selection is stored for.
            travelerList = listOf(Traveler(1, "Juan Pérez", "", "", "", true))
            exitRowSeatClickListener = { _, _, _ -> }
            skipSeatsClickListener = {}
            upgradeSeatClickListener = {}
            onTimePerformanceClickListener = {}
            promoTextClickListener = {}
        })
        // Idling lets the map lay out, so the seat views have positions before they are tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Seat views must be tagged with their seat number to be found this way.
        tap(map.findViewWithTag<View>("12A"))
        // After the tap, some visible text must mention the chosen seat.
        assertTrue(texts(map).toString(), texts(map).any { it.contains("12A") })
        // Tapping the action layout confirms the choice.
        tap(map.findViewById<View>(R.id.common_ui_seatmap_actionLayout))
        // Each selected entry pairs a traveller with a seat, and the seat's number must be "12A".
        assertEquals(listOf("12A"), map.getselectedCustomerSeats().map { it.second.number })
    }

    @Test
    fun utilitiesAlertDialogEmptyStateAndDeviceInfo() {
        val host = activity()
        var accepted = false
        // The positive-button listener is passed by name; it must run when the positive button is
        // clicked.
        host.showAlertDialog("Sin conexión", "Reintente más tarde", positiveButtonClickListener = { _, _ -> accepted = true })
        // Robolectric keeps the most recently shown AlertDialog, which is the one just opened.
        val dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Reintente más tarde", shadowOf(dialog).message.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs any work the button click posts, so the listener has run before accepted is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(accepted)
        // The default Robolectric device must not count as a tablet.
        assertFalse(context.isTablet())
        val layout = EmptyStateTextInputLayout(context, null)
        // The edit field is created from the layout's context and added to it, as it would be in
        // XML.
        val field = com.google.android.material.textfield.TextInputEditText(layout.context)
        layout.addView(field)
        val emptyState = R.attr.common_ui_state_empty_text
        // With the field empty, the layout's drawable state must include the empty-state
        // attribute.
        assertTrue(layout.drawableState.contains(emptyState))
        field.setText("Central")
        // Once the field has text, the empty-state attribute must leave the drawable state.
        assertFalse(layout.drawableState.contains(emptyState))
    }
}
