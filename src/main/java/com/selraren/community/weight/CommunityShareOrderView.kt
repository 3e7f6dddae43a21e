/*
 * Fills an order share card with an order's data. The card shows a title and subtitle drawn at
 * random from localized slogan keys, a profit or position value colored up or down, prices, the
 * symbol, a command and lots line, and optional take-profit and stop-loss rows. setOrderInfo is
 * the entry point and branches on whether the order is a holdings order; closed orders get their
 * titles from setHistoryOrderTitleInfo. getTitle and getSubTitle read back whatever the last
 * setOrderInfo call wrote, so they only carry order text after it has run. In the history checks,
 * an empty profit string is treated as "0" and so counts as profit.
 */
package com.selraren.community.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.community.binding.PriceInfoBinding
import com.belrovio.base.ext.getColorRes
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.dorvoFen.utils.LoginValidator
import com.dorvoFen.utils.MarketColorScheme
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.community.R
import app.common.PriceFormatter
import app.ui.common.getI18nString
import app.ui.common.UiUtils.setTextByKey
import java.math.BigDecimal
import com.dorvoFen.R as ConfigR

/**
 * 社区分享订单类型控件
 */
class CommunityShareOrderView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {

    /**
     * Inflating with attachToRoot true adds the layout as this view's child during construction,
     * so every binding field is usable from init onward.
     */
    private val binding: PriceInfoBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_share_order_info, this, true)

    private var orderInfo: OrderInfo? = null

    init {
        initView()
    }

    private fun initView() {

    }

    /**
     * Chooses a matching title and subtitle for a closed order. Two parallel five-entry arrays are
     * picked by profit sign, and one random index is applied to both. For example, index 2 on a
     * loss gives trading_slogan_s as the label and trading_slogan_x as the symbol.
     */
    private fun setHistoryOrderTitleInfo(orderInfo: OrderInfo) {
        var i18nsLabels: Array<String>
        var i18nsSymbols: Array<String>

        // An empty profit becomes "0", which compares >= 0 and so takes the profit wording.
        var realProfit: String = orderInfo.profit
        if (realProfit.isEmpty()) {
            realProfit = "0"
        }
        // 判断历史订单的盈亏
        if (BigDecimal(realProfit) >= BigDecimal.ZERO) {
            // 盈利随机文案
            i18nsLabels = arrayOf(
                getI18nString("trading_slogan_g"), getI18nString("trading_slogan_h"), getI18nString("trading_slogan_i"),
                getI18nString("trading_slogan_j"), getI18nString("trading_slogan_k")
            )
        } else {
            // 亏损随机文案
            i18nsLabels = arrayOf(
                getI18nString("trading_slogan_q"), getI18nString("trading_slogan_r"), getI18nString("trading_slogan_s"),
                getI18nString("trading_slogan_t"), getI18nString("trading_slogan_u")
            )
        }
        // Uses the same sign test as the label arrays, so the label and symbol arrays always come
        // from the same profit or loss group.
        if (BigDecimal(realProfit) >= BigDecimal.ZERO) {
            // 盈利随机文案
            i18nsSymbols = arrayOf(
                getI18nString("trading_slogan_l"), getI18nString("trading_slogan_m"), getI18nString("trading_slogan_n"),
                getI18nString("trading_slogan_o"), getI18nString("trading_slogan_p")
            )
        } else {
            // 亏损随机文案
            i18nsSymbols = arrayOf(
                getI18nString("trading_slogan_v"), getI18nString("trading_slogan_w"), getI18nString("trading_slogan_x"),
                getI18nString("trading_slogan_y"), getI18nString("trading_slogan_z")
            )
        }
        // Both arrays hold five entries, so one index drawn from 0..4 is valid for each.
        val index = i18nsLabels.indices.random()
        binding.tvLabel.text = i18nsLabels[index]
        binding.tvSymbol.text = i18nsSymbols[index]
    }

    /**
     * Returns the subtitle text that setOrderInfo last wrote to tvSymbol.
     */
    fun getSubTitle(): String {
        return binding.tvSymbol.text.toString()
    }

    /**
     * Returns the title text that setOrderInfo last wrote to tvLabel.
     */
    fun getTitle(): String {
        return binding.tvLabel.text.toString()
    }

    /**
     * Joins the command type text from CreateOrderDataUtils, the localized lots word and the raw
     * volume with single spaces, for example "<cmd> <lots> 0.01".
     */
    fun getCmdVolumeText(orderInfo: OrderInfo): String {
        return CreateOrderDataUtils.getCmdTypeText(orderInfo.cmdType) + " " + getI18nString("lots") + " " +
                orderInfo.volume
    }

    /**
     * Sets every field of the card in one pass. Colors are set in the branch, and the shared texts
     * after it, so each view ends with both its color and its text for the current order.
     */
    fun setOrderInfo(orderInfo: OrderInfo) {
        this.orderInfo = orderInfo
        // 持仓订单
        if (orderInfo.tradeOrderType is TradeOrderType.HoldingsOrder) {
            // Holdings orders always use the same title key. The subtitle is drawn on its own from
            // five keys, unrelated to the profit sign.
            setTextByKey(binding.tvLabel, "trading_slogan_a")
            // 随机展示文案
            binding.tvSymbol.text = arrayOf(
                getI18nString("trading_slogan_b"), getI18nString("trading_slogan_c"), getI18nString("trading_slogan_d"),
                getI18nString("trading_slogan_e"), getI18nString("trading_slogan_f")
            ).random()
        } else {
            setHistoryOrderTitleInfo(orderInfo)
        }

        // 持仓订单
        if (orderInfo.tradeOrderType is TradeOrderType.HoldingsOrder) {
            // 持仓
            setTextByKey(binding.tvSlValue, "position")
            // For holdings, tvSlValue shows the localized "position" word in a fixed color.
            // tvTpValue takes its up or down color from getProfitState rather than from the profit
            // string.
            binding.tvSlValue.setTextColor(getColorRes(ConfigR.color.color_text_anti))
            binding.tvTpValue.setTextColor(if (orderInfo.getProfitState()) getColorRes(MarketColorScheme.upColor) else getColorRes(MarketColorScheme.downColor))
            binding.ivIcon.setImageResource(R.drawable.bg_community_share_holding)
            // 市场价格
            setTextByKey(binding.tvPriceTitle, "market_price")
            // The price uses the symbol's digits for formatting, falling back to 5 when symbolInfo
            // is null.
            binding.tvMarketPrice.text = PriceFormatter.format(orderInfo.currentNowPrice, orderInfo.symbolInfo?.digits ?: 5)
        } else {
            var realProfit: String = orderInfo.profit
            if (realProfit.isEmpty()) {
                realProfit = "0"
            }
            // A non-negative profit gets an explicit plus sign: "12.5" becomes "+12.5" and "0"
            // becomes "+0", while "-3" is shown unchanged.
            binding.tvSlValue.text = if (PriceFormatter.parseDecimal(realProfit) >= BigDecimal.ZERO) "+$realProfit" else realProfit
            if (BigDecimal(realProfit) >= BigDecimal.ZERO) {
                // The profit sign chooses both the history icon and the value color, so the up
                // drawable always pairs with upColor.
                binding.ivIcon.setImageResource(R.drawable.bg_community_share_history_up)
                binding.tvSlValue.setTextColor(getColorRes(MarketColorScheme.upColor))
            } else {
                binding.ivIcon.setImageResource(R.drawable.bg_community_share_history_down)
                binding.tvSlValue.setTextColor(getColorRes(MarketColorScheme.downColor))
            }

            binding.tvTpValue.setTextColor(
                if (BigDecimal(realProfit) >= BigDecimal.ZERO) getColorRes(MarketColorScheme.upColor) else getColorRes(
                    MarketColorScheme.downColor
                )
            )
            // 平仓价格
            setTextByKey(binding.tvPriceTitle, "closing_price")
            // The close price is shown as stored, without the digit formatting applied to the
            // market price in the holdings branch.
            binding.tvMarketPrice.text = orderInfo.closePrice

        }

        // tvVolume holds the symbol, and tvTpValue holds the command and lots text, whose color
        // was already set in the branch above.
        binding.tvVolume.text = orderInfo.symbol
        binding.tvTpValue.text = getCmdVolumeText(orderInfo)

        // 开仓价
        binding.tvOpenPrice.text = orderInfo.openPrice
        // 止盈位
        if (LoginValidator.isValidInput(orderInfo.takeProfit)) {
            // Shown only when LoginValidator.isValidInput accepts the value.
            binding.tvTp.text = orderInfo.takeProfit
        } else {
            // Otherwise the whole take-profit row is removed from layout instead of showing an
            // empty value.
            binding.llTp.visibility = View.GONE
        }

        // 止损位
        if (LoginValidator.isValidInput(orderInfo.stopLossPrice)) {
            binding.tvSl.text = orderInfo.stopLossPrice
        } else {
            // The stop-loss row follows the same rule: an invalid value hides the row with GONE.
            binding.llSl.visibility = View.GONE
        }
    }
}
