/*
 * Draws the CCI indicator of a K-line chart from CciPoint values, using one shared Paint for both
 * the line and the value text. The chart view calls getMax and getMin to scale the panel, drawLine
 * for each pair of neighbouring points and drawLabel for the selected position. The setters
 * restyle that Paint and affect every later draw.
 */
package renritia

import android.graphics.Canvas
import android.graphics.Paint
import com.belrovio.base.ext.floatOrZero
import com.belrovio.customview.klineview.view.BaseKLineChartView
import com.belrovio.customview.klineview.view.KLineChartView
import klinebase.IndicatorRenderer
import klinebase.IndicatorStyle
import klinebean.CciPoint
import klinestyle.DefaultIndicatorStyle

/**
 * 类说明：CCI指标绘制类
 * CCI=（TPt–MAt）÷（0.015×Dt）   TPt=（Ct+Ht+Lt）÷3   MA=TPt的N日算术平均值  TPt=（收盘价+最高价+最低价）/3
 */
class CciIndicatorRenderer(view: KLineChartView) : IndicatorRenderer<CciPoint> {
    private val tag: String = CciIndicatorRenderer::class.java.simpleName
    private val paint: Paint

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun createStyle(): IndicatorStyle {
        return DefaultIndicatorStyle()
    }

    /**
     * There is a single series, so the point's CCI value is both the upper and the lower bound
     * this point adds to the range.
     */
    override fun getMax(point: CciPoint): Float {
        return point.getCci().floatOrZero()
    }

    override fun getMin(point: CciPoint): Float {
        return point.getCci().floatOrZero()
    }

    override fun drawLine(prevPoint: CciPoint?, curPoint: CciPoint, left: Float, right: Float, canvas: Canvas,
                          view: BaseKLineChartView, position: Int) {
        // The segment is skipped whenever the previous point's CCI equals exactly 0f.
        if (prevPoint!!.getCci() != 0f) {
            view.drawChildLine(canvas, paint,left, prevPoint.getCci().floatOrZero(),right, curPoint.getCci().floatOrZero())
        }
    }

    override fun drawLabel(canvas: Canvas, view: BaseKLineChartView, position: Int, start: Float,baseLine: Float) {
        val entity = view.getItem(position) as CciPoint
        // The label is drawn only for non-zero values; the value text starts right after the
        // measured title, e.g. start 10 with a title 60 px wide puts it at x 70.
        if (entity.getCci() != 0f) {
            canvas.drawText("CCI(14):", start, baseLine, view.getTextPaint())
            val x = start + view.getTextPaint().measureText("CCI(14):")
            val value = "  CCI:" + view.formatValue(entity.getCci().floatOrZero()) + " "
            canvas.drawText(value, x, baseLine, paint)
        }
    }

    /**
     * 设置线条宽度
     *
     * @param lineWidth 线条宽度
     */
    fun setLineWidth(lineWidth: Float) {
        paint.strokeWidth = lineWidth
    }
    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    fun setTextSize(textSize: Float) {
        paint.textSize = textSize
    }
    /**
     * 设置颜色
     *
     * @param color 颜色
     */
    fun setColor(color: Int) {
        paint.color = color
    }
}
