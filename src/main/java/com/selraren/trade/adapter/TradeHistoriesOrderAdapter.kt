/*
 * Binds closed orders into BaseQuickAdapter rows through data binding, with convert filling each
 * row from one OrderInfo: digit-formatted prices, close time, truncated profit, a close-reason
 * label, a coloured buy or sell tag, a copy badge and a fee line whose icon opens a details alert.
 * getClosingTypeText and setStopText set a view's visibility as well as its text, so every bind
 * resets them on recycled rows.
 */
package com.selraren.trade.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import app.trade.binding.OrderItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.dorvoFen.utils.LoginValidator
import com.dorvoFen.utils.MarketColorScheme
import com.dorvoFen.utils.setOrderVolumeText
import com.selraren.business.bean.OrderInfo
import com.selraren.business.utils.CreateOrderCheckUtils
import com.selraren.business.utils.TextTruncator
import com.selraren.business.utils.TradeCalculator
import com.selraren.business.utils.TradeTimeUtils
import com.selraren.trade.R
import dialog.TradeDetailsOrderAlert
import app.ui.common.getI18nString
import app.common.PriceFormatter
import com.dorvoFen.utils.setProfitText

class TradeHistoriesOrderAdapter @JvmOverloads constructor(
    @LayoutRes layoutResId : Int = R.layout.item_rv_trad
) : BaseQuickAdapter<OrderInfo, BaseDataBindingHolder<OrderItemBinding>>(layoutResId) {

    /**
     * A null close time is formatted as 0L instead of being passed on as null.
     */
    private fun setCloseTime(textView: TextView, time: Long?) {
        val closeTime = time ?: 0L
        textView.text = TradeTimeUtils.formatDateTime(closeTime)
    }

    override fun convert(holder: BaseDataBindingHolder<OrderItemBinding>, item: OrderInfo) {
        holder.viewBinding?.run {
            val symbolInfo = item.symbolInfo
            // Prices fall back to 5 digits when symbolInfo or its digits is null.
            val digits = symbolInfo?.digits ?: 5

            tvName.text = item.symbol
            tvOpenPrice.text = PriceFormatter.format(item.openPrice, digits)

            tvVolume.setOrderVolumeText(item.cmdType, volume = item.volume)
            tvVolume.text = item.volume
            tvStop.setStopText(item)
            setCloseTime(tvTime, item.closeTime)

            // Profit is cut to 2 decimals by TextTruncator before it is passed to setProfitText.
            tvProfit.setProfitText(TextTruncator.truncateText(item.profit, 2))
            tvProfit.visibility = VISIBLE

            // INVISIBLE hides the close button but keeps its space in the layout.
            tvClose.visibility = INVISIBLE
            tvNowPrice.text = PriceFormatter.format(item.closePrice, digits)

            tvCloseStatus.text = getClosingTypeText(item.closingType, tvCloseStatus)

            val isBuy = CreateOrderCheckUtils.isBuyType(item.cmdType)
            tvTag.text =
                if (isBuy) {
                    getI18nString("sc_f_buy")
                } else {
                    getI18nString("sc_f_sell")
                }
            if (TradeCalculator.isBuyOrderType(item.cmdType)){
                tvTag.background = ContextCompat.getDrawable(mContext, MarketColorScheme.successBg.toInt())
            }else{
                tvTag.background = ContextCompat.getDrawable(mContext, MarketColorScheme.errorBg.toInt())
            }
            constraintPendRange.visibility = GONE;
            // Only a flag of exactly 1 shows the copy badge; null and any other value hide it, and
            // both paths set visibility so recycled rows never keep a stale state.
            item.socialCopyFlag?.let {
                tvCopyOrder.visibility = if (it == 1) VISIBLE else GONE
            }?:run{
                tvCopyOrder.visibility = View.GONE
            }
            tvCopyOrder.text = getI18nString("sc_f_copy")
            tvLot.text = getI18nString("lots")
            handlingFeeTitle.text = getI18nString("other_fees")
            handlingFee.text = TradeCalculator.calcOrderFees(item)
            // The listener is replaced on every bind and captures the current item, so the alert
            // shows the order now bound to this row.
            handlingFeeIcon.setOnClickListener {
                TradeDetailsOrderAlert(mContext,item).show()
            }
        }
    }

    /**
     * 根据 closingType 返回对应的文本，并控制 closeView 的显示状态。
     * closingType: 0=默认，1=止盈，2=止损, 3=强平，
     */
    fun getClosingTypeText(closingType: Int?, closeView: TextView): String {
        // Visibility is decided before the text: null and 0 hide the view, while 1, 2 and 3 show
        // it with their labels.
        closeView.visibility = if (closingType == null || closingType == 0) View.GONE else View.VISIBLE
        return  when (closingType) {
            1 -> getI18nString("activate_tp")
            2 -> getI18nString("activate_sl")
            3 -> getI18nString("activate_so")
            else -> getI18nString("")
        }
    }

    fun TextView.setStopText(orderInfo: OrderInfo) {
        // Each side counts only if LoginValidator accepts its value; for example a valid take
        // profit with an invalid stop loss gives TP.
        val hasTakeProfit = LoginValidator.isValidInput(orderInfo?.takeProfit)
        val hasStopLoss = LoginValidator.isValidInput(orderInfo?.stopLossPrice)

        visibility = if (hasTakeProfit || hasStopLoss) View.VISIBLE else View.GONE

        // Text changes only when the view is visible, so a hidden view keeps whatever text it had
        // before.
        if (visibility == View.VISIBLE) {
            text = when {
                hasTakeProfit && hasStopLoss -> "TP/SL"
                hasTakeProfit -> "TP"
                else -> "SL"
            }
        }
    }
}
