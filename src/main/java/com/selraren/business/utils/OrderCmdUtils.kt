package com.selraren.business.utils

import account.AccountManager
import app.common.DecimalUtils
import com.selraren.business.bean.MarginResult
import com.selraren.business.bean.SymbolInfo

/**
 * Order-ticket helpers: price bounds offset by stopsLevel points, price step, margin and profit
 * texts. Order types are CreateOrderCheckUtils.OrderTypeEnum codes.
 */
object OrderCmdUtils {

    /** 买入类订单（BUY / BUY_LIMIT / BUY_STOP / BUY_STOP_LIMIT） */
    fun isBuy(cmdType: Int): Boolean = TradeCalculator.isBuyOrderType(cmdType)

    fun isBuyOrderType(cmdType: Int): Boolean = TradeCalculator.isBuyOrderType(cmdType)

    /** 一个最小报价单位，如 digits 5 为 "0.00001" */
    fun getPriceStep(digits: Int): String = TradeCalculator.getPipSize(digits).toPlainString()

    /** 挂单价上限：price 减去 stopsLevel 个点 */
    fun getMaxPendingPrice(price: String?, stopsLevel: String, digits: Int): String =
        TradeCalculator.subtractStopLevel(price, stopsLevel, digits)

    /** 挂单价下限：price 加上 stopsLevel 个点 */
    fun getMinPendingPrice(price: String?, stopsLevel: String, digits: Int): String =
        TradeCalculator.addStopLevel(price, stopsLevel, digits)

    /** 止损限价上限（买入止损限价）：触发价减去 stopsLevel 个点 */
    fun getMaxStopLimitPrice(price: String?, stopsLevel: String, digits: Int): String =
        TradeCalculator.subtractStopLevel(price, stopsLevel, digits)

    /** 止损限价下限（卖出止损限价）：触发价加上 stopsLevel 个点 */
    fun getMinStopLimitPrice(price: String?, stopsLevel: String, digits: Int): String =
        TradeCalculator.addStopLevel(price, stopsLevel, digits)

    /** 止损价边界：买入在开仓价下方，卖出在上方 */
    fun getStopLossPrice(orderType: Int, price: String?, stopsLevel: String, digits: Int): String =
        TradeCalculator.calcStopPriceByOrderSide(orderType, price, stopsLevel, digits)

    /** 止盈价边界：买入在开仓价上方，卖出在下方 */
    fun getTakeProfitPrice(orderType: Int, price: String?, stopsLevel: String, digits: Int): String =
        TradeCalculator.calcStopPriceByType(orderType, price, stopsLevel, digits)

    /**
     * [margin, marginLevel] for lots at price, with the symbol's margin tier for the current
     * equity when it has a margin profile.
     */
    fun calculateMargin(lots: String, price: String, symbolInfo: SymbolInfo): ArrayList<String> {
        val tier = symbolInfo.marginProfile?.let {
            TradeCalculator.matchMarginTier(it, AccountManager.accountInfo?.equity ?: "0", lots)
        } ?: MarginResult(0, "0")
        return TradeCalculator.calcMarginValues(lots, price, symbolInfo, tier)
    }

    /** Sum of the per-lot profits times lots, 2 decimals. */
    fun formatProfit(profits: List<Any?>, lots: String): String {
        var total = java.math.BigDecimal.ZERO
        profits.forEach { total = total.add(DecimalUtils.toDecimal(it?.toString())) }
        return DecimalUtils.format(DecimalUtils.mul(total.toPlainString(), lots).toPlainString(), 2)
    }
}
