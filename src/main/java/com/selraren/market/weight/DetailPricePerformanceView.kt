/*
 * Shows a price inside a low/high range on a disabled seek bar, with the two bounds as text
 * labels, and reports interval choices from a radio group. bindRange must run first, because it
 * stores the range bean and digit count that updatePrice and updateProgress read through
 * rangeData!!. updatePrice widens the stored bounds whenever a live price falls outside them. Both
 * paths end in updateProgress, which places the thumb on a 0..100000 scale, and interval changes
 * go out through callBack and to analytics.
 */
package com.selraren.market.weight

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.common.PriceFormatter
import app.databinding.TradeSettingsBaseBinding
import com.selraren.business.bean.TbRangHighAndLowResp
import com.selraren.market.R
import analytics.AnalyticsTracker
import java.math.BigDecimal

class DetailPricePerformanceView : LinearLayout {

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    private val binding: TradeSettingsBaseBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_future_detail_price_performance, this, true
        )

    /**
     * This is the caller's bean itself, so bounds widened in updatePrice are written into that
     * same object.
     */
    private var rangeData: TbRangHighAndLowResp? = null
    private var decimalDigits: Int = 1
    var callBack: ((String) -> Unit)? = null

    init {
        binding.secondRadio.isChecked = true
        // Disabled so the bar only displays the price and cannot be dragged.
        binding.signSeekBar.isEnabled = false
    }

    fun bindRange(data: TbRangHighAndLowResp, digits: Int, price: String) {
        rangeData = data
        decimalDigits = digits
        binding.signSeekBar.configBuilder.max(
            PriceFormatter.round(data.high, digits).toFloat()
        ).min(PriceFormatter.round(data.low, digits).toFloat())
        updateProgress(price)
        binding.valueLabel.text = PriceFormatter.round(data.low, digits)
        binding.titleLabel.text = PriceFormatter.round(data.high, digits)
        // Registered again on every bindRange call, and each call replaces the previous listener.
        // The callback gets the interval in minutes: "5", "60" or "1440". An id outside these
        // three still logs the event, with an empty bundle.
        binding.radioGroup.setOnCheckedChangeListener { _, i ->
            val bundle = Bundle()
            when (i) {
                R.id.mFiveMinRb -> {
                    callBack?.invoke("5")
                    bundle.putString("time", "5 min")
                }
                R.id.mHourRb -> {
                    callBack?.invoke("60")
                    bundle.putString("time", "1 hour")
                }
                R.id.mDayRb -> {
                    callBack?.invoke("1440")
                    bundle.putString("time", "1 day")
                }
            }
            AnalyticsTracker.logEvent("price_range_click", bundle)
        }
    }

    fun updatePrice(price: String) {
        if (rangeData != null) {
            // Bounds only ever grow. A price above high becomes the new max and title label, and a
            // price below low becomes the new min and value label. The rounded value is stored
            // back into the bean, so later comparisons use it.
            if (PriceFormatter.isGreaterThan(price, rangeData!!.high)) {
                val finalPrice = PriceFormatter.round(price, decimalDigits).toFloat()
                binding.signSeekBar.configBuilder.max(finalPrice)
                rangeData!!.high = finalPrice.toString()
                binding.titleLabel.text = PriceFormatter.round(price, decimalDigits)
            }
            if (PriceFormatter.isGreaterThan(rangeData?.low, price)) {
                val finalPrice = PriceFormatter.round(price, decimalDigits).toFloat()
                binding.signSeekBar.configBuilder.min(finalPrice)
                rangeData!!.low = finalPrice.toString()
                binding.valueLabel.text = PriceFormatter.round(price, decimalDigits)
            }
            updateProgress(price)
        }
    }

    // Maps the price onto the seek bar's 0..100000 scale between low and high
    fun updateProgress(progressPrice: String) {
        // Example: low 10, high 20 and price 15 give (15 - 10) / (20 - 10) = 0.5, and times 100000
        // that is 50000.
        var progress = PriceFormatter.multiply(
            PriceFormatter.divide(
                PriceFormatter.subtract(progressPrice, rangeData!!.low).toString(),
                PriceFormatter.subtract(rangeData!!.high, rangeData!!.low).toString()
            ).toString(), "100000"
        )
        // A price of 25 in that range would give 150000, which is clamped to 100000; prices under
        // low clamp to 0.
        if (progress > BigDecimal.valueOf((100000).toLong())) {
            progress = BigDecimal.valueOf((100000).toLong())
        }
        if (progress < BigDecimal.ZERO) {
            progress = BigDecimal.ZERO
        }
        binding.signSeekBar.setProgressUI(progress.toFloat())
    }

}
