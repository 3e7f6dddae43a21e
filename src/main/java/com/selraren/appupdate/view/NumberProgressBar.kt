/*
 * Draws a 2 dp bar split by a percentage label. onDraw recomputes every position from max,
 * progress and the label's measured width, so setters only store a value and call invalidate().
 * The label uses the reached color, and the bar track is shortened to leave room for the label
 * plus a 3 dp gap on each side.
 */
package com.selraren.appupdate.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Horizontal progress bar with the percentage drawn at the end of the reached part: the reached
 * bar on the left, the "NN%" text, then the unreached bar up to the right edge.
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barHeight = 2 * density
    private val textOffset = 3 * density

    var max: Int = 100
        set(value) {
            // Zero or negative values are ignored, which keeps the divisions in onDraw away from
            // zero.
            if (value > 0) {
                field = value
                invalidate()
            }
        }

    private var progress: Int = 0

    var reachedBarColor: Int = Color.rgb(0x00, 0x77, 0xEE)
        set(value) {
            field = value
            reachedPaint.color = value
            textPaint.color = value
            invalidate()
        }

    var unreachedBarColor: Int = Color.rgb(0xCC, 0xCC, 0xCC)
        set(value) {
            field = value
            unreachedPaint.color = value
            invalidate()
        }

    init {
        reachedPaint.color = reachedBarColor
        unreachedPaint.color = unreachedBarColor
        textPaint.color = reachedBarColor
        // The text size is 10 sp, so it follows the user's font scale.
        textPaint.textSize = 10 * resources.displayMetrics.scaledDensity
    }

    fun getProgress(): Int = progress

    /** Values outside 0..max are ignored. */
    fun setProgress(progress: Int) {
        if (progress in 0..max) {
            this.progress = progress
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textHeight = (textPaint.descent() - textPaint.ascent()).toInt()
        // The wanted height is the taller of the text line and the bar, plus vertical padding. The
        // width is whatever the parent allows.
        val wanted = maxOf(textHeight, barHeight.toInt()) + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Integer division truncates: progress 2 of max 3 shows "66%".
        val text = "${progress * 100 / max}%"
        val textWidth = textPaint.measureText(text)
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = height / 2f
        // For example, with width 300 px, no padding, a 30 px label and a 9 px offset, the track
        // is 252. At 50 of 100, the reached bar ends at 126, the text spans 135 to 165, and the
        // unreached bar runs from 174 to 300.
        val track = right - left - textWidth - 2 * textOffset
        val reachedEnd = left + track * progress / max
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint)
        }
        val textStart = reachedEnd + textOffset
        // The ascent is negative, so this puts the text's vertical middle on centerY.
        val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, textStart, baseline, textPaint)
        val unreachedStart = textStart + textWidth + textOffset
        // At 100% unreachedStart equals right, so no unreached bar is drawn.
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - barHeight / 2, right, centerY + barHeight / 2, unreachedPaint)
        }
    }
}
