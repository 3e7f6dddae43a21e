/*
 * Groups four nullable sections into one object, so callers must null-check each section.
 */
package com.selraren.business.bean

data class FutureDetailTCData(
    val marketSentiment: EmotionAnalysisData?, // 市场情绪分析
    val heatAndSourceMentions: HeartAndSourceMentionData?, // 热度分析
    val newsList: FutureDetailNewsBean?,//新闻
    val tradeStrategy: TradingStrategyData? // 交易策略
)
