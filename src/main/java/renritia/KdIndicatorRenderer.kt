/*
 * Draws the K and D lines of the KDJ indicator from KdjPoint values, each with its own Paint whose
 * color, width and text size the setters adjust. The chart view scales the panel with getMax and
 * getMin, calls drawLine for each pair of neighbouring points and drawLabel for the selected
 * position.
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
 * KD指标绘制类
 * 9日Ｋ=２／３×（９日前的Ｋ值）＋１／３×（９日RSV）     9日D＝２／３×（9日前D值）＋１／３×（9日Ｋ）
 * 9日ｊ＝３×（９日Ｋ）－２×（９日Ｄ） 　　ＲＳＶ（未成熟隨機值） 9＝（ｃｔ－ｌｏｗｅｓｔｎ）÷（ｈｉｇｈｅｓｔｎ－ｌｏｗｅｓｔｎ） *１００
 */
class KdIndicatorRenderer(view: KLineChartView) : IndicatorRenderer<KdjPoint> {
    private val tag = KdIndicatorRenderer::class.java.simpleName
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

    override fun drawLine(prevPoint: KdjPoint?, curPoint: KdjPoint, left: Float, right: Float, canvas: Canvas,
                          view: BaseKLineChartView, position: Int) {
        // With a null prevPoint the comparison is null != 0f, which is true, so the segment is
        // drawn starting from 0f; only a previous K of exactly 0f skips it. The D check below
        // follows the same rule.
        if (prevPoint?.getK() != 0f) {
            view.drawChildLine(canvas, kPaint,left, prevPoint?.getK() ?: 0f,right, curPoint.getK().floatOrZero())
        }
        if (prevPoint?.getD() != 0f) {
            view.drawChildLine(canvas, dPaint,left, prevPoint?.getD() ?: 0f,right, curPoint.getD().floatOrZero())
        }
    }

    override fun drawLabel(canvas: Canvas,
                           view: BaseKLineChartView,
                           position: Int,
                           start: Float,
                           baseLine: Float) {
        val entity = view.getItem(position) as KdjPoint
        // Nothing is drawn while K is 0f, and the D text is added only when D is also non-zero.
        // Each part is placed after the measured width of the text before it, e.g. a title ending
        // at x 90 and K text 50 px wide puts D at x 140.
        if (0f != entity.getK()) {
            canvas.drawText("KD(9,3,3)  ", start, baseLine, view.getTextPaint())
            val kx = start + view.getTextPaint().measureText("KD(9,3,3)  ")
            val k =  "K:" + view.formatValue(entity.getK().floatOrZero()) + " "
            canvas.drawText(k, kx, baseLine, kPaint)
            val dx = kx + kPaint.measureText(k)
            if (0f != entity.getD()) {
                val d = "D:" + view.formatValue(entity.getD().floatOrZero()) + " "
                canvas.drawText(d, dx, baseLine, dPaint)
                dPaint.measureText(d)
            }
        }
    }

    /**
     * The range takes the largest of K, D and J, so J still widens the vertical scale even though
     * no J line or label is drawn here.
     */
    override fun getMax(point: KdjPoint): Float {
        return Math.max(point.getK().floatOrZero(),Math.max(point.getD().floatOrZero(), point.getJ().floatOrZero()))
    }

    override fun getMin(point: KdjPoint): Float {
        return Math.min(point.getK().floatOrZero(),Math.min(point.getD().floatOrZero(), point.getJ().floatOrZero()))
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
     * 设置线条宽度
     *
     * @param lineWidth 线条宽度
     */
    fun setLineWidth( lineWidth: Float) {
        // All three paints get the same width, so the K and D lines always share one stroke width.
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
