package com.selraren.business.bean

/**
 * Trade permission of a symbol, worked out by SymbolInfo.getTradeStatus().
 */
sealed class ProductTradeStatus {
    /** 可正常交易 */
    object Normal : ProductTradeStatus()

    /** 只允许买 */
    object BuyOnly : ProductTradeStatus()

    /** 只允许卖 */
    object SellOnly : ProductTradeStatus()

    /** 只允许平仓 */
    object CloseOnly : ProductTradeStatus()

    /** 不可交易 */
    object No : ProductTradeStatus()

    /** 休市 */
    object Closed : ProductTradeStatus()

    /** 已下架 */
    object Down : ProductTradeStatus()
}
