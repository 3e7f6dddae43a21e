/*
 * Shows today's buy versus sell share on a disabled bar, with both percentages as text.
 */
package com.selraren.market.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractSentimentBinding
import com.selraren.business.bean.TradeSymbolsTodayResp
import com.selraren.market.R

class DetailTradeEmotionView : LinearLayout {

    constructor(ctx: Context) : super(ctx)

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    private val binding: AbstractSentimentBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_future_detail_trade_emotion, this, true
        )

    /**
     * Read once at construction so bindData can put it back after the thumb has been swapped out.
     */
    private val defaultThumb = binding.sentimentBar.thumb

    fun bindData(data: TradeSymbolsTodayResp) {
        binding.sentimentBar.isEnabled = false
        // When either side is exactly "100", the thumb becomes drawable_tran_bg. Any other values
        // restore the default thumb.
        if (data.buyTradePercent == "100" || data.sellTradePercent == "100") {
            binding.sentimentBar.thumb = context.getDrawable(com.dorvoFen.R.drawable.drawable_tran_bg)
        } else {
            binding.sentimentBar.thumb = defaultThumb
        }
        // The buy percentage alone drives the bar. A null buy value is read as 0, and the string
        // must parse as a whole number.
        binding.sentimentBar.progress = (data.buyTradePercent ?: "0").toInt()
        binding.buyPercentText.text = "${data.buyTradePercent}%"
        binding.sellPercentText.text = "${data.sellTradePercent}%"
    }
}
