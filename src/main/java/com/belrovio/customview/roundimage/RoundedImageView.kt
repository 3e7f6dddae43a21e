/*
 * Clips the image to a rounded rectangle that is rebuilt from the current size on every draw.
 */
package com.belrovio.customview.roundimage

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose content is clipped to a rounded rectangle (8 dp corners).
 */
class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val cornerRadius = 8 * resources.displayMetrics.density

    private val clipPath = Path()

    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        // The path is rebuilt each pass so the rounding follows size changes.
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
        // save and restore keep the clip from affecting later drawing on the shared canvas. The
        // clip is set before super.onDraw so the image itself is cut.
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
