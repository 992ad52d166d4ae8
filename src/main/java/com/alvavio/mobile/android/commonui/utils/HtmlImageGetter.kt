/*
 * Supplies drawables for images in HTML that is rendered through Html.ImageGetter. Each call
 * returns a placeholder at once, and Glide fills it later. Glide loads a bundled drawable when the
 * source URL is a key of the asset map and the remote URL otherwise. Every image is requested at a
 * square of the configured dimension and tinted with the configured colour. When it arrives, the
 * placeholder resizes itself and invalidates the host view so the text redraws with it.
 */
package com.alvavio.mobile.android.commonui.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.alvavio.mobile.android.commonui.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

const val EXTERNAL_LINK_ICON_URL =
    "https://mobile.example/DataServices/images/external_link.png"

private val DEFAULT_URL_TO_ASSET_MAP =
    mapOf(EXTERNAL_LINK_ICON_URL to R.drawable.common_ui_ic_external_link_icon)

internal class HtmlImageGetter(
    private val view: View,
    resizeAspectRatio: Int = 20,
    private val assetMap: Map<String, Int> = DEFAULT_URL_TO_ASSET_MAP,
    private val assetHeightRes: Int = R.dimen.common_ui_text_medium,
    private val assetColor: Int = R.color.common_ui_alvavio_steel_blue
) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        // The placeholder is both the returned drawable and the Glide target, so the image lands
        // in the object the text already holds.
        val draw = DrawablePlaceholder()
        val context = view.context
        val imageHeight: Int =
            context.resources.getDimension(assetHeightRes).toInt()

        // The let yields the Glide target when a bundled asset exists, so the block below runs
        // only for sources with no asset mapping.
        if (getAsset(source)?.let { asset ->
                Glide.with(context)
                    .asBitmap()
                    .load(asset)
                    .apply(RequestOptions().override(imageHeight, imageHeight))
                    .into(draw)
            } == null
        ) {
            // The remote load starts in a coroutine on the main thread (Glide.into needs it) that
            // is not tied to the view's lifecycle.
            @OptIn(DelicateCoroutinesApi::class)
            GlobalScope.launch(Dispatchers.Main) {
                Glide.with(context)
                    .asBitmap()
                    .load(source)
                    .apply(RequestOptions().override(imageHeight, imageHeight))
                    .into(draw)
            }
        }
        return draw
    }

    // Returns a resource id only for an exact key match; any other source, including a URL with
    // different letter case, yields null.
    private fun getAsset(source: String): Int? =
        if (assetMap.containsKey(source)) assetMap[source] else null

    // Starts as a 1x1 bitmap drawable with no real content. Because draw is overridden, nothing
    // shows until a Glide callback supplies an inner drawable.
    inner class DrawablePlaceholder(
    ) : BitmapDrawable(view.resources, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)),
        Target<Bitmap> {
        /**
         * Each assigned drawable is tinted with assetColor, whether it is a bundled icon or a
         * remote bitmap. The inner drawable and this outer drawable both take the inner one's
         * intrinsic size, and the host view is invalidated so it picks up the new bounds.
         * Assigning null only clears the field.
         */
        private var drawable: Drawable? = null
            set(value) {
                val color = assetColor
                value?.setTint(ContextCompat.getColor(view.context, color))
                field = value
                if (value != null) {
                    val w = value.intrinsicWidth
                    val h = value.intrinsicHeight
                    value.setBounds(0, 0, w, h)
                    setBounds(0, 0, w, h)
                    view.invalidate()
                }
            }

        override fun onLoadStarted(placeholderDrawable: Drawable?) {
            placeholderDrawable?.let { drawable = it }
        }

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // A failed load shows Glide's error drawable if one is given; otherwise the last
            // drawable stays.
            errorDrawable?.let { drawable = it }
        }

        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            // The bitmap is wrapped with the view's resources so that its density matches the
            // screen before tinting and sizing.
            drawable = bitmap.toDrawable(view.resources)
        }

        override fun getSize(sizeReadyCallback: SizeReadyCallback) {
            sizeReadyCallback.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        }

        override fun onLoadCleared(placeholderDrawable: Drawable?) {
            placeholderDrawable?.let { drawable = it }
        }

        override fun getRequest(): Request? = null
        override fun onDestroy() {}
        override fun onStart() {}
        override fun onStop() {}
        override fun removeCallback(cb: SizeReadyCallback) {}
        override fun setRequest(request: Request?) {}
    }

}
