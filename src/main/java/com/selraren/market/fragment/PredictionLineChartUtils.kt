/*
 * Draws a two-line chart of prediction statistics: accuracy against the left axis and total
 * against the right, both plotted over the list index on the x axis. initChart must run first. It
 * stores the list and the single-point flag as object-level state, which the label formatter,
 * updateChartData and the selection listener all read later, so this object holds data for one
 * chart at a time. A one-item list is padded in place to three equal items, and the labels are set
 * so that only the middle date shows. Selecting a point passes the item at that entry's x to the
 * marker view.
 */
package com.selraren.market.fragment

import android.content.Context
import com.belrovio.customview.charting.components.AxisBase
import com.belrovio.customview.charting.data.LineData
import com.belrovio.customview.charting.highlight.Highlight
import com.belrovio.customview.charting.listener.OnChartValueSelectedListener
import com.belrovio.base.BaseApplication
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.charting.charts.LineChart
import com.belrovio.customview.charting.components.XAxis
import com.belrovio.customview.charting.components.YAxis
import com.belrovio.customview.charting.data.Entry
import com.belrovio.customview.charting.data.LineDataSet
import com.dorvoFen.R
import com.selraren.business.bean.StatisticList
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.market.R as MarketR
import com.selraren.market.weight.PredictionMarkerView
import app.common.LoggerUtils
import app.ui.common.UiUtils

object PredictionLineChartUtils {
    /**
     * initChart resets this flag on every call and sets it only when the list has exactly one
     * item.
     */
    private var isSinglePoint = false
    private lateinit var lineDataList: ArrayList<StatisticList>
    /**
     * Throws if called before initChart assigns lineDataList, since that property is lateinit.
     */
    fun getLineDataList(): ArrayList<StatisticList> {
        return lineDataList
    }


    // 单点数据时只在中间位置显示日期
    private fun formatXLabel(value: Float, axis: AxisBase): String {
        // Logs every label request, with its value and the axis label count, at error level.
        LoggerUtils.getLogger("PredictionLineChartUtils").e("$value  ${axis.labelCount}")
        // In the padded single-point case the axis asks for three labels. Only x = 1, the middle
        // copy, gets a date and the other two stay blank, so the one date appears centred.
        if (axis.labelCount == 3 && isSinglePoint) {
            return if (value == 1f) {
                TradeTimeUtils.formatMonthDay(lineDataList[value.toInt()].date / 1000)
            } else {
                ""
            }
        }
        // The axis can ask for values outside the data range, so any index below 0 or at least the
        // list size gets an empty label instead of failing. Dates are divided by 1000 before
        // formatMonthDay gets them.
        return if (value.toInt() >= lineDataList.size || value.toInt() < 0) {
            ""
        } else {
            TradeTimeUtils.formatMonthDay(lineDataList[value.toInt()].date / 1000)
        }
    }

    /**
     * Stores a reference to list, not a copy, so the padding in updateChartData also grows the
     * caller's list.
     */
    fun initChart(ctx: Context, lineChart: LineChart, list: ArrayList<StatisticList>) {
        lineDataList = list
        isSinglePoint = false
        // Clears earlier values so that data from a previous call does not remain on a reused
        // chart.
        if (lineChart.data != null) {
            lineChart.clearValues()
            lineChart.clear()
        }
        // 设置自定义Marker
        val v = PredictionMarkerView(ctx, MarketR.layout.view_predict_line_chart_marke)
        v.setChartView(lineChart)
        lineChart.setBackgroundColor(getColorRes(R.color.white))
        lineChart.setScaleYEnabled(false)
        lineChart.setDrawMarkers(true) //设置可以绘制markview
        lineChart.setDoubleTapToZoomEnabled(false) //设置双击不允许放大

        lineChart.setNoDataText(UiUtils.getI18nString("data_null"))
        lineChart.setNoDataTextColor(getColorRes(R.color.color_text_placeholder))
        lineChart.description.setEnabled(false) //描述
        lineChart.setGridBackgroundColor(getColorRes(R.color.white))
        lineChart.legend.setEnabled(false)
        lineChart.setExtraTopOffset(-20f)
        // 设置Marker
        lineChart.setMarker(v)
        // The listener gets the same marker instance that is installed on the chart, so selecting
        // a point fills the marker that is drawn.
        lineChart.setOnChartValueSelectedListener(PredictionChartListener(v))

        /* 设置x 轴 */
        val xAxis: XAxis = lineChart.xAxis
        xAxis.setEnabled(true)
        xAxis.setAxisLineColor(getColorRes(R.color.color_text_placeholder))
        // The x label count equals the item count below 5 and is capped at 5 otherwise, and the
        // true flag forces exactly that many. For example, 3 items give 3 labels, 8 items give 5
        // labels, and 1 item gives 3 labels and sets the single-point flag.
        xAxis.setLabelCount(
            if (lineDataList.size < 5) {
                if (lineDataList.size == 1) {
                    isSinglePoint = true

                    3 // 单点时等于3
                } else {
                    lineDataList.size
                }
            } else {
                5
            }, true
        )
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawLabels(true)
        xAxis.setDrawGridLines(false)
        xAxis.setAxisLineWidth(1f)
        xAxis.setTextSize(15f)
        xAxis.setLabelInterval(1)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setValueFormatter { value: Float, axis2: AxisBase ->
            formatXLabel(
                value,
                axis2
            )
        }

        /* 设置y 轴 */
        val leftAxis: YAxis = lineChart.getAxis(YAxis.AxisDependency.LEFT)
        leftAxis.setAxisLineColor(getColorRes(R.color.color_text_placeholder))
        leftAxis.setEnabled(true)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setAxisLineWidth(1f)
        // Both y axes draw a line but no labels or grid, so the two series are scaled on separate
        // axes with no visible numbers.
        leftAxis.setDrawLabels(false)
        leftAxis.setLabelCount(5, true)
        leftAxis.setDrawGridLines(false)
        /* 设置右面y */
        val rightAxis: YAxis = lineChart.getAxis(YAxis.AxisDependency.RIGHT)
        rightAxis.setAxisLineColor(getColorRes(R.color.color_text_placeholder))
        rightAxis.setEnabled(true)
        rightAxis.setAxisLineWidth(1f)
        rightAxis.setDrawAxisLine(true)
        rightAxis.setDrawLabels(false)
        rightAxis.setLabelCount(5, true)
        rightAxis.setDrawGridLines(false)

        // set data
        updateChartData(lineChart)
    }

    /**
     * Builds the entries from lineDataList and sets them on the chart. With an empty list it sets
     * only the no-data text and returns without setting any data.
     */
    fun updateChartData(chart: LineChart) {
        val lineChart = chart
        if (lineDataList.isEmpty()) {
            lineChart.setNoDataText(UiUtils.getI18nString("data_null"))
            //设置没有数据时显示的文字颜色
            lineChart.setNoDataTextColor(getColorRes(R.color.color_text_placeholder))
            return
        } else if (lineDataList.size == 1) {
            // 单点时复制成三个相同的点
            lineDataList.add(
                0,
                StatisticList(
                    lineDataList[0].date,
                    lineDataList[0].accuracy,
                    lineDataList[0].total
                )
            )
            lineDataList.add(
                1,
                StatisticList(
                    lineDataList[0].date,
                    lineDataList[0].accuracy,
                    lineDataList[0].total
                )
            )
        }
        val values = ArrayList<Entry>()
        val values2 = ArrayList<Entry>()
        // Each entry's x is its list index, which formatXLabel and PredictionChartListener use to
        // find the item again.
        for ((index, item) in lineDataList.withIndex()) {
            val accuracyQty = item.accuracy
            values.add(Entry(index.toFloat(), accuracyQty.toFloat()))
            val predictQty = item.total
            values2.add(Entry(index.toFloat(), predictQty.toFloat()))
        }
        // create a dataset and give it a type
        val set2 = LineDataSet(values2, "预测数量")
        set2.setColor(getColorRes(R.color.chart_ma5))
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT)
        set2.setHighLightColor(getColorRes(R.color.black))
        set2.setLineWidth(1f)
        set2.setHighlightLineWidth(0.5f)
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set2.setCubicIntensity(0.1f)
        set2.setDrawValues(false)
        set2.setDrawCircles(false)
        set2.enableDashedHighlightLine(5f, 2f, 0f)
        set2.setDrawHighlightIndicators(true)
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "准确度")
        set1.setColor(getColorRes(R.color.color_error))
        set1.setLineWidth(1f)
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.setHighLightColor(getColorRes(R.color.black))
        set1.setHighlightLineWidth(0.5f)
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER) //设置曲线状态
        set1.setCubicIntensity(0.1f)
        set1.setDrawValues(false)
        set1.setDrawCircles(false)
        set1.enableDashedHighlightLine(5f, 2f, 0f)
        set1.setDrawFilled(true)
        set1.setFillDrawable(BaseApplication.getInstance().getDrawable(R.drawable.shape_line_chart_bg_color))
        set1.setDrawHighlightIndicators(false)
        val dataSets = ArrayList<LineDataSet>()
        dataSets.add(set1) // add the datasets
        dataSets.add(set2)
        // create a data object with the datasets
        val data = LineData(dataSets)

        // set data
        lineChart.setData(data)
        // Notifying and then invalidating makes the chart recompute its bounds from the new data
        // and redraw.
        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

    class PredictionChartListener(private val marker: PredictionMarkerView) :
        OnChartValueSelectedListener {

        override fun onValueSelected(e: Entry?, h: Highlight?) {
            h?.let {
                // The selected entry's x is an index into lineDataList, so the marker gets that
                // item. After single-point padding, x = 0, 1 and 2 all give the same values.
                marker.bindData(getLineDataList()[e?.x!!.toInt()])
            }
        }

        override fun onNothingSelected() {

        }

    }
}
