package com.dorvoFen.bean

/**
 * A K-line interval of the TradingView chart: title is the label shown, type the resolution sent to the
 * chart ("15", "60", "1D", "1W", "1M"), minutes its length in minutes.
 */
data class TradingViewTimeData(
    val title: String,
    val type: String,
    val minutes: Int
)
