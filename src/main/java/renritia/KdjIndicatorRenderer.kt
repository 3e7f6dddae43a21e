/*
 * Draws all three KDJ lines, K, D and J, from KdjPoint values. Each line has its own Paint, so
 * colors can differ, while the setters apply one width and text size to all three. The chart view
 * scales the panel with getMax and getMin, calls drawLine for each pair of neighbouring points and
 * drawLabel for the selected position to print the current K, D and J values.
 */
package renritia

import android.graphics.Canvas
import android.graphics.Paint
import com.belrovio.base.ext.floatOrZero
import com.belrovio.customview.klineview.view.BaseKLineChartView
import com.belrovio.customview.klineview.view.KLineChartView
import klinebase.IndicatorRenderer
import klinebase.IndicatorStyle
import klinebean.KdjPoint
import klinestyle.DefaultIndicatorStyle

/**
 * KDJ指标绘制类
 * 9日Ｋ=２／３×（９日前的Ｋ值）＋１／３×（９日RSV）     9日D＝２／３×（9日前D值）＋１／３×（9日Ｋ）
 * 9日ｊ＝３×（９日Ｋ）－２×（９日Ｄ） 　　ＲＳＶ（未成熟隨機值） 9＝（ｃｔ－ｌｏｗｅｓｔｎ）÷（ｈｉｇｈｅｓｔｎ－ｌｏｗｅｓｔｎ） *１００
 */
class KdjIndicatorRenderer(view: KLineChartView) : IndicatorRenderer<KdjPoint> {
    private val tag = KdjIndicatorRenderer::class.java.simpleName
    private val kPaint : Paint
    private val dPaint : Paint
    private val jPaint : Paint

    init {
        kPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        jPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    }

    override fun createStyle(): IndicatorStyle {
        return DefaultIndicatorStyle()
    }

    /**
     * The bound is the largest of the three values, e.g. K 80, D 70 and J 100 give 100, so the
     * range includes J even when it leaves the K and D band; getMin does the same for the low end.
     */
    override fun getMax(point: KdjPoint): Float {
        return Math.max(
            point.getK().floatOrZero(),
            Math.max(point.getD().floatOrZero(), point.getJ().floatOrZero())
        )
    }

    override fun getMin(point: KdjPoint): Float {
        return Math.min(
            point.getK().floatOrZero(), Math.min(point.getD().floatOrZero(), point.getJ().floatOrZero())
        )
    }

    override fun drawLine(prevPoint: KdjPoint?, curPoint: KdjPoint, left: Float, right: Float, canvas: Canvas,
                          view: BaseKLineChartView, position: Int) {
        // Each of the three segments is tested on its own: a previous value of exactly 0f skips
        // only that line, while a null prevPoint makes the comparison true and draws every line
        // from 0f.
        if (prevPoint?.getK() != 0f) {
            view.drawChildLine(
                canvas,
                kPaint,
                left, prevPoint?.getK() ?: 0f,
                right, curPoint.getK().floatOrZero()
            )
        }
        if (prevPoint?.getD() != 0f) {
            view.drawChildLine(
                canvas,
                dPaint,
                left, prevPoint?.getD() ?: 0f,
                right, curPoint.getD().floatOrZero()
            )
        }
        if (prevPoint?.getJ() != 0f) {
            view.drawChildLine(
                canvas,
                jPaint,
                left, prevPoint?.getJ() ?: 0f,
                right, curPoint.getJ().floatOrZero()
            )
        }
    }
    override fun drawLabel(canvas: Canvas, view: BaseKLineChartView, position: Int, start: Float, baseLine: Float) {
        val entity = view.getItem(position) as KdjPoint
        // The whole label depends on K being non-zero, and J is printed only inside the D check,
        // so a zero D hides both D and J. Each text starts where the previous one ends: the title
        // at start, K after the title's measured width, D after K's, and J after D's.
        if (0f != entity.getK()) {
            canvas.drawText("KDJ(9,3,3)  ", start, baseLine, view.getTextPaint())
            val kx = start + view.getTextPaint().measureText("KDJ(9,3,3)  ")
            val k =  "K:" + view.formatValue(entity.getK().floatOrZero()) + " "
            canvas.drawText(k, kx, baseLine, kPaint)
            val dx = kx + kPaint.measureText(k)
            if (0f != entity.getD()) {
                val d = "D:" + view.formatValue(entity.getD().floatOrZero()) + " "
                canvas.drawText(d, dx, baseLine, dPaint)
                val jx = dx + dPaint.measureText(d)
                val  j  = "J:" + view.formatValue(entity.getJ().floatOrZero()) + " "
                canvas.drawText(j, jx, baseLine, jPaint)
            }
        }
    }


    /**
     * 设置K颜色
     *
     * @param color 颜色
     */
    fun setKColor(color: Int) {
        kPaint.color = color
    }
    /**
     * 设置D颜色
     *
     * @param color 颜色
     */
    fun setDColor( color: Int) {
        dPaint.color = color
    }
    /**
     * 设置J颜色
     *
     * @param color 颜色
     */
    fun setJColor( color :Int) {
        jPaint.color = color
    }
    /**
     * 设置线条宽度
     *
     * @param lineWidth 线条宽度
     */
    fun setLineWidth( lineWidth: Float) {
        kPaint.strokeWidth = lineWidth
        dPaint.strokeWidth = lineWidth
        jPaint.strokeWidth = lineWidth
    }
    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    fun setTextSize( textSize: Float) {
        kPaint.textSize = textSize
        dPaint.textSize = textSize
        jPaint.textSize = textSize
    }

}
