/*
 * Draws a small, static line chart of candle close prices, with icon markers where an order opened
 * and closed or, for an order still open, where the current price is. bind either clears the chart
 * and returns when the list is null or empty, or stores the list and order in fields, applies
 * fixed styling and calls populateChart. populateChart reads those fields and walks the candles
 * once, using boolean flags so each marker is added once. Each marker entry carries a drawable and
 * a list of two formatted prices.
 */
package app.chart

import androidx.core.content.ContextCompat
import com.belrovio.customview.charting.data.LineData
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.charting.charts.LineChart
import com.belrovio.customview.charting.components.YAxis
import com.belrovio.customview.charting.data.Entry
import com.belrovio.customview.charting.data.LineDataSet
import com.dorvoFen.R
import com.selraren.business.bean.KlineDataBean
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import app.common.ActivityStack
import app.common.LoggerUtils
import app.common.PriceFormatter
import app.ui.common.UiUtils

/**
 * Holds the state shared by bind and populateChart; each bind overwrites both fields, so one
 * instance can be bound again.
 */
class KlineOrderChart {

    companion object{
        /**
         * Returns a new instance on each call; nothing is cached.
         */
        fun newInstance():KlineOrderChart{
            return KlineOrderChart()
        }
    }

    /**
     * Set only by bind after its empty check, so it is non-empty whenever populateChart reads it;
     * reading it before any successful bind throws UninitializedPropertyAccessException.
     */
    lateinit var chartListData: ArrayList<KlineDataBean>
    /**
     * Nullable although bind always passes a non-null order; populateChart still checks it and
     * builds an empty data set when it is null.
     */
    var orderData: OrderInfo? = null

    /**
     * Markers are placed by comparing each candle's ctm with the order times in list order, so the
     * result depends on the list being sorted by ctm.
     */
    fun bind(lineChart: LineChart, chartList: ArrayList<KlineDataBean>?, orderData: OrderInfo){
        // A null or empty list clears the chart, sets the no-data text and returns before any
        // other setup.
        if (chartList == null ||chartList.isEmpty()){
            lineChart.clear()
            lineChart.setNoDataText(UiUtils.getI18nString("data_null"))
            lineChart.setNoDataTextColor(getColorRes(R.color.color_text_primary))
            return
        }
        // Both fields must be assigned before populateChart runs, because it reads them instead of
        // taking parameters.
        this.chartListData=chartList
        this.orderData=orderData
        lineChart.setBackgroundColor(getColorRes(R.color.color_bg_secondary_container))

        //图表没有数据时显示文字
        lineChart.setNoDataText(UiUtils.getI18nString("data_null"))
        lineChart.setNoDataTextColor(getColorRes(R.color.color_text_primary))

        //图例说明
        lineChart.legend.setEnabled(false)
        lineChart.description.setText("")
        // no description text
        lineChart.setDoubleTapToZoomEnabled(false)//双击放大缩小
        lineChart.setScaleEnabled(false)// 缩放
        lineChart.setPinchZoom(false)

        // Touch is turned off along with zoom and scaling, leaving the chart as a static preview.
        lineChart.setTouchEnabled(false)
        // Twice the candle count plus one stays above the entry count, which is at most size + 1
        // because of the marker added after the last candle.
        lineChart.setMaxVisibleValueCount(chartListData.size  * 2 + 1)
        lineChart.setClipDataToContent(true)



        //X轴样式
        lineChart.xAxis.setEnabled(false)
        //Y轴样式
        lineChart.getAxis(YAxis.AxisDependency.LEFT).setEnabled(false)
        // Both Y axes and the X axis are hidden, so only the line, its fill and the icons are
        // drawn.
        lineChart.getAxis(YAxis.AxisDependency.RIGHT).setEnabled(false)


        //向图表中插入数据
        populateChart(lineChart)
    }

    /**
     * 向折线图中填充数据
     */
    private fun populateChart(chart: LineChart) {

        // Only a guard, since bind returns before assigning chartListData when the list is empty;
        // it sets the no-data text but does not clear earlier data.
        if (chartListData.isEmpty()){
            //图表没有数据时显示文字
            chart.setNoDataText(UiUtils.getI18nString("data_null"))
            chart.setNoDataTextColor(getColorRes(R.color.color_text_primary))
            return
        }

        chartListData.let { chartList ->
            val values:ArrayList<Entry> = ArrayList()
            // Price precision comes from the order's symbol, falling back to 5 digits when the
            // symbol or its digits is missing.
            val symDigits: Int = orderData?.symbolInfo?.digits?:5
            // With no order, values stays empty, and an empty data set is still set on the chart
            // below.
            if (orderData!=null){
                // A positive closeTime selects the closed-order layout with open and close
                // markers; zero or less selects the open-order layout with a current-price marker.
                // openTime and closeTime must be non-null here, or !! throws NullPointerException.
                if (orderData!!.closeTime!! > 0) {
                    // openPriceInsert turns false at the first candle whose ctm reaches openTime;
                    // closePriceInsert turns false at the first candle reaching closeTime, or at
                    // the last candle.
                    var openPriceInsert: Boolean = true
                    var closePriceInsert: Boolean = true
                    // Example with ctm 100, 200, 300, 400, openTime 150 and closeTime 300: candle
                    // 0 gives a plain point at x 0, candle 1 the open marker at x 1, and candle 2
                    // the close marker at x 3. Candle 3 adds nothing, because the close flag is
                    // already false. The open check runs first, so a candle reaching both times
                    // gets the open marker.
                    chartList.forEachIndexed { index, bean ->
                        if (bean.ctm >= orderData!!.openTime!!&&openPriceInsert == true){
                            LoggerUtils.getLogger("Dynamic").logWarn("添加开仓icon")
                            val y: Float = bean.close?.toFloat() ?: 0f
                            val drawable = if (CreateOrderCheckUtils.isBuyType(orderData!!.cmdType)){
                                ContextCompat.getDrawable(ActivityStack.current().context(), R.drawable.ic_dynamic_linechart_order_open)
                            }else{
                                ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_open_sell
                                )
                            }
                            // Each marker carries the formatted open and close prices of the
                            // order, in that order, as the entry's data; plain points carry 0
                            // instead.
                            val priceData  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(orderData!!.closePrice,symDigits))
                            values.add(Entry(index.toFloat(), y, drawable,priceData))
                            // When the open candle is also the last candle, the close marker goes
                            // one step to the right at x index + 1, with the same candle's close
                            // as its height.
                            openPriceInsert = false
                            //获取到的K线最后一个点也要打上平仓点
                            if (index == chartList.size - 1 && closePriceInsert) {
                                closePriceInsert = false
                                LoggerUtils.getLogger("Dynamic").logWarn("添加平仓icon")
                                val y2 = bean.close?.toFloat() ?: 0f
                                val drawable2 = ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_close
                                )
                                val priceData2  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(orderData!!.closePrice,symDigits))
                                values.add(Entry((index + 1).toFloat(), y2, drawable2,priceData2))
                            }
                        }else if (bean.ctm >= (orderData!!.closeTime?:0L)){
                            // The close marker sits at x index + 1, and no plain point is added at
                            // this index. Later candles with ctm at or past closeTime land here
                            // with the flag already false and add nothing.
                            if (closePriceInsert) {
                                LoggerUtils.getLogger("Dynamic").logWarn("添加平仓icon")
                                closePriceInsert = false
                                val y2 = bean.close?.toFloat() ?: 0f
                                val drawable2 = ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_close
                                )
                                val priceData  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(orderData!!.closePrice,symDigits))
                                values.add(Entry((index + 1).toFloat(), y2, drawable2,priceData))
                            }
                        }
                        //获取到的K线最后一个点如果没有到达开仓线时间，那么在最后一个点打上当前开仓点
                        else if (index == chartList.size - 1) {
                            // Reached on the last candle only when it has not hit closeTime; if
                            // openTime was never reached either, the open marker is placed on this
                            // last candle.
                            if (openPriceInsert) {
                                openPriceInsert = false
                                LoggerUtils.getLogger("Dynamic").logWarn("添加第二次开仓icon")
                                val y1 = bean.close?.toFloat() ?: 0f
                                val drawable1 = if (CreateOrderCheckUtils.isBuyType(orderData!!.cmdType)){
                                    ContextCompat.getDrawable(ActivityStack.current().context(), R.drawable.ic_dynamic_linechart_order_open)
                                }else{
                                    ContextCompat.getDrawable(
                                        ActivityStack.current().context(),
                                        R.drawable.ic_dynamic_linechart_order_open_sell
                                    )
                                }
                                val priceData1  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(orderData!!.closePrice,symDigits))
                                val openPrice = Entry(index.toFloat(), y1, drawable1,priceData1)
                                values.add(openPrice)
                            } else {
                                // The open marker was already placed earlier, so the last candle
                                // becomes a plain point.
                                val y: Float = bean.close?.toFloat() ?: 0f
                                values.add(Entry(index.toFloat(), y, null, 0))
                            }

                            // The order closed after the last candle, so the close marker goes one
                            // step past it at x equal to the list size, at the last close price.
                            if ( closePriceInsert) {
                                closePriceInsert = false
                                LoggerUtils.getLogger("Dynamic").logWarn("添加平仓icon")
                                val y2 = bean.close?.toFloat() ?: 0f
                                val drawable2 = ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_close
                                )
                                val priceData2  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(orderData!!.closePrice,symDigits))
                                values.add(Entry((index + 1).toFloat(), y2, drawable2,priceData2))
                            }
                        }
                        else {
                            // Candles before openTime, and candles between open and close that are
                            // not last, become plain points at their index, with the close as y or
                            // 0 when close is null.
                            val y: Float = bean.close?.toFloat() ?: 0f
                            values.add(Entry(index.toFloat(), y, null, 0))
                        }
                    }
                } else {
                    // Open-order layout: only the open flag is tracked, and the last candle always
                    // gets a current-price marker at x index + 1.
                    var openPriceInsert: Boolean = true
                    chartList.forEachIndexed { index, bean ->
                        if (bean.ctm >= orderData!!.openTime!! && openPriceInsert) {
                            // The first candle at or past openTime gets the buy or sell open icon,
                            // chosen by CreateOrderCheckUtils.isBuyType on cmdType.
                            val y: Float = bean.close?.toFloat() ?: 0f
                            val drawable = if (CreateOrderCheckUtils.isBuyType(orderData!!.cmdType)){
                                ContextCompat.getDrawable(ActivityStack.current().context(), R.drawable.ic_dynamic_linechart_order_open)
                            }else{
                                ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_open_sell
                                )
                            }
                            val priceData  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(orderData!!.closePrice,symDigits))
                            values.add(Entry(index.toFloat(), y, drawable,priceData))
                            openPriceInsert = false
                            //最后一个点之后打上现价点
                            if (index == chartList.size - 1) {
                                // 有报价时用买价，否则用收盘价
                                val y2 = (if (orderData?.symbolInfo != null && !orderData?.symbolInfo?.bidPrice.isNullOrEmpty()) {
                                    orderData?.symbolInfo?.bidPrice?.toFloat()
                                } else {
                                    bean.close?.toFloat()
                                }) ?: 0f
                                // The marker's height is the symbol's bidPrice when that text is
                                // present, otherwise the candle close, otherwise 0; toFloat throws
                                // NumberFormatException if the bid text is not a number.
                                val drawable2 = ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_now
                                )
                                // In current-price markers the second label is the formatted
                                // candle close, even when the height comes from bidPrice.
                                val priceData2  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(bean.close,symDigits))
                                val openPrice2 = Entry((index + 1).toFloat(), y2, drawable2,priceData2)
                                values.add(openPrice2)
                            }
                        }
                        else if (index == chartList.size - 1) {

                            //获取到的K线最后一个点如果没有到达开仓线时间，那么在最后一个点打上当前开仓点
                            if (openPriceInsert) {
                                // openTime lies beyond the last candle, so the open marker goes on
                                // the last candle and the current-price marker right after it.
                                val y: Float = bean.close?.toFloat() ?: 0f
                                val drawable1 = if (CreateOrderCheckUtils.isBuyType(orderData!!.cmdType)){
                                    ContextCompat.getDrawable(ActivityStack.current().context(), R.drawable.ic_dynamic_linechart_order_open)
                                }else{
                                    ContextCompat.getDrawable(
                                        ActivityStack.current().context(),
                                        R.drawable.ic_dynamic_linechart_order_open_sell
                                    )
                                }
                                val priceData1  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(orderData!!.closePrice,symDigits))
                                values.add(Entry(index.toFloat(), y, drawable1,priceData1))

                                // 有报价时用买价，否则用收盘价
                                val y2 = (if (orderData?.symbolInfo != null && !orderData?.symbolInfo?.bidPrice.isNullOrEmpty()) {
                                    orderData?.symbolInfo?.bidPrice?.toFloat()
                                } else {
                                    bean.close?.toFloat()
                                }) ?: 0f
                                val drawable2 = ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_now
                                )
                                val priceData2  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(bean.close,symDigits))
                                val openPrice = Entry((index + 1).toFloat(), y2, drawable2,priceData2)
                                values.add(openPrice)
                                openPriceInsert = false
                            }
                            //有开仓
                            else {
                                // 有报价时用买价，否则用收盘价
                                val y2 = (if (orderData?.symbolInfo != null && !orderData?.symbolInfo?.bidPrice.isNullOrEmpty()) {
                                    // The open marker is already on an earlier candle, so the last
                                    // candle gets no plain point of its own, only the
                                    // current-price marker at x index + 1.
                                    orderData?.symbolInfo?.bidPrice?.toFloat()
                                } else {
                                    bean.close?.toFloat()
                                }) ?: 0f
                                val drawable2 = ContextCompat.getDrawable(
                                    ActivityStack.current().context(),
                                    R.drawable.ic_dynamic_linechart_order_now
                                )
                                val priceData  = arrayListOf(PriceFormatter.format(orderData!!.openPrice,symDigits),PriceFormatter.format(bean.close,symDigits))
                                val openPrice = Entry((index + 1).toFloat(), y2, drawable2,priceData)
                                values.add(openPrice)
                            }
                        } else {
                            // Any other candle, either before openTime or after it but not last,
                            // is a plain point.
                            val y: Float = bean.close?.toFloat() ?: 0f
                            values.add(Entry(index.toFloat(), y, null, 0))
                        }


                    }
                }
            }



            // create a dataset and give it a type
            val set1 = LineDataSet(values, "")
            // A single data set holds the line and every marker; the line and its fill share the
            // link colour.
            set1.setColor(getColorRes(R.color.color_text_link))
            set1.setDrawFilled(true)
            set1.setHighlightEnabled(false)
            set1.setFillColor(getColorRes(R.color.color_text_link))
            set1.setFillAlpha(10)
            set1.setLineWidth(1.5f)
            // 曲线转折点 平滑比例
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
            // Cubic Bezier mode, with intensity 0.2, smooths the curve between neighbouring points
            // instead of drawing straight segments.
            set1.setCubicIntensity(0.2f)

            set1.setDrawValues(false)
            set1.setDrawCircles(false)

            // Values and circles are hidden and icons are enabled, so marker drawables are the
            // only per-point decoration; plain points have a null drawable and show nothing.
            set1.setDrawIcons(true)


            val dataSets = ArrayList<LineDataSet>()
            dataSets.add(set1) // add the data sets

            // create a data object with the data sets
            val data = LineData(dataSets)
            // Setting new data replaces whatever an earlier bind drew; notifyDataSetChanged and
            // invalidate then recompute and redraw the chart.
            chart.setData(data)

            chart.notifyDataSetChanged()
            chart.invalidate()

        }
    }
}
