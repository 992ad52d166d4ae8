/*
 * A single shared dialog click listener whose handler ignores both the dialog and the button that
 * was pressed.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import android.content.DialogInterface

internal object PopupClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
