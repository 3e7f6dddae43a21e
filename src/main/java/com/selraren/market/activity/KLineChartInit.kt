/*
 * Takes a chart view that already exists and only switches three flags on it; it creates and
 * returns nothing.
 */
package com.selraren.market.activity

import com.belrovio.customview.klineview.view.KLineChartView

/**
 * 全屏K线图的交互：可左右拖动、长按选中K线（十字线），并画底部时间轴；缩放由周期决定（分时关闭），
 * 见 KlineFullScreenActivity.updateChartVisibility。
 */
fun initKLineChart(chartView: KLineChartView) {
    chartView.setScrollEnable(true)
    chartView.setSelectEnable(true)
    chartView.setIsDrawXAxis(true)
}
