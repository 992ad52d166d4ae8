/*
 * Builds a platform AlertDialog with optional buttons and listeners and shows it at once.
 */
package com.alvavio.mobile.android.commonui.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

import com.alvavio.mobile.android.commonui.R

fun Context.showAlertDialog(
    title: String = "",
    dialogMessage: String = "",
    positiveButtonText: String = getString(R.string.common_ui_alert_dialog_positive_button),
    positiveButtonClickListener: DialogInterface.OnClickListener? = null,
    negativeButtonText: String = getString(R.string.common_ui_alert_dialog_negative_button),
    negativeButtonClickListener: DialogInterface.OnClickListener? = null,
    cancelOnTouchOutside: Boolean = true,
    onDismissListener: DialogInterface.OnDismissListener? = null,
    onCancelListener: DialogInterface.OnCancelListener? = null,
    neutralButtonText: String? = null,
    neutralButtonClickListener: DialogInterface.OnClickListener? = null
) {
    // Title and message are always set, so blank defaults still reach the builder.
    val dialog: AlertDialog = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(dialogMessage).apply {
            // Each button is added only when its click listener is given. A text without a
            // listener shows no button, so the default button texts appear only together with a
            // listener.
            if (positiveButtonClickListener != null) setPositiveButton(
                positiveButtonText,
                positiveButtonClickListener
            )
            if (neutralButtonClickListener != null) setNeutralButton(
                neutralButtonText,
                neutralButtonClickListener
            )
            if (negativeButtonClickListener != null) setNegativeButton(
                negativeButtonText,
                negativeButtonClickListener
            )
            // Set on the builder, so create copies them onto the dialog.
            if (onDismissListener != null) setOnDismissListener(onDismissListener)
            if (onCancelListener != null) setOnCancelListener(onCancelListener)
        }.create()
    // Applied after create because the builder has no touch-outside option; it takes effect before
    // show.
    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
    dialog.show()
}
