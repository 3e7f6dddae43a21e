/*
 * Draws a bar chart of mention totals from NewsHistoryData. It picks the hourly or daily series
 * from days and keeps the last days entries. Bars sit at x = 0, 1, 2 and so on, and the axis
 * formatter maps each x back to its entry's timestamp. render keeps the chart so that release can
 * clear it later.
 */
package app.widget

import android.content.Context
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.charting.charts.BarChart
import com.belrovio.customview.charting.components.XAxis
import com.belrovio.customview.charting.data.BarData
import com.belrovio.customview.charting.data.BarDataSet
import com.belrovio.customview.charting.data.BarEntry
import com.dorvoFen.R
import com.selraren.business.bean.NewsHistoryData
import com.selraren.business.bean.TimeData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 新闻提及历史柱状图：days 为 24 时按小时（最近 24 条 hourlyList），否则按天（最近 days 条 dailyList）。
 * 每根柱子是该时段的提及总数，X 轴显示日期（按小时时显示时刻）。
 */
class HistoryChartRenderer {

    private var chart: BarChart? = null

    fun render(context: Context, chart: BarChart, data: NewsHistoryData?, days: Int) {
        this.chart = chart
        // 24 is the only value that selects hourlyList; any other count reads dailyList.
        val hourly = days == 24
        val source: List<TimeData> = (if (hourly) data?.hourlyList else data?.dailyList).orEmpty()
        // Example: days 7 with 30 daily entries keeps the last 7, drawn at x 0 to 6. With fewer
        // entries than days, all of them are kept, and null data gives an empty chart.
        val list = source.takeLast(days)
        val entries = list.mapIndexed { index, item -> BarEntry(index.toFloat(), item.total.toFloat()) }
        val dataSet = BarDataSet(entries, "")
        dataSet.setColor(getColorRes(R.color.color_text_primary))
        dataSet.setDrawValues(false)
        dataSet.setHighlightEnabled(false)

        val format = SimpleDateFormat(if (hourly) "HH:mm" else "MM/dd", Locale.getDefault())
        chart.description.setEnabled(false)
        chart.legend.setEnabled(false)
        chart.setScaleEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.setNoDataTextColor(getColorRes(R.color.color_text_placeholder))
        chart.xAxis.run {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawGridLines(false)
            // Shows at most 5 labels, and fewer when there are fewer bars.
            setLabelCount(if (list.size < 5) list.size else 5, false)
            setValueFormatter { value, _ ->
                val item = list.getOrNull(value.toInt()) ?: return@setValueFormatter ""
                // 时间戳可能是秒或毫秒
                val millis = if (item.timestamp < 100_000_000_000L) item.timestamp * 1000 else item.timestamp
                format.format(Date(millis))
            }
        }
        chart.setData(BarData(mutableListOf(dataSet)))
        chart.notifyDataSetChanged()
        chart.invalidate()
    }

    /** 清空图表数据并放开对图表的引用 */
    fun release() {
        chart?.clear()
        chart = null
    }
}
