package com.selraren.business.bean

/**
 * Trade permission of a symbol, worked out by SymbolInfo.getTradeStatus().
 * type orders the states for lists (tradable first, delisted last), as in declaration order.
 */
sealed class ProductTradeStatus(val type: Int) {
    /** 可正常交易 */
    object Normal : ProductTradeStatus(0)

    /** 只允许买 */
    object BuyOnly : ProductTradeStatus(1)

    /** 只允许卖 */
    object SellOnly : ProductTradeStatus(2)

    /** 只允许平仓 */
    object CloseOnly : ProductTradeStatus(3)

    /** 不可交易 */
    object No : ProductTradeStatus(4)

    /** 休市 */
    object Closed : ProductTradeStatus(5)

    /** 已下架 */
    object Down : ProductTradeStatus(6)
}
