/*
 * Binds open orders into one row layout in a mode chosen by setOrderType: holdings rows show
 * profit, a close button wired to the adapter's child click handling, a divider and a wider time
 * margin, while pending rows show a status label from cmdType and a pending price range in place
 * of the fee line. The mode lives in one field shared by all rows and is read on each bind, so it
 * must be set before the list binds or the rows rebound after it changes. With no mode set, rows
 * take the fee layout and skip the profit and close block.
 */
package com.selraren.trade.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.trade.binding.OrderItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.dp
import com.dorvoFen.utils.LoginValidator
import com.dorvoFen.utils.MarketColorScheme
import com.selraren.business.bean.OrderInfo
import com.selraren.business.bean.TradeOrderType
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TextTruncator
import com.selraren.business.utils.TradeCalculator
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.trade.R
import dialog.TradeDetailsOrderAlert
import app.ui.common.setTextByKey
import app.ui.common.getI18nString
import app.common.PriceFormatter
import com.dorvoFen.utils.setProfitText

class TradeOrderAdapter @JvmOverloads constructor(
    @LayoutRes layoutResId: Int = R.layout.item_rv_trad
) : BaseQuickAdapter<OrderInfo, BaseDataBindingHolder<OrderItemBinding>>(layoutResId) {

    /**
     * Only setOrderType writes this; the setter does not refresh rows already bound.
     */
    private var orderType: TradeOrderType? = null;

    private fun TextView.setStopText(orderInfo: OrderInfo) {
        val hasTakeProfit = LoginValidator.isValidInput(orderInfo?.takeProfit)
        val hasStopLoss = LoginValidator.isValidInput(orderInfo?.stopLossPrice)

        visibility = if (hasTakeProfit || hasStopLoss) View.VISIBLE else View.GONE

        if (visibility == View.VISIBLE) {
            text = when {
                hasTakeProfit && hasStopLoss -> "TP/SL"
                hasTakeProfit -> "TP"
                else -> "SL"
            }
        }
    }

    /**
     * A null open time is formatted as 0L.
     */
    private fun TextView.setOpenTime(time: Long?) {
        val openTime = time ?: 0L
        text = TradeTimeUtils.formatDateTime(openTime)
    }

    override fun convert(holder: BaseDataBindingHolder<OrderItemBinding>, item: OrderInfo) {
        holder.viewBinding?.run {
            tvClose.setTextByKey("close_position")
            val symbolInfo = item.symbolInfo
            val digits = symbolInfo?.digits ?: 5

            tvName.text = item.symbol
            // Buy and sell cmdTypes show openPrice; any other type shows item.price instead.
            tvOpenPrice.text = PriceFormatter.format(
                if (TradeCalculator.isBuyOrSellType(item.cmdType)) item.openPrice else item.price,
                digits
            )
            tvVolume.text = item.volume
            tvStop.setStopText(item)
            tvTime.setOpenTime(item.openTime)
            // Rows without symbolInfo show closePrice, others nowPrice, both with the same digits.
            if (item.symbolInfo == null) {
                tvNowPrice.text = PriceFormatter.format(item.closePrice, digits)
            } else {
                tvNowPrice.text = PriceFormatter.format(item.nowPrice, digits)
            }
            // When orderType is null this block is skipped, so tvProfit and tvClose keep the
            // visibility left by the layout or an earlier bind.
            orderType?.let {
                // 持仓订单
                if (it == TradeOrderType.HoldingsOrder) {
                    tvProfit.visibility = VISIBLE
                    tvProfit.setProfitText(TextTruncator.truncateText(item.profit, 2))
                    tvClose.visibility = VISIBLE
                    // Registers tvClose with BaseQuickAdapter's child click handling, so taps
                    // reach whoever listens on the adapter; only holdings rows register it.
                    holder.addOnClickListener(R.id.tvClose)
                }else{
                    tvProfit.visibility = GONE
                    tvClose.visibility = INVISIBLE
                }
            }
            val isBuy = CreateOrderCheckUtils.isBuyType(item.cmdType)
            tvTag.text =
                if (isBuy) {
                    getI18nString("sc_f_buy")
                } else {
                    getI18nString("sc_f_sell")
                }
            if (TradeCalculator.isBuyOrderType(item.cmdType)){
                tvTag.background = ContextCompat.getDrawable(mContext, MarketColorScheme.successBg.toInt());
            }else{
                tvTag.background = ContextCompat.getDrawable(mContext, MarketColorScheme.errorBg.toInt());
            }
            item.socialCopyFlag?.let {
                tvCopyOrder.visibility = if (it == 1) VISIBLE else GONE
            }?:run{
                tvCopyOrder.visibility = View.GONE
            }
            tvCopyOrder.text = getI18nString("sc_f_copy")
            // tvStatus appears only for pending orders, though its text is set for every row.
            tvStatus.visibility = if (orderType is TradeOrderType.PendingOrder) View.VISIBLE else GONE
            tvStatus.text = getOrderTypeText(item.cmdType)
            tvLot.text = getI18nString("lots")
            // Pending mode hides the fee views and constraintRange and repeats the current and
            // open prices in constraintPendRange, using the same symbolInfo and cmdType choices as
            // above.
            if (orderType is TradeOrderType.PendingOrder){
                handlingFeeTitle.visibility = GONE
                handlingFee.visibility = GONE
                constraintRange.visibility = GONE
                constraintPendRange.visibility = VISIBLE
                handlingFeeIcon.visibility = GONE
                if (item.symbolInfo == null) {
                    tvPendNowPrice.text = PriceFormatter.format(item.closePrice, digits)
                } else {
                    tvPendNowPrice.text = PriceFormatter.format(item.nowPrice, digits)
                }
                tvPendOpenPrice.text = PriceFormatter.format(
                    if (TradeCalculator.isBuyOrSellType(item.cmdType)) item.openPrice else item.price,
                    digits
                )
            }else{
                constraintPendRange.visibility = GONE
                constraintRange.visibility = VISIBLE
                handlingFeeTitle.visibility = VISIBLE
                handlingFee.visibility = VISIBLE
                handlingFeeIcon.visibility = VISIBLE
                handlingFeeTitle.text = getI18nString("other_fees")
                handlingFee.text = TradeCalculator.calcOrderFees(item)
                // The fee icon's listener captures this row's item and is replaced on every bind.
                handlingFeeIcon.setOnClickListener {
                    TradeDetailsOrderAlert(mContext,item).show()
                }
            }
            view.visibility = if (orderType is TradeOrderType.HoldingsOrder){
                VISIBLE
            }else{
                GONE
            }
            // The 16 dp top margin is applied only in holdings mode and is not reset in the other
            // modes.
            if (orderType is TradeOrderType.HoldingsOrder){
                val layoutParams = tvTime.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 16f.dp
                tvTime.layoutParams = layoutParams
            }
        }
    }

    /**
     * Maps cmdType to a label key: 0 buy, 1 sell, 2 and 3 limit, 4 and 5 stop, and 6 or any other
     * value stop_limit, so for example 5 gives the stop text.
     */
    fun getOrderTypeText(type: Int): String {
        return when (type) {
            0 -> getI18nString("buy");
            1 -> getI18nString("sell");
            2 -> getI18nString("limit");
            3 -> getI18nString("limit");
            4 -> getI18nString("stop");
            5 -> getI18nString("stop");
            6 -> getI18nString("stop_limit");
            else -> getI18nString("stop_limit");
        }
    }

    fun setOrderType(type: TradeOrderType?){
        this.orderType = type;
    }

}
