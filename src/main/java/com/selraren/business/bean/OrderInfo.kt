/*
 * Order record that can be passed as a Parcelable, holding trade fields mostly as strings, with
 * live quotes read from an attached symbolInfo. nowPrice chooses bid or ask by cmdType through
 * TradeCalculator. setMarketData copies fresh ask and bid from SymbolInfoProvider into that
 * symbolInfo, and getProfitState compares nowPrice with openPrice.
 */
package com.selraren.business.bean

import android.os.Parcelable
import com.selraren.business.utils.TradeCalculator
import kotlinx.parcelize.Parcelize
import symbol.SymbolInfoProvider

@Parcelize
data class OrderInfo(
    val closePrice: String?,
    val closeTime: Long?,
    val cmdGroup: Int,
    val cmdType: Int,
    val comment: String?,
    val commission: String?,
    val openPrice: String?,
    var priceTrigger: String?,
    val openTime: Long,
    val orderNumber: String,
    val dealsOrder: String?,
    var price: String,
    var profit: String,
    var stopLossPrice: String?,
    val swap: String?,
    var symbol: String,
    var takeProfit: String?,
    val taxes: String?,
    var timestamp: Long,
    val volume: String,
    var tradeType: String?,
    var symbolInfo: SymbolInfo?,
    var tradeOrderType: TradeOrderType? = TradeOrderType.HoldingsOrder,
    var closingType: Int? = 0,
    var socialCopyFlag: Int? = 0,
    var socialCopyOwnCloseFlag: Int? = 0
) :
    Parcelable {
    val ask: String
        get() = symbolInfo?.askPrice ?: "0"
    val bid: String
        get() = symbolInfo?.bidPrice ?: "0"

    /**
     * Computed once at construction and not refreshed by setMarketData; with no symbolInfo it
     * takes closePrice, or "0" when that is null.
     */
    var currentNowPrice = if (symbolInfo == null) {
        closePrice ?: "0"
    } else {
        nowPrice
    }

    val nowPrice: String
        get() {
            val isBuy = TradeCalculator.isBuyOrderType(cmdType)
            // For buy/sell types a buy reads bid and a sell reads ask; other types take the
            // opposite side.
            return if (TradeCalculator.isBuyOrSellType(cmdType)) {
                if (isBuy) {
                    bid
                } else {
                    ask
                }
            } else {
                if (isBuy) {
                    ask
                } else {
                    bid
                }

            }
        }

    fun setMarketData() {
        // Inside apply, ask and bid are the symbolInfo's own properties, not the read-only ones
        // above; nothing is updated when symbolInfo is null, and a symbol missing from the
        // provider sets the quote to "0".
        symbolInfo?.apply {
            val currentSymbolInfo = SymbolInfoProvider.getSymbolInfo(this@OrderInfo.symbol)
            ask = currentSymbolInfo?.ask ?: "0"
        }
        symbolInfo?.apply {
            val currentSymbolInfo = SymbolInfoProvider.getSymbolInfo(this@OrderInfo.symbol)
            bid = currentSymbolInfo?.bid ?: "0"
        }
    }

    fun getProfitState(): Boolean {
        val nowValue = nowPrice
        val openValue = openPrice ?: "0"
        // Compare prices numerically; fall back to text comparison for non-numeric values
        val nowNumber = nowValue.toBigDecimalOrNull()
        val openNumber = openValue.toBigDecimalOrNull()
        // Numeric comparison treats "1.10" and "1.1" as equal (0), whereas text comparison would
        // call "1.10" greater.
        val diff = if (nowNumber != null && openNumber != null) {
            nowNumber.compareTo(openNumber)
        } else {
            nowValue.compareTo(openValue)
        }
        // Buy orders count break-even as profit, while other orders need nowPrice strictly below
        // openPrice.
        return if (TradeCalculator.isBuyOrderType(cmdType)) {
            diff >= 0
        } else {
            diff < 0
        }
    }
}
