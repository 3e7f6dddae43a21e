/*
 * Styles a pie chart as a white ring with no legend, description or rotation, then fills it with
 * one slice per number. Percent mode is on, but slice values are not drawn, and slices take their
 * colours from a fixed list of three. An empty list sets only the no-data text and colour that
 * setupPieChart has already applied.
 */
package app.widget

import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.charting.charts.PieChart
import com.belrovio.customview.charting.data.PieDataSet
import com.belrovio.customview.charting.data.PieEntry
import com.dorvoFen.R

import app.ui.common.getI18nString

import com.belrovio.customview.charting.data.PieData

class PieChartHelper {

    /**
     * The list is passed on as it is; populatePieData decides between data and the no-data text.
     */
    fun setupPieChart(pieChart: PieChart, arrayList: ArrayList<Number>) {
        pieChart.setBackgroundColor(getColorRes(R.color.white))
        pieChart.setNoDataText(getI18nString("data_null"))
        pieChart.setNoDataTextColor(getColorRes(R.color.color_text_placeholder))
        // 隐藏图例（标签）
        pieChart.legend.setEnabled(false)
        // 设置是否使用百分比值
        pieChart.setUsePercentValues(true)
        pieChart.setHoleColor(getColorRes(R.color.white))
        //设置中间圆洞的半径，设置为最大半径的百分比
        pieChart.holeRadius = 60f
        //设置中间圆洞周围的半透明圆圈，绘制透明圆使孔成为可选
        pieChart.transparentCircleRadius = 60f
        // 设置是否可以旋转饼图
        pieChart.isRotationEnabled = false
        pieChart.description.setText("")
        populatePieData(pieChart, arrayList)
    }

    private fun populatePieData(chart: PieChart, marketAffectProportion: ArrayList<Number>?) {
        if (marketAffectProportion.isNullOrEmpty().not()) {
            val pieEntries = ArrayList<PieEntry>()
            // map serves only as a loop: each number becomes one PieEntry in list order, so [20,
            // 30, 50] gives three slices.
            marketAffectProportion?.map {
                pieEntries.add(PieEntry(it.toFloat()))
            }
            val pieDataSet = PieDataSet(pieEntries, "")
            // 设置选中时扇区的偏移距离
            pieDataSet.setSelectionShift(2f)
            // 设置饼图中每个部分之间的空间。
            pieDataSet.setSliceSpace(0f)
            //是否为所有条目绘制值
            pieDataSet.setDrawValues(false)
            // The three colours are given in this order for the slices.
            pieDataSet.setColors(
                listOf(
                    getColorRes(R.color.color_57d7ff),
                    getColorRes(R.color.color_5da8ff),
                    getColorRes(R.color.color_0249ff)
                )
            )
            chart.setData(PieData(pieDataSet))
            chart.invalidate()
        } else {
            chart.setNoDataText(getI18nString("data_null"))
            chart.setNoDataTextColor(getColorRes(R.color.color_text_placeholder))
        }

    }
}
