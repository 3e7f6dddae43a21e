/*
 * Draws a horizontal track, a thumb and a value label for a progress value between min and max.
 * min, max and progressFloat are the shared state read by drawing and touch handling.
 * SignConfigBuilder collects a new range and progress and applies them in build(). setProgress
 * notifies the listener with fromUser false, while setProgressUI only redraws. Touch maps the
 * finger's x onto the range and reports start, change and stop with fromUser true.
 */
package com.dorvoFen.ui.customview.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 带数值标签的进度条：进度在 min..max 之间（默认 0..100000），拖动时回调 OnProgressChangedListener，
 * 标签文字由 ValueFormatListener 给出（没有时显示进度值）。范围用 configBuilder 设置，build() 后生效。
 */
class SignSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnProgressChangedListener {
        fun onProgressChanged(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean)

        fun onStartTrackingTouch(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float)

        fun onStopTrackingTouch(signSeekBar: SignSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean)
    }

    fun interface ValueFormatListener {
        fun format(value: Float): String
    }

    /**
     * 范围设置：min/max/progress 先记在构建器里，build() 时才应用到进度条。
     */
    inner class SignConfigBuilder {
        /**
         * The builder starts from the bar's current values, so changing only max keeps min and the
         * current progress.
         */
        private var min = this@SignSeekBar.min
        private var max = this@SignSeekBar.max
        private var progress = this@SignSeekBar.progressFloat

        fun min(min: Float): SignConfigBuilder {
            this.min = min
            return this
        }

        fun max(max: Float): SignConfigBuilder {
            this.max = max
            return this
        }

        fun progress(progress: Float): SignConfigBuilder {
            this.progress = progress
            return this
        }

        /**
         * The bounds are set before setProgressUI so that it clamps to the new range. For example,
         * progress 50000 after max(1000).build() becomes 1000. No listener is called.
         */
        fun build() {
            this@SignSeekBar.min = min
            this@SignSeekBar.max = max
            setProgressUI(progress)
        }
    }

    private var min = 0f
    private var max = 100000f
    var progressFloat = 0f
        private set
    /**
     * Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
     */
    val progress: Int get() = progressFloat.toInt()

    /**
     * Each read creates a fresh builder, so settings must be chained on one instance up to
     * build(); values set through separate reads are lost.
     */
    val configBuilder: SignConfigBuilder get() = SignConfigBuilder()
    private var progressListener: OnProgressChangedListener? = null
    private var formatListener: ValueFormatListener? = null

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY; strokeWidth = 2 * density }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 12 * density
        textAlign = Paint.Align.CENTER
    }

    fun setValueTextTypeFace(typeface: Typeface?) {
        textPaint.typeface = typeface
        invalidate()
    }

    fun setValueFormatListener(listener: ValueFormatListener?) {
        formatListener = listener
        invalidate()
    }

    fun setOnProgressChangedListener(listener: OnProgressChangedListener?) {
        progressListener = listener
    }

    /** 设置进度并通知监听（非用户操作）。 */
    fun setProgress(progress: Float) {
        setProgressUI(progress)
        // The listener receives the clamped value, not the argument.
        progressListener?.onProgressChanged(this, this.progress, progressFloat, false)
    }

    /** 只更新显示的进度，不通知监听。 */
    fun setProgressUI(progress: Float) {
        // minOf and maxOf keep clamping valid when min is greater than max, where coerceIn would
        // throw. With min 10 and max 0, a value of 15 becomes 10.
        progressFloat = progress.coerceIn(minOf(min, max), maxOf(min, max))
        invalidate()
    }

    /**
     * Equal bounds would divide by zero, so the fraction is 0 and the thumb sits at the left end.
     */
    private fun fraction(): Float = if (max == min) 0f else (progressFloat - min) / (max - min)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The desired height is 40 dp plus vertical padding; the width takes whatever the spec
        // allows.
        val height = resolveSize((40 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = 6 * density
        val left = paddingLeft + radius
        val right = width - paddingRight - radius
        // The track sits two radii above the bottom padding, and the label baseline is two more
        // radii above it.
        val y = height - paddingBottom - radius * 2
        canvas.drawLine(left, y, right, y, trackPaint)
        val x = left + (right - left) * fraction()
        canvas.drawCircle(x, y, radius, thumbPaint)
        // The formatter receives the float value; without one, the label is the truncated integer.
        val label = formatListener?.format(progressFloat) ?: progress.toString()
        canvas.drawText(label, x.coerceIn(left, right), y - radius * 2, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar returns false, so the touch goes to other handlers.
        if (!isEnabled) return false
        val radius = 6 * density
        val left = paddingLeft + radius
        val right = width - paddingRight - radius
        // A view too narrow for the track, such as one not yet laid out with width 0, ignores
        // touches rather than dividing by zero or a negative width.
        if (right <= left) return false
        // Example: with left 20, right 220 and x 120, the fraction is 0.5, which gives 50000 on
        // 0..100000. Touches past either end clamp to that end.
        val value = min + (max - min) * ((event.x - left) / (right - left)).coerceIn(0f, 1f)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag once it starts.
                parent?.requestDisallowInterceptTouchEvent(true)
                setProgressUI(value)
                progressListener?.onStartTrackingTouch(this, progress, progressFloat)
            }
            MotionEvent.ACTION_MOVE -> {
                setProgressUI(value)
                // The change is reported on every move event, even when the value has not changed.
                progressListener?.onProgressChanged(this, progress, progressFloat, true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                setProgressUI(value)
                progressListener?.onStopTrackingTouch(this, progress, progressFloat, true)
            }
        }
        return true
    }
}
