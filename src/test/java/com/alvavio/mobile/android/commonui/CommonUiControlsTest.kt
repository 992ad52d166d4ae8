/*
 * Robolectric tests of the shared UI widgets, built the way the app's screens build them. Each
 * widget is created on a themed context, and where XML attributes matter they come from an
 * attribute set assembled with Robolectric.buildAttributeSet. The tests then set values through
 * properties, setters or clicks and read them back from the child views. Visible text is collected
 * with a depth-first walk, so list assertions follow layout order.
 */
package com.alvavio.mobile.android.commonui

import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import ar.com.alvavio.custom_ui.EditTextUNI
import ar.com.alvavio.custom_ui.widgets.UEntityDetailHeader
import ar.com.alvavio.custom_ui.widgets.ULabelValueRow
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView
import com.alvavio.mobile.android.commonui.view.datepicker.DatePicker
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import ar.com.lanvolor.alvavio_deliveries_x.R as AppR

/**
 * The controls the delivery app embeds, used the way its screens use them (theme of the app's
 * manifest, attributes as its layouts set them, the calls its code makes).
 */
@RunWith(RobolectricTestRunner::class)
class CommonUiControlsTest {

    /**
     * Widgets are created in this themed context so that theme attributes resolve as they do
     * inside the app's activities.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        AppR.style.Theme_AppCompat_Light_DarkActionBar
    )

    /**
     * A TextView yields its own text, and a ViewGroup yields its children's texts in child order,
     * depth first. Any other view yields nothing, so images and spacers never appear in the lists.
     */
    private fun texts(group: View): List<String> =
        if (group is TextView) listOf(group.text.toString())
        else if (group is android.view.ViewGroup) (0 until group.childCount).flatMap { texts(group.getChildAt(it)) }
        else emptyList()

    /** DashboardFragment / ParadaItemsActivity: title, hidden subtitle, rows of common_ui_view_pair_text. */
    @Test
    fun accordionShowsTitleAndPairRowsAndToggles() {
        val accordion = AccordionView(context)
        accordion.setData("Datos adicionales")
        // The accordion is expanded before rows are added, so the detail group starts out visible.
        accordion.isSubTitleVisible = false
        accordion.isExpanded = true
        listOf("Cliente" to "Panadería Sur", "Bultos" to "3").forEach { (first, second) ->
            val row = LayoutInflater.from(context).inflate(AppR.layout.common_ui_view_pair_text, accordion, false)
            row.findViewById<TextView>(AppR.id.common_ui_pairFirstText).text = first
            row.findViewById<TextView>(AppR.id.common_ui_pairSecondText).text = second
            accordion.detailGroup.addView(row)
        }

        assertEquals("Datos adicionales", accordion.commonUiAccordionTitletext.text.toString())
        assertFalse(accordion.isSubTitleVisible)
        assertEquals(View.VISIBLE, accordion.detailGroup.visibility)
        assertEquals(listOf("Cliente", "Panadería Sur", "Bultos", "3"), texts(accordion.detailGroup))

        var reported: Boolean? = null
        // The listener receives the new expanded state. Clicking the title of an expanded
        // accordion collapses it, so it reports false and hides the detail group.
        accordion.onPostStateChangeListener = { _, expanded -> reported = expanded }
        accordion.commonUiAccordionTitletext.performClick()
        assertEquals(false, reported)
        assertEquals(View.GONE, accordion.detailGroup.visibility)

        // ParadaItemsActivity's form: setSubTitle + setSubTitleVisible(true).
        accordion.setSubTitle("Descripción: Reparto")
        accordion.setSubTitleVisible(true)
        assertTrue(accordion.isSubTitleVisible)
    }

    /** The accordion's two-column rows are price-block rows (TotalPrice): text left, price right. */
    @Test
    fun accordionTwoColumnRowsUsePriceBlock() {
        val accordion = AccordionView(context)
        // The first list fills the two-column layout and the second goes into the detail group.
        // containsAll leaves the order inside the group unchecked.
        accordion.setTwoColoumnLayoutValues(
            listOf(TwoColumnTable.ColumnData(leftText = "Total", rightText = "$ 120")),
            listOf(TwoColumnTable.ColumnData(leftText = "Impuestos", rightText = "$ 20"))
        )
        val twoColumn = accordion.findViewById<LinearLayout>(R.id.common_ui_two_coloumn_layout)
        assertEquals(View.VISIBLE, twoColumn.visibility)
        assertEquals(listOf("Total", "$ 120"), texts(twoColumn))
        assertTrue(texts(accordion.detailGroup).containsAll(listOf("$ 20", "Impuestos")))
    }

    /** DateTimeFragment: hint from XML, setText with the formatted value, its own click listener. */
    @Test
    fun datePickerShowsTextDateAndRunsCallersListener() {
        // Hint and end icon are given as XML attributes, the way a layout would set them.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.hint, "Fecha")
            .addAttribute(R.attr.common_ui_show_end_icon, "true")
            .build()
        val picker = DatePicker(context, attrs)
        val field = picker.findViewById<TextView>(R.id.common_ui_date_picker)

        // setText shows the caller's string verbatim, and the hint reads back from the attribute.
        picker.setText("05/03/2024")
        assertEquals("05/03/2024", field.text.toString())
        assertEquals("Fecha", picker.hint)

        var clicks = 0
        // The listener is attached to the inner text field, so one click on that field counts
        // once.
        picker.setDatePickerOnClickListener { clicks++ }
        field.performClick()
        assertEquals(1, clicks)

        // Assigning a date formats it day/month/year: 31 December 2023 becomes "31/12/2023".
        // Assigning null clears the field to empty.
        picker.date = Calendar.getInstance().apply { set(2023, Calendar.DECEMBER, 31) }.time
        assertEquals("31/12/2023", field.text.toString())
        picker.date = null
        assertEquals("", field.text.toString())
    }

    /** ULabelValueRow from XML attributes; Kotlin callers assign labelText/valueText, Java callers use the setters. */
    @Test
    fun labelValueRowBindsAttributesPropertiesAndSetters() {
        // labelString and valueString seed both texts from XML.
        val horizontal = ULabelValueRow(context, Robolectric.buildAttributeSet()
            .addAttribute(AppR.attr.labelString, "Peso")
            .addAttribute(AppR.attr.valueString, "12 kg")
            .build())
        assertEquals("Peso", horizontal.getLabelText().toString())
        assertEquals("12 kg", horizontal.getValueText().toString())

        // The Kotlin property and the Java-style setter must both reach the inner TextViews.
        horizontal.labelText = "Volumen"
        horizontal.setValueText("3 m3")
        assertEquals("Volumen", horizontal.findViewById<TextView>(AppR.id.u_label_value_row_label).text.toString())
        assertEquals("3 m3", horizontal.valueText.toString())

        val vertical = ULabelValueRow(context, Robolectric.buildAttributeSet()
            .addAttribute(AppR.attr.rowOrientation, "2").build())
        val label = vertical.findViewById<TextView>(AppR.id.u_label_value_row_label)
        assertEquals(LinearLayout.VERTICAL, (label.parent as LinearLayout).orientation)
    }

    /** EditTextUNI keeps the XML maxLength (it used to drop it) and still refuses emoji. */
    @Test
    fun editTextUniKeepsMaxLengthAndRejectsEmoji() {
        // maxLength 5 must install a LengthFilter, so "ABCDEFGH" is cut to "ABCDE".
        val edit = EditTextUNI(context, Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.maxLength, "5").build())
        assertTrue(edit.filters.any { it is InputFilter.LengthFilter })
        edit.setText("ABCDEFGH")
        assertEquals("ABCDE", edit.text.toString())
        edit.setText("")
        // Text that contains the emoji is refused whole, even its plain "Hi " part, leaving the
        // field empty. Plain text such as "Hola" goes in unchanged.
        edit.text!!.insert(0, "Hi \uD83D\uDE00")
        assertEquals("", edit.text.toString())
        edit.text!!.insert(0, "Hola")
        assertEquals("Hola", edit.text.toString())
    }

    /** UEntityDetailHeader: colour values (not resource ids) colour the bar and the state name. */
    @Test
    fun entityDetailHeaderUsesColoursAndStateName() {
        // Colours are given as hex values rather than resource ids, and the icon as a drawable
        // reference.
        val header = UEntityDetailHeader(context, Robolectric.buildAttributeSet()
            .addAttribute(AppR.attr.stateColor, "#FF2E7D32")
            .addAttribute(AppR.attr.stateName, "Entregado")
            .addAttribute(AppR.attr.textColor, "#FF0D47A1")
            .addAttribute(AppR.attr.stateIcon, "@drawable/common_ui_ic_alert_info")
            .build())
        // The state bar's background is a GradientDrawable whose colour must equal stateColor.
        val bar = header.findViewById<View>(AppR.id.state_color).background as GradientDrawable
        assertEquals(0xFF2E7D32.toInt(), bar.color!!.defaultColor)
        // The state name is the first child of list_row_data and takes both its text and its text
        // colour from the attributes.
        val name = header.findViewById<LinearLayout>(AppR.id.list_row_data).getChildAt(0) as TextView
        assertEquals("Entregado", name.text.toString())
        assertEquals(0xFF0D47A1.toInt(), name.currentTextColor)
    }
}
