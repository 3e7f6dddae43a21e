/*
 * Pairs a symbol with its buy and sell trade percentages, which are kept as nullable, unparsed
 * strings.
 */
package com.selraren.business.bean

data class TradeSymbolsTodayResp(
    val symbol: String,
    val buyTradePercent: String?,
    val sellTradePercent: String?
)
