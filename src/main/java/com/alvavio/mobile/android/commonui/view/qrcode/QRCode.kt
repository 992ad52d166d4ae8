/*
 * Inflates the QR payment layout into this ConstraintLayout, keeps references to its child views,
 * and exposes flags whose setters show, hide, enable or disable groups of those children. bindData
 * copies the four texts of a QRCodeData into the title, body, alert and button and hides the
 * progress bar. The caller loads the QR image through qrCodeImage and wires the retry button
 * through tryAgainButton. Brightness changes reach the caller through the slider listener it
 * registers. The setters use the child fields, so they work only after init has looked those
 * children up.
 */
package com.alvavio.mobile.android.commonui.view.qrcode

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.slider.Slider
import com.alvavio.mobile.android.commonui.R

/**
 * QR code component that consists QR code and brightness slider
 *
 * ## States
 * - [isViewEnabled] — Pass `true` or `false` to show component with different styles - enabled or disabled. `true` by default
 *
 * ## Configure
 * -  QRCodeData entity:
 *   - `payQrTitle` - Pay with QR title
 *   - `payQrBody` - Holds QR code body text
 *   - `payQrAlertText` - Error details text
 *   - `payQrButton` - Try again button text
 *
 * ## Configure data from kotlin code
 * ```
 * qrCodeComponent.bindData(qrCodeData)
 * ```
 */
class QRCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Applies to the container and every child except alertView and tryAgainButton, so the error
     * message and retry button keep their own enabled state.
     */
    var isViewEnabled: Boolean = true
        set(value) {
            payQRTitle.isEnabled = value
            payQRBody.isEnabled = value
            qrCodeImage.isEnabled = value
            leftImage.isEnabled = value
            sliderView.isEnabled = value
            rightImage.isEnabled = value
            progressBar.isEnabled = value
            // Also sets the container's own enabled state, so isEnabled matches this flag after
            // each assignment.
            isEnabled = value
            field = value
        }

    /**
     * The slider and the two images beside it are always shown or hidden together; GONE removes
     * their layout space.
     */
    var showBrightnessSlider = true
        set(value) {
            if (value) {
                sliderView.visibility = VISIBLE
                leftImage.visibility = VISIBLE
                rightImage.visibility = VISIBLE
            } else {
                sliderView.visibility = GONE
                leftImage.visibility = GONE
                rightImage.visibility = GONE
            }
            field = value
        }

    /**
     * The alert text and the retry button appear and disappear as one unit.
     */
    var showError = false
        set(value) {
            if (value) {
                alertView.visibility = VISIBLE
                tryAgainButton.visibility = VISIBLE
            } else {
                alertView.visibility = GONE
                tryAgainButton.visibility = GONE
            }
            field = value
        }

    var showDivider = false
        set(value) {
            if (value) {
                // The divider is looked up by id on each assignment instead of being kept in a
                // field.
                findViewById<View>(R.id.common_ui_multilineRadioButton_divider).visibility = VISIBLE
            } else {
                findViewById<View>(R.id.common_ui_multilineRadioButton_divider).visibility = GONE
            }
            field = value
        }

    var hideQRCode = false
        set(value) {
            if (value) {
                // INVISIBLE keeps the image's space, so the surrounding layout does not shift when
                // the code is hidden.
                qrCodeImage.visibility = INVISIBLE
            } else {
                qrCodeImage.visibility = VISIBLE
            }
            field = value
        }

    var hideProgressBar = false
        set(value) {
            // Like the QR image, the progress bar keeps its space while hidden.
            if (value) {
                progressBar.visibility = INVISIBLE
            } else {
                progressBar.visibility = VISIBLE
            }
            field = value
        }

    private val payQRTitle: AppCompatTextView
    private val payQRBody: AppCompatTextView
    private val leftImage: AppCompatImageView
    private val rightImage: AppCompatImageView
    private val progressBar: ProgressBar
    /**
     * Public so callers can set the QR drawable; nothing in this class puts an image into it.
     */
    val qrCodeImage: AppCompatImageView
    private val sliderView: Slider
    private val alertView: AppCompatTextView
    /**
     * Public so callers can attach the retry click handler; this class sets no listener on it.
     */
    val tryAgainButton: Button

    init {
        inflate(context, R.layout.common_ui_qr_code, this)
        payQRTitle = findViewById(R.id.common_ui_pay_with_qr_title)
        payQRBody = findViewById(R.id.common_ui_pay_with_qr_body)
        qrCodeImage = findViewById(R.id.common_ui_qr_code)
        leftImage = findViewById(R.id.common_ui_left_imageview)
        sliderView = findViewById(R.id.common_ui_qr_code_slider)
        rightImage = findViewById(R.id.common_ui_right_imageview)
        progressBar = findViewById(R.id.common_ui_qr_progress_bar)
        alertView = findViewById(R.id.common_ui_qr_code_alert_view)
        tryAgainButton = findViewById(R.id.common_ui_qr_slider_try_again)
        // Runs after every child is assigned, so the setter can reach them; it copies the enabled
        // state given at construction.
        isViewEnabled = isEnabled
    }

    /**
     * Adds a listener that is notified when the slider value changes.
     *
     * @param listener pass `OnChangeListener`
     */
    fun setBrightnessListener(listener: Slider.OnChangeListener) {
        // Adds rather than replaces, so two calls register two listeners that both receive each
        // change.
        sliderView.addOnChangeListener(listener)
    }

    /**
     * Bind the [qrCodeData]
     */
    fun bindData(qrCodeData: QRCodeData) {
        tryAgainButton.text = qrCodeData.payQrButton
        alertView.text = qrCodeData.payQrAlertText
        payQRTitle.text = qrCodeData.payQrTitle
        payQRBody.text = qrCodeData.payQrBody
        // Uses GONE, not INVISIBLE, and leaves hideProgressBar unchanged, so that flag can still
        // read false here.
        progressBar.visibility = View.GONE
    }
}
