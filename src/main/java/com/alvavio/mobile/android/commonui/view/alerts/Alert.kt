/*
 * Alert is a ConstraintLayout that inflates its own alert layout and shows one AlertData through
 * setData: title row, message and sub-title, a link line, a list of inflated cells, a count badge,
 * and icons, tints and background picked by alertType. setData works in a fixed order, and later
 * steps override earlier ones: the per-type styling can re-show the title row, the content switch
 * hides the title icon for restriction views, and the restriction setup replaces the type
 * background. The view keeps two pieces of state. The expanded flag is set from the data and
 * flipped by title clicks. The tag is set to uniqueIdentification last and is passed to
 * onStateChangeListener and to the footer binder. Expanding and collapsing change the message
 * area's height in steps and update the title row's accessibility description.
 */
package com.alvavio.mobile.android.commonui.view.alerts

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.inappbrowser.InAppBrowserLinkMovementMethod
import com.alvavio.mobile.android.commonui.utils.HtmlImageGetter
import com.alvavio.mobile.android.commonui.utils.alertExpanded
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView

@Suppress("UNUSED_PARAMETER")
class Alert @JvmOverloads constructor(context: Context,
                                      attrs: AttributeSet? = null,
                                      defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // the layout has to be inflated before the views below are looked up
    init {
        // Kotlin runs init blocks and property initializers in source order, so this block must
        // stay above the findViewById properties; otherwise those lookups return null and the
        // non-null properties throw.
        inflate(context, R.layout.common_ui_view_alert, this)


    }

    /**
     * Tracks whether clAlertMessage is open. It is seeded from alertExpanded() on each setData and
     * flipped after every title click, so the click handler uses it to choose between expand and
     * collapse.
     */
    private var expanded = false
    /**
     * Receives true on expand or false on collapse, plus the current tag (the uniqueIdentification
     * from setData). Only title clicks fire it; setting the initial state in setData does not.
     */
    var onStateChangeListener: ((Boolean, Any?) -> Unit)? = null

    private val clAlertTitle: ConstraintLayout = findViewById(R.id.clAlertTitle)
    private val clAlertMessage: ConstraintLayout = findViewById(R.id.clAlertMessage)
    private val bulletinAlertMessage: ConstraintLayout = findViewById(R.id.BulletinAlertMessage)
    private val imageViewAlert: ImageView = findViewById(R.id.imageViewAlert)
    private val textViewAlertCounter: TextView = findViewById(R.id.textViewAlertCounter)
    /**
     * This is the only lookup typed nullable, so every use goes through ?. and a layout without
     * this id does not crash.
     */
    private val textViewAlertTitle: TextView? = findViewById(R.id.textViewAlertTitle)
    private val imageViewDropDown: ImageView = findViewById(R.id.imageViewDropDown)
    private val imageViewClose: ImageView = findViewById(R.id.imageViewClose)
    private val imageViewMessageAlert: ImageView = findViewById(R.id.imageViewMessageAlert)
    private val textViewAlertMessage: TextView = findViewById(R.id.textViewAlertMessage)
    private val textViewAlertSubTitle: TextView = findViewById(R.id.textViewAlertSubTitle)
    private val textViewSeeNearbyAirport: TextView = findViewById(R.id.textViewSeeNearbyAirport)
    private val textViewBulletinGranted: TextView = findViewById(R.id.textViewBulletinGranted)
    private val textViewBulletinForbiden: TextView = findViewById(R.id.textViewBulletinForbiden)
    private val textViewGranted: TextView = findViewById(R.id.textGranted)
    private val textViewForbiden: TextView = findViewById(R.id.textViewForbiden)
    private val textviewNote: TextView = findViewById(R.id.textViewNote)
    /**
     * Wraps the bottom FrameLayout; setFooter hands the footer layout and binder to it.
     */
    private val footerViewHolder = AlertFooterViewHolder(findViewById<FrameLayout>(R.id.common_ui_alert_bottomViewGroup))
    private val textViewAlertMessageContainer: LinearLayout = findViewById(R.id.textViewAlertMessageContainer)


    /**
     * These strings are matched against alertType in setData. Any other value gets no branch, so
     * background, icons and tints stay as the layout or an earlier bind left them.
     */
    companion object {
        const val PENDINGAPPROVAL = "PendingApproval"
        const val SUCCESS = "Success"
        const val CAUTION = "Caution"
        const val WARNING = "Warning"
        const val INFORMATRIONAL = "Informational"
        const val ALERT_ECONOMY="Alert_Economy"

    }


    /**
     * Binds every part of the view from alertData. alertCellAction receives the tapped cell when a
     * cell's link is clicked. Keep the step order: the when block, switchBetweenContentView and
     * setUpRestrictionView each override visibility or background set earlier.
     */
    @SuppressLint("SetTextI18n")
    fun setData(alertData: AlertData,
                alertCellAction: (AlertCell) -> Unit = {}) {
        textViewAlertTitle?.text = alertData.title
        // Only visibility is set here; the message text itself is written later by setAlertText.
        textViewAlertMessage.isVisible = alertData.messsage.isNotBlank()
        textViewAlertSubTitle.isVisible = alertData.subTitle.isNotBlank()
        // With linkTextFromHtml the link is parsed as HTML. A null link becomes the text "null" in
        // the template, but the next line hides the view whenever the link is null or blank.
        textViewSeeNearbyAirport.text = if (alertData.linkTextFromHtml) {
            HtmlCompat.fromHtml("${alertData.link}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else alertData.link
        textViewSeeNearbyAirport.isVisible = !alertData.link.isNullOrBlank()
        if (alertData.linkTextFromHtml) {
            // LinkMovementMethod makes anchors in the parsed link clickable. It is only set in the
            // HTML case and is not cleared otherwise.
            textViewSeeNearbyAirport.movementMethod = LinkMovementMethod.getInstance()
        }
        if (alertData.enableExternalLinkIcon) {
            // Puts the external-link icon at the end. The description joins the link and the
            // accessibility string with no separator.
            textViewSeeNearbyAirport.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.common_ui_ic_external_link_icon, 0)
            val contentDescription = context.getString(R.string.common_ui_accessibility_external_link_content_description)
            textViewSeeNearbyAirport.contentDescription =
                    "${alertData.link}$contentDescription"
        }
        // The icon appears in just one place. A headline shows the title row and hides the
        // message-row icon; otherwise the title row is hidden and the message icon shows.
        clAlertTitle.isVisible = if (alertData.headline) {
            imageViewMessageAlert.isGone = true
            true
        } else {
            imageViewMessageAlert.isVisible = true
            false
        }
        // An empty list hides the cell container. Otherwise buildMessageList rebuilds the cells
        // from scratch.
        if (alertData.messageList.isEmpty()) {
            textViewAlertMessageContainer.isGone = true
        } else {
            textViewAlertMessageContainer.isVisible = true
            buildMessageList(alertData.messageList, alertCellAction, alertData.isHTML)
        }
        // These three steps must run before setupClickListener, because they seed the chevron, the
        // close button and the expanded flag that the click handler toggles.
        setUpImageViewDropDown(alertData)
        setUpImageViewClose(alertData)
        setInitialAlertExpansionState(alertData)
        textviewNote.isVisible = alertData.textnote.isNotBlank()


        when (alertData.alertType) {
            CAUTION -> {
                // use alert background
                background = ContextCompat.getDrawable(context, R.drawable.common_ui_alert_background_caution)
                setdrawableForView(imageViewAlert, imageViewMessageAlert, R.drawable.common_ui_ic_alert)
                // setColorFilter tints the icon drawable with a solid colour, so one icon resource
                // serves every alert type.
                imageViewAlert.setColorFilter(getColor(R.color.common_ui_alvavio_spirit_gold))
                imageViewMessageAlert.setColorFilter(getColor(R.color.common_ui_alvavio_spirit_gold))
                setAlertText(alertData)

                // Replaces the title icon with a gold count badge when there are cells.
                showAlertCounter(
                        alertData.messageList,
                        R.color.common_ui_alvavio_spirit_gold
                )
            }
            WARNING -> {
                // use alert background
                background = ContextCompat.getDrawable(context, R.drawable.common_ui_alert_background_warning)
                imageViewAlert.setImageResource(R.drawable.common_ui_ic_alert)
                imageViewMessageAlert.setImageResource(R.drawable.common_ui_ic_alert)
                imageViewAlert.setColorFilter(getColor(R.color.common_ui_alvavio_alert_red))
                imageViewMessageAlert.setColorFilter(getColor(R.color.common_ui_alvavio_alert_red))
                setAlertText(alertData)

                showAlertCounter(alertData.messageList, R.color.common_ui_alvavio_alert_red)
            }
            INFORMATRIONAL -> {
                // use info background
                background = ContextCompat.getDrawable(context, R.drawable.common_ui_alert_background_info)
                setdrawableForView(imageViewAlert, imageViewMessageAlert, R.drawable.common_ui_ic_alert_info)

                imageViewAlert.setColorFilter(getColor(R.color.common_ui_alvavio_royal_blue))
                imageViewMessageAlert.setColorFilter(getColor(R.color.common_ui_alvavio_royal_blue))
                setAlertText(alertData)

                showAlertCounter(alertData.messageList, R.color.common_ui_alvavio_royal_blue)
            }
            // singleLine takes precedence over checkMark; for example, both true gives the info
            // icon. This branch does not call showAlertCounter.
            SUCCESS -> {
                // use success background
                background = ContextCompat.getDrawable(context, R.drawable.common_ui_alert_background_success)
                // use success alert icon
                if (alertData.singleLine) {
                    setdrawableForView(imageViewAlert, imageViewMessageAlert, R.drawable.common_ui_ic_alert_info)
                } else if (alertData.checkMark) {
                    setdrawableForView(imageViewAlert, imageViewMessageAlert, R.drawable.common_ui_ic_global_icons_alert_circle_check)
                } else {
                    setdrawableForView(imageViewAlert, imageViewMessageAlert, R.drawable.common_ui_ic_alert)
                }
                // use success green color
                imageViewAlert.setColorFilter(getColor(R.color.common_ui_alvavio_green))
                imageViewMessageAlert.setColorFilter(getColor(R.color.common_ui_alvavio_green))
                setAlertText(alertData)

            }
            PENDINGAPPROVAL -> {
                // use alert background
                background = ContextCompat.getDrawable(context, R.drawable.common_ui_alert_background_caution)
                // use alert icon
                setdrawableForView(imageViewAlert, imageViewMessageAlert, R.drawable.common_ui_ic_global_icons_alert_circle_status)

                // The title icon is tinted with the transparent-dim colour, while the message icon
                // gets spirit gold.
                imageViewAlert.setColorFilter(getColor(R.color.common_ui_transparent_dim))
                imageViewMessageAlert.setColorFilter(getColor(R.color.common_ui_alvavio_spirit_gold))
                setAlertText(alertData)

                showAlertCounter(alertData.messageList, R.color.common_ui_alvavio_spirit_gold)
            }

            // isInvisible rather than isGone keeps both icons' space, so the text stays where it
            // would be if the icons were shown.
            ALERT_ECONOMY -> {
                // alert with basic economy border
                background = ContextCompat.getDrawable(context, R.drawable.common_ui_alert_background_basic_economy)
                imageViewAlert.isInvisible = true
                imageViewMessageAlert.isInvisible = true
                setAlertText(alertData)
            }
        }


        // Runs after the when block so that, for restriction views, hiding imageViewAlert wins
        // over the badge and icon choices made above.
        switchBetweenContentView(alertData)
        setUpRestrictionView(alertData)
        // Without enableExpand no listener is attached here, so title clicks do not toggle the
        // message area.
        if (alertData.enableExpand) {
            setupClickListener(alertData)

        }
        // The tag is set last; the footer binder and onStateChangeListener read it.
        tag = alertData.uniqueIdentification
    }


    /**
     * Clears the container first so that a repeated setData does not stack old cells. Cells whose
     * title and body are both empty are skipped, so the badge count can exceed the rows shown: 3
     * cells with one empty gives a badge of "3" but two rows.
     */
    private fun buildMessageList(messageList: List<AlertCell>, alertClickListener: (AlertCell) -> Unit, isHtml: Boolean) {
        var cellView: View?
        textViewAlertMessageContainer.removeAllViews()
        messageList.forEach { cell ->

            if (cell.title.isNotEmpty() || cell.body.isNotEmpty()) {
                // Inflated with no parent, so the cell is detached until the addView below.
                cellView = inflate(context, R.layout.common_ui_alert_cell, null)
                cellView?.let {


                    it.findViewById<TextView>(R.id.textViewAlertCellTitle).apply {
                        bindOrHideWhenNull(cell.title)
                    }

                    it.findViewById<TextView?>(R.id.textViewAlertCellMessage)?.apply {
                        // An empty body hides the view, but in the HTML branch its text is still
                        // set from the empty string.
                        if (cell.body.isEmpty()) isGone = true

                        if (isHtml) {
                            // HTML bodies are parsed with an image getter bound to this TextView,
                            // and taps on their links go through InAppBrowserLinkMovementMethod.
                            text = HtmlCompat.fromHtml(cell.body, HtmlCompat.FROM_HTML_MODE_LEGACY, HtmlImageGetter(this, 30), null)
                            movementMethod = InAppBrowserLinkMovementMethod(context)
                        } else {
                            bindOrHideWhenNull(cell.body)
                        }

                    }

                    // The whole cell is passed to alertClickListener, so the caller can tell which
                    // cell's link was tapped.
                    it.findViewById<NavigationLinkView?>(R.id.linkAlertCell)?.let { link ->
                        link.bindOrHideWhenNull(cell.link)
                        link.setOnClickListener {
                            alertClickListener(cell)
                        }
                    }

                    textViewAlertMessageContainer.addView(cellView)
                }
            }
        }
    }

    /**
     * With at least one cell, the alert icon is swapped for a tinted count badge. For example, 3
     * cells show "3". With an empty list the badge is hidden and the icon shows.
     */
    private fun showAlertCounter(messageList: List<AlertCell>, counterColor: Int) {
        if (messageList.isNotEmpty()) {
            imageViewAlert.isGone = true
            textViewAlertCounter.apply {
                isVisible = true
                text = messageList.size.toString()
                // SRC_ATOP keeps the badge drawable's shape and alpha but replaces its colour with
                // counterColor.
                background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, counterColor), PorterDuff.Mode.SRC_ATOP)
            }
        } else {
            textViewAlertCounter.isGone = true
            imageViewAlert.isVisible = true
        }
    }


    /**
     * Passes the tag as it is at call time. Call this after setData so the binder receives that
     * alert's uniqueIdentification.
     */
    fun setFooter(
            @LayoutRes footerLayoutId: Int,
            footerViewBinder: (View, Any?) -> Unit
    ) {
        footerViewHolder.bindView(footerLayoutId, footerViewBinder, tag)
    }

    private fun setUpImageViewDropDown(alertData: AlertData) {
        // The chevron shows only when both imageViewDropDown and enableExpand are true. It points
        // up when the alert starts expanded and down otherwise.
        imageViewDropDown.isVisible = alertData.imageViewDropDown && alertData.enableExpand
        if (imageViewDropDown.isVisible) {
            if (alertData.alertExpanded()) {
                imageViewDropDown.setImageResource(R.drawable.common_ui_ic_chevron_up)
            } else {
                imageViewDropDown.setImageResource(R.drawable.common_ui_ic_chevron_down)
            }
        }
    }

    private fun setUpImageViewClose(alertData: AlertData) {
        // The close button is shown and wired only when dismissAction is non-null; nothing here
        // hides it for a null action.
        alertData.dismissAction?.let { dismissAction ->
            imageViewClose.isVisible = true
            imageViewClose.setOnClickListener {
                dismissAction()
            }
        }
    }

    /**
     * Applies the starting state without animation: expand just makes the area visible and
     * collapse sets it gone. Both update the title description.
     */
    private fun setInitialAlertExpansionState(alertData: AlertData) {
        expanded = alertData.alertExpanded()
        if (expanded) {
            expand(clAlertMessage, alertData)
        } else {
            collapse(clAlertMessage, alertData)
        }
    }


    private fun switchBetweenContentView(alertData: AlertData) {
        // A restriction view swaps the message area for the bulletin area and hides the title
        // icon. Otherwise the message area's visibility follows alertExpanded(), matching
        // setInitialAlertExpansionState.
        if (alertData.restrctionView) {
            bulletinAlertMessage.isVisible = true
            clAlertMessage.isVisible = false
            imageViewAlert.isVisible = false
        } else {
            bulletinAlertMessage.isVisible = false
            clAlertMessage.isVisible = alertData.alertExpanded()
        }
    }

    private fun setUpRestrictionView(alertData: AlertData) {
        if (alertData.restrctionView) {
            // Overrides whatever background the alertType branch set.
            background = ContextCompat.getDrawable(context, R.drawable.common_ui_alert_background_basic_economy)

            textViewBulletinGranted.text = HtmlCompat.fromHtml(alertData.granted_text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            textViewBulletinGranted.movementMethod = LinkMovementMethod.getInstance()
            textViewBulletinForbiden.text = HtmlCompat.fromHtml(alertData.forbiden_text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            textViewBulletinForbiden.movementMethod = LinkMovementMethod.getInstance()
            textViewGranted.text = alertData.granted_title
            textViewForbiden.text = alertData.forbiden_title

            // The forbidden text and its title holder are hidden when null or empty; the granted
            // text and title have no such check.
            if (alertData.forbiden_text.isNullOrEmpty()) {
                textViewBulletinForbiden.isGone = true
            }

            if (alertData.forbiden_title.isNullOrEmpty()) {
                findViewById<ConstraintLayout>(R.id.common_ui_alert_forbiden_title_holder).isGone = true
            }
            // The note is parsed as HTML with clickable links. Its visibility was already set in
            // setData from textnote.isNotBlank().
            textviewNote.text = HtmlCompat.fromHtml(alertData.textnote.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            textviewNote.movementMethod = LinkMovementMethod.getInstance()

        }
    }

    private fun setAlertText(alertData: AlertData) {
        // showTitle forces the title row and text visible, and hides the message icon, even when
        // headline hid them earlier in setData.
        if (alertData.showTitle) {
            imageViewMessageAlert.isGone = true
            clAlertTitle.isVisible = true
            textViewAlertTitle?.let {
                it.isVisible = true
                it.text = alertData.title
            }
        }

        // fromHtml is always evaluated, but takeIf keeps it only when isHTML; otherwise the raw
        // sub-title string is used.
        textViewAlertSubTitle.text = HtmlCompat.fromHtml(alertData.subTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .takeIf { alertData.isHTML } ?: alertData.subTitle

        textViewAlertMessage.text = HtmlCompat.fromHtml(
                alertData.messsage.toString(),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                HtmlImageGetter(textViewAlertMessage, 30),
                null
        ).takeIf { alertData.isHTML } ?: alertData.messsage.toString()

       // Only HTML messages get the in-app link movement method, so a plain message keeps whatever
       // method the view already had.
       if (alertData.isHTML) textViewAlertMessage.movementMethod = InAppBrowserLinkMovementMethod(context)

    }

    /**
     * setData with isHTML sets the movement method again, so call this after setData for the
     * custom one to stay.
     */
    fun setCustomLinkMovementMethod(linkMovementMethod: LinkMovementMethod) {
        textViewAlertMessage.movementMethod = linkMovementMethod
    }

    private fun getColor(color: Int) = ContextCompat.getColor(context, color)

    private fun setdrawableForView(
            view1: ImageView,
            view2: ImageView,
            drawableId: Int
    ) {
        view1.setImageResource(drawableId)
        view2.setImageResource(drawableId)
    }

    /**
     * Each call replaces the title row's click listener. The new listener captures this alertData,
     * which feeds the content descriptions built on each toggle.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListener(alertData: AlertData) {
        clAlertTitle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!expanded) {
                    expand(clAlertMessage, alertData, true)
                    imageViewDropDown.setImageResource(R.drawable.common_ui_ic_chevron_up)
                    onStateChangeListener?.invoke(true, tag)
                } else {
                    collapse(clAlertMessage, alertData, true)
                    imageViewDropDown.setImageResource(R.drawable.common_ui_ic_chevron_down)
                    onStateChangeListener?.invoke(false, tag)
                }
                // The flag flips after the animation starts, so the next click takes the opposite
                // branch.
                expanded = !expanded
            }

        })
    }


    fun setSeeNearbyAirportCallback(airportlisterner: View.OnClickListener) {
        textViewSeeNearbyAirport.setOnClickListener(airportlisterner)
    }

    fun enableSeeNearbyAirportLink(value: Boolean) {
        textViewSeeNearbyAirport.isEnabled = value
    }

    /**
     * The title description is updated before the view is shown, so accessibility reports the new
     * state. Without doAnimation the area just becomes visible at its normal height.
     */
    private fun expand(v: View, alertData: AlertData, doAnimation: Boolean = false) {
        clAlertTitle.contentDescription = getTitleContentDescription(alertData, v.resources, true)
        v.isVisible = true
        if (doAnimation) {
            // Measures the view's full height against the parent width as the animation target. At
            // the last frame the height goes back to WRAP_CONTENT, so content that changes later is
            // still measured.
            v.measure(
                    View.MeasureSpec.makeMeasureSpec((v.parent as View).width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val targetHeight = v.measuredHeight
            // The animation starts from a 1-pixel height and grows to targetHeight.
            v.layoutParams.height = 1
            val a = (object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    v.layoutParams.height =
                            if (interpolatedTime == 1f)
                                LayoutParams.WRAP_CONTENT
                            else
                                (targetHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }


                override fun willChangeBounds(): Boolean {
                    return true
                }
            })
            // One millisecond per dp of height: 300 px at density 2.0 is 150 dp, which gives a 150
            // ms animation.
            a.duration = (targetHeight / v.context.resources.displayMetrics.density).toInt().toLong()
            v.startAnimation(a)
        }
    }

    /**
     * Without doAnimation the area is hidden at once. With it, the height shrinks from its current
     * laid-out value.
     */
    private fun collapse(v: View, alertData: AlertData, doAnimation: Boolean = false) {
        clAlertTitle.contentDescription = getTitleContentDescription(alertData, v.resources, false)
        if (!doAnimation) {
            v.isGone = true
        } else {
            val initialHeight = v.height
            val a = (object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    // On the last frame the view is set gone and WRAP_CONTENT is restored, so a
                    // later expand measures the content again instead of keeping a partial height.
                    if (interpolatedTime == 1f) {
                        v.isGone = true
                        v.layoutParams.height = LayoutParams.WRAP_CONTENT
                    } else {
                        // The height shrinks linearly: with an initial height of 200 px,
                        // interpolatedTime 0.25 gives 200 - 50 = 150 px.
                        v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime)
                                .toInt()
                        v.requestLayout()
                    }
                }


                override fun willChangeBounds(): Boolean = true
            })
            // Same one-millisecond-per-dp rule as expand. The Int-by-Float division yields a
            // Float, and toLong drops the fraction.
            a.duration = (initialHeight / v.context.resources.displayMetrics.density).toLong()
            v.startAnimation(a)
        }
    }

    /**
     * Separate from setData. The description is the alert type followed directly by the message,
     * with a null type treated as empty. Focus is requested and a focus event sent so
     * accessibility services announce the message.
     */
    fun addAccessibilityForMsgView(alertData: AlertData) {

        textViewAlertMessage.contentDescription = (alertData.alertType ?: "") + alertData.messsage

        textViewAlertMessage.isFocusable = true
        textViewAlertMessage.isFocusableInTouchMode = true
        textViewAlertMessage.requestFocus()
        textViewAlertMessage.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)


    }

    /**
     * A non-headline alert gets an empty description. A headline that is not expandable gets title
     * and sub-title. An expandable one also gets the expanded or collapsed state string. A null
     * title becomes "".
     */
    @VisibleForTesting
    internal fun getTitleContentDescription(alertData: AlertData, resources: Resources, isExpanded: Boolean): String {
        val titleContentDescription:String
        if (!alertData.headline){
            titleContentDescription= ""
        }else {

        if (!alertData.enableExpand) {

            titleContentDescription = resources.getString(
                    R.string.common_ui_alert_title_cd_format,
                    alertData.title ?: "",
                    alertData.subTitle
            )
        } else {
            val expansionState = resources.getString(
                    if (isExpanded) {
                        R.string.common_ui_alert_title_state_expand
                    } else R.string.common_ui_alert_title_state_collapse
            )


            titleContentDescription = resources.getString(
                    R.string.common_ui_alert_title_expandable_cd_format,
                    alertData.title ?: "",
                    alertData.subTitle,
                    expansionState
            )
        }
    }
        return titleContentDescription
    }

}
