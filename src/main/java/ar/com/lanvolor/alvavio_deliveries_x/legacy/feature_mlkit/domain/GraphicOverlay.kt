package ar.com.lanvolor.alvavio_deliveries_x.legacy.feature_mlkit.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Shows the photo being read and, over it, a box with its text for each line recognized. Boxes
 * come in the photo's pixels and are scaled with it to fit the view.
 */
class GraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var image: Bitmap? = null
    private var imageWidth = 0
    private var imageHeight = 0
    private val boxes = mutableListOf<Pair<Rect, String>>()

    private val boxPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 4f
    }
    private val textPaint = Paint().apply {
        color = Color.RED
        textSize = 36f
    }

    fun setImage(bitmap: Bitmap?, width: Int, height: Int) {
        image = bitmap
        imageWidth = width
        imageHeight = height
        boxes.clear()
        postInvalidate()
    }

    fun add(box: Rect, text: String) {
        boxes.add(Pair(box, text))
        postInvalidate()
    }

    fun clear() {
        boxes.clear()
        postInvalidate()
    }

    fun getTexts(): List<String> = boxes.map { it.second }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageWidth <= 0 || imageHeight <= 0) return
        val scale = minOf(width.toFloat() / imageWidth, height.toFloat() / imageHeight)
        val left = (width - imageWidth * scale) / 2
        val top = (height - imageHeight * scale) / 2
        image?.let { canvas.drawBitmap(it, null, RectF(left, top, left + imageWidth * scale, top + imageHeight * scale), null) }
        for ((box, text) in boxes) {
            val r = RectF(left + box.left * scale, top + box.top * scale, left + box.right * scale, top + box.bottom * scale)
            canvas.drawRect(r, boxPaint)
            canvas.drawText(text, r.left, r.bottom - 4f, textPaint)
        }
    }
}
