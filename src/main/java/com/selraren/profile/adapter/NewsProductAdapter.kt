/*
 * Binds a market symbol row: its name, its ask price formatted to the symbol's digits, and a
 * change percent computed from bid against open. The sign of that percent decides whether the row
 * counts as rising or falling. Closed products get placeholder colors, a bordered background and
 * closed up or down icons. Open products color the price by sellProfitState and style the percent
 * by direction.
 */
package com.selraren.profile.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.setDrawableStart
import com.dorvoFen.R as LibConfigR
import com.dorvoFen.utils.TextViewUtils
import com.dorvoFen.utils.TextViewUtils2
import com.selraren.business.bean.ProductTradeStatus
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.TradeCalculator
import com.selraren.profile.R
import app.common.PriceFormatter
import profile.databinding.ProductRowBinding
import java.math.BigDecimal
import java.text.DecimalFormat

class NewsProductAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_news_product) : BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<ProductRowBinding>>(layoutResId) {

    override fun convert(helper: BaseDataBindingHolder<ProductRowBinding>, item: SymbolInfo) {
        val binding = helper.viewBinding
        if (binding != null) {
            binding.productNameView.text = item.symbol
            // This view is named sell, yet it shows askPrice.
            binding.sellView.text = PriceFormatter.format(item.askPrice, item.digits)

            val changePercent = TradeCalculator.calcChangePercent(item.bidPrice, item.open)
            // A change of exactly zero counts as a rise.
            val isRise = changePercent.let { BigDecimal(it).compareTo(BigDecimal("0")) >= 0 }

            if (item.tradeStatus is ProductTradeStatus.Closed) {
                binding.sellView.setTextColor(getColorRes(LibConfigR.color.color_text_placeholder))
                binding.increaseView.setBackgroundResource(LibConfigR.drawable.shape_a6a6b3_border)
                binding.increaseView.setTextColor(getColorRes(LibConfigR.color.color_text_placeholder))

                if (isRise) {
                    binding.increaseView.setDrawableStart(LibConfigR.drawable.ic_profit_close_up)
                } else {
                    binding.increaseView.setDrawableStart(LibConfigR.drawable.ic_profit_close_down)
                }
            } else {
                TextViewUtils2.setTextColorByState(binding.sellView, item.sellProfitState)

                if (isRise) {
                    TextViewUtils.applySecondaryStyle(binding.increaseView)
                } else {
                    TextViewUtils.applyPrimaryStyle(binding.increaseView)
                }
            }

            // A rise shows the value as returned; a fall shows its absolute value with two
            // decimals.
            binding.increaseView.text = if (isRise) {
                "$changePercent%"
            } else {
                // For example, a change of -1.234 gives "1.23", so the minus sign is dropped and
                // the falling style alone signals the direction.
                val absDouble = DecimalFormat("0.00").format(Math.abs(changePercent.toDouble()))
                "$absDouble%"
            }
        }
    }
}
