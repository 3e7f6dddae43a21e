/*
 * Lays children out in rows: onMeasure and onLayout apply the same wrap rule to the visible
 * children, so the measured height fits the rows placed; GONE children take no space.
 */
package com.belrovio.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * 标签流式布局：子 View 按添加顺序从左到右排列，一行放不下时换行。
 */
class LabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With no width limit nothing wraps; otherwise padding is taken off the offered width.
        val available = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else maxWidth - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            val h = child.measuredHeight
            // Only a non-empty row wraps, so a child wider than the space gets a row to itself
            // rather than an empty row first.
            if (lineWidth > 0 && lineWidth + w > available) {
                usedWidth = maxOf(usedWidth, lineWidth)
                totalHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
        }
        // The last row never meets the wrap test, so it is counted here.
        usedWidth = maxOf(usedWidth, lineWidth)
        totalHeight += lineHeight
        setMeasuredDimension(
            resolveSize(usedWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val available = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val w = child.measuredWidth
            val h = child.measuredHeight
            // E.g. with 300 px available and children 120, 120 and 100 wide, the third would reach
            // 340, so it starts the next row, below the first row's tallest child.
            if (x > 0 && x + w > available) {
                x = 0
                y += lineHeight
                lineHeight = 0
            }
            child.layout(paddingLeft + x, y, paddingLeft + x + w, y + h)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}
