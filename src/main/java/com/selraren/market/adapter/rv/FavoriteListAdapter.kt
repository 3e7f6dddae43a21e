/*
 * Fills one market-list row per SymbolInfo with ask and bid prices, spread, quote time, change
 * percent and a trade-status label. When itIsCollect is true, the row is drawn in placeholder grey
 * with dashes and a take-it-down label, and convert returns early, before any price binding.
 * Otherwise the prices come from PriceFormatter and TradeCalculator. Colours and the arrow icon
 * depend on whether the status is Closed and whether the change is negative. removeItem copies the
 * list, drops one position and hands the copy back through setNewData.
 */
package com.selraren.market.adapter.rv

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.setDrawableStart
import com.dorvoFen.R
import com.dorvoFen.utils.MarketColorScheme
import com.dorvoFen.utils.setTextColorByState
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.TradeCalculator
import com.selraren.business.utils.TradeTimeUtils
import app.common.PriceFormatter
import app.databinding.TradeOrderBinding
import app.ui.common.UiUtils
import java.math.BigDecimal
import java.text.DecimalFormat

class FavoriteListAdapter(
    layoutResId: Int = com.selraren.market.R.layout.item_market_list
) : BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<TradeOrderBinding>>(
    layoutResId
) {
    override fun convert(holder: BaseDataBindingHolder<TradeOrderBinding>, item: SymbolInfo) {
        holder.viewBinding?.apply {
            // The symbol is set before the early return, so collected rows still show it.
            label3Text.text = item.symbol
            if (item.symbolDesc.isNullOrEmpty()) {
                label1Text.visibility = View.GONE
            } else {
                label1Text.visibility = View.VISIBLE
                label1Text.text = item.symbolDesc
            }

            // The comparison with true treats a null flag as not collected.
            if (item.itIsCollect == true) {
                tvBuy.setTextColor(getColorRes(R.color.color_text_placeholder))
                tvSell.setTextColor(getColorRes(R.color.color_text_placeholder))

                tvIncrease.apply {
                    setBackgroundResource(R.drawable.shape_a6a6b3_border)
                    setTextColor(getColorRes(R.color.color_text_placeholder))
                }

                tvSwitch.visibility = View.VISIBLE
                tvSwitch.setText(R.string.take_it_down)
                tvBuy.text = "--"
                tvSell.text = "--"
                tvIncrease.text = "--"
                label4Text.text = "--"
                label6Text.text = ""
                tvIncrease.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // The description is hidden here even if it was just made visible above.
                label1Text.visibility = View.GONE
                // Leaving here skips the price, colour and status binding below, so the grey
                // styling and dashes set in this branch stay on the row.
                return
            } else {
                label3Text.text = item.symbol
                // Clears the grey border a recycled row may still carry from an earlier collected
                // item.
                tvIncrease.background = null
            }

            // Sell shows the bid and buy shows the ask, each formatted to the symbol's digits.
            tvSell.text = PriceFormatter.format(item.bidPrice, item.digits)

            tvBuy.text = PriceFormatter.format(item.askPrice, item.digits)

            // The spread is computed from ask and bid at the symbol's digits.
            label4Text.text = TradeCalculator.calcSpread(item.askPrice, item.bidPrice, item.digits)

            label6Text.text = TradeTimeUtils.formatTime(item.datetimeUtc)

            //涨跌幅
            val rPercent = TradeCalculator.calcChangePercent(item.bidPrice, item.open)
            // A change of exactly zero counts as up.
            val isUp = BigDecimal(rPercent).compareTo(BigDecimal("0")) >= 0
            if(item.tradeStatus is ProductTradeStatus.Closed){
                tvBuy.setTextColor(getColorRes(R.color.color_text_placeholder))
                tvSell.setTextColor(getColorRes(R.color.color_text_placeholder))
                tvIncrease.setTextColor(getColorRes(R.color.color_text_placeholder))
                // A closed product uses fixed close arrows in grey instead of the colour scheme's
                // rise and fall icons.
                tvIncrease.setDrawableStart(if(isUp)R.drawable.ic_market_close_rose else R.drawable.ic_market_close_fall)
            }else{
                tvBuy.setTextColorByState(item.buyProfitState)
                tvSell.setTextColorByState(item.sellProfitState)
                tvIncrease.setTextColorByState(isUp)
                if (isUp) {
                    tvIncrease.setDrawableStart(MarketColorScheme.getRiseIcon())
                }else{
                    tvIncrease.setDrawableStart(MarketColorScheme.getFallIcon())
                }
            }
            // A non-negative change is printed as returned, and a negative one as its absolute
            // value with two decimals, e.g. -1.234 becomes "1.23%"; the arrow icon carries the
            // direction.
            tvIncrease.text = if (isUp) {
                "${rPercent}%"
            } else {
                "${DecimalFormat("0.00").format(kotlin.math.abs(rPercent.toDouble()))}%"
            }

            //销售状态
            when (item.tradeStatus) {
                is ProductTradeStatus.No -> {
                    tvSwitch.visibility = View.VISIBLE
                    UiUtils.setTextByKey(tvSwitch, "not_tradable")
                }
                is ProductTradeStatus.CloseOnly -> {
                    tvSwitch.visibility = View.VISIBLE
                    UiUtils.setTextByKey(tvSwitch, "close_only")
                }
                is ProductTradeStatus.BuyOnly -> {
                    tvSwitch.visibility = View.VISIBLE
                    UiUtils.setTextByKey(tvSwitch, "long_only")
                }
                is ProductTradeStatus.SellOnly -> {
                    tvSwitch.visibility = View.VISIBLE
                    UiUtils.setTextByKey(tvSwitch, "short_only")
                }
                is ProductTradeStatus.Closed -> {
                    tvSwitch.visibility = View.VISIBLE
                    UiUtils.setTextByKey(tvSwitch, "close")
                }
                else -> {
                    // Any other status hides the label and also clears its text, so a recycled row
                    // does not keep an old status.
                    tvSwitch.visibility = View.GONE
                    tvSwitch.text = ""
                }
            }
        }
    }

    fun removeItem(position: Int) {
        // The copy is rebuilt and handed back rather than changed in place; a position outside the
        // list makes removeAt throw IndexOutOfBoundsException.
        val currentItems = data.toMutableList() as ArrayList<SymbolInfo>
        currentItems.removeAt(position)
        setNewData(currentItems)
    }
}
