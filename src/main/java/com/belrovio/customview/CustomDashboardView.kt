/*
 * Draws a semicircular gauge: a light arc across the upper half, a blue arc whose sweep follows
 * progress from 0 to 100, the number at the center and tick marks inside the arc. Every
 * constructor calls initPaints, so the paints and the animator exist before the first draw.
 * setProgress starts the animator, whose listener writes progress and invalidates. onDraw then
 * rebuilds everything on each frame from progress and the measured size.
 */
package com.belrovio.customview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.belrovio.R
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import kotlin.math.cos
import kotlin.math.sin

class CustomDashboardView : View {

    private lateinit var arcPaint: Paint
    private lateinit var tickPaint: Paint
    /**
     * Kept in 0 to 100. onDraw turns it into a sweep of progress / 100 × 180 degrees, so 50 gives
     * 90.
     */
    private var progress: Int = 0
    private lateinit var animator: ValueAnimator
    private lateinit var clearPaint: Paint

    // 构造方法
    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaints()
    }

    // 绘制刻度线
    fun drawTicks(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        radius: Float,
        startAngle: Float,
        sweepAngle: Float,
        tickLength: Float
    ) {
        val tickCount = 100
        // With a 180 degree sweep each step is 1.8 degrees. i runs from 0 to 100 inclusive and
        // only even steps are drawn, giving 51 ticks 3.6 degrees apart.
        val tickAngle = sweepAngle / tickCount

        for (i in 0..tickCount) {
            if (i % 2 == 0) { // 每两个刻度标记一个
                // Because onDraw passes a negative tickLength, the smaller offset of steps 0, 26,
                // 50, 76 and 100 makes longer lines. If dp2px gives 30, 9 and 12 for 10, 3 and 4
                // dp, radius 300 and tickLength -70 put a special tick from 239 to 261 and a
                // normal one from 242 to 258.
                val currentTickLength = when (i) {
                    0,
                    26,
                    50,
                    76,
                    100,
                        -> DimensionUtils.dp2px(3f) // 特殊刻度长度
                    else -> DimensionUtils.dp2px(4f) // 普通刻度长度
                }

                val angle = startAngle + i * tickAngle

                // 设置画笔样式
                if (i != 0 && i != 26 && i != 50 && i != 76 && i != 100) {

                    tickPaint.color = getColorRes(R.color.color_858585)
                    tickPaint.strokeWidth = DimensionUtils.dp2px(0.2f).toFloat()
                } else {
                    tickPaint.color = getColorRes(R.color.color_0184fd)
                    tickPaint.strokeWidth = DimensionUtils.dp2px(1f).toFloat()
                }
                // Angles run clockwise in screen space, so -180 is the left end and -90 the top,
                // matching the arcs drawn from -180.
                val startX =
                    (cx + (radius + tickLength + currentTickLength) * cos(Math.toRadians(angle.toDouble())))
                        .toFloat()
                val startY =
                    (cy + (radius + tickLength + currentTickLength) * sin(Math.toRadians(angle.toDouble())))
                        .toFloat()
                val endX =
                    (cx + (radius - DimensionUtils.dp2px(10f) - currentTickLength) * cos(Math.toRadians(angle.toDouble())))
                        .toFloat()
                val endY =
                    (cy + (radius - DimensionUtils.dp2px(10f) - currentTickLength) * sin(Math.toRadians(angle.toDouble())))
                        .toFloat()
                canvas.drawLine(startX, startY, endX, endY, tickPaint)
            }
        }
    }

    // 绘制百分比
    fun drawPercentage(canvas: Canvas, centerX: Int, centerY: Int, progressText: String) {
        val textPaint = TextPaint().apply {
            color = getColorRes(R.color.color_0184fd)
            textSize = DimensionUtils.dp2px(25f).toFloat() // 设置进度文字的大小
            isAntiAlias = true
        }
        // 加粗
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val textWidth = textPaint.measureText(progressText)
        // Shifting x by half the text width centers the text. y is the baseline, so the digits sit
        // just above the center line.
        canvas.drawText(
            progressText, centerX - textWidth / 2, centerY.toFloat(),
            textPaint
        )
    }

    fun initPaints() {
        clearPaint = Paint().apply {
            // 设置为透明色
            color = Color.TRANSPARENT
        }
        arcPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DimensionUtils.dp2px(10f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        tickPaint = Paint().apply {
            color = getColorRes(R.color.color_f6f6f6)
            strokeWidth = 0.5f

        }
        // progress is still 0 here, so the range is empty until setProgress sets new values before
        // each start.
        animator = ValueAnimator.ofInt(0, progress).apply {
            duration = 100
            addUpdateListener { animation: ValueAnimator ->
                val value = animation.animatedValue as Int
                progress = value

                invalidate()
            }
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val centerX = measuredWidth / 2
        val centerY = measuredHeight / 2
        // The radius depends on the width only, so a view shorter than about its own width clips
        // the top of the arc.
        val radius = centerX - DimensionUtils.dp2px(15f) // 圆弧半径为宽度的一半减去 15dp

        canvas.drawColor(Color.TRANSPARENT)

        // 绘制完整的半圆弧
        arcPaint.color = getColorRes(R.color.color_f6f6f6)
        val arcRect =
            RectF((centerX - radius).toFloat(), (centerY - radius).toFloat(), (centerX + radius).toFloat(), (centerY + radius).toFloat())
        canvas.drawArc(arcRect, -180f, 180f, false, arcPaint)

        // 绘制进度弧
        val sweepAngle = progress.toFloat() / 100 * 180
        arcPaint.color = getColorRes(R.color.color_0184fd)
        canvas.drawArc(arcRect, -180f, sweepAngle, false, arcPaint)

        // 绘制百分比
        drawPercentage(canvas, centerX, centerY, progress.toString())

        // 绘制刻度
        drawTicks(canvas, centerX.toFloat(), centerY.toFloat(), radius.toFloat(), -180f, 180f, -70f)
    }

    // 添加方法来设置进度
    fun setProgress(progress: Int) {
        // Out-of-range values are clamped and applied at once. In-range values animate over 100 ms
        // from the current progress, and invalidate redraws either way.
        if (progress < 0) {
            this.progress = 0
        } else if (progress > 100) {
            this.progress = 100
        } else {
            animator.setIntValues(this.progress, progress)
            animator.start()

        }
        invalidate()
    }

    companion object
}
