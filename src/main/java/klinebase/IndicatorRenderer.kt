package klinebase

import android.graphics.Canvas
import com.belrovio.customview.klineview.view.BaseKLineChartView

/**
 * Draws one indicator of the K-line chart's child area for points of type T (the chart's items).
 */
interface IndicatorRenderer<T> {
    fun createStyle(): IndicatorStyle

    /** Largest value of the point, for the child area's scale. */
    fun getMax(point: T): Float

    /** Smallest value of the point, for the child area's scale. */
    fun getMin(point: T): Float

    /**
     * Draws the segment from prevPoint (at x left) to curPoint (at x right), through
     * view.drawChildLine. prevPoint is null for the first visible item.
     */
    fun drawLine(prevPoint: T?, curPoint: T, left: Float, right: Float, canvas: Canvas, view: BaseKLineChartView, position: Int)

    /** Draws the indicator's name and values of the item at position, from start on baseLine. */
    fun drawLabel(canvas: Canvas, view: BaseKLineChartView, position: Int, start: Float, baseLine: Float)
}
