/*
 * Builds a credits panel made of a title bar and a column of rows, with one row for each
 * CommonCreditsData entry. The init block inflates the layout and caches the title and the row
 * container, which setTitle and bindData then write to. bindData reads each entry's ViewType and
 * builds a TwoColumnTable, an AccordionView, a themed Button, a divider View, a tinted link
 * TextView or a NavigationLinkView. It appends the rows in list order and never removes rows added
 * earlier.
 */
package com.alvavio.mobile.android.commonui.view.commoncredits

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.tintDrawableColorSafely
import com.alvavio.mobile.android.commonui.view.accordion.AccordionView
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

class CommonCredits @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var title: TextView
    private var dataLayout: LinearLayout

    /**
     * Both lookups must follow inflate, because the two ids exist only once the layout has been
     * added to this view.
     */
    init {
        inflate(context, R.layout.common_ui_common_credits, this)
        title = findViewById(R.id.common_ui_common_credits_title)
        dataLayout = findViewById(R.id.common_ui_common_credits_data_layout)
    }

    /**
     * The color is passed straight to setBackgroundColor, so it must be a packed color value and
     * not a color resource id.
     */
    fun setTitle(titleData: String, color: Int) {
        title.apply {
            text = titleData
            setBackgroundColor(color)
        }
    }

    /**
     * Each call appends to dataLayout without clearing it, so binding the same list twice shows
     * every row twice. An empty list adds nothing.
     */
    fun bindData(
        data: List<CommonCreditsData>,
    ) {
        data.forEach {
            when (it.type) {

                ViewType.TWOCOLUMN -> {

                    val columns = TwoColumnTable(context, null, 0)
                    columns.setData(
                        TwoColumnTable.ColumnData(
                            leftText = it.label,
                            rightText = it.data,
                            rightTextColor = TwoColumnTable.ColumnRightColor.BLACK
                        ))
                    // The bold style is set on the table's left TextView, found by id inside the
                    // TwoColumnTable, so only the label is emphasized.
                    if (it.headerLabel){
                        columns.findViewById<TextView>(R.id.common_ui_twoColumn_leftText).apply {
                            setTypeface(null, Typeface.BOLD)
                        }
                    }
                    // Zero dp converts to 0 px at any density, so the row's height comes from its
                    // content alone.
                    columns.minHeight = 0.dpToPx()

                    dataLayout.addView(columns)
                }

                ViewType.ACCORDION -> {

                    val accordion = AccordionView(context, null, 0)

                    accordion.apply {
                        isExpanded = false
                        setData(it.label)
                        // A view can have only one parent, so the detail view must not already be
                        // attached elsewhere when it is added here.
                        if (it.accordionDetailView != null)
                            detailGroup.addView(it.accordionDetailView)
                    }

                    dataLayout.addView(accordion)
                }

                ViewType.BUTTON -> {

                    // Wrapping the context applies the primary button style as a theme overlay on
                    // the new Button.
                    val button = Button(
                        ContextThemeWrapper(
                            context,
                            R.style.common_ui_primary_button
                        )
                    )

                    button.apply {
                        text = it.label
                        setOnClickListener(it.onClickListener)
                        // Clearing the transformation method removes the button's default text
                        // transformation, so the label shows exactly as given.
                        transformationMethod = null
                    }

                    dataLayout.addView(button)
                }

                ViewType.DIVIDER -> {
                    // LayoutParams take raw pixels, so this line is 3 px tall and keeps that
                    // height whatever the screen density.
                    val lp = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        3
                    )

                    // These margins are also in pixels: 8 above the line and 20 below it.
                    lp.setMargins(0, 8, 0, 20)

                    val divider = View(
                        ContextThemeWrapper(
                            context,
                            R.style.common_ui_divider_grey_1
                        ),
                        null,
                        0
                    )

                    divider.layoutParams = lp

                    dataLayout.addView(divider)
                }

                ViewType.CUSTOMNAVIGATIONLINK -> {
                    // The fourth argument is a style resource, so the link style is applied
                    // without needing a theme attribute.
                    val tv = TextView(
                        context,
                        null,
                        0,
                        R.style.common_ui_body_Link
                    )
                    tv.apply {
                        text = it.label
                        setTextColor(ContextCompat.getColor(context, R.color.common_ui_alvavio_steel_blue))

                        // With no icon id the drawable stays null and the link shows text only.
                        // Otherwise the icon is tinted to match the text color.
                        val drawable: Drawable? = it.navigationLinkIcon?.let { icon ->
                            tintDrawableColorSafely(
                                resources,
                                icon,
                                R.color.common_ui_alvavio_steel_blue
                            )
                        }

                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // The third slot in the relative order is the end side, so the icon
                        // follows the text.
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            null,
                            null,
                            drawable,
                            null
                        )

                        setOnClickListener(it.onClickListener)
                    }

                    dataLayout.addView(tv)

                }

                // Unlike the custom link above, this row leaves its styling and icon to
                // NavigationLinkView and only sets text, a listener and wrap-content size.
                ViewType.NAVIGATIONLINK -> {
                    val navLink = NavigationLinkView(context, null, 0).apply {
                        setText(it.label)
                        setOnClickListener(it.onClickListener)
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    }

                    dataLayout.addView(navLink)
                }
            }
        }
    }

    /**
     * The converted value is truncated, not rounded. For example, 10 dp at density 2.625 gives
     * 26.25, which becomes 26 px.
     */
    private fun Int.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()

}
