/*
 * Pairs today's market-direction data with a range high/low response, and only the high/low
 * response can be reassigned.
 */
package com.selraren.business.bean

data class FutureDetailTradeEmotionData(
    val tradeSymbolsTodayResp: TradeSymbolsTodayResp,//市场动向
    var tbRangHighAndLowResp: TbRangHighAndLowResp
)
