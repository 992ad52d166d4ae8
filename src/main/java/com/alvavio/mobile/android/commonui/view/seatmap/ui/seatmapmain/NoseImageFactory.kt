/*
 * Creates a new, blank ImageView on the stored context each time it is invoked, with nothing else
 * set on it.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import android.content.Context
import android.widget.ImageView

internal class NoseImageFactory(private val context: Context) : () -> ImageView {
    override fun invoke(): ImageView {
        return ImageView(context)
    }
}
