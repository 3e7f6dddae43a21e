/*
 * Draws a semicircular gauge: a flat-colored track across the upper half of a circle, a gradient
 * arc over it whose sweep is proportional to a 0–100 progress value, that number in the center,
 * and a ring of tick marks. setProgress either clamps the value or animates from the current value
 * to the new one. Each animation frame writes progress and triggers onDraw, which derives every
 * shape from the view's measured size and that one field. Paints are built once in initPaints,
 * which every constructor calls, and onDraw changes arcPaint's color and shader on every pass.
 */
package com.selraren.market.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.belrovio.R
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import kotlin.math.cos
import kotlin.math.sin

class AnalysisCustomDashboardView : View {

    constructor(context: Context?) : super(context) {
        initPaints()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initPaints()
    }

    /**
     * Value currently shown, 0 to 100. It is written by setProgress and by each animator frame,
     * and read by onDraw.
     */
    private var progress = 0

    private lateinit var arcPaint: Paint

    private lateinit var clearPaint: Paint

    private lateinit var tickPaint: Paint

    private var animator: ValueAnimator? = null

    private fun initPaints() {
        clearPaint = Paint().apply {
            color = Color.TRANSPARENT
        }

        arcPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = DimensionUtils.dpToPx(10f).toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        tickPaint = Paint().apply {
            color = getColorRes(R.color.color_f6f6f6)
            strokeWidth = 0.5f
        }

        // Created with the range 0 to 0 because progress is still 0 here. Before each start,
        // setProgress replaces the range with setIntValues, and each frame stores the value and
        // redraws.
        animator = ValueAnimator.ofInt(0, progress).apply {
            duration = 100
            addUpdateListener {
                progress = it.animatedValue as Int
                invalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerX = measuredWidth / 2
        val centerY = measuredHeight / 2
        // Radius comes from the width only and is inset by 10dp so the 10dp stroke stays inside
        // the view; for example, a 300px-wide view at density 1 gets radius 140.
        val radius = centerX - DimensionUtils.dpToPx(10f)

        canvas.drawColor(Color.TRANSPARENT)

        // 清空画笔的shader设置
        arcPaint.shader = null
        // The shader is cleared first because the previous pass left the gradient on this paint;
        // without this, the track would not be drawn in its flat color.
        arcPaint.color = getColorRes(R.color.color_f6f6f6)

        val rect = RectF(
            (centerX - radius).toFloat(),
            (centerY - radius).toFloat(),
            (centerX + radius).toFloat(),
            (centerY + radius).toFloat()
        )

        // 绘制未渐变区域
        canvas.drawArc(
            rect,
            -180f,
            180f,
            false,
            arcPaint
        )

        // 绘制渐变区域
        val sweepAngle = progress / 100f * 180
        // With null positions, the four colors are spread evenly around the full circle, so each
        // repeated pair forms a solid band with a blend between the two bands.
        val shader = SweepGradient(
            centerX.toFloat(),
            centerY.toFloat(),
            intArrayOf(
                getColorRes(R.color.color_c6fcff),getColorRes(R.color.color_c6fcff),getColorRes(R.color.color_0184fd),getColorRes(R.color.color_0184fd)
            ),
            null
        )
        val matrix = Matrix()
        // Rotating the gradient by sweepAngle minus 10 degrees moves its color stops with the
        // progress; at progress 50 the sweep is 90° and the rotation is 80°.
        matrix.setRotate((sweepAngle - 10).toFloat(), centerX.toFloat(), centerY.toFloat())
        shader.setLocalMatrix(matrix)
        arcPaint.shader = shader

        // The arc starts at -180°, the left end of the horizontal diameter, and runs clockwise
        // over the top; progress 40 gives a 72° sweep.
        canvas.drawArc(
            rect,
            -180f,
            sweepAngle,
            false,
            arcPaint
        )

        drawPercentage(canvas, centerX, centerY, "$progress")

        // Ticks span the same half circle as the arc. The distance of -70 is in raw pixels, not
        // dp, and pulls the start of each tick 70px inside the arc radius.
        drawTicks(canvas, centerX.toFloat(), centerY.toFloat(), radius.toFloat(), -180f, 180f, -70f)

    }

    private fun drawPercentage(canvas: Canvas, centerX: Int, centerY: Int, percentage: String) {
        val paint = TextPaint().apply {
            color = getColorRes(R.color.color_0184fd)
            textSize = DimensionUtils.dpToPx(25f).toFloat()
            isAntiAlias = true
        }
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val textWidth = paint.measureText(percentage)

        // Text is centered horizontally by its measured width and uses centerY as its baseline, so
        // the digits sit just above the center line.
        canvas.drawText(percentage, centerX - textWidth / 2, centerY.toFloat(), paint)

    }

    private fun drawTicks(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
        startAngle: Float,
        sweepAngle: Float,
        distance: Float
    ) {
        // Only even values of i are drawn, which gives 51 ticks spaced 3.6° apart.
        for (i in 0..100) {
            if (i % 2 != 0) continue

            // Ticks at 0, 26, 50, 76 and 100 are thicker and shorter and use the arc's end color;
            // the rest are thinner and longer. The one tickPaint is reconfigured on every
            // iteration, so both branches must set color and width.
            val isSpecial = i == 26 || i == 50 || i == 76 || i == 0 || i == 100
            val tickLength = if (isSpecial) {
                tickPaint.color = getColorRes(R.color.color_0184fd)
                tickPaint.strokeWidth = DimensionUtils.dpToPx(1f).toFloat()
                DimensionUtils.dpToPx(3f)
            } else {
                tickPaint.color = getColorRes(R.color.color_858585)
                tickPaint.strokeWidth = DimensionUtils.dpToPx(0.2f).toFloat()
                DimensionUtils.dpToPx(4f)
            }

            // Each step of i is 1.8°; i = 50 gives -90°, which points straight up from the center
            // because canvas y grows downward.
            val angle = startAngle + (sweepAngle / 100) * i
            // Both ends lie on the same ray at this angle; tickLength is added to the start radius
            // and subtracted from the end radius.
            val startX =
                (centerX + (radius + distance + tickLength) * cos(Math.toRadians(angle.toDouble())))
                    .toFloat()
            val startY = (centerY + (radius + distance + tickLength) * sin(
                Math.toRadians(
                    angle.toDouble()
                )
            ))
                .toFloat()
            val endX =
                (centerX + (radius - DimensionUtils.dpToPx(10f) - tickLength) * cos(
                    Math.toRadians(
                        angle.toDouble()
                    )
                )).toFloat()
            val endY =
                (centerY + (radius - DimensionUtils.dpToPx(10f) - tickLength) * sin(
                    Math.toRadians(
                        angle.toDouble()
                    )
                )).toFloat()
            canvas.drawLine(startX, startY, endX, endY, tickPaint)

        }
    }

    /**
     * Values outside 0..100 are clamped and set immediately, without animation, while values
     * inside the range animate from the displayed value over 100 ms. Cancelling first stops a
     * running animation so its frames cannot overwrite the new value.
     */
    fun setProgress(progress: Int) {
        animator?.cancel()
        if (progress < 0) {
            this.progress = 0
        } else if (progress > 100) {
            this.progress = 100
        } else {
            animator!!.setIntValues(this.progress, progress)
            animator!!.start()
        }
        invalidate()
    }

    companion object
}
