/*
 * Immutable data class for one trading strategy entry; only dateTime cannot be null.
 */
package com.selraren.business.bean

data class TradingStrategyData(
    val trendStatus: String?,
    val dateTime: Long,
    val title: String?,
    val tradingStrategy: String?,
    val alternativeStrategy: String?,
    val technicalReview: String?
)
