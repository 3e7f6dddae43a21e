/*
 * Draws a single line of text itself so part of it can be painted over in a second color. During
 * swipes, MagicIndicator reports a fraction through onEnter and onLeave, which becomes
 * clipPercent. At the ends of a swipe, onSelected and onDeselected also switch bold on or off and
 * remeasure. Both colors start at 0, which is transparent, until they are set.
 */
package com.selraren.market.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 渐变裁剪的标题：文字以 textColor 绘制，进入的部分以 clipColor 重绘；选中的标题加粗。
 */
class ClipBoldPagerTitleView(context: Context) : View(context), IPagerTitleView {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textColor = 0
    private var clipColor = 0
    /**
     * Ranges from 0 to 1, as the share of the width from the left edge that is painted in
     * clipColor.
     */
    private var clipPercent = 0f

    var text: String = ""
        set(value) {
            field = value
            // New text changes the measured width, so the view is laid out again.
            requestLayout()
        }

    init {
        setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics))
    }

    fun setTextColor(color: Int) {
        textColor = color
        invalidate()
    }

    fun setClipColor(color: Int) {
        clipColor = color
        invalidate()
    }

    /** 单位为像素 */
    fun setTextSize(size: Float) {
        paint.textSize = size
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = paint.fontMetrics
        val w = paint.measureText(text).toInt() + paddingLeft + paddingRight
        // Height is descent minus ascent, since ascent is negative, plus the vertical padding.
        val h = (fm.descent - fm.ascent).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val fm = paint.fontMetrics
        val x = (width - paint.measureText(text)) / 2f
        // Centers the baseline vertically. With height 60, ascent -40 and descent 10, the baseline
        // is (60 - 10 + 40) / 2 = 45.
        val y = (height - fm.descent - fm.ascent) / 2f
        paint.color = textColor
        canvas.drawText(text, x, y, paint)
        if (clipPercent > 0f) {
            // The save and restore keep the clip from affecting later drawing on the same canvas.
            canvas.save()
            // The clip always starts at the left edge, whatever the swipe direction. A width of
            // 200 at 0.25 recolors pixels 0 to 50.
            canvas.clipRect(0f, 0f, width * clipPercent, height.toFloat())
            paint.color = clipColor
            canvas.drawText(text, x, y, paint)
            canvas.restore()
        }
    }

    private fun clip(percent: Float) {
        clipPercent = percent
        invalidate()
    }

    override fun onSelected(index: Int, totalCount: Int) {
        paint.typeface = Typeface.DEFAULT_BOLD
        clip(1f)
        // Bold text is wider, so the view remeasures; the same applies when deselecting.
        requestLayout()
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        paint.typeface = Typeface.DEFAULT
        clip(0f)
        requestLayout()
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // As leavePercent grows, the leaving title loses its clip color from the right.
        clip(1f - leavePercent)
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        clip(enterPercent)
    }
}
