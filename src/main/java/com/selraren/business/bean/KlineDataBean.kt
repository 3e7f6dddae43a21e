/*
 * Holds one candle record, with prices and volume kept as strings; only open cannot be null.
 */
package com.selraren.business.bean

data class KlineDataBean(
    val id: String?,
    val symbol: String?,
    val period: Int = 0,
    val open: String,
    val close: String?,
    val high: String?,
    val low: String?,
    val ctm: Long = 0,
    val ctmUtc: Long = 0,
    val vol: String?,
    val calculation: Int = 0
)
