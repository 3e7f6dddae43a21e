/*
 * Sets up a line chart for a sentiment history and fills it with one point per value.
 * setupEmotionChart styles the chart, marker, selection listener and axes first, then calls
 * populateEmotionData to build the data set. The X-axis formatter and the selection listener both
 * read the same EmotionHistoryData: x positions are indexes into dates, and the y value at each
 * index comes from sentiment. When dates is null or empty, no data set is built and only the
 * no-data text and colour are set.
 */
package app.widget

import android.content.Context

import com.belrovio.customview.charting.components.AxisBase
import com.belrovio.customview.charting.data.LineData
import com.belrovio.customview.charting.highlight.Highlight
import com.belrovio.customview.charting.listener.OnChartValueSelectedListener
import com.belrovio.customview.charting.renderer.LineChartRenderer

import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.getStringRes
import com.belrovio.customview.charting.charts.LineChart
import com.belrovio.customview.charting.components.XAxis
import com.belrovio.customview.charting.components.YAxis
import com.belrovio.customview.charting.data.Entry
import com.belrovio.customview.charting.data.LineDataSet
import com.dorvoFen.R
import com.selraren.business.bean.EmotionHistoryData
import com.selraren.market.R.layout
import com.selraren.market.weight.EmotionMarkerView

/**
 * Holds no state; each call sets up only the chart it is given.
 */
class EmotionChartHelper {
    /**
     * 格式化日期标签
     * @param data 情绪历史数据
     * @param value X轴索引
     * @param axis X轴
     * @return 格式化后的日期字符串
     */
    private fun formatDateLabel(
        data: EmotionHistoryData,
        value: Float,
        axis: AxisBase?
    ): String {
        // Converts an axis position to a date by truncating it. With five dates, 3.6 gives
        // dates[3], and 5.0 gives an empty label because index 5 is past the last index, 4.
        val index = value.toInt()
        return if (index > data.dates.size - 1) "" else data.dates[index]
    }

    fun setupEmotionChart(ctx: Context, lineChart: LineChart, data: EmotionHistoryData) {
        //标注弹出视图
        val markerView = EmotionMarkerView(ctx, layout.view_emotion_line_chart_marker)
        // The marker is bound to this chart before it is set as the chart's marker below.
        markerView.setChartView(lineChart)


        lineChart.setBackgroundColor(getColorRes(R.color.white))
        lineChart.isScaleYEnabled = false
        lineChart.setDrawMarkers(true) // 允许绘制标记
        lineChart.isDoubleTapToZoomEnabled = false  // 禁用双击缩放
        //如果没有数据的话,就会显示这个TextView, 如果有数据就不会显示, 没有数据的时候才显示
        lineChart.setNoDataText(getStringRes(R.string.data_null))
        lineChart.setNoDataTextColor(getColorRes(R.color.color_text_placeholder))


        lineChart.description.setEnabled(false)
        lineChart.setGridBackgroundColor(getColorRes(R.color.white))
        lineChart.legend.setEnabled(false)
        lineChart.extraTopOffset=-20f
        lineChart.marker=markerView
        lineChart.onChartValueSelectedListener = object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (h != null) {
                    // A null entry counts as x = 0. The date and the sentiment value at this index
                    // go to the marker view, which needs sentiment to have an entry for every date
                    // index.
                    val xIndex = (e?.x ?: 0f).toInt()
                    // Indexes past the last date are ignored, so the marker keeps its previous
                    // date and count.
                    if (xIndex < data.dates.size) {
                        val date = data.dates[xIndex] // 获取当前X点对应的日期
                        val count = data.sentiment[xIndex] // 获取当前Y点对应的数值
                        markerView.setTimeAndCount(date, count) // 把日期和数值传给自定义视图
                    }
                }
            }

            override fun onNothingSelected() {

            }
        }

        // X轴

        lineChart.xAxis.run {
            //是否启用或禁用 X轴上的所有轴标签以及多有关的事项
            setEnabled(true)
            setAxisLineColor(getColorRes(R.color.color_text_placeholder))
            setTextColor(getColorRes(R.color.color_text_placeholder))
            // Five labels are requested with force set to true; formatDateLabel truncates any
            // fractional label position to a date index.
            setLabelCount(5, true) // 设置标签数量
            setDrawAxisLine(true)
            setDrawLabels(true)
            setDrawGridLines(false)
            setAxisLineWidth(1f)
            setLabelInterval(1)
            setPosition(XAxis.XAxisPosition.BOTTOM )
            setAvoidFirstLastClipping(true)

            // The formatter captures this call's data, so new data needs a new setupEmotionChart
            // call to change the labels.
            setValueFormatter { value, axis ->
              formatDateLabel(data, value, axis)
            }

        }

        // The left axis draws labels, grid lines and a zero line, but no axis line.
        val leftAxis = lineChart.getAxis(YAxis.AxisDependency.LEFT)
        leftAxis.run {
            setAxisLineColor(getColorRes(R.color.color_text_placeholder))
            setTextColor(getColorRes(R.color.color_text_placeholder))
            setEnabled(true)
            setDrawAxisLine(false)
            setAxisLineWidth(1f)
            setDrawLabels(true)
            setDrawGridLines(true)
            setDrawZeroLine(true)
        }


        val rightAxis = lineChart.getAxis(YAxis.AxisDependency.RIGHT)
        // The right axis is hidden, even though the data set below depends on it.
        rightAxis.setEnabled(false)

        populateEmotionData(lineChart, data)
    }

    private fun populateEmotionData(chart: LineChart, data: EmotionHistoryData) {
        val dateList =data.dates
        // The branch is chosen by dates, but the points come from sentiment, one Entry per value
        // at x equal to its index. For example, sentiment [30, 55] gives (0, 30) and (1, 55).
        if (dateList.isNullOrEmpty().not()) {
            // 数值集合
            val values = data.sentiment.mapIndexed { index, value ->
                Entry(index.toFloat(), value.toFloat())
            }

            val dataSet = LineDataSet(values, "")
            dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)   //将 DataSet 绑定到右侧 Y 轴
            dataSet.setColor(getColorRes(R.color.black))            //为此 DataSet 设置颜色
            dataSet.setLineWidth(1f)                                //设置数据线的宽度
            dataSet.setHighlightLineWidth(0.5f)                     //设置高亮线的宽度
            dataSet.setMode(LineDataSet.Mode.LINEAR)                //设置数据模型的类型
            dataSet.setDrawValues(false)                            //不绘制数值
            dataSet.setDrawCircles(false)                           //不绘制数据点圆圈
            dataSet.enableDashedLine(5f, 2f, 0f)                    //将 DataSet 设置为虚线
            dataSet.setDrawFilled(true)                             //启用/禁用此DataSet 区域填充
            //创建指定 DataSet 对象集合的 LineData 对象
            val dataSets = ArrayList<LineDataSet>()
            dataSets.add(dataSet)
            val lineData = LineData(dataSets)
            chart.setData(lineData)
            chart.notifyDataSetChanged()
            chart.invalidate() // 先不着色，让系统自动缩放


            // 自定义Y轴颜色
            val colorLevels = intArrayOf(
                getColorRes(R.color.color_text_link), // 优
                getColorRes(R.color.color_ffc107), // 良
                getColorRes(R.color.color_f75633), // 中
                getColorRes(R.color.color_f75633) // 差
            )
            // The cast throws ClassCastException if the chart uses another renderer. The renderer
            // then receives the four colours with the values 0, 40 and 60, and the chart is
            // redrawn.
            val renderer = chart.getRenderer()
            (renderer as LineChartRenderer).setGradient(
                true,
                0,
                40,
                60,
                colorLevels
            )
            chart.invalidate()


        }else{
            // Only the no-data text and colour are set here; any data already on the chart is left
            // as it is.
            chart.setNoDataText(getStringRes(R.string.data_null))
            chart.setNoDataTextColor(getColorRes(R.color.color_text_placeholder))
        }

    }
}
