/*
 * A chart marker that fills three labelled values from a StatisticList: a formatted day, an
 * accuracy percentage and a prediction count. Its views are looked up once, when the marker is
 * built. The caller must call bindData with the entry's data, because refreshContent only defers
 * to the base class.
 */
package com.selraren.market.weight

import com.belrovio.customview.charting.highlight.Highlight
import android.content.Context
import android.widget.TextView
import com.belrovio.customview.charting.components.MarkerView
import com.belrovio.customview.charting.data.Entry
import com.selraren.business.bean.StatisticList
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.market.R
import app.common.PriceFormatter
import app.ui.common.UiUtils

/**
 * 图表标记视图，展示预测统计的时间、准确率和次数
 */
class PredictionMarkerView(
    context: Context,
    layoutResource: Int
) : MarkerView(context, layoutResource) {

    /**
     * Nullable, so a layout lacking one of these ids leaves the field null and bindData skips it.
     */
    private var dateTimeView: TextView? = findViewById(R.id.dateTime)
    private var percentView: TextView? = findViewById(R.id.percent)
    private var predictCountView: TextView? = findViewById(R.id.predictCount)
    private var timeTitleView: TextView? = findViewById(R.id.timeTitle)
    private var percentTitleView: TextView? = findViewById(R.id.percentTitle)
    private var countTitleView: TextView? = findViewById(R.id.countTitle)

    override fun refreshContent(e: Entry, highlight: Highlight) {
        super.refreshContent(e, highlight)
    }

    fun bindData(data: StatisticList) {
        timeTitleView?.let { UiUtils.setTextByKey(it, "time") }
        percentTitleView?.let { UiUtils.setTextByKey(it, "accuracy") }
        countTitleView?.let { UiUtils.setTextByKey(it, "count") }
        // The date is divided by 1000 before TradeTimeUtils formats it.
        dateTimeView?.text = TradeTimeUtils.formatMonthDay(data.date / 1000)
        percentView?.text = PriceFormatter.format(data.accuracy.toString(), 2) + "%"
        predictCountView?.text = data.total.toInt().toString()
    }
}
