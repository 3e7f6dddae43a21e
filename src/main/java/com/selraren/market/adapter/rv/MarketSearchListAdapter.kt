/*
 * Binds search result rows of SymbolInfo, showing the symbol, its change percent against the open
 * price, and a star for favorite symbols. favorites stays null until setFavorites fills it;
 * toggleFavorite then flips one symbol and redraws that row, and convert reads the list on each
 * bind to pick the star icon.
 */
package com.selraren.market.adapter.rv

import com.chad.library.adapter.base.BaseQuickAdapter
import com.belrovio.base.BaseDataBindingHolder
import com.dorvoFen.utils.TextViewUtils
import com.selraren.business.bean.SymbolInfo
import com.selraren.business.utils.TradeCalculator
import com.selraren.market.R
import app.databinding.StarItemBaseBinding
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.abs

class MarketSearchListAdapter @JvmOverloads constructor(layoutResId: Int = R.layout.item_market_search) : BaseQuickAdapter<SymbolInfo, BaseDataBindingHolder<StarItemBaseBinding>>(layoutResId) {

    @JvmField
    var favorites: MutableList<String>? = null

    fun setFavorites(favorites: MutableList<String>) {
        if (this.favorites == null) {
            this.favorites = mutableListOf()
        }
        // Copies the given symbols into the adapter's own list, so later edits to the caller's
        // list do not reach the adapter.
        this.favorites!!.clear()
        this.favorites!!.addAll(favorites)
    }

    fun toggleFavorite(symbol: String, position: Int) {
        if (favorites?.contains(symbol) == true) {
            favorites?.remove(symbol)
        } else {
            favorites?.add(symbol)
        }
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseDataBindingHolder<StarItemBaseBinding>, item: SymbolInfo) {
        val viewBinding = holder.viewBinding
        viewBinding?.run {
            this.tvIncrease.text = item.symbol
            this.tvName.apply tvName@{
                this.text = if (BigDecimal(item.bidPrice) >= BigDecimal(item.open)) {
                    TextViewUtils.applySecondaryStyle(this)
                    "${TradeCalculator.calcChangePercent(item.bidPrice, item.open)}%"
                } else {
                    // Falling rows show the absolute change with two decimals, so a result of -2.5
                    // displays as 2.50%.
                    TextViewUtils.applyPrimaryStyle(this)
                    "${DecimalFormat("0.00").format(abs(TradeCalculator.calcChangePercent(item.bidPrice, item.open).toDouble()))}%"
                }
            }
            this.ivStar.setImageResource(if (favorites?.contains(item.symbol) == true) com.dorvoFen.R.drawable.ic_star else com.dorvoFen.R.drawable.ic_un_star)
            // Registers ivStar so taps reach the adapter's child click listener.
            holder.addOnClickListener(R.id.ivStar)
        }
    }
}
