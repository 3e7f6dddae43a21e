/*
 * Shows a trading strategy card, or an empty state when null is given, and reports horizon choices
 * from a radio group. bindStrategy fills the icon, texts and timestamp from TradingStrategyData
 * and keeps that data. refresh reruns the binding with the kept data, which recomputes the
 * relative time label. Horizon changes go out through callBack as "intraday", "st" or "mt" and are
 * logged to analytics.
 */
package com.selraren.market.weight

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.TradingStrategyBaseBinding
import com.belrovio.base.ext.putAnyToBundle
import com.dorvoFen.utils.MarketColorScheme
import com.selraren.business.bean.TradingStrategyData
import com.selraren.business.utils.DateUtils
import com.selraren.market.R
import analytics.AnalyticsTracker
import java.util.concurrent.TimeUnit

class DetailTradeStrategyView : LinearLayout {

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    private val binding: TradingStrategyBaseBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_future_detail_trade_strategy, this, true
        )

    /**
     * Set only by a non-null bind and read by refresh.
     */
    private var strategyData: TradingStrategyData? = null
    var callBack: ((String) -> Unit)? = null

    init {
        binding.intradayRadio.isChecked = true
    }

    fun bindStrategy(data: TradingStrategyData?) {
        if (data != null) {
            strategyData = data
            binding.contentLayout.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            // "-1" selects the down icon and "0" the neutral one. Any other value, null included,
            // selects the up icon.
            binding.strategyIcon.setImageResource(
                when (data.trendStatus) {
                    "-1" -> MarketColorScheme.strategyDownIcon
                    "0" -> com.dorvoFen.R.drawable.ic_trade_strategy_normal
                    else -> MarketColorScheme.strategyUpIcon
                }
            )
            binding.strategyTitleText.text = data.title
            binding.strategyContentText.text = data.tradingStrategy
            binding.alternativeStrategyText.text = data.alternativeStrategy
            binding.technicalReviewText.text = data.technicalReview
            // dateTime is in milliseconds, and the hour difference is truncated. So 23 h 59 min
            // counts as 23 and shows the time of day, while 30 h shows the full date. A dateTime
            // in the future gives a negative value and also shows the time of day.
            if (TimeUnit.HOURS.convert(
                    System.currentTimeMillis() - data.dateTime,
                    TimeUnit.MILLISECONDS
                ) < 24
            ) {
                binding.strategyTimeText.text = DateUtils.formatTimeOfDay(data.dateTime)
            } else {
                // This formatter is given seconds, hence the division by 1000.
                binding.strategyTimeText.text = DateUtils.formatDateTimeSeconds(data.dateTime / 1000)
            }
            // Set again on every non-null bind, replacing the previous listener. An unmatched id
            // still logs the event, with an empty bundle.
            binding.strategyRadioGroup.setOnCheckedChangeListener { _, i ->
                val bundle = Bundle()
                when (i) {
                    R.id.mStrategyDayRb -> {
                        callBack?.invoke("intraday")
                        bundle.putAnyToBundle("time", "intraday")
                    }
                    R.id.mStrategyStRb -> {
                        callBack?.invoke("st")
                        bundle.putAnyToBundle("time", "short term")
                    }
                    R.id.mStrategyMtRb -> {
                        callBack?.invoke("mt")
                        bundle.putAnyToBundle("time", "medium term")
                    }
                }
                AnalyticsTracker.logEvent("trading_strategy_click", bundle)
            }
        } else {
            binding.contentLayout.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        }
    }

    fun refresh() {
        if (strategyData != null) {
            // Does nothing until a non-null strategy has been bound.
            bindStrategy(strategyData)
        }
    }
}
