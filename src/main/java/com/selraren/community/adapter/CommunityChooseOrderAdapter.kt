/*
 * Binds each OrderInfo into a selectable order row with symbol, price, type, volume, take-profit,
 * stop-loss, open time and a profit or current-price column. convert fills every field on each
 * bind and branches on the order's tradeOrderType: holdings orders hide profit and show the raw
 * current price under the "market" label, while other orders show a colored profit and the
 * formatted close price. The selected icon comes from comparing selectedPosition with the holder's
 * layout position, so callers must rebind rows after changing it.
 */
package com.selraren.community.adapter

import android.view.View
import android.widget.TextView
import app.common.PriceFormatter
import app.common.StringUtils
import app.community.binding.PositionItemBinding
import app.ui.common.UiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColorRes
import com.selraren.libConfig.utils.CreateOrderDataUtils
import com.dorvoFen.utils.LoginValidator
import com.dorvoFen.utils.MarketColorScheme
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.TextTruncator
import com.selraren.business.utils.TradeCalculator
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.community.R
import java.math.BigDecimal

class CommunityChooseOrderAdapter @JvmOverloads constructor(
    layoutResId: Int = R.layout.item_choose_order
) : BaseQuickAdapter<OrderInfo, BaseDataBindingHolder<PositionItemBinding>>(
    layoutResId
) {
    /**
     * -1 matches no row, because bound layout positions start at 0, so every row shows the normal
     * icon.
     */
    var selectedPosition: Int = -1
    var highlightedPosition: Int = -1

    override fun convert(
        holder: BaseDataBindingHolder<PositionItemBinding>,
        item: OrderInfo
    ) {
        val binding : PositionItemBinding? = holder.viewBinding
        binding?.run {
            // Prices fall back to 5 decimal places when the order carries no symbol info.
            val symbolDigits = item.symbolInfo?.digits ?: 5
            tvName.text = item.symbol
            // Buy or sell command types show openPrice; every other command type shows item.price
            // instead.
            tvOpenPrice.text = PriceFormatter.format(
                if (TradeCalculator.isBuyOrSellType(item.cmdType))
                    item.openPrice
                else
                    item.price,
                symbolDigits
            )
            tvType.text = CreateOrderDataUtils.getCmdTypeName(item.cmdType)
            tvVolume.text = item.volume
            tvLimit.text = textOrDash(item.takeProfit)
            tvLoss.text = textOrDash(item.stopLossPrice)
            setOpenTimeText(tvTime, item.openTime)
            if (item.tradeOrderType is TradeOrderType.HoldingsOrder) {
                tvProfit.visibility = View.GONE
                tvNowPrice.text = item.currentNowPrice
                UiUtils.setTextByKey(tvSwap, "market")
            }else{
                // Profit is cut to 2 decimals before coloring, so "12.3456" is shown as "+12.34"
                // if the truncator drops extra digits.
                setProfitText(tvProfit, TextTruncator.truncateText(item.profit, 2))
                tvProfit.visibility = View.VISIBLE
                tvNowPrice.text = PriceFormatter.format(item.closePrice, symbolDigits)
                UiUtils.setTextByKey(tvSwap, "closing_price")
            }
            // Comparison uses the current layout position, so the tick follows the row's on-screen
            // slot rather than the order itself.
            if (selectedPosition == holder.layoutPosition) {
                ivSelect.setImageResource(R.drawable.ic_community_order_selected)
            } else {
                ivSelect.setImageResource(R.drawable.ic_community_order_normal)
            }
        }
    }

    /**
     * The non-null assertion relies on isValidInput returning false for null; anything it rejects
     * is shown as "--".
     */
    fun textOrDash(stopValue: String?): String {
        return if (LoginValidator.isValidInput(stopValue)) {
            stopValue!!
        } else {
            "--"
        }
    }

    /**
     * Empty profit shows "--" in the up color; zero or positive gets a "+" prefix and the up
     * color; negative keeps its own minus sign and gets the down color. With currency "USD", "5"
     * becomes "+5USD" and "-3" becomes "-3USD". A non-empty value must parse as a BigDecimal, or
     * the constructor throws.
     */
    fun setProfitText(textView: TextView, profit: String, currency: String? = null) {
        if (StringUtils.isEmpty(profit)) {
            textView.setTextColor(
                getColorRes(
                    MarketColorScheme.upColor
                )
            )
            textView.text = "--"
        } else if (BigDecimal(profit) >= BigDecimal.ZERO) {
            textView.setTextColor(
                getColorRes(
                    MarketColorScheme.upColor
                )
            )
            textView.text =
                if (!currency.isNullOrEmpty()) "+${profit}${currency}" else "+${profit}"
        } else {
            textView.setTextColor(
                getColorRes(
                    MarketColorScheme.downColor
                )
            )
            textView.text = if (!currency.isNullOrEmpty()) "${profit}${currency}" else "$profit"
        }
    }

    /**
     * A missing open time is formatted as epoch 0 rather than left blank.
     */
    fun setOpenTimeText(textView: TextView, time: Long?) {
        textView.text = TradeTimeUtils.formatDateTime(
            time ?: 0L
        )
    }
}
