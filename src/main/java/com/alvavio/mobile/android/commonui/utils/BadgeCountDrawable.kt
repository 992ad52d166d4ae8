/*
 * Draws a count badge, a filled circle with centred white text, over the top-right part of its
 * bounds. setCount stores the text and a visibility flag and then invalidates. draw reads both, so
 * nothing appears until a non-empty or non-zero count is set. The paints are built once from
 * resources in the constructor and reused on every draw.
 */
package com.alvavio.mobile.android.commonui.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.alvavio.mobile.android.commonui.R

class BadgeCountDrawable(context: Context) : Drawable() {

    private val mBadgePaint: Paint
    private val mTextPaint: Paint
    private var mCount = ""
    /**
     * Stays false until setCount gets a non-empty string or a non-zero number; draw returns at
     * once while it is false.
     */
    private var mWillDraw = false
    /**
     * Reused by draw to measure the text, so no Rect is allocated on each frame.
     */
    private val mTxtRect = Rect()

    init {
        // Resolved in pixels and used as the text size below, not as the circle's radius.
        val radius =
            context.resources.getDimension(R.dimen.common_ui_text_smaller)
        // Circle
        mBadgePaint = Paint()
        mBadgePaint.color = ContextCompat.getColor(context.applicationContext, R.color.common_ui_alvavio_main_action_color)
        mBadgePaint.isAntiAlias = true
        mBadgePaint.style = Paint.Style.FILL
        // Text
        mTextPaint = Paint()
        mTextPaint.color = Color.WHITE
        mTextPaint.typeface = Typeface.DEFAULT
        mTextPaint.textSize = radius
        mTextPaint.isAntiAlias = true
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        if (!mWillDraw) {
            return
        }

        val bounds = bounds
        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top

        // Position the badge in the top-right quadrant of the icon.
        val radius = Math.max(width, height) / 4
        // Integer maths on 96x96 bounds gives radius 96/4 = 24, centerX 96 - 8 = 88 and centerY 24
        // - 5 = 19. Offsets are measured from 0, not from bounds.left or bounds.top.
        val centerX = width - radius / 3
        val centerY = radius - 5
        // Counts of three or more characters get a circle one pixel wider: with radius 24 that is
        // 30.5 instead of 29.5.
        if (mCount.length <= 2) {
            // Draw badge circle.
            canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), (radius + 5.5).toFloat(), mBadgePaint)
        } else {
            // The Int and Double arguments resolve to the private Canvas extension at the end of
            // the file, which converts them to floats.
            canvas.drawCircle(centerX, centerY, radius + 6.5, mBadgePaint)
        }
        // Draw badge count text inside the circle.
        mTextPaint.getTextBounds(mCount, 0, mCount.length, mTxtRect)
        val textHeight = (mTxtRect.bottom - mTxtRect.top).toFloat()
        // Moving the baseline down by half the measured text height centres the glyphs vertically
        // on the circle's centre.
        val textY = centerY + textHeight / 2f
        canvas.drawText(mCount, centerX.toFloat(), textY, mTextPaint)
    }

    fun setCount(count: String = "") {
        mCount = count
        // An empty string hides the badge; any other text, including "0", shows it.
        mWillDraw = count.isNotEmpty()
        invalidateSelf()
    }

    fun setCount(count: Int = 0) {
        mCount = count.toString()
        // Zero hides the badge; negative numbers are shown as text.
        mWillDraw = count != 0
        invalidateSelf()
    }

    /**
     * Alpha and colour filters are ignored, so the paints keep their fixed colours.
     */
    override fun setAlpha(alpha: Int) {
        //Nothing to do
    }

    override fun setColorFilter(cf: ColorFilter?) {
        //Nothing to do
    }

    override fun getOpacity(): Int = PixelFormat.UNKNOWN

}

private fun Canvas.drawCircle(
    centerX: Int,
    centerY: Int,
    radius: Double,
    mBadgePaint: Paint
) {
    drawCircle(centerX.toFloat(), centerY.toFloat(), radius.toFloat(), mBadgePaint)
}
